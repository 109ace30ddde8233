package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * An action to be defined as part of the if or else action list
 * in the ECA rule definition.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class RuleAction extends ParameterList {
    
    /**
     * This field has no JsonProperty, so it is mapped by the bean name "name".
     */
    private ActionName name = null;

    /**
     * Create an empty Action
     */
    public RuleAction() {
    }

    /**
     * Create an action
     * 
     * @param name is the name of the action
     */
    public RuleAction(ActionName name) {
        this.name = name;
    }

    /**
     * Get the name of action, when defined
     * 
     * @return an ActionName enumerated value
     */
    public ActionName getName() {
        return name;
    }

    /**
     * Set the name of the action without 
     * creating a new object.
     * 
     * @param name is an ActionName value
     */
    public void setName(ActionName name) {
        this.name = name;
    }

    /**
     * The name is combined with the ParameterList hash, the same way Event does it.
     */
    @Override
    public int hashCode() {
        int hc = 12345;
        
        if(name != null)
            hc = hc * 37 + name.hashCode();
        
        hc = hc * 37 + super.hashCode();
        return hc;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof RuleAction))
                return false;
        
        boolean ret;
        RuleAction ev = (RuleAction)obj;
        
        // A null name equals only a null name. Parameter equality is then left to ParameterList.
        ret = (name == null) ? (ev.getName() == null) : name.equals(ev.getName());
        return ret && super.equals(ev);
    }    
}
