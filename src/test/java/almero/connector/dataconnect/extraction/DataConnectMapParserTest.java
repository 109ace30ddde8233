/*
 * Calls DataConnectMapParser.convertArtifactsToItems directly on a runtime config and a map built
 * in memory, with no files involved. runtimeConfig gives a config named "a" that points at "a.map"
 * and holds one named dataset, "src", whose session is a source. The tests vary the map's nodes
 * and schema. They check how field types map to DataType values, and what a node without a schema
 * and a target without links produce.
 */
package almero.connector.dataconnect.extraction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import almero.connector.Item;
import almero.connector.dataconnect.extraction.artifacts.dataset.Dataset;
import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;
import almero.connector.dataconnect.extraction.artifacts.map.Map;
import almero.connector.dataconnect.extraction.artifacts.map.SourceNode;
import almero.connector.dataconnect.extraction.artifacts.map.TargetExpression;
import almero.connector.dataconnect.extraction.artifacts.map.TargetNode;
import almero.connector.dataconnect.extraction.artifacts.runtimeconfig.NamedDataset;
import almero.connector.dataconnect.extraction.artifacts.runtimeconfig.RuntimeConfig;
import almero.connector.dataconnect.extraction.artifacts.schema.ExternalProperties;
import almero.connector.dataconnect.extraction.artifacts.schema.Field;
import almero.connector.dataconnect.extraction.artifacts.schema.Group;
import almero.connector.dataconnect.extraction.artifacts.schema.Schema;
import almero.connector.dataconnect.extraction.artifacts.schema.SimpleType;
import almero.connector.dataconnect.extraction.artifacts.schema.TypeDef;
import almero.connector.dataset.DataType;
import almero.connector.process.DataProcess;

class DataConnectMapParserTest {

    /**
     * The config name "a" prefixes the dataset names the parser builds, as in "a/src/T".
     */
    static RuntimeConfig runtimeConfig() {
        SessionInfo session = new SessionInfo();
        session.setType(SessionInfo.SessionType.source);
        Dataset dataset = new Dataset();
        dataset.setSessionInfo(session);
        RuntimeConfig rtc = new RuntimeConfig();
        rtc.setName("a");
        rtc.setEntryPoint("a.map");
        rtc.getDatasetConfigs().addDataset(new NamedDataset("src", dataset));
        return rtc;
    }

    /**
     * The name joins both arguments, such as "INT/null" or "null/Text", so every test field is
     * distinct. External properties are attached only for a non-null external type.
     */
    static Field field(SimpleType type, String externalType) {
        Field field = new Field(type + "/" + externalType);
        field.setType(type);
        if (externalType != null) {
            ExternalProperties external = new ExternalProperties();
            external.setType(externalType);
            field.setExternal(external);
        }
        return field;
    }

    @Test
    void mapsNativeTypesAndFallsBackToTheExternalTypeOnlyWithoutOne() {
        // One field for each SimpleType in declaration order, then seven fields with only an
        // external type, then one with neither, then INT carrying the external type "binary".
        Group group = new Group("g");
        for (SimpleType type : SimpleType.values())
            group.addField(field(type, null));
        for (String external : List.of("struct", "Structure", "map", "binary", "GeoPoint", "geoshape", "Text"))
            group.addField(field(null, external));
        group.addField(field(null, null));
        group.addField(field(SimpleType.INT, "binary"));
        TypeDef typeDef = new TypeDef();
        typeDef.setName("T");
        typeDef.getGroups().add(group);
        Schema schema = new Schema();
        schema.addTypeDef(typeDef);
        SourceNode source = new SourceNode("src");
        source.setSchema(schema);
        Map map = new Map();
        map.addSource(source);
        map.setTargets(List.of());

        List<Item> items = DataConnectMapParser.convertArtifactsToItems(runtimeConfig(), map);

        almero.connector.dataset.Dataset dataset = (almero.connector.dataset.Dataset) items.get(0);
        assertEquals("a/src/T", dataset.getName());
        // The first fourteen entries follow SimpleType.values(), so adding a constant shifts the
        // list. The external names show that case does not matter ("geoshape" gives GeoShape) and
        // that "Text" gives Unknown. A field with neither type gives Null, and INT with "binary"
        // gives Integer because the simple type wins.
        assertEquals(List.of(DataType.String, DataType.Short, DataType.Integer, DataType.Double, DataType.BigDecimal,
                DataType.Date, DataType.Time, DataType.Timestamp, DataType.Boolean, DataType.Long, DataType.Float,
                DataType.Byte, DataType.String, DataType.String,
                DataType.Struct, DataType.Struct, DataType.Map, DataType.Binary, DataType.GeoPoint, DataType.GeoShape,
                DataType.Unknown, DataType.Null, DataType.Integer),
                dataset.getFields().stream().map(f -> f.getDataType()).collect(Collectors.toList()));
        // For the last field, the native type is the simple type's name, "INT", not its external
        // type.
        assertEquals("INT", dataset.getFields().get(dataset.getFields().size() - 1).getNativeType());
    }

    @Test
    void aNodeWithoutSchemaGivesOneEmptyDatasetAndATargetWithoutLinksNoOperations() {
        // The target has an expression but the map has no links.
        TargetNode target = new TargetNode("trg");
        target.addExpression(new TargetExpression("/trg/T/x"));
        Map map = new Map();
        // Sources are an empty list, so the target is the only node.
        map.setSources(List.of());
        map.addTarget(target);

        List<Item> items = DataConnectMapParser.convertArtifactsToItems(runtimeConfig(), map);

        // Two items: the target's dataset, named from the config and node alone ("a/trg") because
        // no schema supplies a type name, and a process with no operations.
        assertEquals(2, items.size());
        almero.connector.dataset.Dataset dataset = (almero.connector.dataset.Dataset) items.get(0);
        assertEquals("a/trg", dataset.getName());
        assertEquals(List.of(), dataset.getFields());
        assertEquals(List.of(), ((DataProcess) items.get(1)).getOperations());
    }
}
