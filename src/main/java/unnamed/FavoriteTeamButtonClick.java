package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * The setting button of the favorite-team card: a reader who is not logged in is offered the login
 * first (the favorite team is kept on the account); a logged-in reader gets the football search to pick a team.
 */
public final class FavoriteTeamButtonClick implements View.OnClickListener {
    @NonNull public final FavoriteTeamViewHolder holder;
    @NonNull public final FeedHost socialManager;
    @NonNull public final View itemView;

    public FavoriteTeamButtonClick(@NonNull FavoriteTeamViewHolder holder, @NonNull FeedHost socialManager, @NonNull View itemView) {
        this.holder = holder;
        this.socialManager = socialManager;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        holder.reportClick("setting_");
        if (!socialManager.isLoggedIn()) {
            socialManager.maybeShowTouristLogin(itemView.getContext());
            return;
        }
        App.apexFootballService().navigate(FootballSearchPage.INSTANCE);
    }
}
