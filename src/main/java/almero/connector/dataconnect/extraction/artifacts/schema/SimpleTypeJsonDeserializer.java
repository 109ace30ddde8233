/*
 * Reads a SimpleType from the current JSON token regardless of case, so the lowercase names
 * written by SimpleTypeJsonSerializer read back as the same constants. Any text that matches no
 * constant fails the parse.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;

/**
 *  Supports Case Agnostic deserialization of simple type values
 *
 */
public class SimpleTypeJsonDeserializer extends JsonDeserializer<SimpleType>
{
    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.JsonDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public SimpleType deserialize(JsonParser jp, DeserializationContext ctx) throws IOException,
                JsonProcessingException
    {
        
        String text = jp.getText(); 
        try {
            // Locale.ROOT keeps the case mapping independent of the default locale; for example
            // "date" becomes DATE and then matches the constant.
            return SimpleType.valueOf(text.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ex) {
            // valueOf rejects names that have no constant; the rethrow reports the bad text and
            // the parser's position, and keeps the cause.
            throw new JsonParseException("Unknown type: " + text, jp.getCurrentLocation(), ex);
        }
    }
}
