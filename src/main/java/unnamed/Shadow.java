/*
 * Value type for a shadow's color, offset and blur radius, with NONE as a shared instance of zero
 * offset and zero blur. equals and hashCode both use all three fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Shadow {

    @NotNull
    public static final Shadow NONE = new Shadow(ColorConversions.fromArgb(4278190080L), 0L, 0.0F);
    public final long color;
    public final long offset;
    public final float blurRadius;

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shadow)) {
            return false;
        }
        Shadow shadow = (Shadow) obj;
        // Checks color, offset and blur radius in that order through their helpers, stopping at
        // the first mismatch; the blur radius is compared with float ==.
        return ColorKt.equalsColor(this.color, shadow.color) && Offset.areEqual(this.offset, shadow.offset) && this.blurRadius == shadow.blurRadius;
    }

    @Override
    public final int hashCode() {
        int stability = ColorKt.STABILITY;
        // Equivalent to (hash(color) * 31 + hash(offset)) * 31 + bits(blurRadius), the same fields
        // that equals compares.
        return Float.floatToIntBits(this.blurRadius) + ((Offset.hashCodeOf(this.offset) + HashUtils.hashLong(this.color) * 31) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // Builds the Shadow(color=…, offset=…, blurRadius=…) text, with ')' passed to the last
        // helper to close it.
        StringBuilder sb = new StringBuilder("Shadow(color=");
        ColorFormatting.appendColor(this.color, ", offset=", sb);
        sb.append((Object) Offset.asString(this.offset));
        sb.append(", blurRadius=");
        return StringJoiner2.appendFloatChar(sb, this.blurRadius, ')');
    }
}
