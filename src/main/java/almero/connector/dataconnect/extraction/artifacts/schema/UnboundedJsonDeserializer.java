/*
 * Reads a Long where the word "unbounded", in any case, stands for -1 and any other text must be a
 * decimal integer, mirroring UnboundedJsonSerializer.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Supports unbounded string conversion to a value of -1
 *
 */
class UnboundedJsonDeserializer extends JsonDeserializer<Long>
{

    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public Long deserialize(JsonParser jp, DeserializationContext ctx) throws IOException,
                JsonProcessingException
    {
        String text = jp.getText(); 
        // For example "Unbounded" and "UNBOUNDED" both yield -1 before any number parsing is
        // tried.
        if (text.equalsIgnoreCase("unbounded")) {
            return -1L;                
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException ex) {
            // Text such as "ten", or a value beyond the long range, fails here and is reported
            // with the parser's current location.
            throw new JsonParseException (ex.getMessage(), jp.getCurrentLocation(), ex);
        }
        
    }


}
