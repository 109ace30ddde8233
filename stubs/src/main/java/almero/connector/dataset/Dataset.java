// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.dataset;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;

import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.field.Field;
import almero.connector.property.PropertyValue;

@Value
@Builder
public class Dataset implements Item {
    ItemIdentifier id;
    String name;
    String description;
    Map<String, PropertyValue> properties;
    List<Field> fields;
}
