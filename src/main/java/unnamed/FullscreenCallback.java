package unnamed;

import androidx.annotation.NonNull;

/**
 * The fullscreen clip page as the page a report from its share sheet belongs to: the thanks for the
 * report shows only while the page is active (kind 2, the one its share button builds).
 */
public final class FullscreenCallback implements BaseListener.Host {
    @NonNull
    public final FullscreenClipFragment fragment;
    public final int kind;

    public FullscreenCallback(@NonNull FullscreenClipFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean isActive() {
        return fragment.isActive();
    }
}
