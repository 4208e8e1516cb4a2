package unnamed;

import androidx.annotation.NonNull;

/**
 * A task posted to its target's view; the kind selects what it does.
 * Kind 6 (LoginDialogFragment2): the login page laid out inside its login activity (not as a
 * dialog window, whose showing DialogStateListener reports) counts as shown.
 */
public final class PostedAction implements Runnable {
    @NonNull
    public final Object target;
    public final int kind;

    public PostedAction(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            LoginDialogFragment2 fragment = (LoginDialogFragment2) target;
            if (fragment.isActive() && !fragment.getShowsDialog()) {
                fragment.onLoginDialogShown();
            }
        }
    }
}
