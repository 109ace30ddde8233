// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector;

import org.pf4j.ExtensionPoint;

import almero.connector.exception.InvalidConfigurationException;

/**
 * The extension point a connector plug-in implements; the host finds it through PF4J.
 */
public interface Connector extends ExtensionPoint {

    String getConnectorId();

    Connection newConnection(ConnectionConfiguration connectionConfiguration) throws InvalidConfigurationException;
}
