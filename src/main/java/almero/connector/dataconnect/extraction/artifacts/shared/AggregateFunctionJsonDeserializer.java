/*
 * Reads JSON text as an AggregateFunction by uppercasing it in the root locale and matching a
 * constant name, so "Sum" or "sum" both give SUM.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;

public class AggregateFunctionJsonDeserializer extends JsonDeserializer<AggregateFunction> {

    @Override
    public AggregateFunction deserialize(JsonParser jp, DeserializationContext ctx) throws IOException, JsonProcessingException {
        String text = jp.getText();
        try {
            // An empty string reads as null rather than as an error.
            if (text.isEmpty())
                return null;
            else
                return AggregateFunction.valueOf(text.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            // Any other unmatched text, e.g. "median", fails with a JsonParseException at the
            // parser's current location, keeping the lookup error as its cause.
            throw new JsonParseException("Unknown aggregate function: " + text, jp.getCurrentLocation(), ex);
        }
    }

}
