/*
 * PF4J plugin entry class whose start and stop hooks each only log one line, doing no other setup
 * or teardown.
 */
package almero.connector.dataconnect;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.pf4j.Plugin;
import org.pf4j.PluginWrapper;

public class DataConnectPlugin extends Plugin {
    static final Logger log = LogManager.getLogger();

    /**
     * The wrapper describing this plugin is handed unchanged to the PF4J base class.
     */
    public DataConnectPlugin(PluginWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public void start() {
        log.info("Starting DataConnectPlugin...");
    }

    @Override
    public void stop() {
        log.info("Stopping DataConnectPlugin...");
    }

}
