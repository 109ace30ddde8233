/*
 * Groups the ECA rules that apply to one target path; ControlLink holds these groups, and a
 * "ui_visible" key in the JSON is skipped.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.ECARule;

@JsonIgnoreProperties({"ui_visible"})
public class RuleList {
    private String targetPath;
    private List<ECARule> rules;

    public RuleList() {
    }


    public RuleList(String targetPath) {
        this.targetPath = targetPath;
    }

    @JsonProperty("trg_path")
    @XmlElement(name = "trg_path")
    public String getTargetPath() {
        return targetPath;
    }

    @JsonProperty("trg_path")
    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }


    public List<ECARule> getRules() {
        return rules;
    }

    public void setRules(List<ECARule> rules) {
        this.rules = rules;
    }

    // Null rules are ignored and the list is created only on the first real add, so an empty group
    // keeps rules null.
    public void addRule(ECARule rule) {
        if (rule != null) {
            if (rules == null) {
                rules = new ArrayList<>();
            }
            rules.add(rule);
        }
    }

}
