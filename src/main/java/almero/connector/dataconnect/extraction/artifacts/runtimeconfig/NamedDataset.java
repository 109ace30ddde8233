/*
 * Pairs a Dataset with the name under which DatasetConfigs stores and finds it, plus the option
 * for handling a schema mismatch. The mismatch option starts as SchemaMismatchOption.error, which
 * the no-argument and two-argument constructors both keep.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import almero.connector.dataconnect.extraction.artifacts.dataset.Dataset;
import almero.connector.dataconnect.extraction.artifacts.shared.SchemaMismatchOption;

public class NamedDataset {
    
    private  String name;
    
    private  SchemaMismatchOption  schemaMismatchOption = SchemaMismatchOption.error;
    
    /**
     * May be null; DatasetConfigs.resolveReferences skips entries without a dataset.
     */
    private Dataset     dataset;
    
    public NamedDataset() {  }

    public NamedDataset(String name, Dataset ds) {
        super();
        this.name = name;
        this.dataset = ds;
    }

    /**
     * Stores smo as given, so passing null replaces the default with null.
     */
    public NamedDataset(String name, Dataset ds, SchemaMismatchOption smo) {
        super();
        this.name = name;
        this.dataset = ds;
        this.schemaMismatchOption = smo;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the schemaMismatchOption
     */
    public SchemaMismatchOption getSchemaMismatchOption() {
        return schemaMismatchOption;
    }

    /**
     * @param schemaMismatchOption the schemaMismatchOption to set
     */
    public void setSchemaMismatchOption(SchemaMismatchOption schemaMismatchOption) {
        this.schemaMismatchOption = schemaMismatchOption;
    }

    /**
     * @return the dataset
     */
    public Dataset getDataset() {
        return dataset;
    }

    /**
     * @param ds the dataset to set
     */
    public void setDataset(Dataset ds) {
        this.dataset = ds;
    }
    

}
