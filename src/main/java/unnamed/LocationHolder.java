/*
 * Holds an int location, where Integer.MIN_VALUE marks that none is set.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LocationHolder {
    public int location;

    public LocationHolder(int i) {
        this.location = i;
    }

    public final boolean hasLocation() {
        // Any other value, including 0 and negatives, counts as a location.
        return this.location != Integer.MIN_VALUE;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{ location = ");
        // Produces the default object text followed by "{ location = ", the value and " }".
        return StringConcat.build(sb, this.location, " }");
    }
}
