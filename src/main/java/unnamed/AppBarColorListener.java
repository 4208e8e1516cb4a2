/*
 * Fades the presenter's header from transparent to opaque red as the app bar collapses, reading
 * the app bar, header and offsets from the shared presenter.
 */
package unnamed;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarColorListener implements AppBarLayout.OnOffsetChangedListener {
    public final Presenter owner;

    public AppBarColorListener(Presenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        Presenter owner = this.owner;
        // A zero offset, the fully expanded state, leaves the last colour in place.
        if (verticalOffset != 0) {
            // The first third of the scroll range stays transparent; with a range of 300, offsets
            // down to -99 give alpha 0.
            if (Math.abs(verticalOffset) < owner.appBarLayout.getTotalScrollRange() / 3) {
                owner.header.setBackgroundColor(Color.argb(0, 192, 30, 47));
            } else {
                // Fade the header in proportionally to the scrolled distance
                float alpha = Math.abs(verticalOffset / (owner.endOffset - owner.startOffset) * 255.0F);
                if (alpha > 255.0F) {
                    owner.header.setBackgroundColor(Color.argb(255, 192, 30, 47));
                } else {
                    owner.header.setBackgroundColor(Color.argb((int) alpha, 192, 30, 47));
                }
            }
        }
    }
}
