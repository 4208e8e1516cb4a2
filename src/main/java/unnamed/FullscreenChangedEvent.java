package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's page entered or left fullscreen (the top bars hide in fullscreen). */
public final class FullscreenChangedEvent extends TabEvent {
    public final boolean fullscreen;

    public FullscreenChangedEvent(@NonNull BrowserTab tab, boolean fullscreen) {
        super(tab);
        this.fullscreen = fullscreen;
    }
}
