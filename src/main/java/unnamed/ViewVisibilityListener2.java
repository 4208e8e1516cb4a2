/*
 * Shows the host's view only while the feed state is LOADED and hides it with GONE for every other
 * state; nothing happens while the host has no view.
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityListener2 implements FeedSink.StateListener
{
    public final VisibilityHost host;

    public ViewVisibilityListener2(final VisibilityHost host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(final FeedSink.LoadState loadState) {
        final VisibilityHost host = this.host;
        final View view = host.view;
        if (view != null) {
            view.setVisibility((loadState == FeedSink.LoadState.LOADED) ? View.VISIBLE : View.GONE);
        }
    }
}
