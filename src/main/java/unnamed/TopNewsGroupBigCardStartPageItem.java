package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/** The start page's top news group shown as one big card carousel. */
public final class TopNewsGroupBigCardStartPageItem extends CarouselStartPageItem {
	public static final int TYPE = RequestCodes2.nextRequestCode(null);

	public TopNewsGroupBigCardStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
			@NonNull CarouselSection composite) {
		super(backend, title, content, composite, null);
	}

	@Override
	public int getType() {
		return TYPE;
	}

	@Override
	public int getViewType() {
		return TYPE;
	}
}
