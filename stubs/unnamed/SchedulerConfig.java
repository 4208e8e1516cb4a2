// Stand-in for the scheduling config of Google's datatransport runtime (its SchedulerConfig.ConfigValue has
// package-private abstract getters), under the name the app's copy of its value class (ConfigValue) gives it: one
// upload schedule's delay step, its longest allowed delay and its flags.
package unnamed;

import java.util.Set;

public final class SchedulerConfig {
    private SchedulerConfig() {
    }

    /** A condition an upload job waits for. */
    public interface Flag {
    }

    public abstract static class Value {
        public abstract long getDelta();

        public abstract long getMaxAllowedDelay();

        public abstract Set<Flag> getFlags();
    }
}
