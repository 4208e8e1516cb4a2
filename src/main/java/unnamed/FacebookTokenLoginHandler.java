package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Logs in to the social server with a Facebook token: the user's Facebook profile (id, name, email,
 * picture) is read first, then SocialLoginCallback posts it with the token to social/v2/user/login,
 * and the reply's login goes through the host's LoginResultCallback.
 */
public final class FacebookTokenLoginHandler implements Runnable, GraphRequest.GraphJSONObjectCallback {
    @NonNull
    public final FeedHost host;
    @NonNull
    public final FeedAdapter.ApiCallback<SocialUser> callback;
    @NonNull
    public final SocialApi api;
    @NonNull
    public final String token;
    public final long expirationTime;

    public FacebookTokenLoginHandler(@NonNull FeedHost host, @NonNull FeedAdapter.ApiCallback<SocialUser> callback,
            @NonNull SocialApi api, @NonNull String token, long expirationTime) {
        this.host = host;
        this.callback = callback;
        this.api = api;
        this.token = token;
        this.expirationTime = expirationTime;
    }

    @Override
    public void run() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || !token.equals(accessToken.getToken())) {
            callback.onError(new LoginError("facebook token is not the current one", null, -4));
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(accessToken, this);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCompleted(@Nullable JSONObject profile, @Nullable GraphResponse response) {
        if (profile == null || TextUtils.isEmpty(profile.optString("id"))) {
            String message = response != null && response.getError() != null ? response.getError().getErrorMessage() : null;
            callback.onError(new LoginError(message, null, -2));
            return;
        }
        JSONObject picture = profile.optJSONObject("picture");
        JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
        login(profile.optString("id"), profile.optString("name", null), profile.optString("email", null),
                pictureData != null ? pictureData.optString("url", null) : null);
    }

    public void login(@NonNull String id, @Nullable String name, @Nullable String email, @Nullable String pictureUrl) {
        postLogin(host, api, callback, SocialLoginProvider.FACEBOOK.value, token, expirationTime, id, name, email, pictureUrl);
    }

    /**
     * Logs in to the social server with a third party's login (its token, of the given login type, and the
     * user's profile there): SocialLoginCallback takes that login as the party's answer and posts it.
     */
    public static void postLogin(@NonNull FeedHost host, @NonNull SocialApi api, @NonNull FeedAdapter.ApiCallback<SocialUser> callback,
            @NonNull String loginType, @NonNull String token, long expirationTime, @NonNull String id, @Nullable String name,
            @Nullable String email, @Nullable String pictureUrl) {
        new SocialLoginCallback(host, callback, api, loginType, id, expirationTime, id, name, email, pictureUrl)
                .onSuccess(new LoginResponse(token, new SocialUser(id, name != null ? name : "", pictureUrl, false, 0, SocialUser.Type.User)));
    }
}
