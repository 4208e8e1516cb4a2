package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** What covers a video until its first frame is drawn: the placeholder picture. */
public final class VideoOverlay {
    @NonNull
    public final View placeholder;
    /** Set once the video drew its first frame and the placeholder went away. */
    public boolean firstFrameShown;

    public VideoOverlay(@NonNull View placeholder) {
        this.placeholder = placeholder;
    }
}
