package almero.connector.dataconnect.extraction.artifacts.shared;

/**
 * A named variable of a map with its value.
 */
public class Variable extends NameValuePair {

    public Variable() {
    }

    /**
     * All state lives in the inherited name and value.
     */
    public Variable(String name, String value) {
        super(name, value);
    }
}
