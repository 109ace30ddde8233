// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.common;

import lombok.Value;

@Value(staticConstructor = "of")
public class ItemIdentifier {
    IdentificationProperty property;

    @Override
    public String toString() {
        return property.toString();
    }
}
