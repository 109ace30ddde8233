/*
 * Writes a Long as a JSON number, or as the string "unbounded" when there is no finite limit,
 * which UnboundedJsonDeserializer reads back as -1.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Provides support for the 'unbounded' string when marshalling a null or negative value
 *
 */
class UnboundedJsonSerializer extends JsonSerializer<Long>
{

    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    @Override
    public void serialize(Long val, JsonGenerator gen, SerializerProvider provider)
                throws IOException, JsonProcessingException
    {
        // Null and every negative value give the same output, so -1 round-trips but -5 reads back
        // as -1; zero and above are written unchanged as numbers.
        if (val == null || val < 0) {
            gen.writeString("unbounded");
        } else {
            gen.writeNumber(val);
        }

    }

}
