package unnamed;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.layout.feed_specific.FeedItemViewFactory;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A page of the football matches tabs listing teams (publishers of one type), each with its follow
 * box: a tap on the name opens the team, the box follows or unfollows it. This page lists the
 * teams the reader has; SubscriptionHolderFactory makes the subscribed and recommended pages.
 */
public class FootballTeamHolder extends StartPageFeedPage {
    @NonNull
    public final PublisherType type;
    @NonNull
    public final FeedItemViewFactory.ItemCallbacks callbacks;
    @NonNull
    public final TeamsAdapter adapter = new TeamsAdapter();

    public FootballTeamHolder(@NonNull StartPageRecyclerView recyclerView, @NonNull PublisherType type) {
        this(recyclerView, type, new FeedItemViewFactory.ItemCallbacks(FeedbackOrigin.FOOTBALL_FOLLOWING_TEAMS_LIST));
    }

    public FootballTeamHolder(@NonNull StartPageRecyclerView recyclerView, @NonNull PublisherType type,
            @NonNull FeedItemViewFactory.ItemCallbacks callbacks) {
        super(recyclerView, null);
        this.type = type;
        this.callbacks = callbacks;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    /** Loads the page's teams and shows them. */
    public void load(@NonNull PublisherListener listener) {
        App.appState().getNewsFeedBackend().getPublisherFeed(type).loadPublishers(listener, false, callbacks.origin);
    }

    @Override
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        for (PageListener listener : pageListeners) listener.onRefreshStarted(this);
        load(new PublisherListener() {
            @Override
            public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
                boolean changed = adapter.show(publishers);
                finish(callback, RefreshResult.of(true, changed));
            }

            @Override
            public void onFailed() {
                finish(callback, RefreshResult.FAILURE);
            }
        });
    }

    private void finish(@Nullable Consumer2<RefreshResult> callback, @NonNull RefreshResult result) {
        for (PageListener listener : pageListeners) listener.onRefreshFinished(this, result.success);
        if (callback != null) callback.accept(result);
    }

    /** One row per team: its name beside the follow box, checked while it is followed. */
    public final class TeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        public final List<PublisherInfo> teams = new ArrayList<>();

        /** Shows the teams; says whether the list changed. */
        public boolean show(@NonNull Collection<PublisherInfo> publishers) {
            List<PublisherInfo> next = new ArrayList<>(publishers);
            if (next.equals(teams)) {
                return false;
            }
            teams.clear();
            teams.addAll(next);
            notifyDataSetChanged();
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new CheckBox(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PublisherInfo team = teams.get(position);
            ViewGroup row = (ViewGroup) holder.itemView;
            TextView name = (TextView) row.getChildAt(0);
            CheckBox follow = (CheckBox) row.getChildAt(1);
            follow.setOnCheckedChangeListener(null);
            name.setText(team.name);
            follow.setChecked(App.appState().getNewsFeedBackend().getPublisherFeed(type).isFollowing(team));
            follow.setOnCheckedChangeListener((box, checked) -> callbacks.onFollowClicked(team, checked));
            name.setOnClickListener(v -> callbacks.onTeamClicked(team));
            row.setOnLongClickListener(v -> {
                callbacks.onTeamClicked(team);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }
    }
}
