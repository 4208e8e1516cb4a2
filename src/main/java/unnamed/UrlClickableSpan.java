/*
 * Clickable text span bound to one URI: a click forwards the widget and that URI to the listener,
 * and drawing sets only underlining, from the flag.
 */
package unnamed;

import android.net.Uri;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

public final class UrlClickableSpan extends LinkSpans.Base {

    public final LinkSpans.Listener listener;
    public final Uri uri;
    public final boolean underline;

    public UrlClickableSpan(LinkSpans.Listener listener, Uri uri, boolean underline) {
        this.listener = listener;
        this.uri = uri;
        this.underline = underline;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        listener.onLinkClick(widget, uri);
    }

    @Override
    public final void updateDrawState(TextPaint p) {
        // Only the underline is set, so other paint properties keep the values the paint already
        // has.
        p.setUnderlineText(underline);
    }
}
