package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/** The start page's carousel of a hot topic (a "hot_topic" slide); its more text opens the topic's tab. */
public final class HotTopicStartPageItem extends TypedCarouselStartPageItem implements TopicItem {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    public HotTopicStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
            @NonNull CarouselSection composite) {
        super(TYPE, backend, title, content, composite);
    }
}
