// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.process;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Value;

import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.property.PropertyValue;

/**
 * A process that moves data from its source items to its target items through its operations.
 */
@Value
@Builder
public class DataProcess implements Item {
    ItemIdentifier id;
    String name;
    String description;
    List<ItemReference> sources;
    List<ItemReference> targets;
    List<Operation> operations;
    Map<String, PropertyValue> properties;
}
