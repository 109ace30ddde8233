/*
 * Converts a RuntimeConfig to and from JSON in two forms: bare, where the RuntimeConfig object is
 * the whole document, and wrapped, where it sits under a runtimeConfig key. The wrapped flag picks
 * the output form and formattedOutput turns on indentation; neither flag is stored in the JSON.
 * Each form has its own reading methods. The File variants record the file's absolute path in the
 * loaded config, and they retry through a FileReader when a mapping error mentions UTF-8.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

@JsonIgnoreProperties({ "formattedOutput","wrapped" })
public class JsonRuntimeConfig {

    private RuntimeConfig runtimeConfig;

    private boolean formattedOutput = false;

    // Not read back from JSON, so an object from unmarshallWrappedJson has this false and writes
    // the bare form unless setWrapped(true) is called.
    private boolean wrapped = false;

    public boolean isFormattedOutput() {
        return formattedOutput;
    }

    public void setFormattedOutput(boolean formattedOutput) {
        this.formattedOutput = formattedOutput;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    public void setRuntimeConfig(RuntimeConfig runtimeConfig) {
        this.runtimeConfig = runtimeConfig;
    }

    // Returns an empty string when not wrapped and no config is set. With wrapped true, a null
    // config still gives a document, with runtimeConfig written as null.
    public String marshallJson() throws JsonGenerationException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput) {
            mapper.configure(SerializationFeature.INDENT_OUTPUT,true);
        }
        if (wrapped) {
            return mapper.writeValueAsString(this);
        } else if (runtimeConfig!= null) {
            return mapper.writeValueAsString(runtimeConfig);
        }
        return "";
    }

    // Unlike the String variant, writes nothing at all when not wrapped and no config is set.
    public void marshallJson(Writer w) throws JsonGenerationException, JsonMappingException, IOException  {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput) {
            mapper.configure(SerializationFeature.INDENT_OUTPUT,true);
        }
        if (wrapped) {
            mapper.writeValue(w,this);
        } else if (runtimeConfig!= null) {
            mapper.writeValue(w,runtimeConfig);
        }
    }

    public void marshallJson(File file) throws JsonGenerationException, JsonMappingException, IOException  {
        ObjectMapper mapper = new ObjectMapper();
        if (formattedOutput) {
            mapper.configure(SerializationFeature.INDENT_OUTPUT,true);
        }
        if (wrapped) {
            mapper.writeValue(file,this);
        } else if (runtimeConfig!= null) {
            mapper.writeValue(file,runtimeConfig);
        }
    }

    // Always reads the bare form and leaves the config location unset, since a Reader has no path.
    public static JsonRuntimeConfig unmarshallJson(Reader r) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        RuntimeConfig rtc = mapper.readValue(r, RuntimeConfig.class);
        JsonRuntimeConfig jrtc = new JsonRuntimeConfig();
        jrtc.setRuntimeConfig(rtc);
        return jrtc;
    }

    public static JsonRuntimeConfig unmarshallJson(File file) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        RuntimeConfig rtc = null;
        try {
            rtc = mapper.readValue(file, RuntimeConfig.class);
            rtc.setConfigLocation(file.getAbsolutePath());
        } catch (JsonMappingException e) {
            // Only a JsonMappingException whose message contains UTF-8 is retried, through a
            // FileReader, which decodes with the platform default charset rather than Jackson's
            // own encoding detection. Any other mapping error is rethrown unchanged.
            if (e.getMessage().contains("UTF-8")) {
                FileReader fr = new FileReader(file);
                // The retry goes through the Reader variant, which sets no location, so the path
                // has to be set again here.
                JsonRuntimeConfig jrtc = unmarshallJson(fr);
                if (jrtc.getRuntimeConfig()!=null) {
                    jrtc.getRuntimeConfig().setConfigLocation(file.getAbsolutePath());
                }
                return jrtc;
            } else {
                throw e;
            }
        }
        JsonRuntimeConfig jrtc = new JsonRuntimeConfig();
        jrtc.setRuntimeConfig(rtc);
        return jrtc;
    }

    public static JsonRuntimeConfig unmarshallWrappedJson(Reader r) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(r, JsonRuntimeConfig.class);
    }

    // Same retry logic as unmarshallJson(File) but reads the wrapped form. A wrapped document
    // without a runtimeConfig key gives a result whose config is null, so no location is set.
    public static JsonRuntimeConfig unmarshallWrappedJson(File file) throws JsonParseException, JsonMappingException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonRuntimeConfig jrtc = null;
        try {
            jrtc = mapper.readValue(file, JsonRuntimeConfig.class);
            if (jrtc.getRuntimeConfig()!=null) {
                jrtc.getRuntimeConfig().setConfigLocation(file.getAbsolutePath());
            }
            return jrtc;
        } catch (JsonMappingException e) {
            if (e.getMessage().contains("UTF-8")) {
                FileReader fr = new FileReader(file);
                jrtc = unmarshallWrappedJson(fr);
                if (jrtc.getRuntimeConfig()!=null) {
                    jrtc.getRuntimeConfig().setConfigLocation(file.getAbsolutePath());
                }
                return jrtc;
            } else {
                throw e;
            }
        }
    }

}
