package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/** The start page's carousel of audio (podcast) items; its header icon has the audio size. */
public final class AudioStartPageItem extends TypedCarouselStartPageItem {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    public AudioStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
            @NonNull CarouselSection composite) {
        super(TYPE, backend, title, content, composite);
    }
}
