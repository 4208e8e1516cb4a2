/*
 * Builds a page with three lists: a vertical list of leagues, a grid of teams, and a horizontal
 * list of followed teams. Each is wrapped in a StartPageBaseAdapter with its own BinderRegistry,
 * and publisherType picks the cricket or football sources and feedback origins for each one. A
 * PublisherInfoListener on EventDispatcher2 remembers the last selected publisher. onDestroyView
 * releases the adapters, unregisters that listener, and posts a PublisherRemoval for the selection
 * when the list and manager fields are set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.Collections;

public class FollowTeamsFragment extends BaseFragment3 implements SpanCountListener {
    @Nullable
    public PublisherFeed followedTeamsAdapter;
    @Nullable
    public TeamsAdapter teamsAdapter;
    @NonNull
    public PublisherType publisherType;
    @Nullable
    public GridLayoutManager gridLayoutManager;
    @Nullable
    public PublisherInfoListener infoListener;
    @Nullable
    public RecyclerView publisherList;
    @Nullable
    public PublisherInfo selectedPublisher;
    @Nullable
    public FeedItem2 publisherManager;

    /**
     * Passes the page title string id to the base fragment.
     */
    public FollowTeamsFragment() {
        super(StringIds.football_subscribe_league);
    }

    public final class PublisherInfoListener {
        @Subscribe
        public void onPublisherSelected(@NonNull PublisherSelectedEvent publisherSelectedEvent) {
            // Later selections overwrite earlier ones; only the last is used in onDestroyView.
            selectedPublisher = publisherSelectedEvent.publisher;
        }
    }

    @Override
    public final void onSpanCountChanged(int column) {
        // Span count updates are ignored until onCreateView has created the grid manager.
        GridLayoutManager manager = this.gridLayoutManager;
        if (manager != null)
            manager.O1(column);

    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // The base class provides the returned view and rootView, and the page layout is inflated
        // into rootView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(LayoutIds.fragment_follow_football_league, rootView);
        RecyclerView rv = rootView.findViewById(ViewIds.follow_football_league);

        // The publisher type at ordinal 8 switches the league list to cricket
        boolean cricketLeague = this.publisherType.ordinal() == 8;
        PublisherFeedAdapter leagueAdapter = new PublisherFeedAdapter(
                cricketLeague ? PublisherCard.CardSource.CRICKET_LEAGUE_TEAM : PublisherCard.CardSource.FOOTBALL_LEAGUE_TEAM,
                cricketLeague ? FeedbackOrigin.CRICKET_TEAM_ADDING_PAGE : FeedbackOrigin.FOOTBALL_TEAM_ADDING_PAGE,
				App.appState().getNewsFeedBackend(),
                cricketLeague ? PublisherType.CRICKET_LEAGUE : PublisherType.LEAGUE);
            StartPageBaseAdapter sources = new StartPageBaseAdapter(
                    leagueAdapter, leagueAdapter.sourceItem,
                    new BinderRegistry(new DefaultBinderFactory(), null, null));
            LinearLayoutManager leagueLayoutManager = new LinearLayoutManager(rootView.getContext());
            leagueLayoutManager.y = true;
            rv.setLayoutManager(leagueLayoutManager);
            rv.setAdapter(sources);
        rv = rootView.findViewById(ViewIds.follow_football_teams);
        // The column count is the screen width minus 90 dp, divided by 89 dp and truncated; for
        // example, if these give 360, 90 and 89, then (360 − 90) / 89 ≈ 3.03 gives 3 columns.
        int columns = (int) ((DimenUtil.getScreenWidth() - DimenUtil.dp(90.0f)) /
                DimenUtil.dp(89.0f));
        rv.addItemDecoration(new SpacingDecoration(columns));

		// Receives the same column formula, plus this fragment, which implements
		// SpanCountListener.
		TeamsAdapter footballAdapter = new TeamsAdapter(App.appState().getNewsFeedBackend(),
				this.publisherType == PublisherType.CRICKET_TEAM ? PublisherCard.CardSource.CRICKET_LEAGUE_TEAM : PublisherCard.CardSource.FOOTBALL_LEAGUE_TEAM,
				this.publisherType == PublisherType.CRICKET_TEAM ? FeedbackOrigin.CRICKET_TEAM_ADDING_PAGE : FeedbackOrigin.FOOTBALL_TEAM_ADDING_PAGE,
				this.publisherType, TeamsAdapter.Mode.DEFAULT, null,
				this, (int) ((DimenUtil.getScreenWidth() - DimenUtil.dp(90.0f)) / DimenUtil.dp(89.0f)));
		this.teamsAdapter = footballAdapter;
		// Wraps the teams adapter with a spinner holder for loading more and a placeholder holder.
		PagedAdapterHelper loadingAdapter = new PagedAdapterHelper(footballAdapter, footballAdapter,
				new LoadMoreHolder(LayoutIds.video_detail_spinner),
				new PlaceholderHolder());
		sources = new StartPageBaseAdapter(
				loadingAdapter, loadingAdapter.viewFactory,
				new BinderRegistry(new DefaultBinderFactory(), null, null));
		// The grid starts with one span; onSpanCountChanged sets the real count later.
		this.gridLayoutManager = new GridLayoutManager(getContext(), 1);
		this.gridLayoutManager.y = true;
		rv.setLayoutManager(this.gridLayoutManager);
		rv.setAdapter(sources);

        rv = rootView.findViewById(ViewIds.followed_football_teams);
        PublisherFeed followedFeed = new PublisherFeed(
                this.publisherType == PublisherType.CRICKET_TEAM ? PublisherCard.CardSource.FOLLOW_CRICKET_TEAMS : PublisherCard.CardSource.FOLLOW_FOOTBALL_TEAMS,
                this.publisherType == PublisherType.CRICKET_TEAM ? FeedbackOrigin.CRICKET_FOLLOWING_TEAMS_LIST : FeedbackOrigin.FOOTBALL_FOLLOWING_TEAMS_LIST,
				App.appState().getNewsFeedBackend(),
				this.publisherType == PublisherType.CRICKET_TEAM ? PublisherType.CRICKET_TEAM : PublisherType.TEAM);
        this.followedTeamsAdapter = followedFeed;
        sources = new StartPageBaseAdapter(followedFeed, followedFeed.sourceItem,
                new BinderRegistry(new DefaultBinderFactory(), null, null));
        LinearLayoutManager followedLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        followedLayoutManager.y = true;
        rv.setLayoutManager(followedLayoutManager);
        rv.setAdapter(sources);
        // Registers a listener only when none is held; onDestroyView clears the field, so each
        // created view registers again.
        if (this.infoListener == null)
            EventDispatcher2.register(this.infoListener = new PublisherInfoListener());

        return view;
    }

    @Override
    public final void onDestroyView() {
        PublisherFeed publisherFeed = this.followedTeamsAdapter;
        if (publisherFeed != null) {
            // Each adapter is released before its field is cleared, so a second onDestroyView does
            // not release it again.
            publisherFeed.release();
            this.followedTeamsAdapter = null;
        }
        TeamsAdapter adapter = this.teamsAdapter;
        if (adapter != null) {
            adapter.release();
            this.teamsAdapter = null;
        }
        PublisherInfoListener infoListener = this.infoListener;
        if (infoListener != null) {
            EventDispatcher2.unregister(infoListener);
            this.infoListener = null;
        }

        // The removal is posted only when all three values are set, and the selection is cleared
        // afterwards so it cannot be posted twice.
        if (this.publisherList != null && this.publisherManager != null && this.selectedPublisher != null) {
            EventDispatcher2.post(new PublisherRemoval(
                    this.publisherList, this.publisherManager, Collections.singleton(this.selectedPublisher)));
            this.selectedPublisher = null;
        }

        // The base teardown runs last, after this fragment's own cleanup.
        super.onDestroyView();
    }
}
