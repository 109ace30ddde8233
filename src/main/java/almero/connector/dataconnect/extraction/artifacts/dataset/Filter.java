package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.dataconnect.extraction.artifacts.shared.Script;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptJsonDeserializer;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptJsonSerializer;

/**
 * <p>
 * A Filter is a transformation to apply to each source record.
 * </p>
 */
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class Filter {
    // the optional script
    private Script script;

    /**
     * No-argument constructor for deserializers; the script stays null until set.
     */
    public Filter() {
    }

    public Filter(Script script) {
        this.script = script;
    }

    /**
     * The script for the filter
     */
    @JsonSerialize(using = ScriptJsonSerializer.class,
            include = JsonSerialize.Inclusion.NON_NULL)
    public Script getScript() {
        return script;
    }

    /**
     * The same Script serializer pair is used by SortKey, so both write scripts in one format.
     */
    @JsonDeserialize(using = ScriptJsonDeserializer.class)
    public void setScript(Script script) {
        this.script = script;
    }
}
