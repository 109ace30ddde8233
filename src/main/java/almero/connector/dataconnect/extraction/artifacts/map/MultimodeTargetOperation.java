/*
 * Describes how records reach one target path in a multi-mode write: the object name, a key list
 * held as a single string, and the record operation. Null fields are omitted from the JSON.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.RecordOperation;

@JsonIgnoreProperties({"targetPath", "objectName", "ui"})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MultimodeTargetOperation {

    private String targetPath = null;
    private String objectName = null;
    private String keys = null;
    // Defaults to INSERT, so an operation that was never set still serializes; only
    // setOperation(null) drops it.
    private RecordOperation operation = RecordOperation.INSERT;

    public MultimodeTargetOperation() {
    }

    // The path-only constructor leaves objectName and keys null, so both are omitted until set.
    public MultimodeTargetOperation(String targetPath) {
        this.targetPath = targetPath;
    }


    @JsonProperty("trg_path")
    @XmlElement(name = "trg_path")
    public String getTargetPath() {
        return targetPath;
    }

    @JsonProperty("trg_path")
    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    @JsonProperty("object_name")
    @XmlElement(name = "object_name")
    public String getObjectName() {
        return objectName;
    }

    @JsonProperty("object_name")
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    // Keys are kept as one unparsed string; this class neither splits nor checks it.
    @JsonProperty("key_list")
    @XmlElement(name = "key_list")
    public String getKeys() {
        return keys;
    }

    @JsonProperty("key_list")
    public void setKeys(String keys) {
        this.keys = keys;
    }


    public RecordOperation getOperation() {
        return operation;
    }

    public void setOperation(RecordOperation operation) {
        this.operation = operation;
    }

}
