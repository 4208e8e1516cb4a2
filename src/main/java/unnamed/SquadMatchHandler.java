package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.apexfootball.model.Match;
import com.opera.android.news.newsfeed.internal.MatchAlarmJob;

import java.util.function.Consumer;

/** Schedules the start alarm of one match of the followed squad (start times in seconds, as the alarms take them). */
public final class SquadMatchHandler implements Consumer<Match> {
    @Override
    public void accept(@NonNull Match match) {
        MatchAlarmJob.scheduleMatchAlarm(new MatchData(String.valueOf(match.getId()), new String[] {
                String.valueOf(match.getHomeTeam().getId()), String.valueOf(match.getAwayTeam().getId()) },
                new String[] { match.getHomeTeam().getName(), match.getAwayTeam().getName() },
                new String[] { nonNull(match.getHomeTeam().getFlag()), nonNull(match.getAwayTeam().getFlag()) },
                match.getTournament().getName(), MatchData.Status.NOT_STARTED, match.getStartTime(), new int[] { 0, 0 },
                false, 0, new MatchData.TrackingInfo(null)));
    }

    @NonNull
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
