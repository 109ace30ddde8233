/*
 * Models a temporary object that acts both as a target and as a source. As a target it receives
 * data links and expressions through its own TargetMapRules; as a source it exposes control links.
 * It also holds target rules. Unlike SourceNode and TargetNode, its constructors only call the
 * Node constructors and store no schema-mismatch or multi-mode property. Its lists and map rules
 * start null and are created on the first non-null add.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.DataLink;
import almero.connector.dataconnect.extraction.artifacts.shared.ECARule;

/**
 * Implementation of the temporary object node
 */

@JsonIgnoreProperties({
        "datasetRef",
        "sessionRef",
        "schemaMismatch",
        "lookupType",
        "controlLinks",
        "mapRules",
        "targetRules",
        "ui"})

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "name",
        "description",
        "dataset_rref",
        "schema_rref",
        "properties",
        "control_links",
        "map_rules",
        "target_rules"
})


public class TempTarget extends Node implements Source, Target {
    // Null until addDataLink, addExpression or setMapRules supplies one, so getMapRules can return
    // null.
    private TargetMapRules mapRules = null;
    private List<ControlLink> controlLinks;
    private List<ECARule> targetRules = null;

    public TempTarget() {
        super();
    }

    public TempTarget(String name) {
        super(name);
    }


    @Override
    @JsonProperty("map_rules")
    @XmlElement(name = "map_rules")
    public TargetMapRules getMapRules() {
        return mapRules;
    }

    @Override
    @JsonProperty("map_rules")
    public void setMapRules(TargetMapRules mr) {
        mapRules = mr;
    }


    /**
     * Add a DataLink to TempTarget map rules
     */
    @Override
    public void addDataLink(DataLink link) {
        // A null link is dropped before map rules are created, so adding null never creates an
        // empty TargetMapRules.
        if (link != null) {
            if (mapRules == null) {
                mapRules = new TargetMapRules();
            }
            mapRules.addDataLink(link);
        }
    }

    @Override
    public void addExpression(TargetExpression expression) {
        if (expression != null) {
            if (mapRules == null) {
                mapRules = new TargetMapRules();
            }
            mapRules.addExpression(expression);
        }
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
        // Null control links are skipped; the list exists only after the first real link.
        if (link != null) {
            if (controlLinks == null) {
                controlLinks = new ArrayList<>();
            }
            controlLinks.add(link);
        }
    }

    /**
     * Get the target rules
     */
    @JsonProperty("target_rules")
    @XmlElement(name = "target_rules")
    public List<ECARule> getTargetRules() {
        return targetRules;
    }

    /**
     * Set the target rules
     */
    @JsonProperty("target_rules")
    public void setTargetRules(List<ECARule> targetRules) {
        this.targetRules = targetRules;
    }

    /**
     * Add an ECA rule to target rules
     */
    public void addTargetRule(ECARule rule) {
        // Same lazy rule for target rules: null is ignored and the list is created on the first
        // rule.
        if (rule != null) {
            if (targetRules == null) {
                targetRules = new ArrayList<ECARule>();
            }
            targetRules.add(rule);
        }
    }
}
