/*
 * Resolver bound to one keyed entry: it matches only that entry's key and returns its value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class KeyedValueFilter extends EntryResolver {

    @NotNull
    public KeyedEntry<?> entry;

    @Override
    public final boolean matches(@NotNull EntryKey<?> key) {
        // Identity comparison, so an equal but distinct key object does not match.
        return key == entry.getKey();
    }

    @Override
    public final Object resolve(@NotNull LookupKey finalValue) {
        // Resolving any key other than the held one fails through Assertions.fail.
        if (finalValue != entry.getKey()) {
            Assertions.fail("Check failed.");
            throw null;
        }
        return entry.getValue();
    }

}
