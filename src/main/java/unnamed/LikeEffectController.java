package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.StylingImageView;

/**
 * The like button of the live page as the reader taps it: a like turns the heart red and plays the
 * burst around it, taking the like back shows the plain heart. The colours are the page's like
 * count colours (liked, not liked) and the burst's.
 */
public final class LikeEffectController {
    private static final long BURST_MS = 600L;

    @NonNull
    public final ExplodeWidget effect;
    @NonNull
    public final StylingImageView icon;
    public final int likedColor;
    public final int unlikedColor;
    public final int effectColor;

    public LikeEffectController(@NonNull ExplodeWidget effect, @NonNull StylingImageView icon, int likedColor,
            int unlikedColor, int effectColor) {
        this.effect = effect;
        this.icon = icon;
        this.likedColor = likedColor;
        this.unlikedColor = unlikedColor;
        this.effectColor = effectColor;
    }

    public void showLiked() {
        icon.setImageResource(DrawableResources.ic_live_like_red);
        effect.start(BURST_MS);
    }

    public void showUnliked() {
        icon.setImageResource(DrawableResources.ic_live_like);
    }
}
