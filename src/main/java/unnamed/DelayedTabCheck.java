package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.ArticleTabController;

/**
 * A check run on a tab a while after its article finished loading. Kind 8 offers the share prompt
 * for the scroll position reached so far.
 */
public final class DelayedTabCheck implements Runnable {
    @NonNull
    public final ArticleTabController tab;
    public final int kind;

    public DelayedTabCheck(@NonNull ArticleTabController tab, int kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8 && !tab.destroyed) {
            tab.maybeShowShareHint(tab.scrollState.scrollPercent);
        }
    }
}
