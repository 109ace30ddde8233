package almero.connector.dataconnect.extraction.artifacts.shared;

/**
 * Defines a script.
 * <p>One script is composed of:
 * <ul>
 * <li> its script language;
 * <li> its content.
 * </ul>
 */
public class Script {

	/**
	 * The no-argument constructor and Script(String) leave the language as DEFAULT. Only the
	 * two-argument constructor or setLanguage can set it to null.
	 */
	private ScriptLanguage language = ScriptLanguage.DEFAULT;
	private String script;

	/**
	 * Create an empty script
	 */
	public Script()
	{ }

	/**
	 * Create a script in the default language
	 * @param script is the text of the script.
	 * 
	 */
	public Script(String script)
	{
		this(ScriptLanguage.DEFAULT, script);
	}

	/**
	 * Create an simple script
	 * @param lang is the language of the script
	 * @param script is the text of the script.
	 * 
	 */
	public Script(ScriptLanguage lang, String script)
	{
		language = lang;
		this.script = script;
	}

	/**
	 * Get the scripting language set up with this object.
	 * @return Get the scripting language.
	 */
	public ScriptLanguage getLanguage() {
		return language;
	}

	/**
	 * Define the scripting language
	 * @param language Scripting language
	 */
	public void setLanguage(ScriptLanguage language) {
		this.language = language;
	}

	/**
	 * Get the script instruction or expression
	 * @return Return the script instruction or expression
	 */
	public String getScript() {
		return script;
	}

	/**
	 * Set the script instruction or expression
	 * @param script is the text of the script.
	 */
	public void setScript(String script) {
		this.script = script;
	}

	@Override
	public int hashCode() {
		int hc = 13579;

		// A null language or null script is skipped, so it does not change the hash.
		if (language != null) {
			hc = hc * 37 + language.hashCode();
		}
		if (script != null) {
			// The script hash is multiplied into hc, unlike the language hash, which is added.
			// Equal scripts still give equal hashes, so equals and hashCode stay consistent.
			hc = hc * 37 * script.hashCode();
		}
		return hc;
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj == null) || !(obj instanceof Script)) {
			return false;
		}

		Script ns = (Script) obj;

		// Enum constants are singletons, so comparing by reference is enough here.
		if (language != ns.getLanguage()) {
			return false;
		}

		// If either script is null, the two are equal only when both are null.
		if ((script == null) || (ns.getScript() == null)) {
			return script == ns.getScript();
		}
		return script.equals(ns.getScript());
	}
}
