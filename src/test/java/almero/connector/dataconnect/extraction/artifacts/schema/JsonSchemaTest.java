/*
 * Tests that unmarshalling a JSON schema turns named references into direct object links. These
 * are recognition-rule references on groups and fields, structure and record type references, and
 * field dependencies. Each unresolved kind of reference must raise ResolutionException, and
 * lower-case type names must parse whatever the default locale is. The helper builds one fixed
 * document with a single rule and two types, so each test varies only the Order group's rule
 * reference and the fields that follow id.
 */
package almero.connector.dataconnect.extraction.artifacts.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class JsonSchemaTest {

    /**
     * The first argument fills the Order group's recognition_rule_ref. The second is raw JSON
     * spliced in after the id field, so it may hold several comma-separated field objects. For
     * example, schema("isOrder", "{\"name\": \"x\"}") yields group o with fields id and x.
     */
    static String schema(String orderGroupRule, String orderField) {
        return "{\"schema\": {"
                + "\"rule_defs\": {\"recognition_rule\": [{\"name\": \"isOrder\", \"rec_type\": \"Order\", \"operator\": \"Equal\", \"low_value\": \"O\"}]},"
                + "\"type_defs\": ["
                + "  {\"name\": \"Address\", \"groups\": [{\"name\": \"a\", \"sequence\": [{\"name\": \"city\", \"type\": \"string\"}]}]},"
                + "  {\"name\": \"Order\", \"groups\": [{\"name\": \"o\", \"recognition_rule_ref\": \"" + orderGroupRule + "\", \"sequence\": ["
                + "    {\"name\": \"id\", \"type\": \"int\"}, " + orderField + "]}]}"
                + "]}}";
    }

    @Test
    void resolvesRuleTypeAndDependencyReferences() throws Exception {
        Schema schema = JsonSchema.unmarshallJson(new StringReader(schema("isOrder",
                "{\"name\": \"ship_to\", \"struct_type_ref\": \"Address\", \"recognition_rule_ref\": \"isOrder\"},"
                + "{\"name\": \"line\", \"rec_type_ref\": \"Address\"},"
                + "{\"name\": \"id_copy\", \"type\": \"int\", \"field_dependency\": \"Order/id\"}"))).getSchema();

        RecognitionRule rule = schema.getRecognitionRule("isOrder");
        TypeDef order = schema.getTypeDef("Order");
        Group group = order.getGroups().get(0);
        // assertSame checks identity: a resolved reference must point at the very RecognitionRule
        // instance the schema holds, not at an equal copy.
        assertSame(rule, group.getRecognitionRule());
        assertSame(rule, group.getField("ship_to").getRecognitionRule());
        assertSame(schema.getTypeDef("Address"), group.getField("ship_to").getStructureReference());
        assertSame(schema.getTypeDef("Address"), group.getField("line").getRecordReference());
        // "Order/id" names a type and then a field; the dependency resolves to that field object,
        // and the next assertion shows the target is flagged as well.
        assertSame(group.getField("id"), group.getField("id_copy").getFieldDependencyRef());
        assertTrue(group.getField("id").isFieldDependency());
    }

    @Test
    void aMissingReferenceRaisesAResolutionException() {
        // Here only the group-level rule reference is unresolved; the appended field has no
        // references at all.
        assertThrows(ResolutionException.class,
                () -> JsonSchema.unmarshallJson(new StringReader(schema("nope", "{\"name\": \"x\"}"))));
        // Each case keeps the group's rule valid and breaks exactly one field-level reference
        // kind.
        for (String field : new String[] {
                "{\"name\": \"x\", \"recognition_rule_ref\": \"nope\"}",
                "{\"name\": \"x\", \"rec_type_ref\": \"Nope\"}",
                "{\"name\": \"x\", \"struct_type_ref\": \"Nope\"}",
                "{\"name\": \"x\", \"field_dependency\": \"Order/nope\"}"}) {
            // The field text is passed as the assertion message, so a failure names the case that
            // did not throw.
            assertThrows(ResolutionException.class,
                    () -> JsonSchema.unmarshallJson(new StringReader(schema("isOrder", field))), field);
        }
    }

    @Test
    void readsLowerCaseTypeNamesUnderATurkishDefaultLocale() throws Exception {
        // The previous default is saved and restored in the finally block, so later tests in the
        // same JVM keep their locale.
        Locale before = Locale.getDefault();
        // Under Turkish rules, upper-casing "int" with the default locale gives a dotted capital
        // I. A case-insensitive lookup that used that locale would therefore miss INT.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            Group group = JsonSchema.unmarshallJson(new StringReader(schema("isOrder", "{\"name\": \"x\"}")))
                    .getSchema().getTypeDef("Order").getGroups().get(0);
            assertEquals(SimpleType.INT, group.getField("id").getType());
        } finally {
            Locale.setDefault(before);
        }
    }
}
