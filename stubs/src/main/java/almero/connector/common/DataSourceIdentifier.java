// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.common;

import java.util.List;

import lombok.Value;

@Value(staticConstructor = "of")
public class DataSourceIdentifier {
    List<IdentificationProperty> properties;

    @Override
    public String toString() {
        return properties.toString();
    }
}
