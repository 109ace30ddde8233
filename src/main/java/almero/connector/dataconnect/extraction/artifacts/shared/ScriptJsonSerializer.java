/*
 * Writes only a Script's text as a JSON string, as ECARule does for its condition; the language is
 * not written.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class ScriptJsonSerializer extends JsonSerializer<Script> {

    @Override
    public void serialize(Script sl, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        String script = sl.getScript();
        // A null text is written as an empty string, so it reads back as a Script whose text is
        // empty.
        if (script == null)
            script = "";
        gen.writeString(script);
    }

}
