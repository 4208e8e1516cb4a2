package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

/**
 * A Firebase sign-in of its target succeeded; the kind selects what follows.
 * Kind 7 (LoginDialogFragment2, Google): the signed-in user goes to the dialog's handler (message 146)
 * for the server login.
 */
public final class SignInSuccessListener implements OnSuccessListener<AuthResult> {
    @NonNull
    public final Object target;
    public final int kind;

    public SignInSuccessListener(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AuthResult result) {
        if (kind == 7) {
            Handler handler = ((LoginDialogFragment2) target).getHandler();
            if (handler != null && result.s() != null) {
                handler.obtainMessage(146, result.s()).sendToTarget();
            }
        }
    }
}
