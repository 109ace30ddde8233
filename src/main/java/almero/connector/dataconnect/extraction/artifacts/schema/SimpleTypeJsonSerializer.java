/*
 * Writes a SimpleType as its constant name in lowercase, which is the form
 * SimpleTypeJsonDeserializer accepts back.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Locale;

public class SimpleTypeJsonSerializer extends JsonSerializer<SimpleType>
{

    /* (non-Javadoc)
     * @see com.fasterxml.jackson.databind.JsonSerializer#serialize(java.lang.Object, com.fasterxml.jackson.core.JsonGenerator, com.fasterxml.jackson.databind.SerializerProvider)
     */
    @Override
    public void serialize(SimpleType simpleType, JsonGenerator gen, SerializerProvider provider)
                throws IOException, JsonProcessingException
    {
        // For example DATETIME is written as the JSON string "datetime"; Locale.ROOT avoids
        // locale-dependent letter changes.
        gen.writeString(simpleType.name().toLowerCase(Locale.ROOT));
    }

}
