package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/** A start page carousel card of one kind, which is also its view type; it leaves removal to its list. */
public abstract class TypedCarouselStartPageItem extends CarouselStartPageItem {
    public final int type;

    protected TypedCarouselStartPageItem(int type, @NonNull NewsFeedBackend backend, @Nullable String title,
            @Nullable FeedContent content, @NonNull CarouselSection composite) {
        super(backend, title, content, composite, null);
        this.type = type;
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final int getViewType() {
        return type;
    }
}
