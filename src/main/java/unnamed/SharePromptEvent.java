package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's article asks the user to share it. */
public final class SharePromptEvent extends TabEvent {

    public SharePromptEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
