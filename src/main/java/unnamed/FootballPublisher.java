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

import j$.util.DesugarCollections;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * TEAM publishers subscribe and follow through the sports service, while all other types use the
 * base PublisherActions behavior.
 */
public final class FootballPublisher extends PublisherActions {

    @Nullable
    public LinkedHashSet favoriteTeams;
    @NonNull
    public final ListenerList<FavoriteTeamListener> listeners = new ListenerList<>();

    public FootballPublisher(@NonNull NewsFeedStore store, @NonNull AccountManager2 accountManager, @NonNull RecommendationServices rs, @NonNull PublisherType t) {
        super(store, accountManager, rs, t);

        // Only TEAM publishers register with the sports service.
        if (publisherType == PublisherType.TEAM)
            App.getSportsService().register(this, new SwitchFunction(this, 1));
    }

    /**
     * Passes the sports service's Boolean result to FollowResultHandler, and always returns null.
     */
    public final class FavoriteCallbackAdapter implements Function1 {

        @NonNull
        public final PublisherActions.FollowResultHandler delegate;

        public FavoriteCallbackAdapter(PublisherInfo info, SubscribeCallback callback, boolean follow) {
            delegate = FootballPublisher.this.new FollowResultHandler(info, callback, follow);
        }

        @Override
        public Object invoke(Object o) {
            Boolean success = (Boolean) o;
            delegate.onResult(success);
            return null;
        }
    }

    @Override
    public final void subscribe(@NonNull PublisherInfo info, @NonNull SubscribeCallback callback, boolean follow) {
        if (publisherType == PublisherType.TEAM) {
            // A team without oscoreId cannot be favorited, so the callback gets false at once.
            if (info.oscoreId == null) {
                callback.onResult(Boolean.FALSE);
                return;
            }

            FavoriteCallbackAdapter followResultCallback = new FavoriteCallbackAdapter(info, callback, follow);

            App.getSportsService().setFavoriteTeam(info.oscoreId, follow, followResultCallback);
        } else {
            super.subscribe(info, callback, follow);
        }
    }

    @Override
    public final void follow(@Nullable PublisherListener listener, @NonNull CachedRequest feedConfig,
                             @Nullable FeedbackOrigin origin) {
        if (publisherType == PublisherType.TEAM) {
            PublisherActions.FollowListener wrapper = new PublisherActions.FollowListener(listener);
            App.getSportsService().execute(new ResultCallback11(wrapper, 3));
        } else {
            super.follow(listener, feedConfig, origin);
        }
    }

    /**
     * Fails at once while no feed config is cached.
     */
    public final void fetchFavorites(@NonNull PublisherListener listener) {
        CachedRequest feedConfig = configHolder.request;
        if (feedConfig == null) {
            listener.onFailed();
            return;
        }
        RecommendationServices rs = services;

        new FavoriteTeamsRequest(rs.client, RecommendationServices.defaultOptions, feedConfig, publisherType)
                .load(new FeedLoadCallback(listener), null);
    }

    public static final class FeedLoadCallback implements FeedRequest.Listener {

        @NonNull
        public final PublisherListener callback;

        public FeedLoadCallback(@NonNull PublisherListener callback) {
            this.callback = callback;
        }

        @Override
        public final void onLoaded(FeedRequest request, List items, HttpResponse nextTag, LoadMoreInfo tag) {
            // LinkedHashSet keeps server order and drops duplicate publishers, and non-publisher
            // items are skipped.
            Set<PublisherInfo> publishers = new LinkedHashSet<>(items.size());
            for (Object item : items) {
                if (item instanceof PublisherItem)
                    publishers.add(((PublisherItem) item).publisher);
            }
            callback.onLoaded(publishers);
        }

        @Override
        public final void onFailed(@NonNull FeedRequest request) {
            callback.onFailed();
        }
    }

    /**
     * The caller is told first. Only on success are the league map, events, listeners and
     * favorites set updated. primary carries the follow flag.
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
        public final void onResult(Boolean result) {
            callback.onResult(result);

            if (result) {
                PublisherInfo info = publisherInfo;
                // Unfollowing removes only the first league entry that maps to this team.
                if (!primary) {
                    for (String key : (Set<String>) favoritesByLeague.keySet()) {
                        if (info.equals(favoritesByLeague.get(key))) {
                            favoritesByLeague.remove(key);
                            break;
                        }
                    }

                    EventDispatcher2.dispatch(new FavoriteTeamChangedEvent(info, "", false));
                } else {
                    addFavorite(info);
                    // A primary team is stored per league only when a league id is known.
                    if (leagueId != null) {
                        favoritesByLeague.put(leagueId, PublisherInfo.copyKeepingFeedback(info, false));
                        EventDispatcher2.dispatch(new FavoriteTeamChangedEvent(info, leagueId, true));
                    }
                }

                String leagueId = this.leagueId;
                // Listeners get an empty string when no league id is known.
                for (ListenerList.ListenerIterator iterator = ListenerIterators.of(listeners, listeners); iterator.hasNext();)
                    ((FavoriteTeamListener) iterator.next()).onFavoriteTeamChanged(
                            TextUtils.isEmpty(leagueId) ? "" : leagueId, primary);

                // Listeners receive an unmodifiable copy, so later changes to favorites do not
                // show through.
                notifyFavoritesChanged(DesugarCollections.unmodifiableSet(new LinkedHashSet<>(favorites)));
            }
        }
    }

    /**
     * Sends a PUT with primary set to follow. user_id is added only when homeCityID is non-empty,
     * and sport_id=cricket only for cricket teams.
     */
    public final void setFavorite(@NonNull PublisherInfo info, @NonNull Consumer2<Boolean> callback, @Nullable String homeCityID, boolean follow) {
        CachedRequest feedConfig = configHolder.request;
        if (feedConfig == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        RecommendationServices rs = services;
        TeamRequest request = new TeamRequest(rs.client, RecommendationServices.defaultOptions, feedConfig, publisherType);
        FavoriteResultCallback resultCallback = new FavoriteResultCallback(info, callback, follow);
        String publisherUid = info.id;

        Callback3<Object> responseCallback = new Callback3<Object>() {
            @Override
            public final void onFailure() {
                Boolean bool = Boolean.TRUE;
                resultCallback.onResult(bool);
            }

            @Override
            public final void onSuccess(JSONObject response) {
                if (response instanceof JSONObject) {
                    String leagueId = response.optString("league_id");
                    if (TextUtils.isEmpty(leagueId))
                        return;
                    resultCallback.leagueId = leagueId;
                    resultCallback.onResult(true);

                    PrefFile.MmkvPreferences prefs = PublisherActions.preferences;
                    int followCount = prefs.getInt("set_favorite_team_count", 0);
                    PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();

                    // The counter stays at or above zero. For example, following from -2 stores 1,
                    // and unfollowing from 0 stores 0.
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

        if (publisherType == PublisherType.CRICKET_TEAM) {
            b.appendQueryParameter("sport_id", "cricket");
        }

        String req = b.build().toString();
        request.send(req, com.opera.android.http.HttpClient.Request.Method.PUT, responseCallback);
    }

    @NonNull
    @Override
    public final String getCacheSuffix() {
        return "_football";
    }

    /**
     * Empties favoriteTeams and leaves it null until it is set again.
     */
    @Override
    public final void clearFavorites() {
        Handler handler = ThreadUtils.mainHandler;
        if (favoriteTeams != null) {
            favoriteTeams.clear();
            favoriteTeams = null;
        }
    }
}
