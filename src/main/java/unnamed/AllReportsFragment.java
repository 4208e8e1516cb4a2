package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of all reports of a top news cluster ("more" on its card): the cluster's articles when
 * the card hands its source, else the articles of the cluster's feed (feedId), as article cards.
 */
public final class AllReportsFragment extends Fragment {
	@Nullable
	public String feedId;
	@Nullable
	public PublisherGroupEntry source;
	@Nullable
	public StartPageRecyclerView recyclerView;
	@Nullable
	public Reports reports;

	/** The report cards: loaded once, from the source or the feed. */
	public final class Reports extends FeedModel {
		public Reports(@NonNull NewsFeedBackend backend) {
			super(new PublisherDetailFeed.PublisherViewHolderFactory(), backend, new PathBuilder2(),
					FeedbackOrigin.PUBLISHER_DETAIL_ALL_REPORT);
		}

		@NonNull
		@Override
		public List<FeedItem2> createItems(@NonNull List<FeedEntry> entries) {
			return newsCards(entries, NewsCardItem.CARD_TYPE_3, null);
		}

		@Override
		public void loadMore(@Nullable Consumer2<RefreshResult> callback) {
			if (!items.isEmpty()) {
				if (callback != null) {
					callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
				}
			} else if (source != null) {
				new FeedModel.Callback(callback).onResult(new ArrayList<>(source.articles), null);
			} else if (feedId != null) {
				((NewsFeedRequester) backend.feedRequesterProvider.get()).requestCategoryFeed(feedId, new FeedModel.Callback(callback));
			} else {
				setState(LoadState.BROKEN);
				if (callback != null) {
					callback.accept(RefreshResult.FAILURE);
				}
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		StartPageRecyclerView list = new StartPageRecyclerView(inflater.getContext());
		list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
		if (reports == null) {
			reports = new Reports(App.appState().getNewsFeedBackend());
			reports.loadMore(null);
		}
		BinderRegistry binderRegistry = new BinderRegistry(new DefaultLayoutProvider(), list.getRegularItemsMarginsController(), null);
		list.setAdapter(new StartPageBaseAdapter(reports, reports.viewFactory, binderRegistry));
		recyclerView = list;
		return list;
	}

	@Override
	public void onDestroyView() {
		if (recyclerView != null) {
			recyclerView.setAdapter(null);
			recyclerView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (reports != null) {
			reports.onDestroy();
			reports = null;
		}
		super.onDestroy();
	}
}
