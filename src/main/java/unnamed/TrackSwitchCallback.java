package unnamed;

import androidx.annotation.NonNull;
import androidx.media3.common.Format;

/**
 * Track switches of a video's controls, by kind. Kind 0 (VideoPostViewHolder): the holder hears the
 * newly chosen format (null for the automatic track).
 */
public final class TrackSwitchCallback implements Consumer2<Format> {
    @NonNull
    public final Object target;
    public final int kind;

    public TrackSwitchCallback(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Format format) {
        if (kind == 0) {
            ((VideoPostViewHolder) target).onPlayerChanged(format);
        }
    }
}
