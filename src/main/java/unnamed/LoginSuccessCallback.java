/*
 * Handles the access-token step of a phone login. When the token is non-empty and the FeedHost has
 * an account, it posts the phone number and password as JSON to social/v2/user/login, with the
 * token and login type 6 as query parameters, and sends the response to a LoginResultCallback.
 * Errors, a missing account or an empty token go to the PhoneLogin callback, and it never asks for
 * a retry.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginSuccessCallback implements FeedAdapter.ApiCallback {
   public final FeedHost request;
   public final PhoneLogin.Callback callback;
   public final FeedAdapter client;
   public final int countryPrefix;
   public final String nationalNumber;
   public final String password;

   public LoginSuccessCallback(FeedHost request, PhoneLogin.Callback callback, FeedAdapter client, int countryPrefix, String nationalNumber, String password) {
      this.request = request;
      this.callback = callback;
      this.client = client;
      this.countryPrefix = countryPrefix;
      this.nationalNumber = nationalNumber;
      this.password = password;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onError(@NonNull ApiResult error) {
      this.callback.onError(error);
   }

   @Override
   public final boolean shouldRetry() {
      return false;
   }

   @Override
   public final void onSuccess(@NonNull Object o) {
      AccessTokenResult result = (AccessTokenResult) o;
      CachedRequest account = this.request.account;
      // Both an account and a non-empty token are needed. Otherwise the caller gets error code -4.
      if (account != null && !TextUtils.isEmpty(result.token)) {
         // Built as an inner class of the FeedHost, with the same login type "6" as the query
         // parameter.
         FeedHost.LoginResultCallback loginCallback = this.request.new LoginResultCallback("type_normal", "6", this.callback);
         // When register returns false, no request is built or sent.
         if (this.client.register(loginCallback)) {
            Uri.Builder builder = this.client.getBaseUri().appendEncodedPath("social/v2/user/login");
            builder.appendQueryParameter("login_token", result.token);
            builder.appendQueryParameter("login_type", "6");
            JSONObject body = new JSONObject();

            try {
               body.put("country_prefix", this.countryPrefix);
               body.put("national_number", this.nationalNumber);
               body.put("password", this.password);
            } catch (JSONException e) {
               return;
            }

            CachedRequest kind = this.client.kind;

            String bodyText = body.toString();
            // Domains and user id come from the client's CachedRequest, and the body is sent as
            // application/json.
            PostRequest postRequest = new PostRequest(null, null, kind.config.domains, kind.userId, builder.build(), "application/json", bodyText);
            // Set after construction, before the request is queued.
            postRequest.authenticated = true;
            ResponseParser parser = ResponseParsers.STANDARD;
            ResultAdapters.Parsed adapter = new ResultAdapters.Parsed<>(parser);
            // loginCallback is used twice: it is wrapped here for the parsed result, and it is
            // also passed directly to enqueue.
            FeedAdapter.ResultCallback resultCallback = new FeedAdapter.ResultCallback<>(adapter, loginCallback);
            this.client.requestQueue.enqueue(postRequest, resultCallback, loginCallback);
         }
      } else {
         this.callback.onError(new ApiResult("Login accessToken error.", null, -4));
      }
   }
}
