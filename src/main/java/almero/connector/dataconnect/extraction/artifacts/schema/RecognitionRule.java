package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

/**
 * These are listed by their Java names so Jackson reads and writes them only under the snake_case
 * names set on the fields.
 */
@JsonIgnoreProperties({"recordType", "lowValue", "highValue", "caseSensitive"})
@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class RecognitionRule
{
    // Each constant's name is used as written, in mixed case, because this enum has no custom
    // serializer like SimpleType does.
    public static enum Operator { Equal, LessThan, LessThanEqualTo,
        NotEqual, GreaterThanEqualTo, GreaterThan, RE, Like, Always,
        Between, Contains, NotContains, Choice }

    // Every string field starts null, so NON_NULL keeps an unset one out of the JSON.
    private String name = null;
    private String description = null;
    // JSON uses "rec_type", and the matching @XmlElement on the getter gives the same name in XML.
    @JsonProperty("rec_type")
    private String recordType = null;
    // Null until set, and then left out of the JSON, as the class writes only non-null values.
    private Operator operator = null;

    // Only range operators such as Between read both the low and the high value, while
    // single-value operators use lowValue alone.
    @JsonProperty("low_value")
    private String lowValue = null;
    // Nothing ties this to lowValue, so either end may be set alone and both are stored as given.
    @JsonProperty("high_value")
    private String highValue = null;
    // This defaults to true, so a rule read without "case_sensitive" compares case-sensitively.
    @JsonProperty("case_sensitive")
    private boolean caseSensitive = true;
    



    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }



    /**
     *  Set the name of the record rule
     * @param name
     *      the name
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
     * Set the descriptive text for this rule
     * @param description
     *      the description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }



    /**
     * @return the recordType
     */
    @XmlElement (name = "rec_type")
    public String getRecordType()
    {
        return recordType;
    }



    /**
     *  Set the record type to which this rule contributes
     * @param recordType
     *  the record type
     */
    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }



    /**
     * @return the operator
     */
    public Operator getOperator()
    {
        return operator;
    }



    /**
     *  Set the operator to allocate the proposition the correct type of comparison.
     * @param operator
     *   the type of comparison
     */
    public void setOperator(Operator operator)
    {
        this.operator = operator;
    }



    /**
     * @return the lowValue
     */
    @XmlElement (name="low_value")
    public String getLowValue()
    {
        return lowValue;
    }



    /**
     *  Set the low end of the range for comparisons requiring two limits such as BETWEEN
     * @param lowValue
     *      the low value
     */
    public void setLowValue(String lowValue)
    {
        this.lowValue = lowValue;
    }



    /**
     * @return the highValue
     */
    @XmlElement (name = "high_value")
    public String getHighValue()
    {
        return highValue;
    }



    /**
     *  Set the high end of the range for comparisons requiring two limits such as BETWEEN
     * @param highValue
     *      the high value
     */
    public void setHighValue(String highValue)
    {
        this.highValue = highValue;
    }



    /**
     * @return the caseSensitive
     */
    @XmlElement (name = "case_sensitive")
    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }



    /**
     * @param caseSensitive the caseSensitive to set
     */
    public void setCaseSensitive(boolean caseSensitive)
    {
        // A primitive is never null, so NON_NULL never drops it and false is written like true.
        this.caseSensitive = caseSensitive;
    }

}
