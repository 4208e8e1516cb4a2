/*
 * Runs the second step of a social login once the first step succeeds. onSuccess requires the
 * owner's endpoint and a non-empty access token from the LoginResponse, then posts the user's
 * social profile to social/v2/user/login with the token, login type and expiration time as query
 * parameters. The reply goes to a LoginResultCallback created on the owner, which wraps the
 * original callback; errors from the first step reach that callback directly.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialLoginCallback implements FeedAdapter.ApiCallback {

	public final long expirationTime;

	@NonNull
	public final String clientId;

	@NonNull
	public final String loginType;

	@NonNull
	public final String userId;

	@Nullable
	public final String userName;

	@Nullable
	public final String userEmail;

	@Nullable
	public final String profilePictureUrl;

	public final SocialApi loginClient;
	public final FeedAdapter.ApiCallback<SocialUser> callback;
	public final FeedHost owner;

	public SocialLoginCallback(
			FeedHost owner,
			FeedAdapter.ApiCallback<SocialUser> callback,
			SocialApi loginClient,
			@NonNull String loginType,
			@NonNull String clientId,
			long expirationTime,
			@NonNull String userId,
			@Nullable String userName,
			@Nullable String userEmail,
			@Nullable String profilePictureUrl) {
		this.owner = owner;
		this.callback = callback;
		this.loginClient = loginClient;
		this.loginType = loginType;
		this.clientId = clientId;
		this.expirationTime = expirationTime;
		this.userId = userId;
		this.userName = userName;
		this.userEmail = userEmail;
		this.profilePictureUrl = profilePictureUrl;
	}

	@Override
	public final void onError(@NonNull ApiResult result) {
		callback.onError(result);
	}

	@Override
	public final boolean shouldRetry() {
		// A failed first step is reported, never retried.
		return false;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(@NonNull Object o) {
		// Any other payload type throws ClassCastException here.
		LoginResponse response = (LoginResponse) o;

		FeedHost owner = this.owner;
		SocialEndpoint account = owner.endpoint;

		if (account == null
				|| TextUtils.isEmpty(response.accessToken)) {
			// A missing endpoint or empty token fails the whole login through the original
			// callback with this message and code -4.
			callback.onError(new ApiResult(
					"Login accessToken error.",
					null,
					-4));
			return;
		}

		String id = userId;
		String name = userName;
		String email = userEmail;
		String type = loginType;
		String pictureUrl = profilePictureUrl;

		long time = expirationTime;
		FeedHost.LoginResultCallback resultCallback = owner.new LoginResultCallback("type_normal", type, callback);

		SocialApi loginClient = this.loginClient;
		// When checkReady returns false no request is built or sent here.
		if (loginClient.checkReady(resultCallback)) {
			Uri.Builder uriBuilder = loginClient.baseUri().appendEncodedPath("social/v2/user/login");
			uriBuilder.appendQueryParameter("login_token", response.accessToken);
			uriBuilder.appendQueryParameter("login_type", type);
			// The expiration time travels as its decimal text, so 3600 is sent as the characters
			// 3600.
			uriBuilder.appendQueryParameter("expiration_time", String.valueOf(time));

			// post data
			JSONObject parameter = new JSONObject();
			try {
				JSONObject socialInfo = new JSONObject();
				socialInfo.put("id", id);
				// id and name are always put, though org.json drops a key whose value is null;
				// email and picture URL are added only when non-empty.
				socialInfo.put("name", name);
				if (!TextUtils.isEmpty(email)) {
					socialInfo.put("email", email);
				}
				if (!TextUtils.isEmpty(pictureUrl)) {
					socialInfo.put("profile_picture_url", pictureUrl);
				}
				parameter.put("social_info", socialInfo);
			} catch (JSONException e) {
				// On a JSONException the method returns without sending the request or calling
				// either callback.
				return;
			}

			Uri url = uriBuilder.build();
			String body = parameter.toString();
			SocialApi.Request apiRequest = loginClient.post(url, body);
			// The reply carries the new login's credentials.
			apiRequest.returnsCredentials = true;
			SocialApi.ResponseHandler<LoginResponse> responseHandler =
					new SocialApi.ResponseHandler<>(new ResponseParsers.Item<>(LoginResponse.PARSER), resultCallback);

			// The server response is delivered to resultCallback, which forwards to the original
			// listener.
			loginClient.dispatcher.enqueue(apiRequest, responseHandler, resultCallback);
		}
	}
}
