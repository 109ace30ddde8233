/*
 * Tests the JSON runtime configuration reader and writer. The first test reads the sample file in
 * its unwrapped form. The second switches the same object to wrapped output, writes it into a
 * temporary directory and reads it back with the wrapped reader. The third copies a message that
 * was built with null properties.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;

class JsonRuntimeConfigTest {

    /**
     * The path is relative to the working directory, so these tests only find the sample when run
     * from the project root.
     */
    static final File SAMPLE_RTC = new File("src/test/resources/sample/orders.rtc");

    @Test
    void readsTheBareFormFromAFile() throws Exception {
        RuntimeConfig rtc = JsonRuntimeConfig.unmarshallJson(SAMPLE_RTC).getRuntimeConfig();

        assertEquals("orders", rtc.getName());
        assertEquals("orders.map", rtc.getEntryPoint());
        // The expected location is the absolute path of the file actually read; the second test
        // shows it then follows the rewritten file instead.
        assertEquals(SAMPLE_RTC.getAbsolutePath(), rtc.getConfigLocation());
        assertEquals("Sample Author", rtc.getArtifactMetadata().getAuthor());
        NamedDataset customers = rtc.getDatasetConfigs().findDataset("Customers");
        assertEquals(SessionInfo.SessionType.source, customers.getDataset().getSessionInfo().getType());
        assertEquals("customers.csv", customers.getDataset().getSessionInfo().getPartValue("file"));
    }

    @Test
    void writesAndReadsTheWrappedForm(@TempDir Path dir) throws Exception {
        JsonRuntimeConfig bare = JsonRuntimeConfig.unmarshallJson(SAMPLE_RTC);
        // The wrapped flag has to be set before marshalling, so that the written file has the form
        // the wrapped reader below expects.
        bare.setWrapped(true);
        File wrapped = dir.resolve("wrapped.rtc").toFile();
        bare.marshallJson(wrapped);

        RuntimeConfig rtc = JsonRuntimeConfig.unmarshallWrappedJson(wrapped).getRuntimeConfig();

        assertEquals("orders.map", rtc.getEntryPoint());
        assertEquals(wrapped.getAbsolutePath(), rtc.getConfigLocation());
        assertEquals("accounts.schema", rtc.getDatasetConfigs().findDataset("Accounts").getDataset().getSchemaReference());
    }

    @Test
    void copiesAMessageBuiltWithoutProperties() {
        // The inner message gets null properties; the copy must still report an empty, non-null
        // property collection.
        DiMessage copy = new DiMessage(new DiMessage("in", "body", null));

        assertEquals("in", copy.getName());
        assertTrue(copy.getProperties().isEmpty());
    }
}
