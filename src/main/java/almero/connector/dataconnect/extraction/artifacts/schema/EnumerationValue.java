package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * One of the values a field with an enumeration allows.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class EnumerationValue {

    /**
     * A null value is left out of the JSON by the class-level NON_NULL rule.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
