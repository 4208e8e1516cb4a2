package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.BrowserTab;

/** Posted as an article page loads or is read: the tab and its progress. */
public final class ArticlePageProgressEvent {
	@NonNull
	public final BrowserTab tab;
	public final int progress;

	public ArticlePageProgressEvent(@NonNull BrowserTab tab, int progress) {
		this.tab = tab;
		this.progress = progress;
	}
}
