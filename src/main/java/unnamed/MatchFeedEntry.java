package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A "match" entry of a feed page: one football match, shown as a match card in the feed. Its json
 * holds the match id, league, status ("not_started", "live", "ended"), kick-off and played time in
 * seconds, and the two teams (host first), each with id, name, logo and score. A cricket match has
 * a "cricket" object too: its state (1 not started, 2 live, 3 ended), status line, and each side's
 * runs ("scores") and overs.
 */
public final class MatchFeedEntry extends FeedEntry {
    @NonNull
    public final MatchData match;

    public MatchFeedEntry(@NonNull MatchData match) {
        super("match");
        this.match = match;
    }

    /** The entry, or null for a match of an unknown status. */
    @Nullable
    public static MatchFeedEntry parse(@NonNull JSONObject json, @Nullable String requestId) {
        JSONArray teams = json.optJSONArray("teams");
        int count = teams == null ? 0 : teams.length();
        String[] ids = new String[count];
        String[] names = new String[count];
        String[] logos = new String[count];
        int[] scores = new int[count];
        for (int i = 0; i < count; i++) {
            JSONObject team = teams.optJSONObject(i);
            ids[i] = team.optString("id");
            names[i] = team.optString("name");
            logos[i] = team.optString("logo");
            scores[i] = team.optInt("score");
        }
        MatchData.TrackingInfo tracking = new MatchData.TrackingInfo(requestId);
        tracking.infraFeedback = json.optString("infra_feedback", null);
        MatchData.Status status = null;
        for (MatchData.Status known : MatchData.Status.values()) {
            if (known.name().equalsIgnoreCase(json.optString("status", "not_started"))) {
                status = known;
            }
        }
        if (status == null) {
            // A status the card can't show: the entry is left out, the rest of its page stays.
            return null;
        }
        MatchData match = new MatchData(json.optString("id"), ids, names, logos, json.optString("league", null), status,
                json.optLong("start_time"), scores, json.optBoolean("has_highlights"), json.optLong("played_time"), tracking);
        JSONObject cricket = json.optJSONObject("cricket");
        if (cricket != null) {
            match.cricket = new MatchInfo3(names, null, cricket.optInt("state", 1), match.startTime,
                    strings(cricket.optJSONArray("scores")), strings(cricket.optJSONArray("overs")), cricket.optString("status"));
        }
        return new MatchFeedEntry(match);
    }

    @Nullable
    private static String[] strings(@Nullable JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }
}
