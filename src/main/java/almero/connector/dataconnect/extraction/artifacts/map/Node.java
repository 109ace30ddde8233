/*
 * Base of the map nodes: it holds a name, a description, dataset and schema reference strings, an
 * optional Schema, and a list of name/value properties. Subclasses such as Lookup keep typed
 * settings in that list through changeProperty, removeProperty and findPropertyValue rather than
 * in fields. resolveReferences hands off to the schema when one is set.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.schema.ResolutionException;
import almero.connector.dataconnect.extraction.artifacts.schema.Schema;
import almero.connector.dataconnect.extraction.artifacts.shared.NameValuePair;

@JsonIgnoreProperties({"datasetRef", "sessionRef", "ui"})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Node {
    // Property key shared with subclasses for the schema-mismatch setting.
    protected static final String SCHEMAMISMATCHPROPERTYNAME = "schema_mismatch";
    private String name;
    private String description;
    private String datasetRef;
    private String schemaRef;
    private Schema schema;

    // Stays null until the first changeProperty and returns to null when emptied, so a node
    // without properties omits the member from JSON.
    private List<NameValuePair> properties = null;

    public Node() {
    }

    public Node(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @JsonProperty("dataset_rref")
    @XmlElement(name = "dataset_rref")
    public String getDatasetRef() {
        return datasetRef;
    }

    @JsonProperty("dataset_rref")
    public void setDatasetRef(String datasetRef) {
        this.datasetRef = datasetRef;
    }


    @JsonProperty("schema_rref")
    @XmlElement(name = "schema_rref")
    public String getSchemaRef() {
        return schemaRef;
    }

    @JsonProperty("schema_rref")
    public void setSchemaRef(String schemaRef) {
        this.schemaRef = schemaRef;
    }

    public Schema getSchema() {
        return schema;
    }

    public void setSchema(Schema schema) {
        this.schema = schema;
    }


    @JsonProperty("properties")
    @XmlElement(name = "properties")
    List<NameValuePair> getProperties() {
        return properties;
    }

    @JsonProperty("properties")
    void setProperties(List<NameValuePair> properties) {
        this.properties = properties;
    }

    // Removes before adding, so a name appears at most once and a changed entry moves to the end
    // of the list. The null check must follow removeProperty, because removing the only entry sets
    // the list to null; changing the sole property therefore recreates the list.
    protected void changeProperty(String name, String value) {
        removeProperty(name);
        if (properties == null) {
            properties = new ArrayList<>();
        }
        properties.add(new NameValuePair(name, value));
    }

    protected void removeProperty(String name) {

        if (properties != null) {
            // Stops at the first match. The break also ends the loop before the iterator advances
            // past the removal, which could otherwise throw ConcurrentModificationException.
            for (NameValuePair nvp : properties) {
                if (nvp.getName().equals(name)) {
                    properties.remove(nvp);
                    // drop the list once its last property is removed
                    if (properties.size() == 0) {
                        properties = null;
                    }
                    break;
                }
            }
        }
    }

    // Returns the value of the first entry with that name, or null when the name or the whole list
    // is absent.
    protected String findPropertyValue(String name) {

        if (properties != null) {
            for (NameValuePair nvp : properties) {
                if (nvp.getName().equals(name)) {
                    return nvp.getValue();
                }
            }
        }

        return null;
    }

    public void resolveReferences() throws ResolutionException {
        if (schema != null) {
            schema.resolveReferences();
        }
    }
}
