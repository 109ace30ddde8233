package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * The camelCase names are ignored so that the lists bind only through "recognition_rule" and
 * "validation_rule".
 */
@JsonIgnoreProperties({"recognitionRules", "validationRules"})
@JsonSerialize (include = JsonSerialize.Inclusion.NON_DEFAULT)
public class RuleDef
{
    // The list stays null until a rule is added or set, so callers of the getter must handle null.
    @JsonProperty ("recognition_rule")
    private List<RecognitionRule> recognitionRules;
    
    @JsonProperty ("validation_rule")
    private List<ValidationRule> validationRules;




    /**
     * @return the recognitionRules
     */
    @XmlElementWrapper (name = "recognition_rule")
    @XmlElements({
            // In XML each entry sits inside the wrapper element under the fixed name
            // "unnamedListElement".
            @XmlElement ( name = "unnamedListElement" , type = RecognitionRule.class )
        }) 
    public List<RecognitionRule> getRecognitionRules()
    {
        return recognitionRules;
    }

    

    /**
     * @param recognitionRules the recognitionRules to set
     */
    public void setRecognitionRules(List<RecognitionRule> recognitionRules)
    {
        this.recognitionRules = recognitionRules;
    }

    
    /**
     *  Add a new recognition rule to the set. If the rules list does not exist, create it.
     * @param rule
     *   the rule to add
     */
    public void addRecognitionRule(RecognitionRule rule)
    {
        // The list is created only when the first rule is added, so a RuleDef with no rules keeps
        // a null list.
        if (recognitionRules == null) {
            recognitionRules = new ArrayList<RecognitionRule>();
        }
        recognitionRules.add(rule);
    }
    
    
    /**
     *  Locate and return the recognition rule with the name provided
     * @param name
     *      the rule name
     * @return
     *      the rule
     */
    public RecognitionRule getRecognitionRule(String name) {
        // A list that was never created counts as empty, so the search returns null instead of
        // throwing.
        if (recognitionRules == null) {
            return null;
        }
        for(RecognitionRule rule : recognitionRules) {
            // The lookup is by exact, case-sensitive name and returns the first match, so a
            // duplicate name hides any later rule. A null name throws NullPointerException when
            // the list is not empty.
            if(name.equals(rule.getName())) {
                return rule; 
            }
        }
        return null;
    }

    /**
     * @return the validationRules
     */
    @XmlElementWrapper (name = "validation_rule")
    @XmlElements({
            @XmlElement ( name = "unnamedListElement" , type = ValidationRule.class )
        }) 
    public List<ValidationRule> getValidationRules()
    {
        return validationRules;
    }

    /**
     * @param validationRules the validationRules to set
     */
    public void setValidationRules(List<ValidationRule> validationRules)
    {
        this.validationRules = validationRules;
    }

    /**
     * Add a new validation rule to the set.
     * @param rule
     *  the rule to add
     */
    public void addValidationRule(ValidationRule rule) {
        // The list is created on first add, the same way as for recognition rules.
        if (validationRules == null) {
            validationRules = new ArrayList<ValidationRule>();
        }
        validationRules.add (rule);
    }
    
    /**
     *  Locate and return the validation rule with the name provided
     * @param name
     *      the rule name
     * @return
     *      the rule
     */
    public ValidationRule getValidationRule(String name) {
        // A list that was never created gives null, just as when no rule matches.
        if (validationRules == null) {
            return null;
        }
        for(ValidationRule rule : validationRules) {
            // This uses the same first-match rule as above, and a null name throws once the list
            // has entries.
            if(name.equals(rule.getName())) {
                return rule; 
            }
        }
        return null;
    }
    

}
