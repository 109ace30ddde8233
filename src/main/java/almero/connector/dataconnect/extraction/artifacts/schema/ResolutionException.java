package almero.connector.dataconnect.extraction.artifacts.schema;

/**
 * Raised when a schema names a rule, type or field that it does not hold.
 */
public class ResolutionException extends Exception {

    /**
     * Only a message is kept; no cause is chained.
     */
    public ResolutionException(String message) {
        super(message);
    }
}
