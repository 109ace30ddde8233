/*
 * Writes a ScriptLibrary as a bare JSON string of its library name, so namespace and language are
 * not carried in JSON.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class ScriptLibraryJsonSerializer extends JsonSerializer<ScriptLibrary> {
    
    @Override
    public void serialize(ScriptLibrary sl, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        String lib = sl.getLibrary();
        // A library with no name cannot be written and stops generation with a
        // JsonGenerationException.
        if (lib == null)
            throw new JsonGenerationException("Script library must have a name");
        gen.writeString(lib);
    }
    
}
