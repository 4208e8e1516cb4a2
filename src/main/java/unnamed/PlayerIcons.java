package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The icons the full-screen video player draws on its own buttons. */
public final class PlayerIcons {
    private PlayerIcons() {
    }

    /** The back arrow of the full-screen player, which leaves full screen. */
    @Nullable
    public static Drawable getBackIcon(@NonNull Context context) {
        return DrawableUtils.getDrawable(context, DrawableResources.ic_back);
    }
}
