/*
 * Writes an ErrorLevel as its lowercase constant name, e.g. ERROR becomes "error"; the root locale
 * keeps this mapping the same under any default locale, and the deserializer reads it back.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Locale;

public class ErrorLevelSerializer extends JsonSerializer<ErrorLevel> {

    @Override
    public void serialize(ErrorLevel errorLevel, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
        jsonGenerator.writeString(errorLevel.name().toLowerCase(Locale.ROOT));
    }

}
