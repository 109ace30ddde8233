/*
 * Reads JSON text as an ErrorLevel by uppercasing it in the root locale and matching a constant,
 * so "info", "Info" and "INFO" all read as INFO.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;

public class ErrorLevelDeserializer extends JsonDeserializer<ErrorLevel> {

    @Override
    public ErrorLevel deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        String text = jsonParser.getText();
        try {
            return ErrorLevel.valueOf(text.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            throw new JsonParseException("Unknown type: " + text, jsonParser.getCurrentLocation(), ex);
        }
    }

}
