package unnamed;

/** A stored state of the usage statistics report, kept as its int value. */
public enum FacebookPreload {
    DISABLED(0),
    ENABLED(1),
    LEGACY_VALUE(2);

    public final int value;

    FacebookPreload(int value) {
        this.value = value;
    }

    /** The value stored as value, or null for an unknown one. */
    public static FacebookPreload fromInt(int value) {
        for (FacebookPreload v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
