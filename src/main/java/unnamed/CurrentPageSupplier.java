package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/** Gives the tab currently shown, or null. */
public interface CurrentPageSupplier {
    @Nullable
    BrowserTab get();
}
