package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** A Firebase sign-in (Google or Twitter) of the login dialog failed: the login fails with its message. */
public final class SignInFailureListener implements OnFailureListener {
    @NonNull
    public final LoginDialogFragment2 fragment;

    public SignInFailureListener(@NonNull LoginDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (fragment.isActive()) {
            fragment.onLoginFailed(new LoginError(e.getLocalizedMessage(), null, -2));
        }
    }
}
