package unnamed;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable link spans.
 */
public final class LinkSpans {
    /** The base of a link span. */
    public abstract static class Base extends ClickableSpan {
    }

    /** Told the link that was clicked. */
    public interface Listener {
        void onLinkClick(View widget, Uri uri);
    }
}
