package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/** The icons drawn on the buttons over a video: each names its drawable. */
public enum ButtonIcon {
    VIDEO_PAUSE(R.drawable.glyph_video_pause),
    FULL_SCREEN(R.drawable.video_full_screen);

    @DrawableRes
    public final int drawableId;

    ButtonIcon(@DrawableRes int drawableId) {
        this.drawableId = drawableId;
    }

    @Nullable
    public final Drawable getDrawable(@NonNull Context context) {
        return AppCompatResources.getDrawable(context, drawableId);
    }
}
