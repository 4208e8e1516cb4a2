package unnamed;

import android.view.View;

import com.opera.android.App;
import com.opera.android.apexfootball.model.Team;

public final class TeamClickListener implements View.OnClickListener {
    /** Told of a team tapped in a scores view or a team row. */
    public interface Callback {
        void onTeamClicked(Team team);
    }

    public final TeamOptionsDialog host;
    public final Team team;
    public final TeamSubscriptionItem data;

    public TeamClickListener(TeamOptionsDialog host, Team team, TeamSubscriptionItem data) {
        this.host = host;
        this.team = team;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        this.host.viewModel.getValue().onTeamAction(EntityType.TEAM, this.team, this.data.getTeamSubscriptionInfo());
        this.host.dismiss();
    }

    /** A team tapped in a scores view or a team row: its football page opens. */
    public final void onTeamClicked(Team team) {
        App.apexFootballService().navigate(new FootballTeamPage(team, null));
    }
}
