package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/** A view of an entry's links, which tells its listener when one is opened or shared (UriClickListener). */
public interface UriActionSource {
    interface Listener {
        void onOpen(@NonNull Uri uri, int i);

        void onShare(@NonNull Uri uri);
    }
}
