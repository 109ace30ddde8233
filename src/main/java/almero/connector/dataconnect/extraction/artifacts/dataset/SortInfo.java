package almero.connector.dataconnect.extraction.artifacts.dataset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * <p>
 * Information about sorting for a source or sink.
 * </p>
 */
@JsonIgnoreProperties({
        // already included as allow_duplicates
        "allowDuplicates"
})
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_DEFAULT
)
public class SortInfo {
    // The boolean value for "allow duplicates" - default is "true"
    @JsonProperty("allow_duplicates")
    private boolean allowDuplicates = true;

    // The list of keys that form a sort
    private List<SortKey> keys = new ArrayList<>();

    // Defaults to true, and NON_DEFAULT inclusion omits the default, so only false is written to
    // JSON.
    @XmlElement(name = "allow_duplicates")
    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    @XmlElementWrapper(name = "keys")
    @XmlElements(value = {@XmlElement(name = "unnamedListElement", type = SortKey.class)})
    public List<SortKey> getKeys() {
        return keys;
    }

    // Stores the caller's list as given, not a copy; a null list is replaced on the next addKey.
    public void setKeys(List<SortKey> keys) {
        this.keys = keys;
    }

    // Key order decides sort priority, so the first key added is the primary sort.
    public void addKey(SortKey key) {
        if (keys == null) {
            keys = new ArrayList<SortKey>();
        }
        keys.add(key);
    }
}
