package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's page had a certificate error. */
public final class SslErrorEvent extends TabEvent {

    public SslErrorEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
