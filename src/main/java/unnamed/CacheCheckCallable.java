/*
 * Runs one of two yes-or-no checks chosen by kind. Kind 0 treats target as a CacheOwner: if its
 * entry's file exists in the file store's directory, the file is deleted and true is returned;
 * otherwise the answer is whether a computed key exists and passes the store's validator. Any
 * other kind treats target as a NewsArticle and reports whether the feedback tracker holds its id.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;

import java.io.File;
import java.util.concurrent.Callable;

public final class CacheCheckCallable implements Callable {
    public final int kind;
    public final Object target;

    public CacheCheckCallable(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                CacheStore fileValidationHelper = ((CacheOwner) this.target).store;
                // Only forces a NullPointerException when the store is null.
                fileValidationHelper.getClass();
                CacheGuard.check();
                FileEntry fileEntry = fileValidationHelper.entry;
                if (new File(((FileStore) fileEntry.fileStore).directory, (String) fileEntry.fileName).exists()) {
                    new File(((FileStore) fileEntry.fileStore).directory, (String) fileEntry.fileName).delete();
                    return true;
                }
                String computeKey = fileValidationHelper.computeKey();
                // A null key counts as failing, so false is returned.
                if (computeKey == null || !fileValidationHelper.validator.isValid(computeKey)) {
                    return false;
                }
                return true;
            default:
                // The flag picks the set: shown articles when deduplicating by impression, clicked
                // articles otherwise.
                if (FeedConfig.FeedConfigFlag.DEDUP_NEWS_BAR_ARTICLE_BY_IMPRESSION.isEnabled(FeedConfig.PREFS)) {
                    FeedbackTracker feedbackTracker = App.appState().getNewsFeedBackend().feedbackTracker;
                    String str = ((NewsArticle) this.target).info.id;
                    feedbackTracker.getClass();
                    if (feedbackTracker.shownArticleIds.contains(str)) {
                        return true;
                    }
                    return false;
                }
                FeedbackTracker feedbackTracker2 = App.appState().getNewsFeedBackend().feedbackTracker;
                String str2 = ((NewsArticle) this.target).info.id;
                feedbackTracker2.getClass();
                if (feedbackTracker2.clickedArticleIds.contains(str2)) {
                    return true;
                }
                return false;
        }
    }
}
