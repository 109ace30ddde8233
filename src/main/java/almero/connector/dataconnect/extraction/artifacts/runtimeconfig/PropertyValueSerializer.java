/*
 * Writes a PropertyValue as an object whose type is the value's simple class name and whose value
 * is serialized normally; for example PropertyValue(5L) becomes {"type":"Long","value":5}. Only
 * the type names handled in PropertyValueDeserializer.fromType are converted back by type; others
 * fall back to the token.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class PropertyValueSerializer extends JsonSerializer<PropertyValue> {

    @Override
    public void serialize(PropertyValue pv, JsonGenerator gen, SerializerProvider serializers)
            throws IOException, JsonProcessingException {
        gen.writeStartObject();
        gen.writeStringField("type", pv.getValue().getClass().getSimpleName());
        gen.writeObjectField("value", pv.getValue());
        gen.writeEndObject();
    }

}
