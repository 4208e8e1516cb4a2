package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;

/** Decides whether a sticky page ad may show on a tab. */
public interface TabPredicate {
    boolean test(@NonNull BrowserTab tab);
}
