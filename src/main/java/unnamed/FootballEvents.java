package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.model.Match;
import com.opera.android.apexfootball.model.Team;
import com.opera.android.apexfootball.model.Tournament;

import java.util.List;

/** Event bus events of the football screens; the usage statistics reporter counts most of them. */
public final class FootballEvents {
    private FootballEvents() {
    }

    /** The tabs of the football screen, in the order the stats reporter maps by ordinal. */
    public enum Tab {
        MATCHES,
        TEAMS,
        LEAGUES,
        NEWS
    }

    /** Posted when the football screen is opened. */
    public static final class Opened {
    }

    public static final class TabSelected {
        @NonNull
        public final Tab tab;

        public TabSelected(@NonNull Tab tab) {
            this.tab = tab;
        }
    }

    /** Matches shown in one section (tab) of a match list. */
    public static final class MatchesShown {
        @NonNull
        public final FootballMatchesFragment.FootballTab section;
        @NonNull
        public final List<Match> items;

        public MatchesShown(@NonNull FootballMatchesFragment.FootballTab section, @NonNull List<Match> items) {
            this.section = section;
            this.items = items;
        }
    }

    public static final class TeamsShown {
        @NonNull
        public final FootballMatchesFragment.FootballTab section;
        @NonNull
        public final List<Team> items;

        public TeamsShown(@NonNull FootballMatchesFragment.FootballTab section, @NonNull List<Team> items) {
            this.section = section;
            this.items = items;
        }
    }

    public static final class TournamentsShown {
        @NonNull
        public final FootballMatchesFragment.FootballTab section;
        @NonNull
        public final List<Tournament> items;

        public TournamentsShown(@NonNull FootballMatchesFragment.FootballTab section, @NonNull List<Tournament> items) {
            this.section = section;
            this.items = items;
        }
    }

    public static final class MatchFollowed {
        @NonNull
        public final String matchId;

        public MatchFollowed(@NonNull String matchId) {
            this.matchId = matchId;
        }
    }

    /** A team or league was followed ({@code followed} true) or unfollowed. */
    public static final class FollowToggled {
        public final boolean followed;

        public FollowToggled(boolean followed) {
            this.followed = followed;
        }
    }

    public static final class LeagueOpened {
        @NonNull
        public final LeagueKind leagueType;
        @NonNull
        public final String leagueId;

        public LeagueOpened(@NonNull LeagueKind leagueType, @NonNull String leagueId) {
            this.leagueType = leagueType;
            this.leagueId = leagueId;
        }
    }

    public static final class MatchOpened {
        @NonNull
        public final LeagueKind leagueType;
        @NonNull
        public final String leagueId;
        @NonNull
        public final String matchId;

        public MatchOpened(@NonNull LeagueKind leagueType, @NonNull String leagueId, @NonNull String matchId) {
            this.leagueType = leagueType;
            this.leagueId = leagueId;
            this.matchId = matchId;
        }
    }

    /** A league of the football bar was clicked. */
    public static final class LeagueClicked {
        @NonNull
        public final String leagueId;

        public LeagueClicked(@NonNull String leagueId) {
            this.leagueId = leagueId;
        }
    }

    /** The matches of the followed squad arrived; each one gets its start alarm. */
    public static final class SquadEvent {
        @NonNull
        public final List<Match> items;

        public SquadEvent(@NonNull List<Match> items) {
            this.items = items;
        }
    }

    /** Asks for the match alarms to be scheduled again. */
    public static final class AlarmRefresh {
    }
}
