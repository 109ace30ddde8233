/*
 * Reads a PropertyValue from a JSON object with a type field naming a Java class and a value
 * field, in either order. The value is first read as text. fromType then converts it using the
 * type name, and failing that, fromToken uses the kind of JSON token the value had.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.math.BigDecimal;

public class PropertyValueDeserializer extends JsonDeserializer<PropertyValue> {

    @Override
    public PropertyValue deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        if (p.getCurrentToken()!=JsonToken.START_OBJECT) {
            throw new JsonParseException(p,"Expected object in PropertyValue");
        }
        String typename = null;
        String value = null;
        JsonToken vtoken = null;
        String fieldName = null;
        // Unknown fields are skipped, a nested object or array as a whole. Only scalar type and
        // value are expected, since readValueAs(String) reads them as text.
        while ((fieldName = p.nextFieldName())!=null) {
            // Moves onto the field's value token, which is kept so fromToken can tell a quoted "5"
            // from a bare 5.
            JsonToken t = p.nextValue();
            switch(fieldName) {
            case("type") : { typename = p.readValueAs(String.class); break; }
            case("value") : { value = p.readValueAs(String.class); vtoken = t; break; }
            default:
                p.skipChildren();
                continue;
            }
        }
        if (p.getCurrentToken()!=JsonToken.END_OBJECT) {
            throw new JsonParseException(p,"Expected object end in propertyValue");
        }
        return new PropertyValue(fromType(vtoken, value, typename));
    }

    /**
     * Example: type Long with value 5 gives Long 5, while the same value with no type gives
     * Integer 5 through the token. A number that does not fit the chosen type, or value text that
     * is not numeric, throws NumberFormatException. An unknown type name prints a line and falls
     * back to the token.
     */
    private Object fromType(JsonToken t, String value, String type) {
        if (type != null) {
            switch(type) {
            case("String") : { return value; }
            case("Boolean") : { return Boolean.valueOf(value); }
            case("Integer") : { return Integer.valueOf(value); }
            case("Long") : { return Long.valueOf(value); }
            case("Double") : { return Double.valueOf(value); }
            case("BigDecimal") : { return new BigDecimal(value); }
            case("Byte") : { return Byte.valueOf(value); }
            default: {
                System.out.println("Fall through with unknown type "+type);
            }
            }
        }
        return fromToken(t,value);
    }

    private Object fromToken(JsonToken t, String value) {
        switch(t) {
        case VALUE_STRING: { return value; }
        case VALUE_NUMBER_INT: { return Integer.valueOf(value); }
        case VALUE_NUMBER_FLOAT: { return Double.valueOf(value); }
        case VALUE_TRUE: { return Boolean.TRUE; }
        case VALUE_FALSE: { return Boolean.FALSE; }
        default:
            return null;
        }
    }
}
