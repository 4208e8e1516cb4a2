package unnamed;

import androidx.annotation.Nullable;

/**
 * A login that did not succeed: the message of the sign-in service, if any, and the code the login
 * dialog reports (-5 cancelled, -4 no token, -2 failed).
 */
public final class LoginError extends ApiError {
	public LoginError(@Nullable String message, @Nullable Throwable cause, int code) {
		super(message, cause, code);
	}
}
