package unnamed;

import androidx.annotation.NonNull;

/** The upload whose host was verified (TaskRunnable3 kind 1 reports the result under its video id). */
public final class UploadInfo {
    @NonNull
    public final String videoId;

    public UploadInfo(@NonNull String videoId) {
        this.videoId = videoId;
    }
}
