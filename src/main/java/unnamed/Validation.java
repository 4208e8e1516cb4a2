package unnamed;

/**
 * Argument checks. check(int) refuses a negative value (MultiListener.checkAll checks five of them);
 * checkNotEmpty refuses an empty text with the given message (UiUtils' script insertion).
 */
public final class Validation {
    private Validation() {
    }

    public static void check(int value) {
        if (value < 0) {
            throw new ValidationException("Negative value: " + value);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
