/*
 * Writes a TransformOptions as a JSON array of name/value objects in the fixed order overflow,
 * truncation, nulls, keymismatch, skipping any option that is null. Each value is the WarnLevel
 * constant name in lowercase, which TransformOptionsMapJsonDeserializer uppercases back before its
 * lookup.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Locale;

import almero.connector.dataconnect.extraction.artifacts.shared.NameValuePair;
import almero.connector.dataconnect.extraction.artifacts.shared.TransformOptions;

public class TransformOptionsMapJsonSerializer extends JsonSerializer<TransformOptions> {

    @Override
    public void serialize(TransformOptions to, JsonGenerator gen, SerializerProvider provider)
        throws IOException, JsonProcessingException {
      // If all four options are null, the output is an empty array [].
      gen.writeStartArray();
      NameValuePair nvp;
      if (to.getOverflowOption() != null) {
    	  // Lowercasing uses Locale.ROOT, so the written value does not change with the default
    	  // locale and still matches when the deserializer uppercases it.
    	  nvp = new NameValuePair("overflow", to.getOverflowOption().name().toLowerCase(Locale.ROOT));
    	  gen.writeObject(nvp);
      }
      if (to.getTruncationOption() != null) {
    	  nvp = new NameValuePair("truncation", to.getTruncationOption().name().toLowerCase(Locale.ROOT));
    	  gen.writeObject(nvp);
      }
      if (to.getNullOption() != null) {
    	  nvp = new NameValuePair("nulls", to.getNullOption().name().toLowerCase(Locale.ROOT));
    	  gen.writeObject(nvp);
      }
      if (to.getKeyMismatchOption() != null) {
    	  nvp = new NameValuePair("keymismatch", to.getKeyMismatchOption().name().toLowerCase(Locale.ROOT));
    	  gen.writeObject(nvp);
      }
      gen.writeEndArray();
    }
}
