// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector;

import java.util.Set;

import almero.connector.property.PropertyDefinition;

public interface Connection {

    Set<PropertyDefinition> getProperties();

    void close();
}
