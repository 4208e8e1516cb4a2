package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserNavigation;

/**
 * A link in the post editor (PostEditText): the text the span covers and the url a tap opens in the browser.
 * Deleting into the span removes the whole link.
 */
public final class ClickableSpan2 extends ClickableSpan {
    @NonNull
    public final String text;
    @NonNull
    public final String url;

    public ClickableSpan2(@NonNull String text, @NonNull String url) {
        this.text = text;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        BrowserNavigation.forUrl(url).open();
    }
}
