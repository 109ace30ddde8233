// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.property;

/**
 * A property that a connection declares for its items.
 */
public interface PropertyDefinition {

    String getName();
}
