package unnamed;

/**
 * A check of an event before it is logged: whether it holds what it must.
 */
public abstract class EventValidatorBase {
    public abstract boolean isValid();

    /**
     * Checks one attribute of an event: its key must have 1 to 100 characters once trimmed (the rule of
     * event and counter names), and its value must be there.
     */
    public static void validateAttribute(String key, String value) {
        if (key == null || key.trim().isEmpty() || key.trim().length() > 100) {
            throw new IllegalArgumentException("Invalid attribute key: " + key);
        }
        if (value == null) {
            throw new IllegalArgumentException("Attribute " + key + " has no value");
        }
    }
}
