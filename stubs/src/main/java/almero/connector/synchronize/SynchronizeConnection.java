// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.synchronize;

import java.util.stream.Stream;

import almero.connector.Connection;
import almero.connector.Item;

public interface SynchronizeConnection extends Connection {

    Stream<Item> synchronize();
}
