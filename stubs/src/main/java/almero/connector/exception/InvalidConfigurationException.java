// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.exception;

public class InvalidConfigurationException extends Exception {
}
