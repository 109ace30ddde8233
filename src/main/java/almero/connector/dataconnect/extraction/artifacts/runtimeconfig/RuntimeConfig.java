/*
 * Holds one runtime configuration as a mutable bean that Jackson reads and writes as JSON and JAXB
 * binds to XML through its getters and setters. It covers identity and package fields, logging
 * switches, lists of macros, variables, input messages and output names, transform and dataset
 * options, profiling settings and a list of artifact directories. Most optional values start as
 * null, so a configuration holds only what was set and null members are left out of JSON. Each
 * list getter returns null until a setter or an add method supplies a list.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

import almero.connector.dataconnect.extraction.artifacts.shared.ArtifactMetadata;
import almero.connector.dataconnect.extraction.artifacts.shared.NameValuePair;
import almero.connector.dataconnect.extraction.artifacts.shared.TransformOptions;

/**
 * Unknown JSON keys are skipped when reading, so input with extra fields still binds. NON_NULL
 * drops every null member from JSON output.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = { "artifactMetadata" })
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RuntimeConfig {

    private String name;
    private String description;
    private String configLocation;
    private String pkgName;
    private String pkgVersion;
    private String entryPoint;
    // The only scalar with a non-null default, so it is written to JSON unless a caller sets it to
    // null.
    private LogLevel logLevel = LogLevel.INFO;
    private String logfileName;

    // Boolean wrappers give a third, unset state. A null here means not specified and is omitted
    // from JSON, unlike false.
    private Boolean flushLog = null;
    private Boolean clearLog = null;
    private Boolean isLogging = null;
    private Boolean useEventLog = null;
    private Boolean iso8601Timestamps = null;

    // Left null on purpose: an empty configuration serializes without these keys. The add methods
    // create each list on first use.
    private List<String> macroSetNames = null;
    private List<NameValuePair> macros = null;
    private List<NameValuePair> variables = null;
    private List<DiMessage> dimsgs = null;
    private List<String> outnames = null;

    // Created eagerly, so getTransformOptions and getDatasetConfigs return an object callers can
    // change in place. They return null only after a setter is given null.
    private TransformOptions tfOpts = new TransformOptions();
    private DatasetConfigs dsConfigs = new DatasetConfigs();
    private Boolean profiling = null;

    private Integer profileMask = null;
    private String profileOutputFile = null;

    private ExecutionOptions executionOptions;
    private ArtifactMetadata artifactMetadata;

    // Package-private with no modifier, so code in the same package can reach the list directly
    // and bypass the add and clear methods.
    List<String> artifactsDirPathList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String getConfigLocation() { return configLocation; }
    public void setConfigLocation(String configLocation) { this.configLocation = configLocation; }

    // Bound under the accessor name packageName, not the field name pkgName.
    public String getPackageName() { return pkgName; }
    public void setPackageName(String name) { pkgName = name; }

    public String getPackageVersion() { return pkgVersion; }
    public void setPackageVersion(String version) { pkgVersion = version; }

    public String getEntryPoint() { return entryPoint; }
    public void setEntryPoint(String entryPoint) { this.entryPoint = entryPoint; }

    public LogLevel getLogLevel() { return logLevel; }
    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public String getLogfileName() { return logfileName; }
    public void setLogfileName(String logfileName) { this.logfileName = logfileName; }

    public Boolean getFlushLog() { return flushLog; }
    public void setFlushLog(Boolean flushLog) { this.flushLog = flushLog; }

    public Boolean getClearLog() { return clearLog; }
    public void setClearLog(Boolean clearLog) { this.clearLog = clearLog; }

    public Boolean getIsLogging() { return isLogging; }
    public void setIsLogging(Boolean isLogging) { this.isLogging = isLogging; }

    public Boolean getUseEventLog() { return useEventLog; }
    public void setUseEventLog(Boolean useEventLog) { this.useEventLog = useEventLog; }

    public Boolean getIso8601Timestamps() { return iso8601Timestamps; }
    public void setIso8601Timestamps(Boolean iso8601Timestamps) { this.iso8601Timestamps = iso8601Timestamps; }

    // In XML each entry is written as an unnamedListElement child inside a macroSetNames wrapper.
    // A null list produces no wrapper.
    @XmlElementWrapper(name = "macroSetNames")
    @XmlElements(value = @XmlElement(name = "unnamedListElement", type = String.class))
    public List<String> getMacroSetNames() { return macroSetNames; }
    // Stores the caller's list itself, with no copy, so later add calls also append to that
    // caller's list.
    public void setMacroSetNames(List<String> macroSetNames) { this.macroSetNames = macroSetNames; }
    public void addMacroSetName(String setName) {
        if ( macroSetNames == null ) {
            macroSetNames = new ArrayList<String>();
        }
        macroSetNames.add(setName);
    }

    // The macros field is exposed as macroDefinitions in both JSON and XML, because binding
    // follows the accessors.
    @XmlElementWrapper(name = "macroDefinitions")
    @XmlElements(value = @XmlElement(name = "unnamedListElement", type = NameValuePair.class))
    public List<NameValuePair> getMacroDefinitions() {
        return macros;
    }

    public void setMacroDefinitions(List<NameValuePair> macros) { this.macros = macros; }
    public void addMacroDefinition(NameValuePair macro) {
        if ( macros == null ) {
            macros = new ArrayList<NameValuePair>();
        }
        macros.add(macro);
    }
    // Wraps the pair in a new NameValuePair. Duplicate names are appended, not replaced, so a list
    // can hold the same macro name twice.
    public void addMacroDefinition(String name, String value) {
        if ( macros == null ) {
            macros = new ArrayList<NameValuePair>();
        }
        macros.add(new NameValuePair(name, value));
    }

    // The variables field is exposed as variableInitialValues.
    @XmlElementWrapper(name = "variableInitialValues")
    @XmlElements(value = @XmlElement(name = "unnamedListElement", type = NameValuePair.class))
    public List<NameValuePair> getVariableInitialValues() { return variables; }
    public void setVariableInitialValues(List<NameValuePair> vars) { variables = vars; }
    public void addVariableInitialValue(NameValuePair var) {
        if ( variables == null ) {
            variables = new ArrayList<NameValuePair>();
        }
        variables.add(var);
    }
    public void addVariableInitialValue(String name, String value) {
        if ( variables == null ) {
            variables = new ArrayList<NameValuePair>();
        }
        variables.add(new NameValuePair(name, value));
    }

    // The dimsgs field is exposed as inMessages, and each entry is a DiMessage element.
    @XmlElementWrapper(name = "inMessages")
    @XmlElements(value = @XmlElement(name = "unnamedListElement", type = DiMessage.class))
    public List<DiMessage> getInMessages() { return dimsgs; }
    public void setInMessages(List<DiMessage> dimsgs) { this.dimsgs = dimsgs; }
    public void addInMessage(DiMessage msg) {
        if ( dimsgs == null ) {
            dimsgs = new ArrayList<DiMessage>();
        }
        dimsgs.add(msg);
    }

    // The outnames field is exposed as outMessageNames.
    @XmlElementWrapper(name = "outMessageNames")
    @XmlElements(value = @XmlElement(name = "unnamedListElement", type = String.class))
    public List<String> getOutMessageNames() { return outnames; }
    public void setOutMessageNames(List<String> outnames) { this.outnames = outnames; }
    public void addOutMessageName(String name) {
        if ( outnames == null ) {
            outnames = new ArrayList<String>();
        }
        outnames.add(name);
    }

    public TransformOptions getTransformOptions() { return tfOpts; }
    public void setTransformOptions(TransformOptions tfOpts) { this.tfOpts = tfOpts; }

    public DatasetConfigs getDatasetConfigs() { return dsConfigs; }
    public void setDatasetConfigs(DatasetConfigs dscs) { dsConfigs = dscs; }

    public Boolean getProfiling() { return profiling; }
    public void setProfiling(Boolean profiling) { this.profiling = profiling; }

    // The annotations on both getter and setter make JSON read and write the snake_case key
    // profile_mask. @XmlElement gives XML the same name.
    @JsonProperty("profile_mask")
    @XmlElement(name="profile_mask")
    public Integer getProfileMask() { return profileMask; }
    @JsonProperty("profile_mask")
    public void setProfileMask(Integer profileMask) { this.profileMask = profileMask; }

    @JsonProperty("profile_output_file")
    @XmlElement(name="profile_output_file")
    public String getProfileOutputFile() { return profileOutputFile; }
    @JsonProperty("profile_output_file")
    public void setProfileOutputFile(String profileOutputFile) { this.profileOutputFile = profileOutputFile; }


    // Same snake_case pattern as profile_mask. Renaming the key means changing both JSON
    // annotations and the XML one together.
    @JsonProperty("execution_options")
    @XmlElement(name="execution_options")
    public ExecutionOptions getExecutionOptions() { return executionOptions; }
    @JsonProperty("execution_options")
    public void setExecutionOptions(ExecutionOptions executionOptions) { this.executionOptions = executionOptions; }

    @JsonProperty("artifacts_dir_path_list")
    @XmlElementWrapper(name = "artifacts_dir_path_list")
    @XmlElements(value = @XmlElement(name = "unnamedListElement", type = String.class))
    public List<String> getArtifactsDirPathList() {
        return artifactsDirPathList;
    }
    @JsonProperty("artifacts_dir_path_list")
    public void setArtifactsDirPathList(List<String> artifactsDirPathList) {
        this.artifactsDirPathList = artifactsDirPathList; }
    // Creates the list on first use. Entries keep insertion order, and duplicates are kept.
    public void addArtifactsDirPathEntry(String entry) {
        if (artifactsDirPathList == null ) {
            artifactsDirPathList = new ArrayList<String>();
        }
        artifactsDirPathList.add(entry);
    }
    // Empties the list in place but keeps the list, so JSON then writes an empty array instead of
    // omitting the key. A null list stays null. A list passed to the setter is emptied for its
    // caller too.
    public void clearArtifactsDirPathList() {
        if (artifactsDirPathList != null ) {
            artifactsDirPathList.clear();
        }
    }

    // Exposed under artifact_metadata in both JSON and XML.
    @JsonProperty("artifact_metadata")
    @XmlElement(name="artifact_metadata")
    public ArtifactMetadata getArtifactMetadata() {
        return artifactMetadata;
    }
    @JsonProperty("artifact_metadata")
    public void setArtifactMetadata(ArtifactMetadata artifactMetadata) {
        this.artifactMetadata = artifactMetadata;
    }
}
