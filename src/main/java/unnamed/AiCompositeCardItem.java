package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/**
 * The start page's AI composite card carousel, in one of its four kinds (TYPE_1 to TYPE_4); its
 * header icon has the AI composite size.
 */
public final class AiCompositeCardItem extends TypedCarouselStartPageItem {
    public static final int TYPE_1 = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_2 = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_3 = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_4 = RequestCodes2.nextRequestCode(null);

    public AiCompositeCardItem(int type, @NonNull NewsFeedBackend backend, @Nullable String title,
            @Nullable FeedContent content, @NonNull CarouselSection composite) {
        super(type, backend, title, content, composite);
    }
}
