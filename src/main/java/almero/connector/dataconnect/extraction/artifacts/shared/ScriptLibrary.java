package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Defines a reference to a script library.
 * <p>One script reference is composed of:
 * <ul>
 * <li> its script language;
 * <li> its name;
 * <li> its namespace.
 * </ul>
 */
@JsonSerialize(using=ScriptLibraryJsonSerializer.class, include=JsonSerialize.Inclusion.NON_NULL)
@JsonDeserialize(using=ScriptLibraryJsonDeserializer.class)
public class ScriptLibrary {

    /**
     * Only library is written to and read from JSON. Namespace and language do not survive a round
     * trip.
     */
    private String library;
    private String namespace;
    private ScriptLanguage language;

    public ScriptLibrary() {
    }

    public ScriptLibrary(String library) {
        this.library = library;
    }

    public String getLibrary() {
        return library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public ScriptLanguage getLanguage() {
        return language;
    }

    public void setLanguage(ScriptLanguage language) {
        this.language = language;
    }

}
