package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Drawables bundled with the app, looked up by their resource name (a category's logoName).
 */
public final class IconDrawables {
    private IconDrawables() {
    }

    /** The drawable named so, or null when the app bundles none of that name. */
    @Nullable
    public static Drawable get(@NonNull Context context, @NonNull String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? AppCompatResources.getDrawable(context, id) : null;
    }
}
