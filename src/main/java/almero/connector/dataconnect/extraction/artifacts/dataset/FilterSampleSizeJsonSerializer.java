package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * <p>
 * JSON Serializer for custom filter and sample size assignments. The value
 * Long.MAX_VALUE, which means "all", is written as "All"; any other size is
 * written as a number.
 * </p>
 */
public class FilterSampleSizeJsonSerializer extends JsonSerializer<Long> {

    /**
     * The only special value is Long.MAX_VALUE; every other value, even negative, is written as a
     * plain JSON number.
     */
    @Override
    public void serialize(Long value, JsonGenerator jgen,
                          SerializerProvider serializers) throws IOException,
            JsonProcessingException {
        // Compares after unboxing; a null value here would throw NullPointerException.
        if (value == Long.MAX_VALUE) {
            jgen.writeString("All");
        } else {
            jgen.writeNumber(value);
        }
    }
}
