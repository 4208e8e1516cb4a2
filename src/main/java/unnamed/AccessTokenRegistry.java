package unnamed;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The access tokens of the sign-in providers a social account was made with (Facebook, and the
 * Firebase ones: Google, SMS, Twitter). A logout drops them all, so the next login asks again.
 */
public final class AccessTokenRegistry {
    private static final AccessTokenRegistry INSTANCE = new AccessTokenRegistry();

    private AccessTokenRegistry() {
    }

    @NonNull
    public static AccessTokenRegistry getInstance() {
        return INSTANCE;
    }

    public void reset() {
        AccessToken.setCurrentAccessToken(null);
        FirebaseAuth.getInstance().signOut();
    }
}
