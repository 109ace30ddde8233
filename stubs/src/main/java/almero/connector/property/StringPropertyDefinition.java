// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.property;

import lombok.Value;

@Value
public class StringPropertyDefinition implements PropertyDefinition {
    String name;
}
