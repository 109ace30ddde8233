/*
 * Describes how one value is laid out in external data as a bean bound to JSON by Jackson and to
 * XML by JAXB. It holds a type name, a picture string, alignment, sign handling through three
 * enums, separators and padding, flags such as identity and variable length, and lower and upper
 * bounds on length, digits and scale. The setters only store values, with no validation. Output
 * omits any value still at its default, so a serialized instance shows only what differs from a
 * fresh one.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import javax.xml.bind.annotation.XmlElement;

@JsonIgnoreProperties({
        "defaultValue",
        "decimalSeparator",
        "msbFirst",
        "negType",
        "padChar",
        "signPosition",
        "signStyle",
        "thousandSeparator",
        "variableLength",
        "autoInc",
        "rowVersion",
        "minLength",
        "minFractionDigits",
        "maxFractionDigits",
        "minTotalDigits",
        "maxTotalDigits",
        "minScale",
        "maxScale"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
public class ExternalProperties {

    // Jackson binds these by constant name, so JSON text must match the case exactly, for example
    // OSFirst, not osfirst.
    public enum SignStyle { IBM, MFCOBOL, WANG, UNISYS, RMCOBOL, CR, DB, PARENS, ANGLE, MINUS, ACUCOBOL, SEPARATE };
    public enum SignPosition { OSFirst, OSLast, First, Last, None };
    public enum NegType { Normal, MLast, CR, DB, Parens, Angle };
    public enum AlignType { Left, Right, Center, Decimal, General };

    // Null means unspecified and is omitted from output.
    private String type = null;
    // JSON names come from @JsonProperty on these fields, while XML names come from @XmlElement on
    // the getters. Both use the same snake_case key, so a rename must update both places.
    @JsonProperty("default_value") private String defaultValue = null;
    private AlignType align = null;
    @JsonProperty("decimal_separator") private String decimalSeparator = null;
    @JsonProperty("msb_first") private boolean msbFirst = false;
    @JsonProperty("neg_type") private NegType negType = null;
    @JsonProperty("pad_char") private String padChar = null;
    private String picture = null;
    private int scale = 0;
    // Defaults to true, so only an explicit false appears in output.
    private boolean signed = true;
    @JsonProperty("sign_position") private SignPosition signPosition = null;
    @JsonProperty("sign_style") private SignStyle signStyle = null;
    @JsonProperty("thousand_separator") private String thousandSeparator = null;
    @JsonProperty("variable_length") private boolean variableLength = false;
    private boolean identity = false;
    @JsonProperty("auto_inc") private boolean autoInc = false;
    @JsonProperty("row_version") private boolean rowVersion = false;
    private boolean currency = false;
    private boolean display = false;

    // Lower bounds default to 0 and upper bounds to Integer.MAX_VALUE, which stands for no limit.
    // For example, setMaxTotalDigits(9) makes max_total_digits 9 appear in output, while an
    // untouched bound is omitted.
    @JsonProperty("min_length") private int minLength = 0;
    @JsonProperty("min_fraction_digits") private int minFractionDigits = 0;
    @JsonProperty("max_fraction_digits") private int maxFractionDigits = Integer.MAX_VALUE;
    @JsonProperty("min_total_digits") private int minTotalDigits = 0;
    @JsonProperty("max_total_digits") private int maxTotalDigits = Integer.MAX_VALUE;
    @JsonProperty("min_scale") private int minScale = 0;
    @JsonProperty("max_scale") private int maxScale = Integer.MAX_VALUE;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    @XmlElement(name = "default_value")
    public String getDefaultValue() { return defaultValue; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }

    public AlignType getAlign() { return align; }
    public void setAlign(AlignType align) { this.align = align; }

    @XmlElement(name = "decimal_separator")
    public String getDecimalSeparator() { return decimalSeparator; }
    public void setDecimalSeparator(String decimalSeparator) { this.decimalSeparator = decimalSeparator; }

    @XmlElement(name = "msb_first")
    public boolean isMsbFirst() { return msbFirst; }
    public void setMsbFirst(boolean msbFirst) { this.msbFirst = msbFirst; }

    @XmlElement(name = "neg_type")
    public NegType getNegType() { return negType; }
    public void setNegType(NegType negType) { this.negType = negType; }

    @XmlElement(name = "pad_char")
    public String getPadChar() { return padChar; }
    public void setPadChar(String padChar) { this.padChar = padChar; }

    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }

    // Nothing checks scale against minScale or maxScale.
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }

    public boolean isSigned() { return signed; }
    public void setSigned(boolean signed) { this.signed = signed; }

    @XmlElement(name = "sign_position")
    public SignPosition getSignPosition() { return signPosition; }
    public void setSignPosition(SignPosition signPosition) { this.signPosition = signPosition; }

    @XmlElement(name = "sign_style")
    public SignStyle getSignStyle() { return signStyle; }
    public void setSignStyle(SignStyle signStyle) { this.signStyle = signStyle; }

    @XmlElement(name = "thousand_separator")
    public String getThousandSeparator() { return thousandSeparator; }
    public void setThousandSeparator(String thousandSeparator) { this.thousandSeparator = thousandSeparator; }

    @XmlElement(name = "variable_length")
    public boolean isVariableLength() { return variableLength; }
    public void setVariableLength(boolean variableLength) { this.variableLength = variableLength; }

    public boolean isIdentity() { return identity; }
    public void setIdentity(boolean identity) { this.identity = identity; }

    @XmlElement(name = "auto_inc")
    public boolean isAutoInc() { return autoInc; }
    public void setAutoInc(boolean autoInc) { this.autoInc = autoInc; }

    @XmlElement(name = "row_version")
    public boolean isRowVersion() { return rowVersion; }
    public void setRowVersion(boolean rowVersion) { this.rowVersion = rowVersion; }

    public boolean isCurrency() { return currency; }
    public void setCurrency(boolean currency) { this.currency = currency; }

    public boolean isDisplay() { return display; }
    public void setDisplay(boolean display) { this.display = display; }

    @XmlElement(name = "min_length")
    public int getMinLength() { return minLength; }
    public void setMinLength(int minLength) { this.minLength = minLength; }

    @XmlElement(name = "min_fraction_digits")
    public int getMinFractionDigits() { return minFractionDigits; }
    public void setMinFractionDigits(int minFractionDigits) { this.minFractionDigits = minFractionDigits; }

    // Any int is accepted here, and nothing enforces that the minimum stays at or below the
    // maximum.
    @XmlElement(name = "max_fraction_digits")
    public int getMaxFractionDigits() { return maxFractionDigits; }
    public void setMaxFractionDigits(int maxFractionDigits) { this.maxFractionDigits = maxFractionDigits; }

    @XmlElement(name = "min_total_digits")
    public int getMinTotalDigits() { return minTotalDigits; }
    public void setMinTotalDigits(int minTotalDigits) { this.minTotalDigits = minTotalDigits; }

    @XmlElement(name = "max_total_digits")
    public int getMaxTotalDigits() { return maxTotalDigits; }
    public void setMaxTotalDigits(int maxTotalDigits) { this.maxTotalDigits = maxTotalDigits; }

    @XmlElement(name = "min_scale")
    public int getMinScale() { return minScale; }
    public void setMinScale(int minScale) { this.minScale = minScale; }

    @XmlElement(name = "max_scale")
    public int getMaxScale() { return maxScale; }
    // Like the other bounds, maxScale is stored unchecked. A value other than Integer.MAX_VALUE
    // turns it into a written limit.
    public void setMaxScale(int maxScale) { this.maxScale = maxScale; }
}
