/*
 * Drives DataConnectConnector end to end. Each test builds a connection from a configuration whose
 * scan_directories value lists folders, synchronizes it, and checks the items made from the
 * runtime config and map in the sample folder. The helpers open and close the connection around a
 * single synchronize call and read the identifier value of an item or reference; the assertions
 * compare these as slash-joined paths. Results are checked by position: the source dataset, then
 * the target dataset, then the data process.
 */
package almero.connector.dataconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.ConnectionConfiguration;
import almero.connector.Item;
import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemReference;
import almero.connector.dataset.DataType;
import almero.connector.dataset.Dataset;
import almero.connector.field.Field;
import almero.connector.process.DataProcess;
import almero.connector.process.Operation;
import almero.connector.property.PropertyDefinition;
import almero.connector.property.PropertyValue;
import almero.connector.synchronize.SynchronizeConnection;

class DataConnectConnectionTest {

    /**
     * A relative path, so these tests depend on the working directory being the module root.
     */
    static final Path SAMPLE = Path.of("src/test/resources/sample");

    /**
     * The name, id and code are fixed test values; only scan_directories changes between tests.
     * The cast holds only while the connector returns a SynchronizeConnection.
     */
    static SynchronizeConnection connect(String scanDirectories) throws Exception {
        return (SynchronizeConnection) new DataConnectConnector().newConnection(ConnectionConfiguration.builder()
                .connectionName("test").connectorId("test").connectionCode("T")
                .value("scan_directories", scanDirectories).build());
    }

    /**
     * The stream is collected into a list before close, so every item is read while the connection
     * is still open.
     */
    static List<Item> synchronize(String scanDirectories) throws Exception {
        SynchronizeConnection connection = connect(scanDirectories);
        List<Item> items = connection.synchronize().collect(Collectors.toList());
        connection.close();
        return items;
    }

    /**
     * An item's id wraps one identification property whose value is a path such as
     * "orders/Customers/Customer".
     */
    static String id(Item item) {
        return item.getId().getProperty().getValue();
    }

    static String id(ItemReference reference) {
        return reference.getItemIdentifier().getProperty().getValue();
    }

    /**
     * The list " , <sample>/ ," holds two blank entries and one padded path with a trailing slash.
     * The expected ids are the same three that the bare path gives, so the blank entries add
     * nothing and the padded entry still reads the sample.
     */
    @Test
    void readsEachListedDirectoryTrimmedWithoutItsTrailingSlash() throws Exception {
        List<Item> items = synchronize(" , " + SAMPLE + "/ ,");

        assertEquals(List.of("orders/Customers/Customer", "orders/Accounts/Account", "orders"),
                items.stream().map(DataConnectConnectionTest::id).collect(Collectors.toList()));
    }

    @Test
    void declaresItsTwentyEightStringProperties() throws Exception {
        // A connection with an empty directory list still declares its properties, and they are
        // read without synchronizing.
        Set<String> names = connect("").getProperties().stream().map(PropertyDefinition::getName).collect(Collectors.toSet());

        // Compared as sets, so order is free, but exactly these 28 names must be declared.
        assertEquals(Set.of("Name", "RTC", "Map", "Version", "Creator", "Author", "Created", "Modified",
                "DataSet Type", "Source", "Target", "Connector", "Schema Mismatch Option", "Schema Reference",
                "Definition", "Length", "External Type", "Default on Create", "Updatable", "Creatable",
                "Max Total Digits", "Align", "UI Generated", "Distinct", "Aggregating", "Function", "Script",
                "Language"), names);
    }

    @Test
    void turnsTheSampleIntoDatasetsWithFieldsAndADataProcess() throws Exception {
        // Ids and types are checked by index: Customers dataset, Accounts dataset, then the
        // process.
        List<Item> items = synchronize(SAMPLE.toString());

        Dataset customers = (Dataset) items.get(0);
        assertEquals("Customer file", customers.getDescription());
        Map<String, PropertyValue> props = customers.getProperties();
        assertEquals(PropertyValue.string("Source"), props.get("DataSet Type"));
        assertEquals(PropertyValue.string("delimited-file"), props.get("Connector"));
        assertEquals(PropertyValue.string("use_map"), props.get("Schema Mismatch Option"));
        assertEquals(PropertyValue.string("Customers"), props.get("Source"));
        assertEquals(PropertyValue.string("Customer"), props.get("Definition"));
        assertEquals(PropertyValue.string("Sample Author"), props.get("Author"));
        List<Field> fields = customers.getFields();
        // Field order follows the schema's groups, and the native index counts from 0 in that same
        // order.
        assertEquals(List.of("id", "name", "balance", "region"), fields.stream().map(Field::getName).collect(Collectors.toList()));
        // The fourth field has no simple type. Its native type "Text" comes from its external
        // type, and it maps to Unknown, as the parser test's "Text" case does.
        assertEquals(List.of(DataType.Integer, DataType.String, DataType.BigDecimal, DataType.Unknown),
                fields.stream().map(Field::getDataType).collect(Collectors.toList()));
        assertEquals(List.of("INT", "STRING", "DECIMAL", "Text"), fields.stream().map(Field::getNativeType).collect(Collectors.toList()));
        assertEquals(List.of(0, 1, 2, 3), fields.stream().map(Field::getNativeIndex).collect(Collectors.toList()));
        // Only id is not nullable.
        assertEquals(List.of(false, true, true, true), fields.stream().map(Field::isNullable).collect(Collectors.toList()));
        // A field id is its dataset id extended by the field name.
        assertEquals("orders/Customers/Customer/id", fields.get(0).getId().getProperty().getValue());
        // Length is a number property, while Max Total Digits below is a string.
        assertEquals(PropertyValue.number(40), fields.get(1).getProperties().get("Length"));
        Map<String, PropertyValue> balance = fields.get(2).getProperties();
        assertEquals(PropertyValue.string("Numeric"), balance.get("External Type"));
        assertEquals(PropertyValue.string("12"), balance.get("Max Total Digits"));
        assertEquals(PropertyValue.string("Right"), balance.get("Align"));

        Dataset accounts = (Dataset) items.get(1);
        assertEquals(PropertyValue.string("Target"), accounts.getProperties().get("DataSet Type"));
        assertEquals(PropertyValue.string("json-file"), accounts.getProperties().get("Connector"));
        assertEquals(PropertyValue.string("accounts.schema"), accounts.getProperties().get("Schema Reference"));

        // The process is named after the map, "orders". It refers to its sources and targets by
        // the same ids as the dataset items.
        DataProcess process = (DataProcess) items.get(2);
        assertEquals("Customers to accounts", process.getDescription());
        assertEquals(PropertyValue.string("orders.map"), process.getProperties().get("Map"));
        assertEquals(List.of("orders/Customers/Customer"), process.getSources().stream().map(DataConnectConnectionTest::id).collect(Collectors.toList()));
        assertEquals(List.of("orders/Accounts/Account"), process.getTargets().stream().map(DataConnectConnectionTest::id).collect(Collectors.toList()));
        List<Operation> operations = process.getOperations();
        assertEquals(3, operations.size());
        assertEquals("orders/Customers/Customer/id", id(operations.get(0).getSources().get(0)));
        assertEquals("orders/Accounts/Account/account_id", id(operations.get(0).getTargets().get(0)));
        // Each operation's first target identifier carries the link's flags. properties() turns
        // them into strings, so a missing flag shows as "null".
        assertEquals(Map.of("UI Generated", "true"), properties(operations.get(0)));
        // The last link has no ui_generated and carries its target's expression.
        assertEquals(Map.of("UI Generated", "null", "Distinct", "false", "Aggregating", "true", "Function", "SUM",
                "Script", "Fields(\"balance\") * 100", "Language", "DEFAULT"), properties(operations.get(2)));
    }

    /**
     * toMap throws on a repeated key, so an identifier that repeats a property key fails the test.
     */
    static Map<String, String> properties(Operation operation) {
        return operation.getTargets().get(0).getDataSourceIdentifier().getProperties().stream()
                .collect(Collectors.toMap(IdentificationProperty::getKey, IdentificationProperty::getValue));
    }

    /**
     * Next to a valid config and map, adds three configs that fail or give nothing: text that is
     * not JSON, an entry point naming a missing map, and a config without named datasets. A
     * missing directory is listed first. The result must equal the sample alone, so each of these
     * is skipped without stopping the scan.
     */
    @Test
    void skipsWhatCannotBeReadAndKeepsTheRest(@TempDir Path dir) throws Exception {
        Files.copy(SAMPLE.resolve("orders.rtc"), dir.resolve("orders.rtc"));
        Files.copy(SAMPLE.resolve("orders.map"), dir.resolve("orders.map"));
        Files.writeString(dir.resolve("broken.rtc"), "{ not json");
        Files.writeString(dir.resolve("nomap.rtc"), "{\"name\": \"nomap\", \"entryPoint\": \"missing.map\"}");
        // No named datasets: the artifact gives no items.
        Files.writeString(dir.resolve("nodatasets.rtc"), "{\"name\": \"nodatasets\", \"entryPoint\": \"orders.map\"}");

        List<Item> items = synchronize(dir.resolve("missing") + "," + dir);

        assertEquals(List.of("orders/Customers/Customer", "orders/Accounts/Account", "orders"),
                items.stream().map(DataConnectConnectionTest::id).collect(Collectors.toList()));
    }
}
