/*
 * A lookup node acts as both source and target: it carries control links like a source, and map
 * rules plus target rules like a target. Its lookup settings (schema mismatch, lookup type, join
 * type, left side, distinct) are not fields. They are entries in the inherited properties list,
 * read and written through Node's find, change and remove helpers. The typed getters for them are
 * excluded from JSON, so these values appear only under "properties".
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.DataLink;
import almero.connector.dataconnect.extraction.artifacts.shared.ECARule;
import almero.connector.dataconnect.extraction.artifacts.shared.SchemaMismatchOption;

@JsonIgnoreProperties({"datasetRef", "sessionRef", "schemaMismatch",
        "lookupType", "controlLinks", "mapRules", "targetRules",
        "joinType", "leftSide", "distinct",
        "ui"})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({"name", "description", "dataset_rref", "schema_rref", "properties",
        "control_links", "map_rules", "target_rules"})
public class Lookup extends Node implements Source, Target {

    private static String LOOKUPTYPEPROPERTYNAME = "lookup_type";
    private static String JOINTYPEPROPERTYNAME = "join_type";
    private static String DISTINCTPROPERTYNAME = "distinct";
    private static String LEFTSIDEPROPERTYNAME = "left_side_name";


    private TargetMapRules mapRules = null;
    private List<ControlLink> controlLinks;
    private List<ECARule> targetRules = null;

    // Every new lookup starts with schema_mismatch set to error, so its properties list is
    // non-null right after construction. A properties list read from JSON replaces that list
    // whole.
    public Lookup() {
        super();
        setSchemaMismatch(SchemaMismatchOption.error);
    }

    public Lookup(String name) {
        super(name);
        setSchemaMismatch(SchemaMismatchOption.error);
    }

    // The stored text must match a constant name exactly, since valueOf is case-sensitive. Unknown
    // text makes valueOf throw IllegalArgumentException, and an absent property gives null.
    public SchemaMismatchOption getSchemaMismatch() {
        String mm = findPropertyValue(SCHEMAMISMATCHPROPERTYNAME);
        SchemaMismatchOption smo = null;
        if (mm != null) {
            smo = SchemaMismatchOption.valueOf(mm);
        }
        return smo;
    }

    // Null removes the entry rather than storing it, so getSchemaMismatch then returns null.
    public void setSchemaMismatch(SchemaMismatchOption schemaMismatchOption) {
        if (schemaMismatchOption == null) {
            removeProperty(SCHEMAMISMATCHPROPERTYNAME);
        } else {
            changeProperty(SCHEMAMISMATCHPROPERTYNAME, schemaMismatchOption.name());
        }
    }

    // Upper-cases the stored text before valueOf, matching setLookupType's lower-case form:
    // "one_to_many" reads back as ONE_TO_MANY.
    public LookupType getLookupType() {
        String mm = findPropertyValue(LOOKUPTYPEPROPERTYNAME);
        LookupType lot = null;
        if (mm != null) {
            lot = LookupType.valueOf(mm.toUpperCase(Locale.ROOT));
        }
        return lot;
    }

    public void setLookupType(LookupType type) {
        if (type == null) {
            removeProperty(LOOKUPTYPEPROPERTYNAME);
        } else {
            changeProperty(LOOKUPTYPEPROPERTYNAME, type.name().toLowerCase(Locale.ROOT));
        }
    }

    public String getJoinType() {
        return findPropertyValue(JOINTYPEPROPERTYNAME);
    }


    // Join type is free text with no check against any set of values; null removes the entry.
    public void setJoinType(String joinType) {
        if (joinType == null) {
            removeProperty(JOINTYPEPROPERTYNAME);
        } else {
            changeProperty(JOINTYPEPROPERTYNAME, joinType);
        }
    }

    public String getLeftSide() {
        return findPropertyValue(LEFTSIDEPROPERTYNAME);
    }


    public void setLeftSide(String leftSide) {
        if (leftSide == null) {
            removeProperty(LEFTSIDEPROPERTYNAME);
        } else {
            changeProperty(LEFTSIDEPROPERTYNAME, leftSide);
        }
    }

    // An absent property, or any text other than "true" in any letter case, gives false: "TRUE"
    // counts as true, "yes" does not.
    public boolean isDistinct() {
        String d = findPropertyValue(DISTINCTPROPERTYNAME);
        return d != null && d.toLowerCase().equals("true");
    }


    // Unlike the other setters this never removes the entry, so false is stored as the text
    // "false".
    public void setDistinct(boolean distinct) {
        changeProperty(DISTINCTPROPERTYNAME, String.valueOf(distinct));
    }

    @Override
    @JsonProperty("map_rules")
    @XmlElement(name = "map_rules")
    public TargetMapRules getMapRules() {
        return mapRules;
    }

    @Override
    @JsonProperty("map_rules")
    public void setMapRules(TargetMapRules mapRules) {
        this.mapRules = mapRules;

    }

    // Creates the map rules on the first non-null link or expression, so a lookup with none keeps
    // mapRules null and map_rules is left out of the JSON.
    @Override
    public void addDataLink(DataLink link) {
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

    // Null links are skipped, and the list appears only on the first real add.
    @Override
    public void addControlLink(ControlLink link) {
        if (link != null) {
            if (controlLinks == null) {
                controlLinks = new ArrayList<>();
            }
            controlLinks.add(link);
        }
    }

    @JsonProperty("target_rules")
    @XmlElement(name = "target_rules")
    public List<ECARule> getTargetRules() {
        return targetRules;
    }

    @JsonProperty("target_rules")
    public void setTargetRules(List<ECARule> targetRules) {
        this.targetRules = targetRules;
    }

    // Same lazy creation for target rules; null rules are ignored.
    public void addTargetRule(ECARule rule) {
        if (rule != null) {
            if (targetRules == null) {
                targetRules = new ArrayList<>();
            }
            targetRules.add(rule);
        }
    }

}
