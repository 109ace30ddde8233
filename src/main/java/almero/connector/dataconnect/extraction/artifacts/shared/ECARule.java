package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * A Rule for the handling of an event from a data handler in data transformation
 * tasks.
 * <p>
 * The <code>Event</code> object used in the attribute is used to determine
 * when the rule action lists will be applied.
 * <p>
 * The condition attribute decides whether the if or the else
 * action list is executed.
 *
 */
@JsonIgnoreProperties({"ifActions", "elseActions", "event", "ui"})
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class ECARule {

    // The JSON and XML keys are snake_case. The camelCase names are ignored at class level so that
    // each property is not read twice.
    @JsonProperty("if_actions")
    @XmlElement(name="if_actions")
    private List<RuleAction> ifActions = null;
    

    @JsonProperty("else_actions")
    @XmlElement(name="else_actions")
    private List<RuleAction> elseActions = null;
    
    // A null condition is left out of the JSON through NON_NULL. When present, it is written as a
    // bare string by ScriptJsonSerializer.
    private Script condition = null;
    
    @JsonProperty("map_event")
    @XmlElement(name="map_event")
    private Event event = null;

    /**
     * Create the empty rule
     */
    public ECARule() {
    }

    /**
     * Create a otherwise empty rule
     * but having a source event to handle
     * 
     * @param event is the Event object
     */
    public ECARule(Event event) {
        this.event = event;
    }
    
    /**
     * Get the list of instruction executed if
     * the rule is being called and the condition is satisfied
     * 
     * @return a list of RuleAction objects
     */
    public List<RuleAction> getIfActions() {
        return ifActions;
    }
    

    /**
     * Set the list of instructions that will be 
     * execute when the rule will be run
     * and the condition is satisfied
     * 
     * @param actions
     */
    public void setIfActions(List<RuleAction> actions) {
        ifActions = actions;
    }
    

    /**
     * Add an instruction in the list of action to execute
     * if the rule is called and the condition is satisfied
     * 
     * @param action
     */
    public void addIfAction(RuleAction action) {
        // The list is created on the first add. A list given to setIfActions is then appended to,
        // so the caller's list is changed.
        if (ifActions == null)
            ifActions = new ArrayList<RuleAction>();

        // Null actions are not filtered out and are added to the list like any other action.
        ifActions.add(action);
    }
    
    /**
     * Get the list of instruction executed if
     * the rule is being called and the condition is not satisfied
     * 
     * @return a list of RuleAction objects
     */
    public List<RuleAction> getElseActions() {
        return elseActions;
    }

    /**
     * Set the list of instructions that will be 
     * execute when the rule condition is not satisfied
     * 
     * @param actions
     */
    public void setElseActions(List<RuleAction> actions) {
        elseActions = actions;
    }
    

    /**
     * Add an instruction in the list of action to execute
     * if the rule is called and the condition is not satisfied
     * 
     * @param action
     */
    public void addElseAction(RuleAction action) {
        // This behaves the same way as addIfAction. The list is lazily created, and a list set
        // earlier is appended to.
        if (elseActions == null)
            elseActions = new ArrayList<RuleAction>();

        elseActions.add(action);
    }

    /**
     * Get the condition for execution of the rule actions.
     * 
     * @return a Script value
     */
    @JsonSerialize(using=ScriptJsonSerializer.class, include=JsonSerialize.Inclusion.NON_NULL)
    public Script getCondition() {
        return condition;
    }
    
    /**
     * Set the condition for execution of the rule actions.
     * 
     * @param condition is a Script object
     */
    @JsonDeserialize(using=ScriptJsonDeserializer.class)
    public void setCondition(Script condition) {
        this.condition = condition;
    }


    /**
     * Get the Event object where the rule is associated
     * with the current transformation component
     * @return Event object
     */
    public Event getEvent() {
        return event;
    }

    /**
     * Set the Event object that trigger the rule
     * in the current transformation component
     * 
     * @param event is an Event object
     */
    public void setEvent(Event event) {
        this.event = event;
    }
    
    // Null members are skipped rather than folded in as zero. A rule with only an event and a rule
    // with only a condition whose hashes happen to be equal therefore collide, which is allowed.
    @Override
	public int hashCode() {
    	// Each present member moves the hash by hc*37+h. With only an event whose hash is 5, the
    	// result is 3425*37+5 = 126730.
    	int hc = 3425;
    	
    	if(event != null)
    		hc = hc * 37 + event.hashCode();
    	if(condition != null)
    		hc = hc * 37 + condition.hashCode();
    	if(ifActions != null)
    		hc = hc * 37 + ifActions.hashCode();
    	if(elseActions != null)
    		hc = hc * 37 + elseActions.hashCode();
    	
		return hc;
	}

    @Override
	public boolean equals(Object obj) {
		// The instanceof test lets subclasses compare as equal. A null argument already fails
		// instanceof, so the separate null check adds nothing.
		if(obj == null || !(obj instanceof ECARule))
			return false;
			
    	ECARule rule = (ECARule)obj;
		// Equality compares the event, condition, if list and else list, in the same order
		// hashCode combines them. The action lists must also match in order.
		boolean ret = (event == null) ? (rule.getEvent() == null) : event.equals(rule.getEvent());
		ret = ret && ((condition == null) ? (rule.getCondition() == null) : condition.equals(rule.getCondition()));
		ret = ret && ((ifActions == null) ? (rule.getIfActions() == null) : ifActions.equals(rule.getIfActions()));
		ret = ret && ((elseActions == null) ? (rule.getElseActions() == null) : elseActions.equals(rule.getElseActions()));
		
		return ret;
	}

}
