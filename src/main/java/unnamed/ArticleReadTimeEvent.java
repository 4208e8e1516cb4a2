package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted while an article is read: when reading started (ms), how long it lasted (ms) and how far it was scrolled (0..1). */
public final class ArticleReadTimeEvent extends TabEvent {
    public final long startMillis;
    public final long durationMillis;
    public final float scrollPercent;

    public ArticleReadTimeEvent(@NonNull BrowserTab tab, long startMillis, long durationMillis, float scrollPercent) {
        super(tab);
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        this.scrollPercent = scrollPercent;
    }
}
