package unnamed;

import androidx.annotation.NonNull;

/**
 * Runs once the preview picture of a video post row has loaded: the controls over it are brought in
 * step with the row's player, so a row whose player already ran shows that state over the picture.
 */
public final class VideoLoadCallback implements Runnable {
    @NonNull
    public final VideoPostViewHolder holder;

    public VideoLoadCallback(@NonNull VideoPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.item != null) {
            holder.videoControlView.syncStateFromHandler();
        }
    }
}
