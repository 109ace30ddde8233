/*
 * A message with a name, a payload, a map of typed property values and a list of child messages
 * kept as attachments. The payload is held either as an object body or as raw bytes. The body and
 * bytes setters clear the other field, so at most one is non-null after a setter call, and the
 * JSON annotations then omit the null one. The three-argument constructor routes a byte array into
 * bytes.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiMessage {

    private String name;

    private Object body;
    
    private byte[] bytes;

    /**
     * Can become null through setProperties or the three-argument constructor. Both addProperty
     * overloads recreate it, while getProperties then returns null.
     */
    private Map<String, PropertyValue> props = new HashMap<String, PropertyValue>();

    private List<DiMessage> attachments = new ArrayList<DiMessage>();

    public DiMessage() { }

    /**
     * Property values are copied into new PropertyValue wrappers, but the wrapped objects, the
     * body and the byte array are shared with the source. A source without a property map gives
     * an empty one. Attachments are not copied, so the copy starts with none.
     */
    public DiMessage(DiMessage message) {
        name = message.getName();
        body = message.body;
        bytes = message.bytes;
        Map<String, PropertyValue> p = new HashMap<String, PropertyValue>();
        if (message.getProperties() != null) {
            for (Map.Entry<String, PropertyValue> e : message.getProperties().entrySet()) {
                p.put(e.getKey(), new PropertyValue(e.getValue().getValue()));
            }
        }
        props = p;
    }

    /**
     * properties is stored as given, not copied, so later changes to the caller's map show here.
     * Example: passing new byte[]{1} as the body leaves body null and sets bytes.
     */
    public DiMessage(String messageName, Object messageBody, Map<String, PropertyValue> properties) {
        name = messageName;
        if (messageBody instanceof byte[]) {
            bytes = (byte[]) messageBody;
        } else {
            body = messageBody;
        }
        props = properties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonInclude(value=JsonInclude.Include.NON_NULL)
    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        bytes = null;
        this.body = body;
    }

    @JsonInclude(value=JsonInclude.Include.NON_NULL)
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        body = null;
        this.bytes = bytes;
    }

    public Map<String, PropertyValue> getProperties() {
        return props;
    }

    public void setProperties(Map<String, PropertyValue> props) {
        this.props = props;
    }

    /**
     * Wraps the value in a new PropertyValue. A PropertyValue whose static type is Object lands
     * here and is wrapped a second time, since overload choice uses the static type.
     */
    public void addProperty(String name, Object value) {
        if (props == null)
            props = new HashMap<String, PropertyValue>();
        props.put(name, new PropertyValue(value));
    }

    public void addProperty(String name, PropertyValue value) {
        if (props == null)
            props = new HashMap<String, PropertyValue>();
        props.put(name, value);
    }

    public void addAttachment(DiMessage message) {
        attachments.add(message);
    }

    public List<DiMessage> getAttachments() {
        return attachments;
    }

    /**
     * An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the list.
     */
    public DiMessage getAttachment(int loc) {
        return attachments.get(loc);
    }

    public void removeAttachment(int loc) {
        attachments.remove(loc);
    }

}
