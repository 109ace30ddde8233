/*
 * Lists four options whose constant names are lowercase with underscores.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

public enum SchemaMismatchOption {
    use_map,
    use_connection_match_by_position,
    use_connection_match_by_name,
    error
}
