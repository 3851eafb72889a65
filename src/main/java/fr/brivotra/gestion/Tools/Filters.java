package fr.brivotra.gestion.Tools;

/**
 * The choices of the operations filter screen (FilterActivity) and of the statistics periods.
 * Each value's getValue() equals its ordinal and is the row of its label in the matching string
 * array: R.array.period_filter for Period, R.array.status_filter for Status and R.array.credit_debit
 * for Type, so those arrays must list their rows in the order below. Enums are Serializable, so
 * they travel as intent extras as they are.
 */
public class Filters {

	/**
	 * A period preset. FilterActivity turns BY_MONTH, BY_QUARTER and BY_YEAR into the current month,
	 * quarter or year, ALL into no bounds, and BY_CUSTOM into the range picked by the user.
	 * R.array.period_simulator_filter has no row for ALL, so its rows start at BY_MONTH.
	 */
	public enum Period {
		ALL(0),
		BY_MONTH(1),
		BY_QUARTER(2),
		BY_YEAR(3),
		BY_CUSTOM(4);

		private final int value;

		Period(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Operation status filter: every operation, the ones left to categorize, or the ones left to
	 * justify.
	 */
	public enum Status {
		ALL(0),
		NO_CATEGORY(1),
		NO_JUSTIFICATION(2);

		private final int value;

		Status(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Operation direction filter: every operation, credits only or debits only.
	 */
	public enum Type {
		ALL(0),
		CREDIT(1),
		DEBIT(2);

		private final int value;

		Type(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
