package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's load progress changed. */
public final class TabProgressChangedEvent extends TabEvent {
    public final int progress;
    public final int maxProgress;

    public TabProgressChangedEvent(@NonNull BrowserTab tab, int progress, int maxProgress) {
        super(tab);
        this.progress = progress;
        this.maxProgress = maxProgress;
    }
}
