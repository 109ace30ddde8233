/*
 * Writes an AggregateFunction with its first letter in upper case and the rest in lower case, e.g.
 * AVERAGE becomes "Average".
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Locale;

public class AggregateFunctionJsonSerializer extends JsonSerializer<AggregateFunction> {

    @Override
    public void serialize(AggregateFunction af, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // The deserializer uppercases on read, so this form maps back to the same constant;
        // Locale.ROOT keeps both steps independent of the default locale.
        String name = af.name().substring(0, 1).toUpperCase(Locale.ROOT) + af.name().substring(1).toLowerCase(Locale.ROOT);
        gen.writeString(name);
    }

}
