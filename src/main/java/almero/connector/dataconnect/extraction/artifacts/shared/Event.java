package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

/**
 * Specifies an event and its parameters in an ECA rule.
 * 
 */
@JsonIgnoreProperties({ "eventName", "ui" })
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Event extends ParameterList {

    // The JSON and XML key is "name". The Java name eventName is ignored when reading.
    @JsonProperty("name")
    @XmlElement(name = "name")
    private EventName eventName;

    /**
     * Create an empty event.
     */
    public Event() {
    }

    /**
     * Create an event definition
     * 
     * @param eventName is the name of the event
     */
    public Event(EventName eventName) {
        this.eventName = eventName;
    }

    /**
     * Get the name of the event, when defined.
     * 
     * @return the enumeration EventName
     */
    public EventName getEventName() {
        return eventName;
    }

    /**
     * Set the event name
     * 
     * @param name is en EventName value
     */
    public void setEventName(EventName name) {
        eventName = name;
    }

    // This extends the ParameterList hash, so parameters take part along with the name. A null
    // name adds nothing.
    @Override
    public int hashCode() {
        // With a name hash of 7 and a parent hash of 2, the result is (12345*37+7)*37+2 =
        // 16900572.
        int hc = 12345;

        if (eventName != null) {
            hc = hc * 37 + eventName.hashCode();
        }

        hc = hc * 37 + super.hashCode();
        return hc;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Event)) {
            return false;
        }

        boolean ret;
        Event ev = (Event) obj;

        // A null name equals only a null name. After that, the parameters must match through
        // ParameterList.equals.
        ret = (eventName == null) ? (ev.getEventName() == null) : eventName.equals(ev.getEventName());
        return ret && super.equals(ev);
    }
}
