// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.field;

import java.util.Map;

import lombok.Builder;
import lombok.Value;

import almero.connector.common.ItemIdentifier;
import almero.connector.dataset.DataType;
import almero.connector.property.PropertyValue;

@Value
@Builder
public class Field {
    ItemIdentifier id;
    String name;
    String description;
    DataType dataType;
    String nativeType;
    int nativeIndex;
    boolean nullable;
    Map<String, PropertyValue> properties;
}
