/*
 * Models a target node of a map. Like SourceNode, it keeps its schema-mismatch behavior in the
 * inherited properties. It also keeps a multi-mode flag there under "multimode_target", as the
 * text "true" or "false"; both constructors set these to error and false. Its multi-mode target
 * operations, map rules and target rules are plain fields filled lazily by the add methods. Data
 * links and expressions added here are forwarded into a TargetMapRules that is created on the
 * first add.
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
import almero.connector.dataconnect.extraction.artifacts.shared.SchemaMismatchOption;

/**
 * Implementation of the target file's node
 */

@JsonIgnoreProperties({
        "datasetRef",
        "sessionRef",
        "schemaMismatch",
        "multimodeTarget",
        "multimodeTargets",
        "mapRules",
        "targetRules",
        "ui"
})

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
        "name",
        "description",
        "dataset_rref",
        "schema_rref",
        "properties",
        "multimode_targets",
        "target_rules"
})


public class TargetNode extends Node implements Target {

    // Property key under which the flag is stored as text. Reads and writes both go through this
    // constant so they stay in step.
    private static final String MULTIMODETARGETPROPERTYNAME = "multimode_target";
    private List<MultimodeTargetOperation> multimodeTargets;
    private TargetMapRules mapRules = null;
    private List<ECARule> targetRules = null;

    /**
     * Create an uninitialized target node.
     */
    public TargetNode() {
        super();
        setSchemaMismatch(SchemaMismatchOption.error);
        // Stores "false" explicitly, so the property exists on every new node, although the getter
        // would also report false without it.
        setMultimodeTarget(false);
    }


    /**
     * Create a target node with a given name.
     */
    public TargetNode(String n) {
        super(n);
        setSchemaMismatch(SchemaMismatchOption.error);
        setMultimodeTarget(false);
    }

    /**
     * Get the mismatch behavior of target
     */
    public SchemaMismatchOption getSchemaMismatch() {
        String mm = findPropertyValue("schema_mismatch");

        SchemaMismatchOption smo = null;
        if (mm != null) {
            // Reverses setSchemaMismatch, which writes smo.name(); an absent property gives null.
            smo = SchemaMismatchOption.valueOf(mm);
        }

        return smo;
    }

    /**
     * Set the mismatch behavior of target
     */
    public void setSchemaMismatch(SchemaMismatchOption smo) {
        // Null removes the property, after which the getter returns null instead of the
        // constructor's error default.
        if (smo == null) {
            removeProperty("schema_mismatch");
        } else {
            changeProperty("schema_mismatch", smo.name());
        }
    }


    /**
     * Return true if the target is participating as a multi-mode target option.
     */
    public boolean isMultimodeTarget() {
        String mm = findPropertyValue(TargetNode.MULTIMODETARGETPROPERTYNAME);

        // Defaults to false when the property is missing. Boolean.valueOf gives true only for
        // "true" ignoring case, so "TRUE" reads as true while "yes" or "1" read as false. The
        // Boolean is unboxed on return.
        Boolean mt = Boolean.FALSE;
        if (mm != null) {
            mt = Boolean.valueOf(mm);
        }
        return mt;
    }

    /**
     * Set whether this target node is using multi-mode target option.
     */
    public void setMultimodeTarget(boolean mm) {
        // Writes "true" or "false", which isMultimodeTarget reads back unchanged.
        changeProperty(TargetNode.MULTIMODETARGETPROPERTYNAME, String.valueOf(mm));
    }


    @JsonProperty("multimode_targets")
    @XmlElement(name = "multimode_targets")
    public List<MultimodeTargetOperation> getMultimodeTargets() {

        return multimodeTargets;
    }


    @JsonProperty("multimode_targets")
    public void setMultimodeTargets(List<MultimodeTargetOperation> targets) {
        multimodeTargets = targets;
    }


    public void addMultimodeTargetOperation(MultimodeTargetOperation mto) {
        // Null operations are ignored, and the list is created only on the first non-null one.
        if (mto != null) {
            if (multimodeTargets == null) {
                multimodeTargets = new ArrayList<>();
            }
            multimodeTargets.add(mto);
        }
    }


    /**
     * Get the map rules
     */
    @Override
    @JsonProperty("map_rules")
    @XmlElement(name = "map_rules")
    public TargetMapRules getMapRules() {
        return mapRules;
    }


    /**
     * Set the map rules
     */
    @Override
    @JsonProperty("map_rules")
    public void setMapRules(TargetMapRules mr) {
        mapRules = mr;
    }


    /**
     * Add a DataLink to TargetNode map rules
     */
    @Override
    public void addDataLink(DataLink link) {
        if (link != null) {
            // Map rules are created on first use. A node with no links or expressions keeps
            // mapRules null, so NON_NULL leaves it out of output.
            if (mapRules == null) {
                mapRules = new TargetMapRules();
            }
            mapRules.addDataLink(link);
        }
    }


    @Override
    public void addExpression(TargetExpression expression) {
        if (expression != null) {
            // Shares the same lazily created TargetMapRules as addDataLink, so links and
            // expressions always end up in one rules object.
            if (mapRules == null) {
                mapRules = new TargetMapRules();
            }
            mapRules.addExpression(expression);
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
        // Null rules are ignored, and the list is created on the first real rule.
        if (rule != null) {
            if (targetRules == null) {
                targetRules = new ArrayList<ECARule>();
            }
            targetRules.add(rule);
        }
    }


}
