package almero.connector.dataconnect.extraction.artifacts.schema;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize.Inclusion;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * A named record type of a schema, made of groups of fields. Fields refer to it by name through
 * rec_type_ref and struct_type_ref.
 */
@JsonIgnoreProperties({"allFields"})
@JsonSerialize(include=Inclusion.NON_DEFAULT)
public class TypeDef
{
    private String name;

    // Starts as an empty list, so a new type has no groups and no fields.
    private List<Group> groups = new ArrayList<Group>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElementWrapper(name="groups")
    @XmlElements(
      @XmlElement(name="unnamedListElement", type=Group.class)
    )
    public List<Group> getGroups() {
        // Returns the live list, so adding to it adds groups to this type, as the parser test
        // does.
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    /**
     * @return the fields of every group, group by group, in order
     */
    public List<Field> getAllFields() {
        // A new list on each call, so changing it leaves the groups unchanged; the class ignores
        // allFields so JSON never writes it.
        List<Field> fields = new ArrayList<Field>();
        for (Group group : groups) {
            fields.addAll(group.getFields());
        }
        return fields;
    }

    // Resolves every group against the schema; the first failure stops the walk.
    void resolveReferences(Schema schema) throws ResolutionException {
        for (Group group : groups) {
            group.resolveReferences(schema);
        }
    }
}
