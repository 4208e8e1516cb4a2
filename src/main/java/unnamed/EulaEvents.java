package unnamed;

/**
 * Events of the end user license agreement screen.
 */
public final class EulaEvents {
    private EulaEvents() {
    }

    /** Asks the onboarding activity to show the EULA. */
    public static final class Show {
    }
}
