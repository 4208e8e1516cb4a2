package unnamed;

import android.webkit.PermissionRequest;

import androidx.annotation.NonNull;

/** The media a web page may ask to use, with the web view's name for each. */
public final class MediaPermissions {
    private MediaPermissions() {
    }

    public enum Kind {
        CAMERA(PermissionRequest.RESOURCE_VIDEO_CAPTURE),
        MICROPHONE(PermissionRequest.RESOURCE_AUDIO_CAPTURE),
        PROTECTED_MEDIA(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);

        @NonNull
        public final String resource;

        Kind(@NonNull String resource) {
            this.resource = resource;
        }
    }
}
