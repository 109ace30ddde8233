/*
 * Round-trips the sample map through JsonMap. It reads the map, adds a script library, changes one
 * execution option and adds a field that depends on another. It then writes compact JSON and
 * checks that the text stays the same when read back, when written to a Writer, and after
 * formatted output to a file is read again. The second test feeds malformed execution_options and
 * expects each read to fail.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.dataconnect.extraction.artifacts.schema.Field;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptLibrary;
import almero.connector.dataconnect.extraction.artifacts.shared.WarnLevel;

class JsonMapTest {

    static final File SAMPLE_MAP = new File("src/test/resources/sample/orders.map");

    @Test
    void writesAndReadsBackTheSameMapInEveryForm(@TempDir Path dir) throws Exception {
        Map map = JsonMap.unmarshallJson(SAMPLE_MAP).getMap();
        map.addScriptLibrary(new ScriptLibrary("helpers.js"));
        // Only nulls is changed; truncation keeps its warn level from the sample, and both appear
        // in the expected text.
        map.getExecutionOptions().setNullOption(WarnLevel.IGNORE);
        // A field that depends on another, resolved: only its reference is written.
        Field copy = new Field("id_copy");
        copy.setFieldDependency("Customer/id");
        map.getSources().get(0).getSchema().getTypeDefs().get(0).getGroups().get(0).addField(copy);
        // The dependency "Customer/id" names a type and a field. Resolving links it to the field
        // object before writing, and only the reference is then written.
        map.getSources().get(0).resolveReferences();
        assertEquals("id", copy.getFieldDependencyRef().getName());

        JsonMap jsonMap = new JsonMap(map);
        String compact = jsonMap.marshallJson();
        // Execution options are written as a name/value array in lower case, and script libraries
        // as plain names.
        assertTrue(compact.contains("\"execution_options\":[{\"name\":\"truncation\",\"value\":\"warn\"},{\"name\":\"nulls\",\"value\":\"ignore\"}]"), compact);
        assertTrue(compact.contains("\"script_libraries\":[\"helpers.js\"]"), compact);
        // Reading the compact text and writing it again gives the same text, so nothing is dropped
        // or reordered.
        assertEquals(compact, JsonMap.unmarshallJson(new StringReader(compact)).marshallJson());

        StringWriter writer = new StringWriter();
        jsonMap.marshallJson(writer);
        assertEquals(compact, writer.toString());

        // Formatted output adds line breaks, but the map read back from the file writes the same
        // compact text, so only whitespace differs.
        jsonMap.setFormattedOutput(true);
        File indented = dir.resolve("indented.map").toFile();
        jsonMap.marshallJson(indented);
        assertTrue(jsonMap.marshallJson().contains("\n"));
        Map read = JsonMap.unmarshallJson(indented).getMap();
        assertEquals(WarnLevel.WARN, read.getExecutionOptions().getTruncationOption());
        assertEquals(compact, new JsonMap(read).marshallJson());
    }

    @Test
    void rejectsExecutionOptionsThatAreNotANameValueArrayOfKnownLevels() {
        // The three inputs are an object instead of an array, an unknown level, and an array of
        // bare strings without name and value.
        for (String options : new String[] {
                "{\"name\": \"nulls\", \"value\": \"warn\"}",
                "[{\"name\": \"nulls\", \"value\": \"loud\"}]",
                "[\"nulls\"]"}) {
            String json = "{\"map\": {\"execution_options\": " + options + "}}";
            assertThrows(JsonProcessingException.class, () -> JsonMap.unmarshallJson(new StringReader(json)), options);
        }
    }
}
