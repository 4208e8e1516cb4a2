package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when the reader scrolled far enough into an article page. */
public final class ArticleScrollReachedEvent extends TabEvent {

    public ArticleScrollReachedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
