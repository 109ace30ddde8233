/*
 * Converts a DatasetConfigs to and from JSON, wrapped under a datasetConfigs key. Output can go to
 * a String, a Writer or a File. Input from a Reader or a File accepts both the wrapped form and a
 * bare DatasetConfigs object, and resolveReferences is called on the result before it is returned.
 * The formattedOutput flag is a local setting that is never written to or read from JSON.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import almero.connector.dataconnect.extraction.artifacts.schema.ResolutionException;

@JsonIgnoreProperties({ "formattedOutput" })
public class JsonDatasetConfigs {

    private DatasetConfigs datasetConfigs;

    // Only the String variant of marshallJson applies this flag; the Writer and File variants
    // always write unindented JSON.
    private boolean formattedOutput = false;

    public JsonDatasetConfigs() { }

    public JsonDatasetConfigs(DatasetConfigs ds) {
	datasetConfigs = ds;
    }

    public DatasetConfigs getDatasetConfigs() {
	return datasetConfigs;
    }

    public void setDatasetConfigs(DatasetConfigs datasetConfigs) {
	this.datasetConfigs = datasetConfigs;
    }

    public boolean isFormattedOutput() {
	return formattedOutput;
    }

    public void setFormattedOutput(boolean formattedOutput) {
	this.formattedOutput = formattedOutput;
    }

    // Serializes this wrapper, so the output has a top-level datasetConfigs key; formattedOutput
    // itself is left out by the class annotation.
    public String marshallJson() throws JsonGenerationException, JsonMappingException, IOException {
	ObjectMapper mapper = new ObjectMapper();
	if (formattedOutput) {
	    mapper.configure(SerializationFeature.INDENT_OUTPUT,true);
	}
	return mapper.writeValueAsString(this);
    }

    public void marshallJson(Writer w) throws JsonGenerationException, JsonMappingException, IOException {
	ObjectMapper mapper = new ObjectMapper();
	mapper.writeValue(w,this);
    }

    public void marshallJson(File f) throws JsonGenerationException, JsonMappingException, IOException {
	ObjectMapper mapper = new ObjectMapper();
	mapper.writeValue(f, this);
    }

    // First tries the wrapped form, then a bare DatasetConfigs. The content is read once, so the
    // fallback parses it from the start; if that fails too, its exception propagates. References
    // are resolved before returning.
    public static JsonDatasetConfigs unmarshallJson(Reader r) throws JsonParseException, JsonMappingException, IOException, ResolutionException {
	ObjectMapper mapper = new ObjectMapper();
	StringWriter writer = new StringWriter();
	// Reads the Reader to its end, so the whole input is held in memory as one string.
	r.transferTo(writer);
	String content = writer.toString();
	JsonDatasetConfigs jds = null;
	// A bare document has top-level keys such as namedDatasets that the wrapper class lacks. Under
	// Jackson's default rejection of unknown properties this parse then fails and control moves to
	// the fallback.
	try {
	    jds = mapper.readValue(content, JsonDatasetConfigs.class);
	} catch (Exception ex) {
	    // Fall back to a bare DatasetConfigs document
	    DatasetConfigs ds = mapper.readValue(content, DatasetConfigs.class);
	    jds = new JsonDatasetConfigs(ds);
	}
	// A wrapped document whose datasetConfigs is null or absent is returned without resolving
	// anything.
	if (jds.getDatasetConfigs()!= null) {
	    jds.getDatasetConfigs().resolveReferences();
	}
	return jds;
    }

    // Same as the Reader variant; the fallback reopens the file, so it reads from the start.
    public static JsonDatasetConfigs unmarshallJson(File f) throws JsonParseException, JsonMappingException, IOException, ResolutionException {
	ObjectMapper mapper = new ObjectMapper();
	JsonDatasetConfigs jds = null;
	try {
	    jds = mapper.readValue(f, JsonDatasetConfigs.class);
	} catch (Exception ex) {
	    // Fall back to a bare DatasetConfigs document
	    DatasetConfigs ds = mapper.readValue(f, DatasetConfigs.class);
	    jds = new JsonDatasetConfigs(ds);
	}
	if (jds.getDatasetConfigs()!= null) {
	    jds.getDatasetConfigs().resolveReferences();
	}
	return jds;
    }

}
