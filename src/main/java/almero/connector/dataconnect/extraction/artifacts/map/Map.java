/*
 * Holds a whole mapping definition: execution options, script libraries, variables, constants,
 * transformation rules, intermediate target names and four node lists (sources, targets, lookups,
 * temp targets). Every collection starts null and is created by its add method on the first
 * non-null element. Because the class serializes only non-null members, unused sections vanish
 * from the JSON. Setters keep the caller's list itself, so later adds append into that list.
 * resolveReferences asks every node in the four node lists to resolve its own references.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import almero.connector.dataconnect.extraction.artifacts.schema.ResolutionException;
import almero.connector.dataconnect.extraction.artifacts.shared.ArtifactMetadata;
import almero.connector.dataconnect.extraction.artifacts.shared.Constant;
import almero.connector.dataconnect.extraction.artifacts.shared.Constants;
import almero.connector.dataconnect.extraction.artifacts.shared.ECARule;
import almero.connector.dataconnect.extraction.artifacts.shared.ScriptLibrary;
import almero.connector.dataconnect.extraction.artifacts.shared.TransformOptions;
import almero.connector.dataconnect.extraction.artifacts.shared.Variable;

@JsonIgnoreProperties({"executionOptions", "scriptLibraries", "intermediateTargetList", "transformationRules",
        "tempTargets", "artifactMetadata", "ui"})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Map {

    // Options are written and read through the dedicated serializer and deserializer classes
    // rather than Jackson's default bean handling.
    @JsonProperty("execution_options")
    @JsonDeserialize(using = TransformOptionsMapJsonDeserializer.class)
    @JsonSerialize(using = TransformOptionsMapJsonSerializer.class)
    private TransformOptions executionOptions;
    // Null-initialized like the other lists, and left out of the JSON while null.
    private List<ScriptLibrary> scriptLibraries = null;
    private List<Variable> variables;
    private List<String> intermediateTargets = null;
    private List<ECARule> transformationRules = null;
    private Constants constants;
    private List<SourceNode> sources = null;
    private List<TargetNode> targets = null;
    private List<Lookup> lookups = null;
    private List<TempTarget> tempTargets = null;
    @JsonProperty("artifact_metadata")
    private ArtifactMetadata artifactMetadata = null;

    public TransformOptions getExecutionOptions() {
        return executionOptions;
    }

    public void setExecutionOptions(TransformOptions executionOptions) {
        this.executionOptions = executionOptions;
    }

    @JsonProperty("script_libraries")
    @XmlElement(name = "script_libraries")
    public List<ScriptLibrary> getScriptLibraries() {
        return scriptLibraries;
    }

    // Stores the given list itself, so a later addScriptLibrary appends into it. A null argument
    // makes the section absent again until the next add.
    @JsonProperty("script_libraries")
    public void setScriptLibraries(List<ScriptLibrary> scriptLibraries) {
        this.scriptLibraries = scriptLibraries;
    }

    // Null libraries are ignored; the list is made on the first real add.
    public void addScriptLibrary(ScriptLibrary sl) {
        if (sl != null) {
            if (scriptLibraries == null) {
                scriptLibraries = new ArrayList<>();
            }
            scriptLibraries.add(sl);
        }
    }


    public List<Variable> getVariables() {
        return variables;
    }

    public void setVariables(List<Variable> variables) {
        this.variables = variables;
    }

    // A null variable changes nothing, so this call never turns an absent variables section into
    // an empty one.
    public void addVariable(Variable variable) {
        if (variable != null) {
            if (variables == null) {
                variables = new ArrayList<>();
            }
            variables.add(variable);
        }
    }


    @JsonProperty("intermediate_target_list")
    @XmlElement(name = "intermediate_target_list")
    public List<String> getIntermediateTargets() {
        return intermediateTargets;
    }

    @JsonProperty("intermediate_target_list")
    public void setIntermediateTargets(List<String> intermediateTargetList) {
        this.intermediateTargets = intermediateTargetList;
    }

    // Target names keep insertion order and duplicates are not checked, so adding the same name
    // twice lists it twice.
    public void addIntermediateTarget(String target) {
        if (target != null) {
            if (intermediateTargets == null) {
                intermediateTargets = new ArrayList<>();
            }
            intermediateTargets.add(target);
        }
    }


    @JsonProperty("transformation_rules")
    @XmlElement(name = "transformation_rules")
    public List<ECARule> getTransformationRules() {
        return transformationRules;
    }

    @JsonProperty("transformation_rules")
    public void setTransformationRules(List<ECARule> transformationRules) {
        this.transformationRules = transformationRules;
    }

    // Rules are appended in call order, and the list keeps that order when serialized.
    public void addTransformationRule(ECARule rule) {
        if (rule != null) {
            if (transformationRules == null) {
                transformationRules = new ArrayList<>();
            }
            transformationRules.add(rule);
        }
    }

    public Constants getConstants() {
        return constants;
    }

    public void setConstants(Constants constants) {
        this.constants = constants;
    }

    // Constants live in a Constants container rather than a list; the container is created here on
    // first use and the add is handed to it.
    public void addConstant(Constant constant) {
        if (constant != null) {
            if (constants == null) {
                constants = new Constants();
            }
            constants.addConstant(constant);
        }
    }


    public List<SourceNode> getSources() {
        return sources;
    }

    public void setSources(List<SourceNode> sources) {
        this.sources = sources;
    }

    // Duplicates are possible: the same SourceNode added twice appears twice and is resolved twice
    // by resolveReferences.
    public void addSource(SourceNode source) {
        if (source != null) {
            if (sources == null) {
                sources = new ArrayList<>();
            }
            sources.add(source);
        }
    }


    public List<TargetNode> getTargets() {
        return targets;
    }

    public void setTargets(List<TargetNode> targets) {
        this.targets = targets;
    }

    // Nodes are simply appended; nothing checks that a target's name is unique.
    public void addTarget(TargetNode target) {
        if (target != null) {
            if (targets == null) {
                targets = new ArrayList<>();
            }
            targets.add(target);
        }
    }

    public List<Lookup> getLookups() {
        return lookups;
    }

    public void setLookups(List<Lookup> lookups) {
        this.lookups = lookups;
    }

    // Lookups are kept apart from sources and targets even though Lookup implements both Source
    // and Target.
    public void addLookup(Lookup lookup) {
        if (lookup != null) {
            if (lookups == null) {
                lookups = new ArrayList<>();
            }
            lookups.add(lookup);
        }
    }


    @JsonProperty("temp_targets")
    @XmlElement(name = "temp_targets")
    public List<TempTarget> getTempTargets() {
        return tempTargets;
    }

    @JsonProperty("temp_targets")
    public void setTempTargets(List<TempTarget> tempTargets) {
        this.tempTargets = tempTargets;
    }

    // Temp targets follow the same lazy creation, and a null argument leaves the list untouched.
    public void addTempTarget(TempTarget tempTarget) {
        if (tempTarget != null) {
            if (tempTargets == null) {
                tempTargets = new ArrayList<>();
            }
            tempTargets.add(tempTarget);
        }
    }


    public ArtifactMetadata getArtifactMetadata() {
        return artifactMetadata;
    }


    public void setArtifactMetadata(ArtifactMetadata artifactMetadata) {
        this.artifactMetadata = artifactMetadata;
    }


    // Resolves references in sources, targets, lookups and temp targets
    void resolveReferences() throws ResolutionException {

        // Lists are visited in the fixed order sources, targets, lookups, temp targets. A
        // ResolutionException from any node stops the walk, leaving every later node unresolved.
        // Each node is handled as a Node, so a subclass's override runs if present; otherwise
        // Node's version runs, which resolves only the schema.
        if (this.sources != null) {
            for (Node source : this.sources) {
                source.resolveReferences();
            }
        }
        if (this.targets != null) {
            for (Node target : this.targets) {
                target.resolveReferences();
            }
        }
        if (this.lookups != null) {
            for (Node lookup : this.lookups) {
                lookup.resolveReferences();
            }
        }
        if (this.tempTargets != null) {
            for (Node ttarget : this.tempTargets) {
                ttarget.resolveReferences();
            }
        }

    }
}
