package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import almero.connector.dataconnect.extraction.artifacts.schema.SimpleType;
import almero.connector.dataconnect.extraction.artifacts.schema.SimpleTypeJsonDeserializer;
import almero.connector.dataconnect.extraction.artifacts.schema.SimpleTypeJsonSerializer;
import almero.connector.dataconnect.extraction.artifacts.shared.Script;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptJsonDeserializer;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptJsonSerializer;

/**
 * <p>
 * A SortKey represents a single component of a multi-component sort.
 * </p>
 */
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class SortKey {
    // whether or not the sort is ascending
    private boolean ascending = true;
    // The length of the key
    private long length = Long.MAX_VALUE;
    // The optional data type of the key
    private SimpleType datatype = null;
    // The expression used to obtain the value of the key
    private Script script = null;

    /**
     * The defaults are ascending order and unlimited length (Long.MAX_VALUE); with NON_DEFAULT
     * inclusion these defaults are left out of JSON.
     */
    public SortKey() {
    }

    /**
     * Ascending and length keep their defaults; set them afterwards if they need to differ.
     */
    public SortKey(Script script, SimpleType datatype) {
        this.datatype = datatype;
        this.script = script;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public long getLength() {
        return length;
    }

    /**
     * Unlike the filter record limit, there is no "All" mapping or negative check here; the value
     * is stored as given.
     */
    public void setLength(long length) {
        this.length = length;
    }

    /**
     * Datatype may be null, meaning the key type is unspecified.
     */
    @JsonSerialize(using = SimpleTypeJsonSerializer.class)
    public SimpleType getDatatype() {
        return datatype;
    }

    @JsonDeserialize(using = SimpleTypeJsonDeserializer.class)
    public void setDatatype(SimpleType datatype) {
        this.datatype = datatype;
    }

    @JsonSerialize(using = ScriptJsonSerializer.class,
            include = JsonSerialize.Inclusion.NON_NULL)
    public Script getScript() {
        return script;
    }

    @JsonDeserialize(using = ScriptJsonDeserializer.class)
    public void setScript(Script script) {
        this.script = script;
    }
}
