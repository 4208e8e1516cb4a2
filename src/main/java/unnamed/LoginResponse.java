package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social server's answer to a login: the access token for the later requests and the user
 * that logged in. An answer without a token or user is refused.
 */
public final class LoginResponse {
    /** Reads {"access_token", "user": {...}}. */
    public static final JsonParser3<LoginResponse> PARSER = (JSONObject json) -> {
        String token = json.optString("access_token");
        if (TextUtils.isEmpty(token)) {
            throw new JSONException("token can't be empty for a login");
        }
        JSONObject user = json.optJSONObject("user");
        if (user == null) {
            throw new JSONException("user can't be empty for a login");
        }
        return new LoginResponse(token, SocialUser.PARSER.parse(user));
    };

    @NonNull
    public final String accessToken;
    @NonNull
    public final SocialUser user;

    public LoginResponse(@NonNull String accessToken, @NonNull SocialUser user) {
        this.accessToken = accessToken;
        this.user = user;
    }
}
