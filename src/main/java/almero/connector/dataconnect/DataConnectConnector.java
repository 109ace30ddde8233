package almero.connector.dataconnect;

import org.pf4j.Extension;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.exception.InvalidConfigurationException;

@Extension
public class DataConnectConnector implements Connector {

    /**
     * Returns the ID by which the connector can be found.
     * @return {@link String} corresponding to the ID of the connector.
     */
    @Override
    public String getConnectorId() {
        // Identifier the platform uses to look up this connector; changing it detaches existing
        // connection configurations that refer to it.
        return "actian-dataconnect";
    }

    /**
     * Called when a connection to the connector is created.
     * @param connectionConfiguration information and properties for this connection.
     * @return {@link Connection} corresponding to the created connection.
     * @throws InvalidConfigurationException the declaration is invalid and the scanning cannot be done with this configuration
     */
    @Override
    public Connection newConnection(ConnectionConfiguration connectionConfiguration) throws InvalidConfigurationException {
        // Never throws InvalidConfigurationException: bad or missing directories surface only as
        // logged skips during synchronize.
        return new DataConnectConnection(connectionConfiguration);
    }

}
