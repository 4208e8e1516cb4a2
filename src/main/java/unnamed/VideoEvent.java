package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.settings.SettingsManager;

/** A video on a web page started or stopped playing, or its page changed, with the compression in use. */
public final class VideoEvent {
    public enum Type {
        VIDEO_START, VIDEO_STOP, URL_CHANGE
    }

    @NonNull
    public final Type type;
    @NonNull
    public final SettingsManager.CompressionMode compression;
    /** How long it played in ms; -1 when the event has no duration. */
    public final long duration;

    public VideoEvent(@NonNull Type type, @NonNull SettingsManager.CompressionMode compression, long duration) {
        this.type = type;
        this.compression = compression;
        this.duration = duration;
    }
}
