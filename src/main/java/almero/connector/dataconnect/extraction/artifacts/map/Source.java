/*
 * Contract for nodes that carry control links; Lookup implements it.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import java.util.List;

public interface Source {

    List<ControlLink> getControlLinks();

    void setControlLinks(List<ControlLink> controlLinks);

    void addControlLink(ControlLink link);
}
