package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/** The start page's local news carousel; its header icon opens the trending tab. */
public final class LocalNewsStartPageItem extends TypedCarouselStartPageItem {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    public LocalNewsStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
            @NonNull CarouselSection composite) {
        super(TYPE, backend, title, content, composite);
    }
}
