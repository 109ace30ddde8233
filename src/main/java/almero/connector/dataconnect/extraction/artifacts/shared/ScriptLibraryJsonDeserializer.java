/*
 * Reads a JSON string as a ScriptLibrary that holds just the library name; namespace and language
 * stay null.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ScriptLibraryJsonDeserializer extends JsonDeserializer<ScriptLibrary> {

    @Override
    public ScriptLibrary deserialize(JsonParser jp, DeserializationContext ctx) throws IOException, JsonProcessingException {
        // A token that is not a string fails with a JsonParseException naming that token and its
        // location.
        if (jp.getCurrentToken() != JsonToken.VALUE_STRING)
            throw new JsonParseException("Expected STRING, got " + jp.getCurrentToken().asString(), jp.getCurrentLocation());
        return new ScriptLibrary(jp.getText());
    }

}
