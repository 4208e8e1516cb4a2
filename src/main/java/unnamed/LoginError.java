package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A login that did not succeed: the message of the sign-in service, if any, and the code the login
 * dialog reports (-5 cancelled, -4 no token, -2 failed).
 */
public final class LoginError extends ApiResult {
    public LoginError(@Nullable String message, @Nullable JSONObject info, int code) {
        super(message, info, code);
    }
}
