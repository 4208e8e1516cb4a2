package unnamed;

/**
 * Argument checks. check(int) refuses a negative value (MultiListener.checkAll checks five of them).
 */
public final class Validation {
	private Validation() {
	}

	public static void check(int value) {
		if (value < 0) {
			throw new ValidationException("Negative value: " + value);
		}
	}
}
