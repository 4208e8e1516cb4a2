package unnamed;

import androidx.annotation.Nullable;

/**
 * The SIM state that overrides the device's own while one is set: the country it stands for, and
 * whether the root view draws a border to show that the override is in force.
 */
public final class SimInfo {
    public static final SimInfo instance = new SimInfo();

    /** The state in force, or null to use the device's SIM. */
    @Nullable
    public volatile SimState simState;

    private SimInfo() {
    }

    public static final class SimState {
        @Nullable
        public final String countryIso;
        public final boolean bordersEnabled;

        public SimState(@Nullable String countryIso, boolean bordersEnabled) {
            this.countryIso = countryIso;
            this.bordersEnabled = bordersEnabled;
        }
    }
}
