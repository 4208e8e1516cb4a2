package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.MatchCardItem;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

public final class ArticleIndexFinder {
    /**
     * Returns the index of the last match before the first one not started or live (the last ended
     * match before the coming ones), or -1 if there is none. Items that are not matches are skipped.
     */
    public static int findLastArticleIndex(@NonNull RecyclerView recyclerView) {
        List<FeedItem2> items = ((StartPageBaseAdapter) recyclerView.getAdapter()).getItems();
        int lastArticleIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            FeedItem2 item = items.get(i);
            if (item instanceof MatchCardItem) {
                MatchData.Status type = ((MatchCardItem) item).match.status;
                if (type == null) {
                    throw null;
                } else if (type == MatchData.Status.NOT_STARTED || type == MatchData.Status.LIVE) {
                    return lastArticleIndex;
                } else {
                    lastArticleIndex = i;
                }
            }
        }
        return lastArticleIndex;
    }
}
