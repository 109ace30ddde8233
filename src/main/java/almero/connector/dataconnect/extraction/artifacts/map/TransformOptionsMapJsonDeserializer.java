/*
 * Reads execution options from a JSON array of name/value objects into a TransformOptions. Each
 * element is bound to a NameValuePair, and its value is uppercased and looked up as a WarnLevel
 * constant. Its name, lowercased, picks which option to set: nulls, overflow, truncation or
 * keymismatch. Names outside these four are skipped without error. It reverses
 * TransformOptionsMapJsonSerializer, which writes names and values in lowercase.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Locale;

import almero.connector.dataconnect.extraction.artifacts.shared.NameValuePair;
import almero.connector.dataconnect.extraction.artifacts.shared.TransformOptions;
import almero.connector.dataconnect.extraction.artifacts.shared.WarnLevel;

public class TransformOptionsMapJsonDeserializer extends JsonDeserializer<TransformOptions> {

	@Override
    public TransformOptions deserialize(JsonParser jp, DeserializationContext ctxt)
    		throws IOException, JsonProcessingException {     		
        // The parser must already be positioned on the array start, so any other shape, such as a
        // single object, fails here.
        if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
            throw new JsonParseException("Expected array in execution_options", jp.getCurrentLocation());
          }

		NameValuePair nvp;
		WarnLevel wl;
		String jsName;
        TransformOptions to = new TransformOptions();
		// The loop stops at the first token that is not an object start. readValueAs consumes the
		// whole object, so nextToken then moves on to the next element.
		while (jp.nextToken() == JsonToken.START_OBJECT) {
            nvp = jp.readValueAs(NameValuePair.class);
            wl = WarnLevel.valueOf(nvp.getValue().toUpperCase(Locale.ROOT));
            if (wl == null) {
                throw new JsonParseException("Unexpected value '" + nvp.getValue() + "' for " + nvp.getName(), jp.getCurrentLocation());
            }
            // Names match case-insensitively, so "Nulls" and "nulls" both set the null option. If
            // a name is repeated, the last value wins.
            jsName = nvp.getName().toLowerCase(Locale.ROOT);
            if ("nulls".equals(jsName)) {
            	to.setNullOption(wl);
            } else if ("overflow".equals(jsName)) {
            	to.setOverflowOption(wl);
            } else if ("truncation".equals(jsName)) {
            	to.setTruncationOption(wl);
            }  else if ("keymismatch".equals(jsName)) {
            	to.setKeyMismatchOption(wl);
            }
        }
        // After the loop the current token must close the array, so a bare string or number
        // element is rejected here.
        if (jp.getCurrentToken() != JsonToken.END_ARRAY) {
            throw new JsonParseException("Expected array end in execution_options", jp.getCurrentLocation());
          }
		return to;
	}
}
