/*
 * Models one named group of fields within a schema type, keeping its fields in just one of four
 * lists (all, choice, inherited, sequence), and which list is non-null is the group's kind.
 * getFields and getGroupType test the lists in the same order, so the first non-null list wins,
 * and a group with none counts as a sequence. After loading, resolveReferences turns the stored
 * rule name into the rule object and then has each field resolve its own references against the
 * same schema. Occurrence bounds are clamped when set, and a stored max of -1 means unbounded.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize.Inclusion;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * Bean-style names that come from the getters (minOccurs, fields, groupType and so on) are
 * ignored, so the JSON form carries only the annotated snake_case keys such as max_occurs and the
 * four list keys.
 */
@JsonIgnoreProperties({"minOccurs", "maxOccurs", "discriminatorField", "recognitionRule",
    "allFields", "sequenceFields", "choiceFields", "groupType", "fields"})
@JsonSerialize(include=Inclusion.NON_DEFAULT)
public class Group
{
    private String name;
 
    public enum GroupType {
        ALL,
        CHOICE,
        SEQUENCE,
        INHERITED;
    }
    
    @JsonProperty("min_occurs")
    private int minOccurs = 1;
    // Stored as a long where any negative value means unbounded, and written through the unbounded
    // serializer pair; the default bound is 1.
    @JsonProperty("max_occurs")
    @JsonDeserialize(using=UnboundedJsonDeserializer.class)
    @JsonSerialize(using=UnboundedJsonSerializer.class, include=Inclusion.NON_DEFAULT)
    private long max_occurs = 1;
    
    @JsonProperty("discriminator_field")
    private String discriminatorField;
    
    @JsonProperty("recognition_rule_ref")    
    String recognition_rule_ref;   
    // Only recognition_rule_ref goes into JSON, so after reading this stays null until
    // resolveReferences or setRecognitionRule fills it.
    private RecognitionRule recognitionRule;
    
   
    // The four list keys share one rule: the key that is present decides the group type when the
    // JSON is read back.
    @JsonProperty("all")
    @XmlElementWrapper(name="all")
    @XmlElements(
      @XmlElement(name="unnamedListElement", type=Field.class)
    )    
    List<Field> allFields;

    @JsonProperty("sequence")
    @XmlElementWrapper(name="sequence")
    @XmlElements(
      @XmlElement(name="unnamedListElement", type=Field.class)
    )    
    @JsonSerialize(include=Inclusion.NON_NULL)
    List<Field> sequenceFields;

    @JsonProperty("choice")
    @XmlElementWrapper(name="choice")
    @XmlElements(
      @XmlElement(name="unnamedListElement", type=Field.class)
    )    
    List<Field> choiceFields;

    @JsonProperty("inherited")
    @XmlElementWrapper(name="inherited")
    @XmlElements(
      @XmlElement(name="unnamedListElement", type=Field.class)
    )    
    List<Field> inheritedFields;
    
    Group() {}
    
    public Group(String name) {
        this.name = name;
    }

    // The rule is checked first, so a missing rule name throws before any field is touched; a
    // field that fails aborts the loop, and the fields before it stay resolved.
    void resolveReferences(Schema schema) throws ResolutionException {
        recognitionRule = null;
        if (recognition_rule_ref != null) {
            recognitionRule = schema.getRecognitionRule(recognition_rule_ref); 
            if (recognitionRule == null)
                throw new ResolutionException("Unable to locate referenced rule '" + recognition_rule_ref + "'");
        }
        
        for (Field field : getFields()) {
            field.resolveReferences(schema);
        }
    }
    
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the minOccurs
     */
    @XmlElement(name="min_occurs")
    public int getMinOccurs() {
        return minOccurs;
    }

    /**
     * @param minOccurs the minOccurs to set
     */
    public void setMinOccurs(int minOccurs) {
        // A negative minimum such as -2 is stored as 0.
        if (minOccurs < 0)
            minOccurs = 0;
        
        this.minOccurs = minOccurs;
    }

    /**
     * @return the maxOccurs
     */
    @XmlElement(name="max_occurs")
    public Long getMaxOccurs() {
        // The internal -1 marker comes back as null, so callers see unbounded as null rather than
        // a number.
        if (max_occurs < 0)
            return null;
        
        return max_occurs;
    }

    /**
     * @param maxOccurs the maxOccurs to set
     */
    public void setMaxOccurs(Long maxOccurs) {
        // Null and every negative value are stored as -1; for example, setMaxOccurs(-3) makes
        // getMaxOccurs() return null, while 0 is kept as a real bound.
        if (maxOccurs != null && maxOccurs >= 0) 
            this.max_occurs = maxOccurs;
        else
            max_occurs = -1L;
    }

    /**
     * @return the discriminatorField
     */
    @XmlElement(name="discriminator_field")
    public String getDiscriminatorField() {
        return discriminatorField;
    }

    /**
     * @param discriminatorField the discriminatorField to set
     */
    public void setDiscriminatorField(String discriminatorField) {
        this.discriminatorField = discriminatorField;
    }

    /**
     * @return the recognitionRule
     */
    @XmlElement(name="recognition_rule_ref", type=String.class)
    public RecognitionRule getRecognitionRule() {
        return recognitionRule;
    }

    /**
     * @param recognitionRule the recognitionRule to set
     */
    public void setRecognitionRule(RecognitionRule recognitionRule) {
        this.recognitionRule = recognitionRule;
        // Keeps the persisted name in step with the object, so the next write emits the new rule's
        // name, or drops the reference when given null.
        if (recognitionRule != null)
            recognition_rule_ref = recognitionRule.getName();
        else 
            recognition_rule_ref = null;
    }

    
    // Uses the same order as getFields but creates nothing, so a group with no list reports
    // SEQUENCE and is left unchanged.
    public GroupType getGroupType() {
        if (allFields != null)
            return GroupType.ALL;
        if (choiceFields != null)
            return GroupType.CHOICE;
        if (inheritedFields != null)
            return GroupType.INHERITED;
        return GroupType.SEQUENCE;
    }
    
    public void setGroupType(GroupType type) {

        // A null type is ignored. Otherwise the current list is fetched from whichever slot holds
        // it and moved into the chosen slot, and the other three are cleared, so the same field
        // list and its contents carry over. For example, a CHOICE group switched to ALL keeps its
        // fields.
        if (type != null) {
            switch(type) {
            case ALL:
                allFields = getFields();
                inheritedFields = null;
                choiceFields = null;
                sequenceFields = null;
                break;
            case CHOICE:
                choiceFields = getFields();
                inheritedFields = null;
                sequenceFields = null;
                allFields = null;
                break;
            case INHERITED:
                inheritedFields = getFields();
                choiceFields = null;
                sequenceFields = null;
                allFields = null;
                break;
            case SEQUENCE:
            default:
                sequenceFields = getFields();
                inheritedFields = null;
                choiceFields = null;
                allFields = null;
                break;
            }
        }
    }
    
    public List<Field> getFields() {
        if (allFields != null)
            return allFields;
        if (choiceFields != null)
            return choiceFields;
        if (inheritedFields != null)
            return inheritedFields;
        // Creates the sequence list lazily, so addField always has a list to add to; reading the
        // fields of an empty group therefore leaves it holding an empty sequence list.
        if (sequenceFields == null)
            sequenceFields = new ArrayList<Field>();
        return sequenceFields;
    }

    public void addField(Field field) {
        getFields().add(field);
    }
    
    // Scans the list in order and returns the first field whose name equals the argument, or null
    // if none does; when names repeat, the earlier field wins.
    public Field getField(String name) {
        for (Field field : getFields()) {
            if (field.getName().equals(name))
                return field;
        }
        return null;
    }
    
}
