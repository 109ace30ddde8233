/*
 * Carries the options for starting an execution: JVM arguments, a classpath string and list, a jar
 * classpath, an engine class name and Boolean switches. Jackson maps the multiword properties to
 * snake_case names through the annotated accessors and omits null fields on output. JAXB uses the
 * XmlElement names instead. The switches are Boolean objects, so null means not set and is
 * distinct from false.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonIgnoreProperties({ "jarClasspath","engineClass","useJvmargs","classpathList","unloadMapsAndProcesses" })
public class ExecutionOptions {

    // Fields are package-private, so classes in this package can read and set them without the
    // accessors.
    String jvmargs;
    String classpath;
    List<String> classpathList;
    String jarClasspath;
    String engineClass;
    Boolean jvm32;
    Boolean useJvmargs;
    Boolean unloadMapsAndProcesses;

    public ExecutionOptions() {
    }

    public String getJvmargs() {
        return jvmargs;
    }
    public void setJvmargs(String jvmargs) {
        this.jvmargs = jvmargs;
    }
    public String getClasspath() {
        return classpath;
    }
    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    @JsonProperty("jar_classpath")
    @XmlElement(name="jar_classpath")
    public String getJarClasspath() {
        return jarClasspath;
    }

    @JsonProperty("jar_classpath")
    public void setJarClasspath(String jarClasspath) {
        this.jarClasspath = jarClasspath;
    }

    @JsonProperty("engine_class")
    @XmlElement(name="engine_class")
    public String getEngineClass() {
	return engineClass;
    }

    @JsonProperty("engine_class")
    public void setEngineClass(String engineClass) {
	this.engineClass = engineClass;
    }

    @JsonProperty("jvm32")
    public Boolean getJvm32() {
	return jvm32;
    }

    @JsonProperty("jvm32")
    public void setJvm32(Boolean jvm32bits) {
	this.jvm32 = jvm32bits;
    }


    @JsonProperty("use_jvmargs")
    @XmlElement(name="use_jvmargs")
    public Boolean getUseJvmargs() {
        return useJvmargs;
    }

    @JsonProperty("use_jvmargs")
    public void setUseJvmargs(Boolean useJvmargs) {
        this.useJvmargs = useJvmargs;
    }

    @JsonProperty("unload_maps_and_processes")
    @XmlElement(name="unload_maps_and_processes")
    public Boolean getUnloadMapsAndProcesses() {
	return unloadMapsAndProcesses;
    }

    @JsonProperty("unload_maps_and_processes")
    public void setUnloadMapsAndProcesses(Boolean unloadMapsAndProcesses) {
	this.unloadMapsAndProcesses = unloadMapsAndProcesses;
    }

    @JsonProperty("classpath_list")
    @XmlElementWrapper(name="classpath_list")
    @XmlElements(value={@XmlElement(name="unnamedListElement",type=String.class)})
    public List<String> getClasspathList() {
        return classpathList;
    }

    @JsonProperty("classpath_list")
    public void setClasspathList(List<String> classpathList) {
        this.classpathList = classpathList;
    }

    // Creates the list on first use, so entries can be added after a null list was read or set.
    public void addClasspathEntry(String path) {
        if (classpathList == null) {
            classpathList = new ArrayList<String>();
        }
        classpathList.add(path);
    }

    // Empties the list but keeps it, so a cleared list is still written as an empty
    // classpath_list. A null list is left out by the NON_NULL rule.
    public void clearClasspathList() {
        if (classpathList != null)
            classpathList.clear();
    }

}
