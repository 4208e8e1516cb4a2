package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The rounded-corner mask of a view: the corners outside a rounded rectangle of the given radius are
 * painted in the mask colour. The radius ({@code android:radius}) and the mask colour
 * ({@code android:color}, the background behind the view) come from the layout; without a radius no
 * mask is drawn.
 */
public final class RoundMask {
    /** Sorted by id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = { android.R.attr.color, android.R.attr.radius };

    @Nullable
    public final float[] radii;
    @NonNull
    public final RectF bounds = new RectF();
    @NonNull
    public final Path path = new Path();
    @NonNull
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Keeps the mask colour only where the path was not drawn. */
    @NonNull
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    public final int pathColor = Color.BLACK;
    public final int maskColor;

    public RoundMask(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        maskColor = a.getColor(0, Color.WHITE);
        float radius = a.getDimension(1, 0f);
        a.recycle();
        radii = radius > 0f ? new float[] { radius, radius, radius, radius, radius, radius, radius, radius } : null;
    }
}
