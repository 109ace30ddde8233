// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.common;

import lombok.Builder;
import lombok.Value;

/**
 * Refers to an item, and optionally to the data source it is found in.
 */
@Value
@Builder
public class ItemReference {
    ItemIdentifier itemIdentifier;
    DataSourceIdentifier dataSourceIdentifier;
}
