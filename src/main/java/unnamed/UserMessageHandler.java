/*
 * Handles only messages whose what is 146 or 147, mapping them to the provider strings "4" and
 * "8". The FirebaseUser carried in obj goes to e on the FirebaseAuth instance obtained for the
 * user's J0 value. Success reaches a ProfileUpdateListener holding the fragment, the user and the
 * provider string; failure reaches a DelegatingListener holding the fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Passes the Firebase user carried by a login message to Firebase auth and reports the outcome.
 */
public final class UserMessageHandler implements Handler.Callback {
    public final LoginDialogFragment2 profileHandler;

    public UserMessageHandler(LoginDialogFragment2 profileHandler) {
        this.profileHandler = profileHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        LoginDialogFragment2 profileHandler = this.profileHandler;
        final String loginProvider;

        if (msg.what == 146) {
            loginProvider = "4";
        } else if (msg.what == 147) {
            loginProvider = "8";
        } else {
            loginProvider = null;
        }
        // Any other what, or an obj that is not a FirebaseUser, returns false and leaves the
        // message to the Handler's own handleMessage.
        if (loginProvider != null && msg.obj instanceof FirebaseUser) {
            FirebaseUser user = (FirebaseUser) msg.obj;
            FirebaseAuth.getInstance(user.J0()).e(user)
                    .addOnSuccessListener(new ProfileUpdateListener(profileHandler, user, loginProvider))
                    .addOnFailureListener(new DelegatingListener(profileHandler));
            return true;
        }
        return false;
    }
}
