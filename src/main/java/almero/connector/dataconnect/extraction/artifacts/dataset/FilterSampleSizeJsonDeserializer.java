package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * <p>
 * JSON Deserializer for custom filter and sample size assignments. The
 * case-insensitive value of "All" means Long.MAX_VALUE, which is the value
 * assigned to mean "all". The size is treated as a long, so values larger
 * than an int are accepted.
 * </p>
 */
public class FilterSampleSizeJsonDeserializer extends JsonDeserializer<Long> {
    /**
     * Accepts "all" in any case or a decimal long. Example: "-5" becomes Long.MAX_VALUE, "1000"
     * becomes 1000, and "ten" fails with a parse error at the current location.
     */
    @Override
    public Long deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        // getText on a numeric token returns its digits, so both 25 and "25" parse the same way.
        String value = p.getText();
        if (value.equalsIgnoreCase("all")) {
            return Long.MAX_VALUE;
        }

        try {
            long longValue = Long.valueOf(value);
            // Don't allow a negative size - just treat it like "all"
            if (longValue < 0) {
                longValue = Long.MAX_VALUE;
            }
            return longValue;
        } catch (NumberFormatException e) {
            throw new JsonParseException(e.getMessage(), p.getCurrentLocation(), e);
        }
    }

}
