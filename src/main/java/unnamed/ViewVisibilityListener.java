/*
 * Mirrors the player controls' visibility on a LiveCinemaFragment's back button: hidden controls
 * hide it with GONE, shown controls make it VISIBLE.
 */
package unnamed;

import android.view.View;

import com.opera.android.news.social.media.widget.ControlsCallbacks;

public final class ViewVisibilityListener implements ControlsCallbacks.VisibilityListener {
    public final LiveCinemaFragment owner;

    public ViewVisibilityListener(LiveCinemaFragment holder) {
        this.owner = holder;
    }

    @Override // com.opera.android.news.social.media.widget.ControlsCallbacks.VisibilityListener
    public final void onControlsHidden() {
        // The button is read from the fragment on each call, so a button set or cleared later is
        // picked up.
        View view = this.owner.backButton;
        if (view != null) {
            // With no controls view, both callbacks do
            // nothing.
            view.setVisibility(View.GONE);
        }
    }

    @Override // com.opera.android.news.social.media.widget.ControlsCallbacks.VisibilityListener
    public final void onControlsShown() {
        View view = this.owner.backButton;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
