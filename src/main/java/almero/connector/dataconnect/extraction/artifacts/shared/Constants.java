package almero.connector.dataconnect.extraction.artifacts.shared;

import java.util.ArrayList;
import java.util.List;

/**
 * List of constants used in the program.
 */
public class Constants {
    private String name = "CONSTANTS";
    
    /**
     * The list stays null until the first constant is added or a list is set, so callers of
     * getList must handle null.
     */
    private List<Constant> list = null;

    /**
     * Get the name of the constants list.
     */
    public String getName() {
        return name;
    }
    /**
     * Set the name of the constants list.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Get the list of constants.
     * 
     */
    public List<Constant> getList() {
        return list;
    }
    
    /**
     * Set the list of constants.
     *
     * @param list
     */
    public void setList(List<Constant> list) {
        this.list = list;
    }
    
    /**
     * Null constants are skipped silently. Duplicates are kept, and the constants are stored in
     * the order they are added.
     */
    public void addConstant(Constant constant) {
    	if(constant == null)
    		return;
    	
    	// The list is created lazily, so a list passed to setList is appended to directly and is
    	// not copied.
    	if(list == null)
    		list = new ArrayList<>();
    	list.add(constant);
    }
}
