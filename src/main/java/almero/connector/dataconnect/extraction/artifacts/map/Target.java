/*
 * Contract shared by TargetNode and TempTarget for holding map rules and adding data links and
 * expressions into them.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import almero.connector.dataconnect.extraction.artifacts.shared.DataLink;

public interface Target {

  public abstract TargetMapRules getMapRules();

  public abstract void setMapRules(TargetMapRules mr);

  public abstract void addDataLink(DataLink link);

  public abstract void addExpression(TargetExpression expression);

}
