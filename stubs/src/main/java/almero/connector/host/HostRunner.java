// Stand-in for the catalog platform, which is a host program and is not rebuilt here: it loads a
// connector plug-in jar with PF4J's plug-in manager and prints what its connections yield.
package almero.connector.host;

import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.pf4j.JarPluginManager;
import org.pf4j.PluginManager;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.Item;
import almero.connector.dataset.Dataset;
import almero.connector.field.Field;
import almero.connector.process.DataProcess;
import almero.connector.process.Operation;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.PropertyValue;
import almero.connector.synchronize.SynchronizeConnection;

/**
 * Usage: HostRunner &lt;plug-in jar&gt; &lt;scan_directories&gt;
 */
public class HostRunner {

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: HostRunner <plug-in jar> <scan_directories>");
            System.exit(2);
        }
        PluginManager pluginManager = new JarPluginManager();
        String pluginId = pluginManager.loadPlugin(Paths.get(args[0]));
        pluginManager.startPlugin(pluginId);

        for (Connector connector : pluginManager.getExtensions(Connector.class, pluginId)) {
            System.out.println("Connector: " + connector.getConnectorId());
            ConnectionConfiguration configuration = ConnectionConfiguration.builder()
                    .connectionName("host-runner")
                    .connectorId(connector.getConnectorId())
                    .connectionCode("HOST")
                    .value("scan_directories", args[1])
                    .build();
            Connection connection = connector.newConnection(configuration);

            System.out.println("Property definitions:");
            connection.getProperties().stream()
                    .sorted(Comparator.comparing(PropertyDefinition::getName))
                    .forEach(definition -> System.out.println("  " + definition.getName()));

            if (connection instanceof SynchronizeConnection) {
                ((SynchronizeConnection) connection).synchronize().forEach(HostRunner::print);
            }
            connection.close();
        }
        pluginManager.stopPlugin(pluginId);
        pluginManager.unloadPlugin(pluginId);
    }

    private static void print(Item item) {
        if (item instanceof Dataset) {
            Dataset dataset = (Dataset) item;
            System.out.println("Dataset " + dataset.getId());
            System.out.println("  name: " + dataset.getName());
            System.out.println("  description: " + dataset.getDescription());
            System.out.println("  properties: " + sorted(dataset.getProperties()));
            for (Field field : dataset.getFields()) {
                System.out.println("  field " + field.getName() + " [" + field.getId() + "] " + field.getDataType()
                        + " native=" + field.getNativeType() + " index=" + field.getNativeIndex()
                        + " nullable=" + field.isNullable() + " " + sorted(field.getProperties()));
            }
        } else if (item instanceof DataProcess) {
            DataProcess process = (DataProcess) item;
            System.out.println("DataProcess " + process.getId());
            System.out.println("  name: " + process.getName());
            System.out.println("  description: " + process.getDescription());
            System.out.println("  properties: " + sorted(process.getProperties()));
            System.out.println("  sources: " + process.getSources());
            System.out.println("  targets: " + process.getTargets());
            for (Operation operation : process.getOperations()) {
                System.out.println("  operation " + operation.getSources() + " -> " + operation.getTargets());
            }
        } else {
            System.out.println("Item " + item.getId());
        }
    }

    private static Map<String, PropertyValue> sorted(Map<String, PropertyValue> properties) {
        return properties == null ? null : new TreeMap<>(properties);
    }
}
