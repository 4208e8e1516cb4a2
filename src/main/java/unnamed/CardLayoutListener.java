package unnamed;

import android.view.ViewGroup;

/**
 * Runs once a card has been laid out; the kind selects the card. Kind 0 (AudioCarouselViewHolder):
 * the cover is kept square to the card's laid-out width.
 */
public final class CardLayoutListener implements Runnable {
    public final Object target;
    public final int kind;

    public CardLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            PostCardViews binding = ((AudioCarouselViewHolder) target).getBinding();
            int width = binding.card.getWidth();
            ViewGroup.LayoutParams params = binding.image.getLayoutParams();
            if (width > 0 && params != null && params.height != width) {
                params.height = width;
                binding.image.setLayoutParams(params);
            }
        }
    }
}
