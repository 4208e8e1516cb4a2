/*
 * Passes each scroll change of the view tree it is added to straight to the host's
 * handleScrollChanged.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final FrameTimeSource host;

    public ScrollChangedListener(FrameTimeSource frameTimeSource) {
        this.host = frameTimeSource;
    }

    @Override
    public final void onScrollChanged() {
        this.host.handleScrollChanged();
    }
}
