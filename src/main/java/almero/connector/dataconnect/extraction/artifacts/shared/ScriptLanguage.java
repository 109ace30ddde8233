/*
 * Lists script languages; a Script starts as DEFAULT unless another language is given.
 */
package almero.connector.dataconnect.extraction.artifacts.shared;

public enum ScriptLanguage {

	DEFAULT,  // Unspecified language
	EZSCRIPT,
	JAVASCRIPT,
	XQUERY
}
