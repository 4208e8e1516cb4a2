/*
 * Filter that answers both isEnabled and accept with the same stored value for every item; the
 * no-argument constructor leaves it false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConstantFilter implements ItemFilter {
    public boolean value;

    public ConstantFilter(boolean value) {
        this.value = value;
    }

    public ConstantFilter() {
    }

    @Override
    public boolean isEnabled() {
        return value;
    }

    @Override
    public boolean accept(@NotNull FilterItem s) {
        return value;
    }
}
