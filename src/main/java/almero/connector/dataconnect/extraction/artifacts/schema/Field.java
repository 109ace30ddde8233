package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize.Inclusion;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

@JsonIgnoreProperties({"minOccurs", "maxOccurs", "recognitionRule", "recordReference",
    "structureReference", "totalDigits", "fractionDigits",
    "minInclusive", "maxInclusive", "minExclusive", "maxExclusive","customField", "defaultedOnCreate",
    "externalid", "sqlLiteral", "primaryKeySequence", "state", "fieldDependencyRef", "isFieldDep",
    "fieldDependency", "dependencyFunction"})
@JsonSerialize(include=Inclusion.NON_DEFAULT)
public class Field
{
    private Object state;
    private String name;
    private String description;
    private String namespace = null;
    private String alias = null;
    private boolean isAbstract = false;
    
    @JsonProperty("min_occurs")
    private int minOccurs = 1;
    
    @JsonProperty("max_occurs")
    @JsonDeserialize(using=UnboundedJsonDeserializer.class)
    @JsonSerialize(using=UnboundedJsonSerializer.class, include=Inclusion.NON_DEFAULT)
    private long max_occurs = 1;
    
    private SimpleType type = null;
    
    @JsonProperty
    String recognition_rule_ref;
    // Held weakly, so the rule must be kept alive by the schema that owns it or get returns null.
    private WeakReference<RecognitionRule> recognitionRule;
    
    @JsonProperty
    String rec_type_ref;
    // At most one of recordReference, structureReference and type is set; each setter clears the
    // other two.
    private WeakReference<TypeDef> recordReference;
    
    @JsonProperty
    String struct_type_ref;
    private WeakReference<TypeDef> structureReference;
    
    private boolean nulls = true;

    @JsonDeserialize(using=UnboundedJsonDeserializer.class)
    @JsonSerialize(using=UnboundedJsonSerializer.class, include=Inclusion.NON_DEFAULT)
    private long length = -1;
    
    private boolean unique = false;

    private List<EnumerationValue> enumeration = null;

    private String pattern;
    
    @JsonProperty("total_digits")
    private Long totalDigits;
    
    @JsonProperty("fraction_digits")
    private Long fractionDigits;
    
    @JsonProperty("min_inclusive")
    private String minInclusive;
    
    @JsonProperty("max_inclusive")
    private String maxInclusive;
    
    @JsonProperty("min_exclusive")
    private String minExclusive;
    
    @JsonProperty("max_exclusive")
    private String maxExclusive;
    
    private ExternalProperties external = null;
    
    private boolean calculated = false;
    private boolean createable = true;
    private boolean required = false;
    
    @JsonProperty("custom_field")
    private boolean customField = false;
    @JsonProperty("defaulted_on_create")
    private boolean defaultedOnCreate = false;
    @JsonProperty("external_id")
    private boolean externalid = false;
    private boolean filterable = true;
    private boolean updateable = true;
    @JsonProperty("sql_literal")
    private boolean  sqlLiteral = false;
    @JsonProperty("primary_key_sequence")
    private int primaryKeySequence = 0;
    @JsonProperty("connector_flags")
    private long connectorFlags = 0;
    @JsonProperty("field_dependency")
    private String fieldDependency;
    // Filled only by resolveReferences from the "record/field" path in fieldDependency.
    private WeakReference<Field> fieldDepRef;
    // Set on the target field, not on the field that names it, when another field resolves a
    // dependency to it.
    private boolean isFieldDep;
    @JsonProperty("dependency_function")
    private String  dependencyFunction;
    
    public Field() {}

    public Field(String name) {
        this.name = name;
    }
    
    /**
     * Gets the fields name.
     * 
     * @return The fields name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the fields name.
     * 
     * @param name
     *            The fields name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the minimum number of occurrences allowed.
     * 
     * @return The minimum number of occurrences.
     */
    @XmlElement(name="min_occurs")
    public int getMinOccurs() {
        return minOccurs;
    }
    
    /**
     * Sets the minimum number of occurrences for the field.
     * 
     * @param minOccurs
     *            The minimum number of occurrences for the field. Negative values will be adjusted to "0"
     */
    public void setMinOccurs(int minOccurs) {
        // Clamps rather than rejects, so -3 is stored as 0.
        if (minOccurs < 0)
            minOccurs = 0;
        
        this.minOccurs = minOccurs;
    }
    
    /**
     * Gets the maximum number of occurrences for this field. 
     * A null value indicates an unlimited number of occurrences.
     * 
     * @return The maximum number of occurrences, or null if unlimited.
     */
    @XmlElement(name="max_occurs")
    public Long getMaxOccurs() {
        // Internal -1 is reported as null, meaning unlimited.
        if (max_occurs < 0)
            return null;
        
        return max_occurs;
    }

    /**
     * Sets the maximum number of occurrences for the field. 
     * A null value indicates an unlimited number of occurrences.
     * 
     * @param maxOccurs
     *            The maximum occurrence value or null.
     */
    public void setMaxOccurs(Long maxOccurs) {
        // Null or any negative both become -1, so setMaxOccurs(-5L) reads back as null.
        if (maxOccurs != null && maxOccurs >= 0) 
            this.max_occurs = maxOccurs;
        else
            max_occurs = -1L;
    }    
    
    /**
     * Gets nullable property
     * 
     * @return The nullable boolean property
     */
    public boolean isNulls() {
        return nulls;
    }
    
    /**
     * Sets nullable property
     * 
     * @param nulls        The nullable boolean property
     */
    public void setNulls(boolean nulls) {
        this.nulls = nulls;
    }
    
    /**
     * Gets the fields maximum length.
     * 
     * @return The fields maximum length.
     */
    @JsonSerialize(using=UnboundedJsonSerializer.class, include=Inclusion.NON_DEFAULT)
    public long getLength() {
        // Hides the -1 sentinel: an unset length reads as 0, never negative.
        if (length < 0L)
            return 0L;
        return length;
    }

    /**
     * Sets the fields max length.  A value less than or equal to zero (0) will be adjusted to -1
     * 
     * @param length
     * The length to set.
     */
    @JsonDeserialize(using=UnboundedJsonDeserializer.class)
    public void setLength(long length) {
        // Zero counts as unset too, so setLength(0) reads back as 0 but is stored as -1.
        if (length <= 0)
            length = -1;
        this.length = length;
    }
    
    public boolean hasDescription() {
        return (description != null && description.length() > 0);
    }
    
    /**
     * Gets the documentation.
     * 
     * @return The documentation.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets documentation.
     * 
     * @param description
     *            The documentation.
     */
    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Gets datatype
     * 
     */
    @JsonSerialize(using=SimpleTypeJsonSerializer.class, include=Inclusion.NON_DEFAULT)
    public SimpleType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    @JsonDeserialize(using=SimpleTypeJsonDeserializer.class)
    public void setType(SimpleType type) {
        this.type = type;
        // A simple type replaces any record or structure reference; setting null leaves the
        // references as they were.
        if (type != null) {
            struct_type_ref = null;
            structureReference = null;
            rec_type_ref = null;
            recordReference = null;
        }
    }

    /**
     * Gets the recognition rule.
     * @return The recognition rule.
     */
    public RecognitionRule getRecognitionRule() {
        if (recognitionRule != null)
            return recognitionRule.get();
        return null;
    } 
    
    /**
     * Sets the recognition rule.
     * 
     * @param recognitionRule            The new recognition rule.
     */
    public void setRecognitionRule(RecognitionRule recognitionRule) {
        // The weak reference is made even for null, and the stored name follows the argument so it
        // can be resolved again later.
        this.recognitionRule = new WeakReference<RecognitionRule>(recognitionRule);
        if (recognitionRule != null)
            recognition_rule_ref = recognitionRule.getName();
        else 
            recognition_rule_ref = null;
    }

    public TypeDef getRecordReference() {
        if (recordReference != null)
            return recordReference.get();
        return null;
    }
    
    public void setRecordReference(TypeDef recordReference) {
        // Choosing a record reference drops any structure reference and simple type, even when the
        // argument is null.
        this.recordReference = new WeakReference<TypeDef>(recordReference);
        if (recordReference != null)
            rec_type_ref = recordReference.getName();
        else 
            rec_type_ref = null;
        struct_type_ref = null;
        structureReference = null;
        type = null;
    } 

    public TypeDef getStructureReference() {
        if (structureReference != null)
            return structureReference.get();
        return null;
    }
    
    public void setStructureReference(TypeDef structureReference) {
        // Choosing a structure reference drops any record reference and simple type, even when the
        // argument is null.
        this.structureReference = new WeakReference<TypeDef>(structureReference);
        if (structureReference != null)
            struct_type_ref = structureReference.getName();
        else 
            struct_type_ref = null;
        rec_type_ref = null;
        recordReference = null;
        type = null;
    } 

    /**
     * @return the unique
     */
    public boolean isUnique() {
        return unique;
    }

    /**
     * @param unique the unique to set
     */
    public void setUnique(boolean unique) {
        this.unique = unique;
    }
    
    public boolean hasEnumeration() {
        return (enumeration != null && enumeration.size() > 0);
    }

    /**
     * Returns the enumeration value for this field.
     * 
     * @return The enumeration value for this field.
     */
    public List<EnumerationValue> getEnumeration() {
        return enumeration;
    }
    
    // Package-private; outside the package values are added one at a time through
    // addEnumerationValue.
    void setEnumeration(List<EnumerationValue> enumeration) {
        this.enumeration = enumeration;
    }
    
    /**
     * Adds an enumeration value to this field.
     * 
     * @param value
     *      An enumeration value for the field.
     */
    public void addEnumerationValue(EnumerationValue value) {
        // The list is made on first add, so hasEnumeration stays false until a value is added.
        if (enumeration == null)
            enumeration = new ArrayList<EnumerationValue>();
        enumeration.add(value);
    }
    
    
    /**
     * @return the totalDigits
     */
    @XmlElement(name="total_digits")
    public Long getTotalDigits() {
        return totalDigits;
    }

    /**
     * @param totalDigits the totalDigits to set
     */
    public void setTotalDigits(Long totalDigits) {
        this.totalDigits = totalDigits;
    }

    /**
     * @return the fractionDigits
     */
    @XmlElement(name="fraction_digits")
    public Long getFractionDigits() {
        return fractionDigits;
    }

    /**
     * @param fractionDigits the fractionDigits to set
     */
    public void setFractionDigits(Long fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    /**
     * @return the minInclusive
     */
    @XmlElement(name="min_inclusive")
    public String getMinInclusive() {
        return minInclusive;
    }

    /**
     * @param minInclusive the minInclusive to set
     */
    public void setMinInclusive(String minInclusive) {
        this.minInclusive = minInclusive;
    }

    /**
     * @return the maxInclusive
     */
    @XmlElement(name="max_inclusive")
    public String getMaxInclusive() {
        return maxInclusive;
    }

    /**
     * @param maxInclusive the maxInclusive to set
     */
    public void setMaxInclusive(String maxInclusive) {
        this.maxInclusive = maxInclusive;
    }

    /**
     * @return the minExclusive
     */
    @XmlElement(name="min_exclusive")
    public String getMinExclusive() {
        return minExclusive;
    }

    /**
     * @param minExclusive the minExclusive to set
     */
    public void setMinExclusive(String minExclusive) {
        this.minExclusive = minExclusive;
    }

    /**
     * @return the maxExclusive
     */
    @XmlElement(name="max_exclusive")
    public String getMaxExclusive() {
        return maxExclusive;
    }

    /**
     * @param maxExclusive the maxExclusive to set
     */
    public void setMaxExclusive(String maxExclusive) {
        this.maxExclusive = maxExclusive;
    }

    public boolean hasPattern() {
        return pattern != null && pattern.length() > 0;      
    }
    
    /**
     * Gets the pattern.
     * 
     * @return The pattern.
     */
    public String getPattern() {
        return pattern;
    }
    
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    
    public ExternalProperties getExternal() {
        return external;
    }

    public void setExternal(ExternalProperties external) {
        this.external = external;
    }
    
    /**
     * @return the state
     */
    public Object getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(Object state) {
        this.state = state;
    }

    /**
     * @return the namespace
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * @param namespace the namespace to set
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
    
    /**
     * @return the alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * @param alias the alias to set
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    /**
     * @return the isAbstract
     */
    public boolean isAbstract() {
        return isAbstract;
    }

    /**
     * @param isAbstract the isAbstract to set
     */
    public void setAbstract(boolean isAbstract) {
        this.isAbstract = isAbstract;
    }
    
    /**
     * @return the calculated
     */
    public boolean isCalculated() {
        return calculated;
    }

    /**
     * @param calculated the calculated to set
     */
    public void setCalculated(boolean calculated) {
        this.calculated = calculated;
    }

    /**
     * @return the createable
     */
    public boolean isCreateable() {
        return createable;
    }

    /**
     * @param createable the createable to set
     */
    public void setCreateable(boolean createable) {
        this.createable = createable;
    }

    /**
     * @return the required
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * @param required the required to set
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * @return the customField
     */
    @XmlElement(name="custom_field")
    public boolean isCustomField() {
        return customField;
    }

    /**
     * @param customField The customField to set
     */
    public void setCustomField(boolean customField) {
        this.customField = customField;
    }

    /**
     * @return the defaultedOnCreate
     */
    @XmlElement(name="defaulted_on_create")
    public boolean isDefaultedOnCreate() {
        return defaultedOnCreate;
    }

    /**
     * @param defaultedOnCreate The defaultedOnCreate to set
     */
    public void setDefaultedOnCreate(boolean defaultedOnCreate) {
        this.defaultedOnCreate = defaultedOnCreate;
    }

    /**
     * @return the externalid
     */
    @XmlElement(name="external_id")
    public boolean isExternalid() {
        return externalid;
    }

    /**
     * @param externalid The externalId value to set
     */
    public void setExternalid(boolean externalid) {
        this.externalid = externalid;
    }

    /**
     * @return the filterable
     */
    public boolean isFilterable() {
        return filterable;
    }

    /**
     * @param filterable The filterable value to set
     */
    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    /**
     * @return the updateable
     */
    public boolean isUpdateable() {
        return updateable;
    }

    /**
     * @param updateable The updateable value to set
     */
    public void setUpdateable(boolean updateable) {
        this.updateable = updateable;
    }

    /**
     * @return the sqlLiteral
     */
    @XmlElement(name="sql_literal")
    public boolean isSqlLiteral() {
        return sqlLiteral;
    }

    /**
     * @param sqlLiteral The sqlLiteral value to set
     */
    public void setSqlLiteral(boolean sqlLiteral) {
        this.sqlLiteral = sqlLiteral;
    }

    /**
     * @return the primaryKeySequence
     */
    @XmlElement(name="primary_key_sequence")
    public int getPrimaryKeySequence() {
        return primaryKeySequence;
    }

    /**
     * @param primaryKeySequence The primaryKeySequence value to set
     */
    public void setPrimaryKeySequence(int primaryKeySequence) {
        this.primaryKeySequence = primaryKeySequence;
    }

    /**
     * @return the connectorFlags
     */
    public long getConnectorFlags() {
        return connectorFlags;
    }

    /**
     * @param connectorFlags The connectorFlags value to set
     */
    public void setConnectorFlags(long connectorFlags) {
        this.connectorFlags = connectorFlags;
    }

    /**
     * @return the fieldDependency
     */
    @XmlElement(name="field_dependency")
    public String getFieldDependency() {
        return fieldDependency;
    }

    /**
     * @param dependency The fieldDependency value to set
     */
    public void setFieldDependency(String dependency) {
        this.fieldDependency = dependency;
    }
    
    /**
     * @return The referenced Field Dependency
     */
    public Field getFieldDependencyRef() {
        if (fieldDepRef != null)
            return fieldDepRef.get();
        return null;
    }
    
    /**
     * @return True if this field is a dependency 
     */
    public boolean isFieldDependency() {
        return isFieldDep;
    }
    
    /**
     * @return the dependencyFunction
     */
    @XmlElement(name="dependency_function")
    public String getDependencyFunction() {
        return dependencyFunction;
    }

    /**
     * @param function The dependencyFunction value to set
     */
    public void setDependencyFunction(String function) {
        this.dependencyFunction = function;
    }


    // Rebuilds the live links from the stored names after deserialization; the schema must already
    // hold the named rules, types and fields.
    void resolveReferences(Schema schema) throws ResolutionException {
        // Cleared first so a field with no rule name ends with no rule, not one left from before.
        recognitionRule = null;
        if (recognition_rule_ref != null) {
            recognitionRule = new WeakReference<RecognitionRule>(schema.getRecognitionRule(recognition_rule_ref));
            if (recognitionRule.get() == null)
                throw new ResolutionException("Unable to locate referenced rule '" + recognition_rule_ref + "'");
        }
        
        if (rec_type_ref != null) {
            recordReference = new WeakReference<TypeDef>(schema.getTypeDef(rec_type_ref));
            if (recordReference.get() == null)
                throw new ResolutionException("Unable to locate referenced type '" + rec_type_ref + "'");
        }
        
        if (struct_type_ref != null) {
            structureReference = new WeakReference<TypeDef>(schema.getTypeDef(struct_type_ref));
            if (structureReference.get() == null)
                throw new ResolutionException("Unable to locate referenced type '" + struct_type_ref + "'");
        }
        
        if (fieldDependency != null) {
            // findFieldDependency returns null for a malformed path or unknown name.
            fieldDepRef = new WeakReference<Field>(findFieldDependency(fieldDependency, schema));
            if (fieldDepRef.get() == null) {
                throw new ResolutionException("Unable to locate dependency field '" + fieldDependency + "'");
            }
        }
    }

    // Looks up a "record/field" path, e.g. "Order/id" splits into type "Order" and field "id"; any
    // other number of parts returns null.
    private Field findFieldDependency(String dependency, Schema schema) {
        Field dependencyFld = null;
        
        String path[] = dependency.split("/");
        if (path.length != 2) return null;
        
        TypeDef recRef = schema.getTypeDef(path[0]);
        if (recRef == null) return null;    // return failure
        
        // Groups are searched in order and the first field with that name wins.
        List<Group> groupList = recRef.getGroups();
        for (Group group : groupList) {
            dependencyFld = group.getField(path[1]);
            if (dependencyFld != null) {
                // Marks the target as a dependency as a side effect of lookup.
                dependencyFld.isFieldDep = true;
                return dependencyFld;
            }
        }           
        return dependencyFld;
    }
    

}
