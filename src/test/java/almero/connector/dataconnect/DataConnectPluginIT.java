/*
 * Loads the jar named by the plugin.jar system property with PF4J, starts it and checks that it
 * contributes one Connector with the expected id. It then synchronizes the sample folder through
 * that connector and stops the plug-in. The state returned by each start and stop call is
 * asserted.
 */
package almero.connector.dataconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.pf4j.JarPluginManager;
import org.pf4j.PluginManager;
import org.pf4j.PluginState;

import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.synchronize.SynchronizeConnection;

/**
 * Loads the packaged plug-in jar the way the platform does, with a PF4J plug-in manager.
 */
class DataConnectPluginIT {

    @Test
    void theBuiltJarStartsAndItsConnectorSynchronizesTheSample() throws Exception {
        PluginManager pluginManager = new JarPluginManager();
        // The plugin.jar property must be set by the build that runs this test; without it there
        // is no path to load.
        String pluginId = pluginManager.loadPlugin(Paths.get(System.getProperty("plugin.jar")));

        assertEquals(PluginState.STARTED, pluginManager.startPlugin(pluginId));
        List<Connector> connectors = pluginManager.getExtensions(Connector.class, pluginId);
        assertEquals(1, connectors.size());
        Connector connector = connectors.get(0);
        assertEquals("actian-dataconnect", connector.getConnectorId());

        // Here the configuration carries only scan_directories, with no connection name, id or
        // code.
        SynchronizeConnection connection = (SynchronizeConnection) connector.newConnection(ConnectionConfiguration.builder()
                .value("scan_directories", "src/test/resources/sample").build());
        // count() consumes the whole stream and expects the same three items as the unit test.
        assertEquals(3, connection.synchronize().count());
        connection.close();

        assertEquals(PluginState.STOPPED, pluginManager.stopPlugin(pluginId));
    }
}
