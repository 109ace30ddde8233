/*
 * Models a source node of a map. It keeps lists of control links and source rules as fields. Its
 * schema-mismatch behavior is stored in the inherited node properties under the key
 * "schema_mismatch". Both constructors default that behavior to error, so a new node reports a
 * non-null value until it is set to null. The add methods create their lists lazily, so the
 * getters return null until the first non-null item is added or a list is set.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.ECARule;
import almero.connector.dataconnect.extraction.artifacts.shared.SchemaMismatchOption;

/**
 * Implementation of the source file's node
 */

@JsonIgnoreProperties({"datasetRef", "sessionRef", "schemaMismatch", "controlLinks", "sourceRules", "ui"})

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({"name", "description", "dataset_rref", "schema_rref", "properties", "control_links", "source_rules"})


public class SourceNode extends Node implements Source {
  private List<ControlLink> controlLinks;
  private List<ECARule> sourceRules;

  /**
   * Create an uninitialized source node.
   */
  public SourceNode() {
    super();
    // Set before any caller can act, so getSchemaMismatch on a new node returns error rather than
    // null.
    setSchemaMismatch(SchemaMismatchOption.error);
  }

  /**
   * Create a source node with a name initialized.
   */
  public SourceNode(String n) {
    super(n);
    setSchemaMismatch(SchemaMismatchOption.error);
  }

  @Override
  @JsonProperty("control_links")
  @XmlElement(name = "control_links")
  public List<ControlLink> getControlLinks() {
    return controlLinks;
  }

  @Override
  @JsonProperty("control_links")
  public void setControlLinks(List<ControlLink> controlLinks) {
    this.controlLinks = controlLinks;
  }

  @Override
  public void addControlLink(ControlLink link) {
    // Null links are dropped. The list is created on the first real link, so an untouched node
    // keeps controlLinks null, and NON_NULL leaves it out of JSON output.
    if (link != null) {
      if (controlLinks == null) {
        controlLinks = new ArrayList<>();
      }
      controlLinks.add(link);
    }
  }

  /**
   * Get the source rules
   */
  @JsonProperty("source_rules")
  @XmlElement(name = "source_rules")
  public List<ECARule> getSourceRules() {
    return sourceRules;
  }

  /**
   * Set the source rules
   */
  @JsonProperty("source_rules")
  public void setSourceRules(List<ECARule> sourceRules) {
    this.sourceRules = sourceRules;
  }

  /**
   * Add an ECA rule to source rules
   */
  public void addSourceRule(ECARule rule) {
    // Same lazy pattern as addControlLink: a null rule leaves sourceRules untouched, and it may
    // still be null.
    if (rule != null) {
      if (sourceRules == null) {
        sourceRules = new ArrayList<ECARule>();
      }
      sourceRules.add(rule);
    }
  }

  /**
   * Get the mismatch behavior of source
   */
  public SchemaMismatchOption getSchemaMismatch() {
    // The stored text is the enum constant name written by setSchemaMismatch, so valueOf maps it
    // back. For example, after setSchemaMismatch(error) the property holds "error" and this
    // returns error. A missing property yields null.
    String mm = findPropertyValue("schema_mismatch");

    SchemaMismatchOption smo = null;
    if (mm != null) {
      smo = SchemaMismatchOption.valueOf(mm);
    }

    return smo;
  }

  /**
   * Set the mismatch behavior of source
   */
  public void setSchemaMismatch(SchemaMismatchOption smo) {
    // Passing null removes the property entirely, after which the getter returns null instead of
    // the constructor default.
    if (smo == null) {
      removeProperty("schema_mismatch");
    } else {
      changeProperty("schema_mismatch", smo.name());
    }
  }

}
