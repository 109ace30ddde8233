/*
 * Holds six text fields of artifact metadata behind getter and setter pairs and does no parsing or
 * checking. The two dates take snake_case names in JSON through the field annotations and in XML
 * through the getter annotations. Their camelCase names are in the class-level ignore list. Null
 * fields are left out of the JSON.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

/**
 * Who made an artifact, when, and in which version, written under "artifact_metadata" by maps,
 * schemas, runtime configs and datasets. Dates are kept as the text the artifact holds.
 */
@JsonIgnoreProperties({"dateCreated", "dateModified"})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ArtifactMetadata {

    private String version;
    private String creator;
    private String author;
    // Written and read under date_created. The camelCase form is ignored at class level, so only
    // this name carries the date.
    @JsonProperty("date_created")
    private String dateCreated;
    @JsonProperty("date_modified")
    private String dateModified;
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    // JAXB goes by the getter and does not see the Jackson field annotation, so the XML name is
    // set here to match the JSON name.
    @XmlElement(name = "date_created")
    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    // Same pairing as date_created: the XML name is set on the getter to match the field's JSON
    // name.
    @XmlElement(name = "date_modified")
    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
