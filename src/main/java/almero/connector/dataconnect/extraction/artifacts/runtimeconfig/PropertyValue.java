/*
 * Wraps one property value of any type. Equality and hash code follow the wrapped object, and JSON
 * goes through the custom serializer and deserializer as a type name plus a value.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonDeserialize(using=PropertyValueDeserializer.class)
@JsonSerialize(using=PropertyValueSerializer.class)
public class PropertyValue {

    private Object value = null;

    public PropertyValue() { }
    public PropertyValue(Object o) {
        value = o;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        if (value == null)
            return 37;
        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!((obj != null) && (obj instanceof PropertyValue))) {
            return false;
        }
        PropertyValue pv = (PropertyValue) obj;
        // The same reference, or both values null, counts as equal; when only one side is null
        // they differ. Example: PropertyValue(1) and PropertyValue(1L) are unequal, since
        // Integer.equals rejects a Long.
        if (pv.value == value) {
            return true;
        }
        if (value == null || pv.value == null)
            return value == pv.value;
        return value.equals(pv.value);
    }

}
