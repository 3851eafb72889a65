package fr.brivotra.gestion.Tools;

/**
 * Lookups on enums that implement EnumSearchable.
 */
public class EnumTool {

	/**
	 * Returns the constant of enumClass whose getKey() equals key exactly (case-sensitive), e.g.
	 * fromKey(Status.class, "draft") gives Status.DRAFT. A null key, or one that no constant has,
	 * gives null.
	 */
	public static <E extends Enum<E> & EnumSearchable> E fromKey(Class<E> enumClass, String key) {
		if (enumClass == null || key == null) {
			return null;
		}

		for (E constant : enumClass.getEnumConstants()) {
			if (key.equals(constant.getKey())) {
				return constant;
			}
		}

		return null;
	}
}
