package unnamed;

import androidx.annotation.NonNull;

/**
 * Hears a login that its target started; the kind selects what it does.
 * Kind 4 (LoginDialogFragment2): once the user is logged in, the dialog (or its login activity) closes.
 */
public final class LoginResultListener {
    @NonNull
    public final Object target;
    public final int kind;

    public LoginResultListener(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onSuccess(@NonNull SocialUser user) {
        if (kind == 4) {
            ((LoginDialogFragment2) target).finishLogin();
        }
    }
}
