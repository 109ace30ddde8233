package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize.Inclusion;

@JsonSerialize(include=Inclusion.NON_DEFAULT)
@JsonIgnoreProperties({
    "connectString", "recordName"
})
public class RecordOrigin
{
    // Meaning of the numeric codes is not set here; 0 is the default and is omitted from JSON.
    private int type = 0;
    private String adaptor;
    // Written under connect_string; the Java name is in the ignore list so it appears only once.
    @JsonProperty("connect_string")
    private String connectString;
    // The JSON name is record_type though the Java name is recordName.
    @JsonProperty("record_type")
    private String recordName;
    
    /**
     * @return The type property
     */
    public int getType() {
        return type;
    }
    
    /**
     * @param type The type property to set
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * @return The adaptor property
     */
    public String getAdaptor() {
        return adaptor;
    }
    
    /**
     * @param adaptor The adaptor property to set
     */
    public void setAdaptor(String adaptor) {
        this.adaptor = adaptor;
    }
    
    /**
     * @return The connectString property
     */
    public String getConnectString() {
        return connectString;
    }
    
    /**
     * @param connectString The connectString property to set
     */
    public void setConnectString(String connectString) {
        this.connectString = connectString;
    }
    
    /**
     * @return The recordName property
     */
    public String getRecordName() {
        return recordName;
    }
    
    /**
     * @param recordName The recordName property to set
     */
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }
}
