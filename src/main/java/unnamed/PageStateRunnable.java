package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.ArticleBrowserPageFragment;
import com.opera.android.feednews.FeedNewsBrowserPage;

/**
 * Run on the main thread after a page event: a selection change (selectionChanged, with the new
 * state when known) activates or deactivates the page first; then the page's bars are shown or
 * hidden to match its state.
 */
public final class PageStateRunnable implements Runnable {
    @NonNull
    public final ArticleBrowserPageFragment.BusSubscriber subscriber;
    public final boolean selectionChanged;
    @Nullable
    public final Boolean selected;

    public PageStateRunnable(@NonNull ArticleBrowserPageFragment.BusSubscriber subscriber, boolean selectionChanged,
            @Nullable Boolean selected) {
        this.subscriber = subscriber;
        this.selectionChanged = selectionChanged;
        this.selected = selected;
    }

    @Override
    public void run() {
        ArticleBrowserPageFragment fragment = subscriber.getFragment();
        if (selectionChanged && selected != null) {
            fragment.setPageActive(selected);
        }
        FeedNewsBrowserPage page = fragment.browserPage;
        if (page != null) {
            page.updateToolbarVisibility();
        }
    }
}
