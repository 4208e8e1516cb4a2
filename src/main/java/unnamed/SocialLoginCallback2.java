package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a social web page's login request (SocialJsInterface.login): once the user is logged in,
 * the page hears window.__social_evt__.login(user, account); a failed login gives it the error.
 */
public final class SocialLoginCallback2 implements FeedAdapter.ApiCallback<SocialUser> {
    @NonNull
    public final SocialJsInterface jsInterface;
    @NonNull
    public final FeedHost socialManager;

    public SocialLoginCallback2(@NonNull SocialJsInterface jsInterface, @NonNull FeedHost socialManager) {
        this.jsInterface = jsInterface;
        this.socialManager = socialManager;
    }

    @Override
    public void onSuccess(SocialUser user) {
        JSONObject userJson = new JSONObject();
        JSONObject accountJson = null;
        try {
            if (user != null) {
                userJson.put("id", user.id);
                userJson.put("name", user.name);
                userJson.put("avatar", user.avatar);
            }
            SocialAccount account = socialManager.account;
            if (account != null) {
                accountJson = new JSONObject();
                accountJson.put("user_id", account.userId);
                accountJson.put("login_type", account.loginType);
                if (account.token != null) {
                    accountJson.put("access_token", account.token.value);
                    accountJson.put("expires_at", account.token.expiresAt);
                }
            }
        } catch (JSONException e) {
            return;
        }
        SocialJsInterface.dispatchEvent(jsInterface, "login", new JSONObject[] {userJson, accountJson});
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("code", error.code);
            errorJson.put("message", error.message);
        } catch (JSONException e) {
            return;
        }
        SocialJsInterface.dispatchEvent(jsInterface, "loginFailed", new JSONObject[] {errorJson});
    }
}
