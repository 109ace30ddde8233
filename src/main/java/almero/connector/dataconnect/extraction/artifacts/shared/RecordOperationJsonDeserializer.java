/*
 * Reads JSON text as a RecordOperation by uppercasing it in the root locale and matching a
 * constant name, so "upsert" gives UPSERT.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;

public class RecordOperationJsonDeserializer extends JsonDeserializer<RecordOperation> {

    @Override
    public RecordOperation deserialize(JsonParser jp, DeserializationContext ctx) throws IOException, JsonProcessingException {
        String text = jp.getText();
        try {
            return RecordOperation.valueOf(text.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            throw new JsonParseException("Unknown type: " + text, jp.getCurrentLocation(), ex);
        }
    }

}
