package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlElement;

/**
 * The abstraction of a simple connection between a field path
 * in a source schema and one in a target schema.
 */
@JsonIgnoreProperties({"datasetRef", "sessionRef", "schemaMismatch", "controlLinks", "ui_visible"})
public class DataLink {

    // The JSON keys are src_path, trg_path and ui_generated. The Java-style names listed in
    // JsonIgnoreProperties are dropped when reading.
    private String sourcePath;
    private String targetPath;
    // This is a boxed Boolean, so an absent value stays null rather than false.
    private Boolean uiGenerated;

    /**
     * Create a <code>DataLink</code> with empty values
     */
    public DataLink() {
    }
    
    /**
     * Create the data link object
     * 
     * @param src
     * @param trg
     */
    public DataLink(String src, String trg) {
        sourcePath = src;
        targetPath = trg;
    }

    @JsonProperty("src_path")
    @XmlElement(name = "src_path")
    public String getSourcePath() {
        return sourcePath;
    }

    /**
     * Set the path of the field in a source schema
     * 
     * @param path
     */
    @JsonProperty("src_path")
    public void setSourcePath(String path) {
        sourcePath = path;
    }

    @JsonProperty("trg_path")
    @XmlElement(name = "trg_path")
    public String getTargetPath() {
        return targetPath;
    }

    /**
     * Set the path of the field in a target schema
     * 
     * @param path
     */
    @JsonProperty("trg_path")
    public void setTargetPath(String path) {
        targetPath = path;
    }

    @JsonProperty("ui_generated")
    @XmlElement(name = "ui_generated")
    public Boolean getUiGenerated() {
        return uiGenerated;
    }

    @JsonProperty("ui_generated")
    public void setUiGenerated(Boolean uiGenerated) {
        this.uiGenerated = uiGenerated;
    }
}
