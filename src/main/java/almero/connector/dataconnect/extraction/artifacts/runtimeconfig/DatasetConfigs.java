/*
 * Holds the named datasets and named sessions of a configuration, each in its own list. The add
 * methods append to these lists and the find methods search them by name. JAXB writes each list
 * inside a wrapper element, with every entry named unnamedListElement. The JSON loaders in this
 * package fill it and then call resolveReferences.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

import almero.connector.dataconnect.extraction.artifacts.schema.ResolutionException;

public class DatasetConfigs {

    /**
     * May be set to null by setNamedDatasets; addDataset, findDataset and resolveReferences all
     * handle that case.
     */
    private List<NamedDataset> namedDatasets;
    
    private List<NamedSession> namedSessions;
    
    public DatasetConfigs() {
        namedDatasets = new ArrayList<NamedDataset>();
        namedSessions = new ArrayList<NamedSession>();
    }

    @XmlElementWrapper(name="namedDatasets")
    @XmlElements(value={@XmlElement(name="unnamedListElement",type=NamedDataset.class)})
    public List<NamedDataset> getNamedDatasets() {
        return namedDatasets;
    }
    
    public void setNamedDatasets(List<NamedDataset> nds) {
        namedDatasets = nds;
    }

    public void addDataset(NamedDataset ds) {
        if (namedDatasets == null)
            namedDatasets = new ArrayList<NamedDataset>();
        namedDatasets.add(ds);
    }

    /**
     * Linear scan that returns the first entry whose name equals the argument, so with duplicate
     * names the later entries are never found. Entries with a null name never match, and a null
     * argument throws NullPointerException once the list has an entry.
     */
    public NamedDataset findDataset(String name) {
        if (namedDatasets != null) {
            for (NamedDataset ds : namedDatasets) {
                if (name.equals(ds.getName())) {
                    return ds;
                }
            }
        }
        return null;
    }
   
    
    @XmlElementWrapper(name="namedSessions")
    @XmlElements(value={@XmlElement(name="unnamedListElement",type=NamedSession.class)})
    public List<NamedSession> getNamedSessions() {
        return namedSessions;
    }
    
    public void setNamedSessions(List<NamedSession> sessions) {
        namedSessions = sessions;
    }

    public void addSession(NamedSession ses) {
        if (namedSessions == null)
            namedSessions = new ArrayList<NamedSession>();
        namedSessions.add(ses);
    }

    public NamedSession findSession(String name) {
        if (namedSessions != null) {
            for (NamedSession s : namedSessions) {
                if (name.equals(s.getName())) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Only datasets are resolved; sessions are left as read, and entries without a dataset are
     * skipped. The first ResolutionException stops the loop.
     */
    public void resolveReferences() throws ResolutionException {
        if (namedDatasets != null) {
            for (NamedDataset ds : namedDatasets) {
                if (ds.getDataset()!= null) {
                    ds.getDataset().resolveReferences();
                }
            }
        }
    }

}
