// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector;

import java.util.Map;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * A connection's name, code and configured values, as the host hands them to a connector.
 */
@Value
@Builder
public class ConnectionConfiguration {
    String connectionName;
    String connectorId;
    String connectionCode;
    @Singular
    Map<String, String> values;

    /**
     * @return the configured value for the key, or null when it is not set
     */
    public String getString(String key) {
        return values.get(key);
    }
}
