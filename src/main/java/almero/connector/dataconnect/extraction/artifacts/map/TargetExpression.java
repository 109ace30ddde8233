/*
 * Describes one mapping into a target: the target path, a script that computes the value, and
 * optional aggregation settings (whether it aggregates, which function, and whether it is
 * distinct). It extends ParameterList, so it also carries whatever that parent holds. The JSON
 * keys are renamed to trg_path, aggregate_function and aggregate_distinct. The script goes through
 * the custom Script serializer and deserializer pair.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.AggregateFunction;
import almero.connector.dataconnect.extraction.artifacts.shared.ParameterList;
import almero.connector.dataconnect.extraction.artifacts.shared.Script;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptJsonDeserializer;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptJsonSerializer;

@JsonIgnoreProperties({"path", "function", "distinct", "ui"})

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)

public class TargetExpression extends ParameterList {

  private String path;
  private Script expression;
  private boolean aggregating;
  private AggregateFunction function;
  private boolean distinct;

  public TargetExpression() {
    super();
  }

  // Only the path is set here; expression and function stay null and both flags stay false until
  // set.
  public TargetExpression(String path) {
    this.path = path;
  }

  @JsonProperty("trg_path")
  @XmlElement(name = "trg_path")
  public String getPath() {
    return path;
  }

  @JsonProperty("trg_path")
  public void setPath(String path) {
    this.path = path;
  }

  // The custom serializer is paired with ScriptJsonDeserializer on the setter, so any change to
  // the script's JSON form must be made in both.
  @JsonSerialize(using = ScriptJsonSerializer.class, include = JsonSerialize.Inclusion.NON_NULL)
  public Script getExpression() {
    return expression;
  }

  @JsonDeserialize(using = ScriptJsonDeserializer.class)
  public void setExpression(Script expression) {
    this.expression = expression;
  }

  public boolean isAggregating() {
    return aggregating;
  }

  public void setAggregating(boolean aggregating) {
    this.aggregating = aggregating;
  }

  @JsonProperty("aggregate_function")
  @XmlElement(name = "aggregate_function")
  public AggregateFunction getFunction() {
    return function;
  }

  @JsonProperty("aggregate_function")
  public void setFunction(AggregateFunction function) {
    this.function = function;
  }

  // This is a primitive boolean, so it defaults to false and is never null. Unlike function, it is
  // always written even under NON_NULL.
  @JsonProperty("aggregate_distinct")
  @XmlElement(name = "aggregate_distinct")
  public boolean isDistinct() {
    return distinct;
  }

  @JsonProperty("aggregate_distinct")
  public void setDistinct(boolean distinct) {
    this.distinct = distinct;
  }

}
