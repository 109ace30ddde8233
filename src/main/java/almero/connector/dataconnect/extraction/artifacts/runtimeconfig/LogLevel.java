package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

/**
 * The level of debugging
 */
public enum LogLevel {

    /**
     * Ordered from no logging to the most verbose.
     */
    OFF,    //no log messages
    SEVERE,
    WARNING,
    INFO,
    DEBUG    
}
