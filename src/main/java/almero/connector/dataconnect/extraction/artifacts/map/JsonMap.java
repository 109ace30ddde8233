/*
 * Wraps one Map so that it serializes as a JSON object whose single "map" member holds the map,
 * and reads that shape back. Each marshall call builds its own ObjectMapper and turns on
 * indentation only when formattedOutput is set. That flag is excluded from the JSON itself, so it
 * never travels with the data.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import almero.connector.dataconnect.extraction.artifacts.schema.ResolutionException;

@JsonIgnoreProperties({"formattedOutput"})
public class JsonMap {
    // Starts as an empty Map, so a wrapper made with the no-argument constructor already has a map
    // to fill.
    private Map map = new Map();
    private boolean formattedOutput = false;

    // Package-private no-argument constructor; Jackson uses it when reading JSON, since the other
    // constructor has no creator annotation.
    JsonMap() {
    }

    public JsonMap(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public boolean isFormattedOutput() {
        return formattedOutput;
    }

    public void setFormattedOutput(boolean formattedOutput) {
        this.formattedOutput = formattedOutput;
    }

    public String marshallJson() throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput) {
            mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        }
        return mapper.writeValueAsString(this);
    }

    // By default Jackson closes the Writer after writing, so the caller cannot append to it
    // afterwards.
    public void marshallJson(Writer w) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput) {
            mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        }
        mapper.writeValue(w, this);
    }

    public void marshallJson(File file) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput) {
            mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        }
        mapper.writeValue(file, this);
    }

    // Returns the wrapper with its map only deserialized; nothing here calls the map's reference
    // resolution.
    public static JsonMap unmarshallJson(Reader r) throws JsonParseException, JsonMappingException, IOException, ResolutionException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(r, JsonMap.class);
    }

    public static JsonMap unmarshallJson(File file) throws JsonParseException, JsonMappingException, IOException, ResolutionException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(file, JsonMap.class);
    }

}
