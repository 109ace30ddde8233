package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.schema.Schema;

/**
 * <p>
 * A SchemaInfo encapsulates a schema and/or a schema reference. A schema
 * reference is an indirect (i.e. symbolic) reference to a schema rather than a
 * literal schema. A schema can even be defined inline instead.
 * </p>
 */
@JsonIgnoreProperties({
        // already included as schema_rref
        "schemaReference"
})
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
class SchemaInfo {
    // Literal schema
    private Schema schema = null;

    // The indirect schema reference
    @JsonProperty("schema_rref")
    private String schemaReference;

    // Starts with neither a schema nor a reference set. Nothing enforces that only one of the two
    // is given.
    public SchemaInfo() {
    }

    public Schema getSchema() {
        return schema;
    }

    public void setSchema(Schema schema) {
        this.schema = schema;
    }

    @XmlElement(name = "schema_rref")
    public String getSchemaReference() {
        return schemaReference;
    }

    public void setSchemaReference(String schemaReference) {
        this.schemaReference = schemaReference;
    }
}
