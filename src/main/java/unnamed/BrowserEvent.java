package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/** Something happened in a browser tab (a navigation, a scroll), which puts away hints shown for it. */
public final class BrowserEvent {
    @Nullable
    public final BrowserTab browser;

    public BrowserEvent(@Nullable BrowserTab browser) {
        this.browser = browser;
    }
}
