/*
 * Declares an immutable value model for feed data in three groups: item, flag and stats values.
 * AutoValue generates the concrete subclasses, which store one field per abstract accessor and
 * supply equals and hashCode.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FeedValues
{
    @AutoValue
    public abstract static class ItemValues
    {
        public abstract String name();

        public abstract int kind();

        public abstract FrameworkInfoProvider info();

        public abstract String title();

        public abstract String summary();

        public abstract String link();
    }

    @AutoValue
    public abstract static class FlagValues
    {
        public abstract boolean enabled();

        public abstract String label();

        public abstract String value();
    }

    @AutoValue
    public abstract static class StatsValues
    {
        public abstract int rank();

        public abstract int total();

        public abstract long time();

        public abstract boolean enabled();

        public abstract String label();

        public abstract String text();

        public abstract String source();

        public abstract int count();

        public abstract long timestamp();
    }

    /**
     * Each group is its own AutoValue instance, so two FeedValues are equal when their item, stats
     * and flag groups are all equal.
     */
    public abstract ItemValues items();

    public abstract StatsValues stats();

    public abstract FlagValues flags();
}
