package unnamed;

/** Defaults shared by custom views as they inflate. */
public final class ViewDefaults {
    public static int value;

    private ViewDefaults() {
    }
}
