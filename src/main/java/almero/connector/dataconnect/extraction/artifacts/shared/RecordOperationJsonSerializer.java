/*
 * Writes a RecordOperation as its lowercase constant name, e.g. DELETE becomes "delete", which the
 * deserializer maps back by uppercasing; Locale.ROOT keeps the case mapping independent of the
 * default locale.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Locale;

public class RecordOperationJsonSerializer extends JsonSerializer<RecordOperation> {

    @Override
    public void serialize(RecordOperation ro, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        gen.writeString(ro.name().toLowerCase(Locale.ROOT));
    }

}
