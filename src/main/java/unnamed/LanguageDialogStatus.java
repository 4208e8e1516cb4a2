package unnamed;

/** A stored state of the usage statistics report, kept as its int value. */
public enum LanguageDialogStatus {
    NOT_SHOWN(0),
    SHOWN(1),
    LEGACY_USER(2);

    public final int value;

    LanguageDialogStatus(int value) {
        this.value = value;
    }

    /** The value stored as value, or null for an unknown one. */
    public static LanguageDialogStatus fromInt(int value) {
        for (LanguageDialogStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
