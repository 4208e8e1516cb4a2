package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/** The start page's carousel of a hot topic (a "hot_topic" slide); its more text opens the topic's tab. */
public final class HotTopicStartPageItem extends CarouselStartPageItem {
	public static final int TYPE = RequestCodes2.nextRequestCode(null);

	public HotTopicStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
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
