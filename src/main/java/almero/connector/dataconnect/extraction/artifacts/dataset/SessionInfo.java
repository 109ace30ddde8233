package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

/*
 * A session may be partial (i.e. unassigned connection information or incomplete
 * references). A session may be referred to by a reference identifier (or an
 * external session identifier) elsewhere in the metadata. This allows
 * information about a source or sink to appear just once and be used several
 * places.
 */
@JsonIgnoreProperties({
        // already included as session_rref
        "sessionReference"
})
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class SessionInfo extends ConnectionInfo {

    /*
     * The type of a session.
     */
    public enum SessionType {
        /**
         * These constant names are the serialized values, so renaming them changes the stored
         * form.
         */
        source,
        target
    }

    private SessionType type = null;

    // The connector that uses the specified connection
    private String connector = null;

    // The unique reference to the connection
    @JsonProperty("session_rref")
    private String sessionReference = null;

    // An external process provides the source or sink to be read from or written
    // to
    @JsonProperty("externalSession")
    private String externalSession = null;

    // Also resets the session-only fields, so setSessionReference and setExternalSession leave no
    // type or connector behind.
    @Override
    public void clear() {
        super.clear();
        type = null;
        connector = null;
        sessionReference = null;
        externalSession = null;
    }

    // Adding any connection detail turns this back into a literal session, dropping a reference or
    // external specifier. This mirrors how those setters clear the details.
    @Override
    public void addPart(String name, String value) {
        sessionReference = null;
        externalSession = null;

        super.addPart(name, value);
    }

    @Override
    public void addProperty(String name, String value) {
        sessionReference = null;
        externalSession = null;

        super.addProperty(name, value);
    }

    public SessionType getType() {
        return type;
    }

    // Defining the session directly clears the reference forms; the parts and properties are kept.
    public void setType(SessionType type) {
        this.sessionReference = null;
        this.externalSession = null;
        this.type = type;
    }

    /**
     * The connector that uses this connection
     */
    public String getConnector() {
        return connector;
    }

    public void setConnector(String connector) {
        this.sessionReference = null;
        this.externalSession = null;
        this.connector = connector;
    }

    /**
     * <p>
     * The session_rref is a unique string that identifies a session in a
     * global scope.
     * </p>
     * <p>
     * Setting it clears all other session properties.
     * </p>
     */
    @XmlElement(name = "session_rref")
    public String getSessionReference() {
        return sessionReference;
    }

    // clear() runs first, so the reference is the only thing left set. Setting the type or
    // connector afterwards drops the reference again.
    public void setSessionReference(String sessionReference) {
        this.clear();
        this.sessionReference = sessionReference;
    }

    /**
     * The external session specifier to be given to an external session resolver.
     */
    @XmlElement(name = "externalSession")
    public String getExternalSession() {
        return externalSession;
    }

    // Like setSessionReference, this wipes every other session field before storing the external
    // specifier.
    public void setExternalSession(String externalSession) {
        this.clear();
        this.externalSession = externalSession;
    }
}
