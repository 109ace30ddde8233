package almero.connector.dataconnect.extraction.artifacts.shared;

/**
 * How a transformation reacts to truncation, overflow, nulls or a key mismatch. The map's
 * execution options write it in lower case and read it in any case.
 */
public enum WarnLevel {
    /**
     * The JSON text is the lower-case name, so renaming a constant changes what maps hold.
     */
    IGNORE,
    WARN,
    ERROR
}
