/*
 * Reads and writes artifact fragments with a plain ObjectMapper, so only the classes' own
 * annotations and custom serializers shape the JSON. It covers sample sizes and filter record
 * limits, occurrence bounds, and error levels. Each case checks both the value read and the text
 * written back, and checks that words outside each form are rejected.
 */
package almero.connector.dataconnect.extraction.artifacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

import almero.connector.dataconnect.extraction.artifacts.dataset.Dataset;
import almero.connector.dataconnect.extraction.artifacts.schema.Field;
import almero.connector.dataconnect.extraction.artifacts.schema.ValidationRule;
import almero.connector.dataconnect.extraction.artifacts.shared.ErrorLevel;

/**
 * The custom JSON forms of sizes, occurrence bounds and error levels, as the artifacts read and
 * write them.
 */
class JsonValueRulesTest {

    /**
     * A plain ObjectMapper with no modules or settings, shared by each test's calls.
     */
    final ObjectMapper mapper = new ObjectMapper();

    /**
     * Values are spliced in raw, so callers supply quotes: "\"ALL\"" is a JSON string and "-5" a
     * number.
     */
    Dataset dataset(String sampleSize, String filterLimit) throws Exception {
        return mapper.readValue("{\"sample_info\": {\"sample_size\": " + sampleSize + "},"
                + " \"filter_info\": {\"filter_record_limit\": " + filterLimit + "}}", Dataset.class);
    }

    @Test
    void sampleAndFilterSizesReadAllOrANegativeAsAllAndRejectAWord() throws Exception {
        // Upper-case "ALL" and the negative -5 both become Long.MAX_VALUE, the all-records value.
        Dataset all = dataset("\"ALL\"", "-5");
        assertEquals(Long.MAX_VALUE, all.getSampleInfo().getSampleSize());
        assertEquals(Long.MAX_VALUE, all.getFilterInfo().getFilterRecordLimit());
        // A quoted "250" is still read as a number.
        Dataset sized = dataset("\"250\"", "1000");
        assertEquals(250, sized.getSampleInfo().getSampleSize());
        assertEquals(1000, sized.getFilterInfo().getFilterRecordLimit());
        // Any word other than All fails the read instead of falling back to a default.
        assertThrows(JsonProcessingException.class, () -> dataset("\"ten\"", "1"));
        assertThrows(JsonProcessingException.class, () -> dataset("1", "\"ten\""));

        // Sizes are written back as bare numbers, not strings.
        String written = mapper.writeValueAsString(sized);
        assertTrue(written.contains("\"sample_size\":250"), written);
        assertTrue(written.contains("\"filter_record_limit\":1000"), written);
    }

    @Test
    void maxOccursReadsAndWritesUnbounded() throws Exception {
        // "Unbounded" in mixed case reads as a null bound, and a null bound is written as
        // lower-case "unbounded".
        Field field = mapper.readValue("{\"name\": \"x\", \"max_occurs\": \"Unbounded\"}", Field.class);
        assertNull(field.getMaxOccurs());
        assertTrue(mapper.writeValueAsString(field).contains("\"max_occurs\":\"unbounded\""));
        assertEquals(3L, mapper.readValue("{\"name\": \"x\", \"max_occurs\": 3}", Field.class).getMaxOccurs());
    }

    @Test
    void errorLevelsReadInAnyCaseAndWriteInLowerCase() throws Exception {
        ValidationRule rule = mapper.readValue("{\"name\": \"r\", \"error_level\": \"Info\"}", ValidationRule.class);
        assertEquals(ErrorLevel.INFO, rule.getErrorLevel());
        assertTrue(mapper.writeValueAsString(rule).contains("\"error_level\":\"info\""));
        // Only the level is given, and the unknown word "loud" is enough to make the read fail.
        assertThrows(JsonProcessingException.class,
                () -> mapper.readValue("{\"error_level\": \"loud\"}", ValidationRule.class));
    }
}
