/*
 * Holds a fixed pair of density and font-scale values and implements the Compose Density interface
 * over them. Some conversions use the density directly: u0 divides by it and y0 multiplies by it.
 * The rest pass this instance to the DensityConversions or AdSdkInitializer helpers. Equality and
 * hashing compare both floats by value.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import org.jetbrains.annotations.NotNull;

public final class DensityImpl implements Density {

    public final float density;

    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final long H(float sp) {
        // The input is divided by the density before delegating, so with density 2.0 an input of
        // 30 becomes 15 before dpToSp runs. A zero density gives Infinity or NaN instead of
        // throwing.
        float dp = sp / getDensity();
        return DensityConversions.dpToSp(this, dp);
    }

    @Override
    public final long I0(long size) {
        return AdSdkInitializer.dpSizeToPx(size, this);
    }

    @Override
    public final int T(float dp) {
        return AdSdkInitializer.dpToPxRounded(this, dp);
    }

    @Override
    public final float X(long sp) {
        return AdSdkInitializer.spToPx(sp, this);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj instanceof DensityImpl) {
                DensityImpl densityImpl = (DensityImpl) obj;
                // Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, unlike
                // ==. This keeps equals consistent with the bit-based hashCode below.
                if (Float.compare(this.density, densityImpl.density) != 0 || Float.compare(this.fontScale, densityImpl.fontScale) != 0) {
                    z = false;
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.fontScale) +
                (Float.floatToIntBits(this.density) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("DensityImpl(density=");
        builder.append(this.density);
        builder.append(", fontScale=");
        builder.append(this.fontScale);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final float u0(int px) {
        // With density 2.0, an input of 30 gives 15.0; y0 does the inverse multiplication, turning
        // 15 back into 30.
        return (float) px / getDensity();
    }

    @Override
    public final float w0() {
        return this.fontScale;
    }

    @Override
    public final float y0(float pxValue) {
        return getDensity() * pxValue;
    }

    @Override
    public final float z(long sp) {
        return DensityConversions.spToDp(sp, this);
    }
}
