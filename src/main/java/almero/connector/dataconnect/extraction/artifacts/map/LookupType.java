/*
 * Kinds of lookup; Lookup stores them lower-cased, e.g. one_to_many, in lookup_type.
 */
package almero.connector.dataconnect.extraction.artifacts.map;

public enum LookupType {
    INCORE,
    FLATFILE,
    ONE_TO_MANY,
    DYNAMIC_SQL,
    JOIN
}
