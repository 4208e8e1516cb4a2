package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.internal.MatchAlarmJob;

import java.util.Set;

/**
 * A background step of the match alarms; kind 2 (the one FootballAlarmController posts): the start alarm of the
 * followed match with the id is scheduled.
 */
public final class AlarmTask implements Runnable {
    @NonNull
    public final String matchId;
    public final int kind;

    public AlarmTask(@NonNull String matchId, int kind) {
        this.matchId = matchId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        TeamFollowManager manager = App.appState().getNewsFeedBackend().followManager.get();
        manager.loadMatches(new SetUpdateListener<MatchData>() {
            @Override
            public void onItemsChanged(@NonNull Set<MatchData> items) {
                for (MatchData match : items) {
                    if (match.id.equals(matchId)) {
                        MatchAlarmJob.scheduleMatchAlarm(match);
                    }
                }
            }

            @Override
            public void onClear() {
                // The match was unfollowed again before this ran: no alarm.
            }
        });
    }
}
