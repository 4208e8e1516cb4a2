package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.PublisherType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Which matches the reader follows. The followed ids are read from preferences on the first load;
 * until then followed is null and work waits in load.
 */
public final class TeamFollowManager {
    private static final String PREFS = "team_follow";
    private static final String KEY_FOLLOWED = "followed_matches";

    @NonNull
    public final PublisherType publisherType;
    /** Followed match ids, or null before the first load. */
    @Nullable
    public Set<String> followed;
    /** Told with the match id whenever a follow state changes. */
    @NonNull
    public final ArrayList<Object> observers = new ArrayList<>();
    @NonNull
    private final ArrayList<Runnable> pending = new ArrayList<>();
    /** The followed matches met in this process, by id (their alarms are scheduled from these). */
    @NonNull
    private final java.util.LinkedHashMap<String, MatchData> matches = new java.util.LinkedHashMap<>();

    public TeamFollowManager(@NonNull PublisherType publisherType) {
        this.publisherType = publisherType;
    }

    @NonNull
    private static SharedPreferences prefs() {
        return App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Runs the task once the followed ids are known, loading them first if needed. Tasks queued
     * before the load run in order.
     */
    public void load(@NonNull Runnable task) {
        pending.add(task);
        if (followed == null) {
            followed = new HashSet<>(prefs().getStringSet(KEY_FOLLOWED, new HashSet<>()));
        }
        ArrayList<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable runnable : tasks) {
            runnable.run();
        }
    }

    /** Tells the listener the followed matches known here, once the followed ids are loaded; none is onClear. */
    public void loadMatches(@NonNull SetUpdateListener<MatchData> listener) {
        load(() -> {
            Set<MatchData> set = new java.util.LinkedHashSet<>();
            for (MatchData match : matches.values()) {
                if (followed.contains(match.id)) {
                    set.add(match);
                }
            }
            if (set.isEmpty()) {
                listener.onClear();
            } else {
                listener.onItemsChanged(set);
            }
        });
    }

    public boolean isFollowing(@NonNull String matchId) {
        return followed != null && followed.contains(matchId);
    }

    /**
     * Stores the new state and reports the resulting state to the callback. Observers that
     * implement OnResoledCallback hear the match id. The source is not used.
     */
    @SuppressWarnings("unchecked")
    public void setFollowing(@Nullable Object source, @NonNull MatchData match,
            @NonNull OnResoledCallback<Boolean> callback, boolean follow) {
        if (followed == null) {
            load(() -> setFollowing(source, match, callback, follow));
            return;
        }
        boolean changed = follow ? followed.add(match.id) : followed.remove(match.id);
        if (follow) {
            matches.put(match.id, match);
        } else {
            matches.remove(match.id);
        }
        if (changed) {
            prefs().edit().putStringSet(KEY_FOLLOWED, new HashSet<>(followed)).apply();
            // The match alarms hear of it (FootballAlarmController schedules a followed match's start alarm).
            com.opera.android.EventDispatcher2.post(new AlarmEvents.AlarmEvent(match.id, !follow));
            for (Object observer : new ArrayList<>(observers)) {
                if (observer instanceof OnResoledCallback) {
                    ((OnResoledCallback<String>) observer).onResolved(match.id);
                }
            }
        }
        callback.onResolved(follow);
    }
}
