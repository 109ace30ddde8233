package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;

class JsonDatasetConfigsTest {

    static final String BARE = "{\"namedDatasets\": [{\"name\": \"Customers\", \"dataset\": {\"session_info\": {\"type\": \"source\"}}}],"
            + " \"namedSessions\": [{\"name\": \"out\", \"session\": {\"type\": \"target\"}}]}";

    static void assertRead(JsonDatasetConfigs read) {
        DatasetConfigs configs = read.getDatasetConfigs();
        assertEquals(SessionInfo.SessionType.source, configs.findDataset("Customers").getDataset().getSessionInfo().getType());
        assertEquals(SessionInfo.SessionType.target, configs.findSession("out").getSession().getType());
    }

    @Test
    void readsTheWrappedForm() throws Exception {
        String wrapped = new JsonDatasetConfigs(JsonDatasetConfigs.unmarshallJson(new StringReader("{\"datasetConfigs\": " + BARE + "}"))
                .getDatasetConfigs()).marshallJson();

        assertRead(JsonDatasetConfigs.unmarshallJson(new StringReader(wrapped)));
    }

    @Test
    void fallsBackToABareDocumentFromAFileAndFromAReader(@TempDir Path dir) throws Exception {
        File file = dir.resolve("bare.json").toFile();
        Files.writeString(file.toPath(), BARE);

        assertRead(JsonDatasetConfigs.unmarshallJson(file));
        try (FileReader reader = new FileReader(file)) {
            assertRead(JsonDatasetConfigs.unmarshallJson(reader));
        }
    }
}
