/*
 * Manages the football teams or leagues a reader follows and their favorite teams, as a
 * PublisherActions specialised by its PublisherType. For the TEAM type, following, feedback and
 * subscribed-team updates go through the apexFootballService; other types use the base class for
 * follow and feedback. setFavorite sends a PUT for one team, and FavoriteResultCallback applies
 * the answer to favoriteTeams and favoritesByLeague, then notifies the favorite-team listeners,
 * the publisher listeners and the event dispatcher. onItemsChanged reconciles the followed set
 * against a team list.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherItem;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class FootballPublisher extends PublisherActions implements MatchPublisher {

    /**
     * Null until the first addFavorite and again after clearFavorites; notifications treat null as
     * an empty set.
     */
    @Nullable
    public LinkedHashSet favoriteTeams;
    /**
     * Told on each successful favorite change with the league id, or an empty string when none is
     * known, and whether the team was set as primary.
     */
    @NonNull
    public final ListenerList<FavoriteTeamListener> listeners = new ListenerList<>();
    /** The reader's favorite team per league id. */
    @NonNull
    public final HashMap<String, PublisherInfo> favoritesByLeague = new HashMap<>();
    /** The last team list the sports service sent, as mapped publishers. */
    @Nullable
    public List<Object> cachedList;

    /**
     * Types other than TEAM and LEAGUE observe nothing from the football service.
     */
    public FootballPublisher(@NonNull NewsFeedStore store, @NonNull AccountManager2 accountManager, @NonNull RecommendationServices rs, @NonNull PublisherType t) {
        super(store, accountManager, rs, t);

        // TEAM publishers follow the subscribed teams, LEAGUE publishers the subscribed tournaments.
        if (type == PublisherType.TEAM)
            App.apexFootballService().observeTeam(this, new SwitchFunction(this, 1));
        else if (type == PublisherType.LEAGUE)
            App.apexFootballService().observeMatch(this, new TournamentListMapper(this));
    }

    /**
     * Adapts the football service's one-argument callback to FollowResultHandler; the argument
     * must be a Boolean, and invoke returns null.
     */
    public final class FavoriteCallbackAdapter implements Function1 {

        @NonNull
        public final FollowResultHandler delegate;

        public FavoriteCallbackAdapter(PublisherInfo info, FollowCallback callback, boolean follow) {
            delegate = FootballPublisher.this.new FollowResultHandler(info, callback, follow);
        }

        @Override
        public Object invoke(Object o) {
            Boolean success = (Boolean) o;
            delegate.onResult(success);
            return null;
        }
    }

    /** Follows or unfollows the publisher once the service's answer is a success, then reports it. */
    public final class FollowResultHandler {
        @NonNull
        public final PublisherInfo info;
        @NonNull
        public final FollowCallback callback;
        public final boolean follow;

        public FollowResultHandler(@NonNull PublisherInfo info, @NonNull FollowCallback callback, boolean follow) {
            this.info = info;
            this.callback = callback;
            this.follow = follow;
        }

        public final void onResult(Boolean success) {
            // A null or false answer changes nothing, yet the callback still receives that value
            // unchanged.
            if (Boolean.TRUE.equals(success)) {
                if (follow) {
                    addPublisher(info);
                } else {
                    removePublisher(info);
                }
            }
            callback.accept(success);
        }
    }

    @Override
    public final void follow(@NonNull PublisherInfo info, @NonNull FollowCallback callback, boolean follow) {
        if (type == PublisherType.TEAM) {
            // A team without an oscoreId is refused with FALSE and no request is sent.
            if (info.oscoreId == null) {
                callback.accept(Boolean.FALSE);
                return;
            }

            FavoriteCallbackAdapter followResultCallback = new FavoriteCallbackAdapter(info, callback, follow);

            // The follow flag goes to the service; on a TRUE answer the adapter adds or removes
            // the team locally.
            App.apexFootballService().fetchTeam(info.oscoreId, follow, followResultCallback);
        } else {
            super.follow(info, callback, follow);
        }
    }

    @Override
    public final void sendFeedback(@Nullable PublisherListener listener, @NonNull CachedRequest feedConfig,
                             @Nullable FeedbackOrigin origin) {
        // For teams, feedConfig and origin are not used; the service's list of subscribed teams is
        // requested instead.
        if (type == PublisherType.TEAM) {
            PublisherActions.ListenerWrapper wrapper = new PublisherActions.ListenerWrapper(listener);
            App.apexFootballService().requestSubscribedTeams(new ResultCallback11(wrapper, 3));
        } else {
            super.sendFeedback(listener, feedConfig, origin);
        }
    }

    public final void fetchFavorites(@NonNull PublisherListener listener) {
        // Fails at once when no account request is cached.
        CachedRequest feedConfig = accountRef.value;
        if (feedConfig == null) {
            listener.onFailed();
            return;
        }
        RecommendationServices rs = services;

        new FavoriteTeamsRequest(rs.client, RecommendationServices.defaultOptions, feedConfig, type)
                .load(new FeedLoadCallback(listener), null);
    }

    public static final class FeedLoadCallback implements FeedRequest.Listener {

        @NonNull
        public final PublisherListener callback;

        public FeedLoadCallback(@NonNull PublisherListener callback) {
            this.callback = callback;
        }

        @Override
        public final void onSuccess(@NonNull FeedRequest request, @NonNull List items, @NonNull HttpResponse nextTag, @Nullable LoadMoreInfo tag) {
            // Keeps only PublisherItem entries, in list order and without duplicates; a page
            // without any reports an empty set.
            Set<PublisherInfo> publishers = new LinkedHashSet<>(items.size());
            for (Object item : items) {
                if (item instanceof PublisherItem)
                    publishers.add(((PublisherItem) item).publisher);
            }
            callback.onLoaded(publishers);
        }

        @Override
        public final void onFailure(@NonNull FeedRequest request) {
            callback.onFailed();
        }
    }

    /**
     * Applies the result of setFavorite to the local favorites and tells every listener. primary
     * holds setFavorite's follow flag, and leagueId is filled from the response before accept
     * runs.
     */
    public final class FavoriteResultCallback implements Consumer2<Boolean> {

        @NonNull
        public final PublisherInfo publisherInfo;
        @NonNull
        public final Consumer2<Boolean> callback;
        public final boolean primary;
        @Nullable
        public String leagueId;

        public FavoriteResultCallback(PublisherInfo publisherInfo, Consumer2 callback, boolean primary) {
            this.publisherInfo = publisherInfo;
            this.callback = callback;
            this.primary = primary;
        }

        @Override
        public final void accept(Boolean result) {
            // The caller hears the result first, whether or not anything changes locally.
            callback.onResult(result);

            if (result) {
                PublisherInfo info = publisherInfo;
                if (!primary) {
                    // Unsetting removes the first league entry holding this team; the loop stops
                    // right after, since iterating keySet further after removing from the map
                    // would throw ConcurrentModificationException. favoriteTeams itself is not
                    // changed on this path.
                    for (String key : favoritesByLeague.keySet()) {
                        if (info.equals(favoritesByLeague.get(key))) {
                            favoritesByLeague.remove(key);
                            break;
                        }
                    }

                    EventDispatcher2.dispatch(new FavoriteTeamChangedEvent(info, "", false));
                } else {
                    addFavorite(info);
                    if (leagueId != null) {
                        // Without a league id the team is still added to favoriteTeams, but no
                        // league entry is stored and no event is sent.
                        favoritesByLeague.put(leagueId, PublisherInfo.copyKeepingFeedback(info, false));
                        EventDispatcher2.dispatch(new FavoriteTeamChangedEvent(info, leagueId, true));
                    }
                }

                String leagueId = this.leagueId;
                for (ListenerList.ListenerIterator iterator = listeners.iterator(); iterator.hasNext();)
                    ((FavoriteTeamListener) iterator.next()).onFavoriteTeamChanged(
                            TextUtils.isEmpty(leagueId) ? "" : leagueId, primary);

                // Listeners get an unmodifiable copy, so later changes to favoriteTeams do not
                // show through it.
                notifyFavoritesChanged(DesugarCollections.unmodifiableSet(new LinkedHashSet<PublisherInfo>(favoriteTeams == null ? Collections.emptySet() : favoriteTeams)));
            }
        }
    }

    /**
     * Sends a PUT marking the team as primary favorite or not, with primary carrying the follow
     * flag; the outcome reaches the callback through FavoriteResultCallback. Without a cached
     * account request the callback gets FALSE at once.
     */
    public final void setFavorite(@NonNull PublisherInfo info, @NonNull Consumer2<Boolean> callback, @Nullable String homeCityID, boolean follow) {
        CachedRequest feedConfig = accountRef.value;
        if (feedConfig == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        RecommendationServices rs = services;
        TeamRequest request = new TeamRequest(rs.client, RecommendationServices.defaultOptions, feedConfig, type);
        FavoriteResultCallback resultCallback = new FavoriteResultCallback(info, callback, follow);
        String publisherUid = info.id;

        Callback3<Object> responseCallback = new Callback3<Object>() {
            @Override
            public final void onFailure() {
                Boolean bool = Boolean.FALSE;
                resultCallback.accept(bool);
            }

            @Override
            public final void onSuccess(JSONObject response) {
                // A null response fails this check, so neither result path runs and the callback
                // is not called.
                if (response instanceof JSONObject) {
                    String leagueId = response.optString("league_id");
                    if (!TextUtils.isEmpty(leagueId))
                        resultCallback.leagueId = leagueId;
                    resultCallback.accept(true);

                    PrefFile.MmkvPreferences prefs = PublisherActions.preferences;
                    // The stored count moves by one and never goes below 0. Example: 2 becomes 3
                    // on follow, while 0 stays 0 on unfollow.
                    int followCount = prefs.getInt("set_favorite_team_count", 0);
                    PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();

                    editor.putInt("set_favorite_team_count", follow ? Math.max(followCount, 0) + 1 : Math.max(followCount - 1, 0));
                    editor.commitChanges(true);
                }
            }
        };

        Uri.Builder b = request.buildUri(publisherUid)
                .appendQueryParameter("primary", String.valueOf(follow));
        if (!TextUtils.isEmpty(homeCityID)) {
            b.appendQueryParameter("user_id", homeCityID);
        }

        if (type == PublisherType.CRICKET_TEAM) {
            b.appendQueryParameter("sport_id", "cricket");
        }

        String req = b.build().toString();
        request.send(req, com.opera.android.http.HttpClient.Request.Method.PUT, responseCallback);
    }

    @NonNull
    @Override
    public final String getKeySuffix() {
        return "_football";
    }

    /**
     * Only favoriteTeams is reset; favoritesByLeague keeps its entries and no listener is
     * notified. Setting the field to null lets the next addFavorite start a new set.
     */
    public final void clearFavorites() {
        Handler handler = ThreadUtils.mainHandler;
        if (favoriteTeams != null) {
            favoriteTeams.clear();
            favoriteTeams = null;
        }
    }

    /** Adds a team to the favorites, which start empty once cleared. */
    public final void addFavorite(@NonNull PublisherInfo info) {
        if (favoriteTeams == null) {
            favoriteTeams = new LinkedHashSet<>();
        }
        // Adding a team already present changes nothing and keeps its first position.
        favoriteTeams.add(info);
    }

    /** Tells the publisher listeners the current favorite teams. */
    public final void notifyFavoritesChanged(@NonNull Set<PublisherInfo> favorites) {
        for (PublisherSetListener listener : publisherListeners) {
            listener.onPublishersChanged(favorites);
        }
    }

    /**
     * The followed teams the sports service sent: newly listed ones are followed, missing ones
     * unfollowed.
     */
    public final void onItemsChanged(@NonNull Set<PublisherInfo> teams) {
        Set<PublisherInfo> current = getFollowed();
        // Example: followed {A, B} and a list of {B, C} give added {C} and removed {A}, leaving B
        // alone.
        Set<PublisherInfo> added = new LinkedHashSet<>(teams);
        added.removeAll(current);
        Set<PublisherInfo> removed = new LinkedHashSet<>(current);
        removed.removeAll(teams);
        applySelection(added, removed, null);
    }
}
