package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.ArticleItem;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.List;

public final class ArticleIndexFinder {
    /**
     * Returns the index of the last article before the first article of type 1 or 2, or -1 if
     * there is none. Non-article items are skipped.
     */
    public static int findLastArticleIndex(@NonNull RecyclerView recyclerView) {
        List<FeedItem2> items = ((StartPageBaseAdapter) recyclerView.getAdapter()).getItems();
        int lastArticleIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            FeedItem2 item = items.get(i);
            if (item instanceof ArticleItem) {
                int type = ((ArticleItem) item).data.type;
                if (type == 0) {
                    throw null;
                } else if (type == 1 || type == 2) {
                    return lastArticleIndex;
                } else {
                    lastArticleIndex = i;
                }
            }
        }
        return lastArticleIndex;
    }
}
