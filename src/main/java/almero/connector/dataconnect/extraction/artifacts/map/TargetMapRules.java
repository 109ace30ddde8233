/*
 * Holds the map rules of a target: a list of data links and a list of target expressions, each
 * created lazily by its add method. TargetNode and TempTarget create one on demand and forward
 * their addDataLink and addExpression calls into it. Data links appear in JSON as data_links.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.DataLink;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)

@JsonIgnoreProperties({"links", "dataLinks"})

public class TargetMapRules {
  
  // Package-private and null until the first add or set, so callers must handle null from the
  // getters.
  List<DataLink> links;
  List<TargetExpression> expressions;
  
  @JsonProperty("data_links")
  @XmlElement(name = "data_links")
  public List<DataLink> getDataLinks() {
    return links;
  }
  
  @JsonProperty("data_links")
  public void setDataLinks(List<DataLink> links) {
    this.links = links;
  }
  
  /**
   * Add a DataLink to Target map rules
   */
  public void addDataLink(DataLink link) {
    // Null links are skipped rather than stored, so this method never puts a null entry in the
    // list.
    if (link != null) {
      if (links == null) {
        links = new ArrayList<>();
      }
      links.add(link);
    }
  }

  public List<TargetExpression> getExpressions() {
    return expressions;
  }

  public void setExpressions(List<TargetExpression> expressions) {
    this.expressions = expressions;
  }

  /**
   * Add an expression to Target map rules
   */
  public void addExpression(TargetExpression expression) {
    if (expression != null) {
      if (expressions == null) {
        expressions = new ArrayList<>();
      }
      expressions.add(expression);
    }
  }
}
