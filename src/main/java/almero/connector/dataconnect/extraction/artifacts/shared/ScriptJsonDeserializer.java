/*
 * Reads a JSON string into a Script in the DEFAULT language, as ECARule does for its condition; no
 * language is read from JSON.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class ScriptJsonDeserializer extends JsonDeserializer<Script> {

    @Override
    public Script deserialize(JsonParser jp, DeserializationContext ctx) throws IOException, JsonProcessingException {
        // Any other token, such as a number or an object, fails with a JsonParseException that
        // names the token.
        if (jp.getCurrentToken() != JsonToken.VALUE_STRING)
            throw new JsonParseException("Expected STRING, got " + jp.getCurrentToken().asString(), jp.getCurrentLocation());
        return new Script(jp.getText());
    }

}
