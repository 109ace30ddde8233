package almero.connector.dataconnect.extraction.artifacts.shared;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of an event, a rule action or a target expression, in order. Subclasses compare
 * and hash by them through equals and hashCode.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ParameterList {

    // Null until the first parameter is added or a list is set, so it is left out of the JSON.
    private List<String> parameters = null;

    public ParameterList() {
    }

    public List<String> getParameters() {
        return parameters;
    }

    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

    public void addParameter(String parameter) {
        if (parameters == null)
            parameters = new ArrayList<String>();
        parameters.add(parameter);
    }

    @Override
    public int hashCode() {
        // With null parameters the hash is 24680; an empty list gives 24680 * 37 + 1 = 913161, so
        // null and empty differ.
        int hc = 24680;
        if (parameters != null)
            hc = hc * 37 + parameters.hashCode();
        return hc;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ParameterList))
            return false;

        ParameterList pl = (ParameterList) obj;
        // Equal when both are null, or both lists hold equal strings in the same order; null and
        // an empty list are not equal.
        return (parameters == null) ? (pl.getParameters() == null) : parameters.equals(pl.getParameters());
    }
}
