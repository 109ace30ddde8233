// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector;

import almero.connector.common.ItemIdentifier;

/**
 * A catalog item that a connection yields.
 */
public interface Item {

    ItemIdentifier getId();
}
