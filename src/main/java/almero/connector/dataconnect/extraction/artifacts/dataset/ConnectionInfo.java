package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

import almero.connector.dataconnect.extraction.artifacts.shared.NameValuePair;

/**
 * <p>
 * Information needed to establish a connection.
 * </p>
 * <p>
 * A connection consists of a list of parts, a list of properties (i.e., a
 * name/value pair), or both.
 * </p>
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ConnectionInfo {
    // A list of parts for building the connection
    List<NameValuePair> parts = new ArrayList<>();
    // A list of properties for building the connection
    List<NameValuePair> properties = new ArrayList<>();

    /**
     * The list is returned as is, so callers that add to it directly bypass the
     * replace-on-same-name rule of addPart.
     */
    @XmlElementWrapper(name = "parts")
    @XmlElements(value = {@XmlElement(name = "unnamedListElement", type = NameValuePair.class)})
    public List<NameValuePair> getParts() {
        return parts;
    }

    /*
     * Adds a value for the specified part name. If the named part already exists,
     * the value is replaced
     */
    public void addPart(String name, String value) {
        // Names are matched case-sensitively; adding "Host" after "host" keeps both entries.
        NameValuePair nvp = findPair(name, parts);
        if (nvp == null) {
            // The field starts as an empty list, but a deserializer may have set it to null.
            if (parts == null) {
                parts = new ArrayList<>();
            }

            parts.add(new NameValuePair(name, value));
        } else {
            nvp.setValue(value);
        }
    }

    /**
     * A part whose stored value is null still counts as present.
     */
    public boolean hasPart(String name) {
        NameValuePair nvp = findPair(name, parts);
        if (nvp != null) {
            return true;
        }

        return false;
    }

    /**
     * Returns null both when the part is missing and when its value is null; use hasPart to tell
     * them apart.
     */
    public String getPartValue(String name) {
        NameValuePair nvp = findPair(name, parts);
        if (nvp != null) {
            return nvp.getValue();
        }

        return null;
    }

    @XmlElementWrapper(name = "properties")
    @XmlElements(value = {@XmlElement(name = "unnamedListElement", type = NameValuePair.class)})
    public List<NameValuePair> getProperties() {
        return properties;
    }

    /**
     * Same replace-by-name rule as addPart, applied to the property list.
     */
    public void addProperty(String name, String value) {
        NameValuePair nvp = findPair(name, properties);
        if (nvp == null) {
            if (properties == null) {
                properties = new ArrayList<>();
            }

            properties.add(new NameValuePair(name, value));
        } else {
            nvp.setValue(value);
        }
    }

    public boolean hasProperty(String name) {
        NameValuePair nvp = findPair(name, properties);
        if (nvp != null) {
            return true;
        }

        return false;
    }

    public String getPropertyValue(String name) {
        NameValuePair nvp = findPair(name, properties);
        if (nvp != null) {
            return nvp.getValue();
        }

        return null;
    }

    /**
     * Fresh lists are assigned rather than emptied, so lists returned earlier by a getter keep
     * their old entries.
     */
    public void clear() {
        parts = new ArrayList<>();
        properties = new ArrayList<>();
    }

    // Finds a name/value pair in the given {@code list}
    private NameValuePair findPair(String name, List<NameValuePair> list) {
        // A null list counts as empty. A null name throws NullPointerException once the list has
        // any entry.
        if (list == null) {
            return null;
        }

        for (NameValuePair nvp : list) {
            if (name.equals(nvp.getName())) {
                return nvp;
            }
        }

        return null;
    }
}
