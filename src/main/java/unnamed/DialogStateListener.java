package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/** Tells the login dialog when its window is shown, so that it can report the showing. */
public final class DialogStateListener implements DialogInterface.OnShowListener {
    @NonNull
    public final LoginDialogFragment2 fragment;

    public DialogStateListener(@NonNull LoginDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (fragment.isActive()) {
            fragment.onLoginDialogShown();
        }
    }
}
