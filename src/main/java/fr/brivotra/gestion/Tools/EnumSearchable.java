package fr.brivotra.gestion.Tools;

/**
 * Implemented by enums whose constants are stored or exchanged as a string key, so EnumTool can find
 * a constant from its key.
 */
public interface EnumSearchable {

	/**
	 * The exact string stored or sent for this constant, e.g. "draft" for Status.DRAFT.
	 */
	String getKey();
}
