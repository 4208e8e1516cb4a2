package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** A page that picks a picture (a clip's snapshot) and hands its uri on. */
public interface UriPicker {
    /** Hears the picked uri: selected for a comment at the clip position, or clicked to share it. */
    interface Listener {
        void onUriSelected(@NonNull Uri uri, int childPosition);

        void onUriClicked(@NonNull Uri uri);
    }
}
