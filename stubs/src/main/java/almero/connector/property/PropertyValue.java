// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.property;

import lombok.Value;

/**
 * A typed value of an item's property.
 */
@Value
public class PropertyValue {
    Object value;

    public static PropertyValue string(String value) {
        return new PropertyValue(value);
    }

    public static PropertyValue number(long value) {
        return new PropertyValue(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
