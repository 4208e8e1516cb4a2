package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

/** A Twitter sign-in succeeded: its Firebase user goes to the login dialog's handler (message 147) for the server login. */
public final class TwitterSuccessListener implements OnSuccessListener<AuthResult> {
    @NonNull
    public final LoginDialogFragment2 fragment;

    public TwitterSuccessListener(@NonNull LoginDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AuthResult result) {
        Handler handler = fragment.getHandler();
        if (handler != null && result.s() != null) {
            handler.obtainMessage(147, result.s()).sendToTarget();
        }
    }
}
