// Stand-in for the catalog platform's connector SDK: only the members the plug-in calls.
package almero.connector.process;

import java.util.List;

import lombok.Builder;
import lombok.Value;

import almero.connector.common.ItemReference;

/**
 * One step of a data process, from its source references to its target references.
 */
@Value
@Builder
public class Operation {
    List<ItemReference> sources;
    List<ItemReference> targets;

    public static class OperationBuilder {
        public OperationBuilder sources(ItemReference... sources) {
            this.sources = List.of(sources);
            return this;
        }

        public OperationBuilder targets(ItemReference... targets) {
            this.targets = List.of(targets);
            return this;
        }
    }
}
