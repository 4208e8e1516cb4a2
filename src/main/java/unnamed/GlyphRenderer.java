package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** Draws a glyph drawable in a colour into a bitmap, for notification views (RemoteViews take no tint). */
public final class GlyphRenderer {
    private GlyphRenderer() {
    }

    @Nullable
    public static Bitmap render(@NonNull Context context, int glyphRes, int colorRes) {
        Drawable drawable = DrawableUtils.getDrawable(context, glyphRes);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setTint(ContextCompat.getColor(context, colorRes));
        return BitmapTransforms.fromDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
