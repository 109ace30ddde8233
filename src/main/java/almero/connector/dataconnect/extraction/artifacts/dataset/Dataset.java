package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

import almero.connector.dataconnect.extraction.artifacts.schema.ResolutionException;
import almero.connector.dataconnect.extraction.artifacts.schema.Schema;
import almero.connector.dataconnect.extraction.artifacts.shared.ArtifactMetadata;

/**
 * <p>
 * A dataset with optional session, connection, filter, sample and sort
 * information.
 * </p>
 *
 * <p>
 * A dataset also conveys the physical schema to apply. The schema is specified
 * directly or indirectly using a schema reference.
 * </p>
 */
@JsonIgnoreProperties({
        "sessionInfo",
        "connectionInfo",
        "type",
        "schemaInfo",
        "schemaReference",
        "schema",
        "filterInfo",
        "sampleInfo",
        "sortInfo",
        "artifactMetadata"
})
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class Dataset {

    // The optional session information (at most one)
    @JsonProperty("session_info")
    private SessionInfo sessionInfo = null;

    // The optional connection information
    @JsonProperty("connect_info")
    private ConnectionInfo connectionInfo = null;

    // The optional schema information
    @JsonProperty("schema_info")
    @XmlElement(name = "schema_info")
    private SchemaInfo schemaInfo = new SchemaInfo();

    // The optional filter information
    @JsonProperty("filter_info")
    private FilterInfo filterInfo = null;

    // The optional sampling information
    @JsonProperty("sample_info")
    private SampleInfo sampleInfo = null;

    // The optional sort information
    @JsonProperty("sort_info")
    private SortInfo sortInfo = null;

    // The JSON names on these fields are listed in JsonIgnoreProperties on the class, so Jackson
    // skips them, and these objects travel only through the XML annotations on the getters.
    @JsonProperty("artifact_metadata")
    private ArtifactMetadata artifactMetadata;

    // A SessionInfo is also a ConnectionInfo, so session and connection data can be carried
    // separately here.
    @XmlElement(name = "session_info")
    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @XmlElement(name = "connect_info")
    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    // The schema and its reference share one SchemaInfo, which always exists. Setting one leaves
    // the other as it is, so both can be set at once.
    @XmlTransient
    public Schema getSchema() {
        return schemaInfo.getSchema();
    }

    public void setSchema(Schema schema) {
        schemaInfo.setSchema(schema);
    }

    // Not written to XML through this getter; SchemaInfo maps the reference under the name
    // schema_rref.
    @XmlTransient
    public String getSchemaReference() {
        return schemaInfo.getSchemaReference();
    }

    public void setSchemaReference(String schemaReference) {
        schemaInfo.setSchemaReference(schemaReference);
    }

    @XmlElement(name = "filter_info")
    public FilterInfo getFilterInfo() {
        return filterInfo;
    }

    public void setFilterInfo(FilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    @XmlElement(name = "sample_info")
    public SampleInfo getSampleInfo() {
        return sampleInfo;
    }

    public void setSampleInfo(SampleInfo sampleInfo) {
        this.sampleInfo = sampleInfo;
    }

    @XmlElement(name = "sort_info")
    public SortInfo getSortInfo() {
        return sortInfo;
    }

    public void setSortInfo(SortInfo sortInfo) {
        this.sortInfo = sortInfo;
    }

    /**
     * Resolves the references of this dataset's {@link Schema}, if one is set.
     * The session is not resolved.
     */
    public void resolveReferences() throws ResolutionException {
        // Only an inline schema is resolved. A dataset that carries only a schema reference is
        // left untouched.
        if (schemaInfo != null && schemaInfo.getSchema() != null) {
            schemaInfo.getSchema().resolveReferences();
        }
    }

    @XmlElement(name = "artifact_metadata")
    public ArtifactMetadata getArtifactMetadata() {
        return artifactMetadata;
    }

    public void setArtifactMetadata(ArtifactMetadata artifactMetadata) {
        this.artifactMetadata = artifactMetadata;
    }

}
