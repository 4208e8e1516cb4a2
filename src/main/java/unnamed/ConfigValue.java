/*
 * An immutable scheduler config value made of a delta, a maximum allowed delay and a set of flags.
 * Equality is tested through the getters against any SchedulerConfig.Value, and hashCode mixes all
 * three fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue extends SchedulerConfig.Value {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulerConfig.Flag> flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set<SchedulerConfig.Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final long getDelta() {
        return delta;
    }

    @Override
    public final long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    public final Set<SchedulerConfig.Flag> getFlags() {
        return flags;
    }

    @Override
    public final String toString() {
        return "ConfigValue{"
            + "delta=" + delta + ", "
            + "maxAllowedDelay=" + maxAllowedDelay + ", "
            + "flags=" + flags
            + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof SchedulerConfig.Value) {
            SchedulerConfig.Value that = (SchedulerConfig.Value) o;
            return this.delta == that.getDelta()
                && this.maxAllowedDelay == that.getMaxAllowedDelay()
                && this.flags.equals(that.getFlags());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int compoundHash = 1;
        compoundHash *= 1000003;
        // Each long is folded into an int by XORing its high and low 32 bits. For example, delta 1
        // gives 1, and delta 2^32 gives (2^32 ^ 1) cast to int, which is also 1.
        compoundHash ^= (int) (delta ^ (delta >>> 32));
        compoundHash *= 1000003;
        // The max allowed delay is folded the same way, and after each field the running value is
        // multiplied by 1000003.
        compoundHash ^= (int) (maxAllowedDelay ^ (maxAllowedDelay >>> 32));
        compoundHash *= 1000003;
        compoundHash ^= flags.hashCode();
        return compoundHash;
    }

}
