/*
 * Immutable pair of a size and an enabled flag with value equality; DEFAULT is size 0 with the
 * flag off.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class LayoutFlags
{

    public static final LayoutFlags DEFAULT = new LayoutFlags(0, false);
    public final boolean enabled;
    public final int size;

    public LayoutFlags(int i, boolean flag)
    {
        size = i;
        enabled = flag;
    }

    @Override
    public final boolean equals(@Nullable Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || LayoutFlags.class != obj.getClass())
        {
            return false;
        }
        LayoutFlags other = (LayoutFlags)obj;
        return size == other.size && enabled == other.enabled;
    }

    @Override
    public final int hashCode()
    {
        // Packs the flag into bit 0: size 3 gives 7 when enabled and 6 when not, so equal objects
        // hash alike.
        return (size << 1) + (enabled ? 1 : 0);
    }

}
