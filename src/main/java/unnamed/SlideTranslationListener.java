package unnamed;

import androidx.annotation.NonNull;

/**
 * Follows the short video carousel while it is dragged past its end, where the see-more area
 * (seeMoreWidth wide) comes into view: once the drag has revealed a step of it the card counts as
 * slid, until the carousel springs back within the step.
 */
public final class SlideTranslationListener implements OverScrollEffect.TranslationListener {
    @NonNull
    public final ShortVideoCarouselViewHolder holder;
    public final int seeMoreWidth;
    public final int step;

    public SlideTranslationListener(@NonNull ShortVideoCarouselViewHolder holder, int seeMoreWidth, int step) {
        this.holder = holder;
        this.seeMoreWidth = seeMoreWidth;
        this.step = step;
    }

    @Override
    public void onTranslation(@NonNull OverScrollEffect effect, float translation) {
        float revealed = Math.min(Math.abs(translation), seeMoreWidth);
        holder.hasSlid = revealed >= step;
    }
}
