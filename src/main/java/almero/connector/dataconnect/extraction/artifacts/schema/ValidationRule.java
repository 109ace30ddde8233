package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.shared.ErrorLevel;
import almero.connector.dataconnect.extraction.artifacts.shared.Script;

/**
 * A validation rule 
 * 
 *
 */

@JsonIgnoreProperties({"snipType", "errorLevel", "targetPath"})
@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class ValidationRule 
{
    // getValidationRule in RuleDef looks rules up by this name.
    private String name = null;
    private String description = null;
    
    // The JSON and XML key for this value is "snip", set on its accessors.
    private Integer snipType = null;
    // New rules start enabled, so JSON without an "enabled" field yields an active rule.
    private boolean enabled = true;
    // The default level is ERROR, which is used when "error_level" is absent from the input.
    private ErrorLevel errorLevel = ErrorLevel.ERROR;
    // The JSON and XML key is "trg_path", taken from the annotated accessors, because the
    // class-level ignore list hides the camelCase name.
    private String targetPath = null;

    // This holds the script for the rule's check. It stays null until it is set, and under
    // NON_NULL it is then left out of the JSON.
    private Script expression = null;
    



    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }
    /**
     * Sets the name for the validation rule
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }
    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }
    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }
    /**
     * @return the snipType
     */
    @JsonProperty ("snip")
    @XmlElement (name = "snip")
    public Integer getSnipType()
    {
        return snipType;
    }
    /**
     * @param snipType the snipType to set
     */
    @JsonProperty ("snip")
    public void setSnipType(Integer snipType)
    {
        this.snipType = snipType;
    }
    /**
     * @return the enabled
     */
    public boolean isEnabled()
    {
        return enabled;
    }
    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    /**
     * @return the errorLevel
     */
    @JsonProperty ("error_level")
    @XmlElement (name = "error_level")
    public ErrorLevel getErrorLevel()
    {
        return errorLevel;
    }
    /**
     * @param errorLevel the errorLevel to set
     */
    @JsonProperty ("error_level")
    public void setErrorLevel(ErrorLevel errorLevel)
    {
        this.errorLevel = errorLevel;
    }
    /**
     * @return the targetPath
     */
    @JsonProperty ("trg_path")
    @XmlElement (name = "trg_path")
    public String getTargetPath()
    {
        return targetPath;
    }
    /**
     * @param targetPath the targetPath to set
     */
    @JsonProperty ("trg_path")
    public void setTargetPath(String targetPath)
    {
        this.targetPath = targetPath;
    }
    /**
     * @return the expression
     */
    public Script getExpression()
    {
        return expression;
    }
    /**
     * @param expression the expression to set
     */
    public void setExpression(Script expression)
    {
        this.expression = expression;
    }



}
