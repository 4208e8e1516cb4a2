package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;
import com.opera.android.news.newsfeed.PublisherType;

import org.json.JSONObject;

/**
 * Sets or clears a team as the reader's favorite of its league on the sports service. The answer
 * is the service's JSON object (it names the team's league_id).
 */
public final class TeamRequest extends FeedRequest2 {
    @NonNull
    public final RecommendationServices.ServiceClient client;
    @NonNull
    public final PublisherType publisherType;

    public TeamRequest(@NonNull RecommendationServices.ServiceClient client, @Nullable ContentRef options,
                       @NonNull CachedRequest feedConfig, @NonNull PublisherType publisherType) {
        super(feedConfig, options);
        this.client = client;
        this.publisherType = publisherType;
    }

    /** The favorite-team address of one team; cricket teams have their own path. */
    @NonNull
    public final Uri.Builder buildUri(@NonNull String teamId) {
        return buildUrl()
                .appendEncodedPath(publisherType == PublisherType.CRICKET_TEAM ? "v1/sports/cricket/team/favorite" : "v1/sports/team/favorite")
                .appendQueryParameter("team_id", teamId);
    }

    /** Sends the request with the reader's cookies; a failed call or a body that is not JSON fails. */
    public final void send(@NonNull String url, @NonNull HttpClient.Request.Method method, @NonNull Callback3<Object> callback) {
        JsonRequest request = new JsonRequest(url, method, "", null);
        request.requiresAuth = true;
        client.send(request, new BaseResponseHandler() {
            @Override
            public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) {
                callback.onSuccess(json);
            }

            @Override
            public void onFailure(@NonNull String message, boolean badJson) {
                callback.onFailure();
            }
        });
    }
}
