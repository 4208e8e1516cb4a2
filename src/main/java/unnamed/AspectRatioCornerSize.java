/*
 * Corner size that scales with the rectangle it is measured against. Equality and hashing depend
 * only on the ratio, so two instances with the same ratio compare and hash alike.
 */
package unnamed;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class AspectRatioCornerSize
implements RectMeasure {
    public final float ratio;

    public AspectRatioCornerSize(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public final float measure(@NonNull RectF rectF) {
        // The shorter side sets the size: a 200 by 100 rectangle with ratio 0.5 gives 100 * 0.5 =
        // 50.
        return Math.min(rectF.width(), rectF.height()) * this.ratio;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AspectRatioCornerSize)) {
            return false;
        }
        AspectRatioCornerSize other = (AspectRatioCornerSize) object;
        if (this.ratio != other.ratio) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the boxed Float's hash.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}
