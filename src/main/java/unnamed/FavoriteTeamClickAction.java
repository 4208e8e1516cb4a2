package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherInfo;

/**
 * A tap on the favorite-team card opens the page of the team it shows: the matched football team,
 * else the card's own publisher. kind 0 is the only kind the card uses.
 */
public final class FavoriteTeamClickAction implements View.OnClickListener {
    @NonNull public final FavoriteTeamViewHolder holder;
    @NonNull public final FeedHost socialManager;
    @NonNull public final View itemView;
    public final int kind;

    public FavoriteTeamClickAction(@NonNull FavoriteTeamViewHolder holder, @NonNull FeedHost socialManager, @NonNull View itemView, int kind) {
        this.holder = holder;
        this.socialManager = socialManager;
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PublisherInfo shown = holder.publisher != null ? holder.publisher : holder.favoritePublisher;
        if (shown == null) {
            return;
        }
        holder.reportClick("card_");
        App.appState().getNewsFeedBackend().openPublisherDetail(shown, shown.feedbackInfo.origin);
    }
}
