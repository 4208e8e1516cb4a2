package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.browser.ArticleTabController;

/**
 * Posted when an article tab becomes active; once the delay of the reading channel has passed with
 * the same article still shown, the read is reported to the task panel.
 */
public final class DelayedArticleTask implements Runnable {
    private static final int CHANNEL_READ_ARTICLE = 1;

    public final int kind;
    @NonNull
    public final ArticleTabController tab;
    @NonNull
    public final String articleId;

    public DelayedArticleTask(int kind, @NonNull ArticleTabController tab, @NonNull String articleId) {
        this.kind = kind;
        this.tab = tab;
        this.articleId = articleId;
    }

    @Override
    public void run() {
        if (tab.delayedTask == this) tab.delayedTask = null;
        if (tab.destroyed || !tab.active || !TextUtils.equals(articleId, tab.getArticleId())) return;
        App.operatingActivitiesManager().scheduleReport(CHANNEL_READ_ARTICLE, articleId);
    }
}
