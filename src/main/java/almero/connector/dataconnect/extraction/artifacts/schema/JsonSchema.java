/*
 * Wraps a Schema so it can be written to and read from JSON with Jackson. Each marshall method
 * builds a new ObjectMapper, turns on indentation only when formattedOutput is set, and writes to
 * a string, a Writer or a File. The two static unmarshall methods skip unknown JSON keys instead
 * of failing, then call resolveReferences on the loaded schema, so name references are already
 * linked to objects when the caller gets the result.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * The indentation flag is a setting of this wrapper, not schema data, so it is kept out of the
 * JSON.
 */
@JsonIgnoreProperties({
    "formattedOutput"
})
public class JsonSchema
{
    // Starts as an empty Schema, so an instance made with the no-argument constructor has a schema
    // before any property is filled in.
    private Schema schema = new Schema();
    
    private boolean formattedOutput = false;
    
    JsonSchema() {}

    public JsonSchema(Schema schema) {
        this.schema  = schema;
    }

    /**
     * @return the schema
     */
    public Schema getSchema() {
        return schema;
    }

    /**
     * @param schema the schema to set
     */
    public void setSchema(Schema schema) {
        this.schema = schema;
    }
    
    /**
     * @return formattedOutput
     */
    public boolean isFormattedOutput() {
        return formattedOutput;
    }
    
    /**
     * @param formattedOutput The formattedOutput property to set
     */
    public void setFormattedOutput(boolean formattedOutput) {
        this.formattedOutput = formattedOutput;
    }
    
    public String marshallJson() throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        // Indentation changes only whitespace; the content written is the same either way.
        if (formattedOutput)
            mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        return mapper.writeValueAsString(this);
    }
    
    public void marshallJson(Writer w) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput)
            mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        mapper.writeValue(w, this);
    }
    
    public void marshallJson(File file) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput)
            mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        mapper.writeValue(file, this);
    }
    
    // A reference that cannot be found raises ResolutionException from resolveReferences, and no
    // JsonSchema is returned.
    public static JsonSchema unmarshallJson(Reader r) throws JsonParseException, JsonMappingException, IOException, ResolutionException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JsonSchema js = mapper.readValue(r, JsonSchema.class);
        js.getSchema().resolveReferences();
        return js;        
    }
    
    // Takes the same steps as the Reader version: a lenient read, then reference resolution, which
    // may throw ResolutionException.
    public static JsonSchema unmarshallJson(File file) throws JsonParseException, JsonMappingException, IOException, ResolutionException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JsonSchema js = mapper.readValue(file, JsonSchema.class);
        js.getSchema().resolveReferences();
        return js;        
    }

    
}
