package unnamed;

import android.net.Uri;
import android.view.View;

/** Callbacks of a clip post's views. */
public final class ClipPostCallbacks {
    private ClipPostCallbacks() {
    }

    /** Told when a highlighted picture in a post is tapped, with the picture's address. */
    public interface Listener {
        void onHighlightImage(View v, Uri url);
    }
}
