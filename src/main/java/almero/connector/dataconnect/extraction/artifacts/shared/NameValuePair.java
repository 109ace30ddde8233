package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * A name with a string value, written as {"name": ..., "value": ...}. Used for node properties,
 * connection parts and properties, macros, variable values and execution options.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class NameValuePair {

    private String name;
    private String value;

    /**
     * Leaves name and value null, so NON_NULL omits both and an empty pair writes as {}.
     */
    public NameValuePair() {
    }

    /**
     * Either argument may be null and is then left out of the JSON.
     */
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
