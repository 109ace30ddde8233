package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

import almero.connector.dataconnect.extraction.artifacts.shared.ArtifactMetadata;

@JsonIgnoreProperties({"rootDefs", "typeDefs", "keyDefs", "ruleDefs", 
    "recognitionRules", "validationRules", "artifactMetadata", "designedFor"})
@JsonSerialize (include = JsonSerialize.Inclusion.NON_NULL)
public class Schema
{
    // addDefaultRoot gives its group this name.
    public static final String DEFAULT_ROOT_GROUP = "DocumentRoot";
    
    // This list starts empty and is never null, so the loops below need no null check.
    @JsonProperty ("root_defs")
    @XmlElementWrapper (name = "root_defs")
    @XmlElements({
            @XmlElement ( name = "unnamedListElement" , type = Group.class )
        }) 
    private List<Group> rootDefs = new ArrayList<Group>();
    
    @JsonProperty ("type_defs")
    @XmlElementWrapper (name = "type_defs")
    @XmlElements({
            @XmlElement ( name = "unnamedListElement" , type = TypeDef.class )
        }) 
    private List<TypeDef> typeDefs = new ArrayList<TypeDef>();
    
    // The RuleDef is created up front so that the rule methods below can delegate without a null
    // check. Its own lists can still be null.
    @JsonProperty ("rule_defs")
    @XmlElement (name = "rule_defs")
    private RuleDef ruleDef = new RuleDef();
    
    private String description;
    
    // This stays null unless setUI is called, and under NON_NULL it is then left out of the JSON.
    private UISchemaInfo ui = null;

    @JsonProperty ("artifact_metadata")
    private ArtifactMetadata artifactMetadata = null;
    
    private String connector;
    
    @JsonProperty ("designed_for")
    private String designedFor;
    

    /**
     * @return the rootDefs
     */
    public List<Group> getRootDefs()
    {
        return rootDefs;
    }


    /**
     *  Adds a root group def
     * @param rootDef
     *       the root group def
     */
    public void addRootDef(Group rootDef) {
        // There is no check for duplicate names, and getRootDef returns the first group with a
        // given name.
        rootDefs.add(rootDef);
    }
    
    
    /**
     * Returns a root group, given its' name
     * @param name
     *    the group name for search
     * @return
     *    the root group def
     */
    public Group getRootDef(String name) {
        // A null name throws NullPointerException once any root exists, because the search calls
        // name.equals.
        for(Group group : rootDefs) {
            if(name.equals(group.getName())) {
                return group; 
            }
        }
        return null;
    }
    
    
    
    /**
     * Adds a default root group with default name
     */
    public void addDefaultRoot() {
        // Each call adds another group with the same name, so calling it twice creates duplicates
        // that getRootDef cannot tell apart.
        Group root = new Group(DEFAULT_ROOT_GROUP);
        addRootDef(root);
    }
    

    /**
     * @return the typeDefs
     */
    public List<TypeDef> getTypeDefs()
    {
        return typeDefs;
    }

    
    /**
     * Adds a type definition to the type_defs collection
     * @param typeDef
     *          the typedef
     */
    public void addTypeDef(TypeDef typeDef) {
        // Duplicate type names are accepted, and getTypeDef returns the first one added.
        typeDefs.add(typeDef);
    }
    
    
    /**
     * Locates and returns a typedef given its' name
     * @param name
     *        the type name
     * @return
     *        the typedef
     */
    public TypeDef getTypeDef(String name) {
        // The match is exact and case-sensitive. A null name throws NullPointerException once any
        // type exists.
        for(TypeDef type : typeDefs) {
            if(name.equals(type.getName())) {
                return type; 
            }
        }
        return null;
    }
    

    /**
     * Gets the set of recognition rules for this schema
     * @return
     *     the recognition rules set
     */
    public List<RecognitionRule> getRecognitionRules() {
        // This can return null when no recognition rule has been added or set.
        return ruleDef.getRecognitionRules();
    }

    
    
    /**
     * Adds a new recognition rule to the set
     * @param rule
     *     the rule to add
     */
    public void addRecognitionRule(RecognitionRule rule) {
        ruleDef.addRecognitionRule(rule);
    }
    
    
    /**
     * Locates and returns a recognition rule, given it's' name
     * @param name
     *      the rule name
     * @return
     *      the rule
     */
    public RecognitionRule getRecognitionRule(String name) {
        return ruleDef.getRecognitionRule(name);
    }
    
    
    
    /**
     * Gets the set of validation rules for this schema
     * @return
     *     the validation rules set
     */
    public List<ValidationRule> getValidationRules() {
        // This can return null when no validation rule has been added or set.
        return ruleDef.getValidationRules();
    }

    
    /**
     * Adds a new validation rule to the set
     * @param rule
     *     the validation rule to add
     */
    public void addValidationRule(ValidationRule rule) {
        ruleDef.addValidationRule(rule);
    }

    
    /**
     * Locates and returns a validation rules, given it's' name
     * @param name
     *      the rule name
     * @return
     *      the rule
     */
    public ValidationRule getValidationRule(String name) {
        return ruleDef.getValidationRule(name);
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
     *  Sets the ui data for the schema
     * @param ui
     *      the Schema Info
     */
    public void setUI (UISchemaInfo ui) {
        this.ui = ui;
    }
    

    /**
     *  Gets the ui data from the schema
     * @return
     *      the schema info, may be null
     */
    public UISchemaInfo getUI () {
        return ui;
    }
    
    
    

    /**
     * @return the artifactMetadata
     */
    public ArtifactMetadata getArtifactMetadata()
    {
        return artifactMetadata;
    }

    /**
     * @param artifactMetadata the artifactMetadata to set
     */
    public void setArtifactMetadata(ArtifactMetadata artifactMetadata)
    {
        this.artifactMetadata = artifactMetadata;
    }
    
    

    /**
     * @return the connector
     */
    public String getConnector()
    {
        return connector;
    }



    /**
     * @param connector the connector to set
     */
    public void setConnector(String connector)
    {
        this.connector = connector;
    }



    /**
     * @return the designedFor
     */
    public String getDesignedFor()
    {
        return designedFor;
    }

    
    /**
     * @param designedFor the designedFor to set
     */
    public void setDesignedFor(String designedFor)
    {
        this.designedFor = designedFor;
    }

    
    /**
     *  resolve internal references within the root groups and type definitions
     * @throws ResolutionException 
     *                reference resolution error
     *  */
    public void resolveReferences () throws ResolutionException
    {
        // resolve the references within the root groups
        for( Group rootGroup : rootDefs) {
            // Root groups are resolved first and the type definitions after, each against this
            // schema, so the schema must be fully populated before this call. The first
            // ResolutionException stops the whole pass.
            rootGroup.resolveReferences (this);
        }
        
        // Resolve the types
        for( TypeDef typeDef : typeDefs) {
            typeDef.resolveReferences (this);
        }
    }
    
    

}
