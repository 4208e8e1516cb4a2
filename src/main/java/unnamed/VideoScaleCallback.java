package unnamed;

import androidx.annotation.NonNull;

/**
 * The clip page's cover callback on its player (OwnerState.listeners.cover): when the picture's size
 * changes, the video is scaled again to the part of the app bar still in view.
 */
public final class VideoScaleCallback implements Runnable {
    @NonNull
    public final ClipDetailFragment fragment;
    @NonNull
    public final OwnerState player;

    public VideoScaleCallback(@NonNull ClipDetailFragment fragment, @NonNull OwnerState player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void run() {
        fragment.adjustVideoScale(player);
    }
}
