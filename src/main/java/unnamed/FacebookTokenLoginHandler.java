package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in to the social server with a Facebook token: the user's Facebook profile (id, name, email,
 * picture) is read first, then it is posted with the token to social/v2/user/login (as
 * SocialLoginCallback does), and the reply's login goes through the host's LoginResultCallback.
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
	 * Posts a third-party login (a login token of the given login type, and the user's profile from
	 * that party) to social/v2/user/login; the reply's login goes through the host's LoginResultCallback.
	 */
	public static void postLogin(@NonNull FeedHost host, @NonNull SocialApi api, @NonNull FeedAdapter.ApiCallback<SocialUser> callback,
			@NonNull String loginType, @NonNull String token, long expirationTime, @NonNull String id, @Nullable String name,
			@Nullable String email, @Nullable String pictureUrl) {
		FeedHost.LoginResultCallback resultCallback = host.new LoginResultCallback("type_normal", loginType, callback);
		if (!api.checkReady(resultCallback)) {
			return;
		}
		Uri uri = api.baseUri().appendEncodedPath("social/v2/user/login")
				.appendQueryParameter("login_token", token)
				.appendQueryParameter("login_type", loginType)
				.appendQueryParameter("expiration_time", String.valueOf(expirationTime))
				.build();
		JSONObject body = new JSONObject();
		try {
			JSONObject socialInfo = new JSONObject();
			socialInfo.put("id", id);
			socialInfo.put("name", name);
			if (!TextUtils.isEmpty(email)) {
				socialInfo.put("email", email);
			}
			if (!TextUtils.isEmpty(pictureUrl)) {
				socialInfo.put("profile_picture_url", pictureUrl);
			}
			body.put("social_info", socialInfo);
		} catch (JSONException e) {
			resultCallback.onError(new LoginError(e.getMessage(), null, -4));
			return;
		}
		SocialApi.Request request = api.post(uri, body.toString());
		request.returnsCredentials = true;
		api.dispatcher.enqueue(request, new SocialApi.ResponseHandler<>(new ResponseParsers.Item<>(LoginResponse.PARSER), resultCallback),
				resultCallback);
	}
}
