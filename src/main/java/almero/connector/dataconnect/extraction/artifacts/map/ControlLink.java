/*
 * Ties one source path to a list of rule groups, each RuleList naming a target path with its own
 * rules, and maps both to snake_case JSON and XML element names (src_path, trg_paths).
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class ControlLink {
    private String sourcePath;
    private List<RuleList> targetRules;

    public ControlLink() {
    }

    public ControlLink(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @JsonProperty("src_path")
    @XmlElement(name = "src_path")
    public String getSourcePath() {
        return sourcePath;
    }

    @JsonProperty("src_path")
    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @JsonProperty("trg_paths")
    @XmlElement(name = "trg_paths")
    public List<RuleList> getTargetRules() {
        return targetRules;
    }

    @JsonProperty("trg_paths")
    public void setTargetRules(List<RuleList> targetRules) {
        this.targetRules = targetRules;
    }

    /**
     * A null argument is ignored, and the list is created only on the first real add, so a link
     * that never gets rules keeps targetRules null.
     */
    public void addTargetRules(RuleList rules) {
        if (rules != null) {
            if (targetRules == null) {
                targetRules = new ArrayList<>();
            }
            targetRules.add(rules);
        }
    }
}
