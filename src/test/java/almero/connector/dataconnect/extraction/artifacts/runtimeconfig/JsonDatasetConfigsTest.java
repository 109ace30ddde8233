/*
 * Checks that JsonDatasetConfigs reads dataset configs both wrapped under "datasetConfigs" and as
 * a bare document, through the reader and file overloads. assertRead looks up dataset "Customers"
 * and session "out" by name and checks their session types. A separate test checks that a
 * Dataset's schema reference survives a JAXB marshal and unmarshal.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.dataconnect.extraction.artifacts.dataset.Dataset;
import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;

class JsonDatasetConfigsTest {

    /**
     * Top-level namedDatasets and namedSessions arrays with no wrapper object.
     */
    static final String BARE = "{\"namedDatasets\": [{\"name\": \"Customers\", \"dataset\": {\"session_info\": {\"type\": \"source\"}}}],"
            + " \"namedSessions\": [{\"name\": \"out\", \"session\": {\"type\": \"target\"}}]}";

    static void assertRead(JsonDatasetConfigs read) {
        DatasetConfigs configs = read.getDatasetConfigs();
        assertEquals(SessionInfo.SessionType.source, configs.findDataset("Customers").getDataset().getSessionInfo().getType());
        assertEquals(SessionInfo.SessionType.target, configs.findSession("out").getSession().getType());
    }

    @Test
    void readsTheWrappedForm() throws Exception {
        // Reads the wrapped text, puts the configs into a new JsonDatasetConfigs and writes them,
        // so the final read parses marshallJson's own output.
        String wrapped = new JsonDatasetConfigs(JsonDatasetConfigs.unmarshallJson(new StringReader("{\"datasetConfigs\": " + BARE + "}"))
                .getDatasetConfigs()).marshallJson();

        assertRead(JsonDatasetConfigs.unmarshallJson(new StringReader(wrapped)));
    }

    @Test
    void fallsBackToABareDocumentFromAFileAndFromAReader(@TempDir Path dir) throws Exception {
        // The same bare text is read through both the file and the reader overloads.
        File file = dir.resolve("bare.json").toFile();
        Files.writeString(file.toPath(), BARE);

        assertRead(JsonDatasetConfigs.unmarshallJson(file));
        try (FileReader reader = new FileReader(file)) {
            assertRead(JsonDatasetConfigs.unmarshallJson(reader));
        }
    }

    @Test
    void aDatasetsSchemaReferenceRoundTripsThroughXml() throws Exception {
        Dataset dataset = new Dataset();
        dataset.setSchemaReference("accounts.schema");
        JAXBContext context = JAXBContext.newInstance(Dataset.class);
        StringWriter xml = new StringWriter();
        // The Dataset is wrapped in a JAXBElement named "dataset" and read back with the
        // declared-type unmarshal, which needs no root element on the class.
        context.createMarshaller().marshal(new JAXBElement<>(new QName("dataset"), Dataset.class, dataset), xml);

        Dataset read = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), Dataset.class).getValue();
        assertEquals("accounts.schema", read.getSchemaReference());
    }
}
