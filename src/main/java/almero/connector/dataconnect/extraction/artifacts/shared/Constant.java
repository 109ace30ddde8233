package almero.connector.dataconnect.extraction.artifacts.shared;

/**
 * A named constant value of a map, kept in its {@link Constants} list.
 */
public class Constant extends NameValuePair {

    public Constant() {
    }

    /**
     * All state lives in the inherited name and value.
     */
    public Constant(String name, String value) {
        super(name, value);
    }
}
