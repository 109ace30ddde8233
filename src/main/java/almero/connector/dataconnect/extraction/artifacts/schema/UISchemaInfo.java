/*
 * Holds optional session, connection and datatype data carried with a schema, mapped to snake_case
 * JSON keys. Fields left at their default of null are omitted when written, and unknown keys in
 * the input are skipped instead of failing the read.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.dataconnect.extraction.artifacts.dataset.ConnectionInfo;
import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;

/**
 * Properties with these names are neither read nor written, and ignoreUnknown lets the input carry
 * keys that this class does not declare.
 */
@JsonIgnoreProperties(value={"sessionInfo", "connectionInfo", "datatypesList"}, ignoreUnknown=true)
@JsonSerialize (include = JsonSerialize.Inclusion.NON_DEFAULT)
public class UISchemaInfo
{

    @JsonProperty ("session_info")
    private SessionInfo sessionInfo;
    
    @JsonProperty ("connect_info")
    private ConnectionInfo connectionInfo;
    
    // Typed as Object, so Jackson binds whatever JSON value appears here to its generic form, such
    // as maps, lists or scalars, with no fixed structure.
    @JsonProperty ("datatypes_list")
    private Object datatypeList;

    /**
     * @return the sessionInfo
     */
    public SessionInfo getSessionInfo()
    {
        return sessionInfo;
    }

    /**
     * @param sessionInfo the sessionInfo to set
     */
    public void setSessionInfo(SessionInfo sessionInfo)
    {
        this.sessionInfo = sessionInfo;
    }

    /**
     * @return the connectionInfo
     */
    public ConnectionInfo getConnectionInfo()
    {
        return connectionInfo;
    }

    /**
     * @param connectionInfo the connectionInfo to set
     */
    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }

    /**
     * @return the datatypeList
     */
    public Object getDatatypeList()
    {
        return datatypeList;
    }

    /**
     * @param datatypeList the datatypeList to set
     */
    public void setDatatypeList(Object datatypeList)
    {
        this.datatypeList = datatypeList;
    }
    
    
    
}
