package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.browser.BrowserTab;

/**
 * A queued two-button dialog built from string resources: a title, a message and a positive and a
 * negative button. The listener hears exactly one answer: the button pressed, or CANCEL when the
 * dialog is dismissed otherwise or dropped from the queue unseen.
 */
public final class ConfirmDialogRequest implements DialogRequest {

    public enum Button {
        POSITIVE, NEGATIVE, CANCEL
    }

    public interface Listener {
        void onButtonClicked(@NonNull Button button);
    }

    @StringRes
    public final int titleRes;
    @StringRes
    public final int messageRes;
    @StringRes
    public final int positiveRes;
    @StringRes
    public final int negativeRes;
    @NonNull
    public final Listener listener;
    public boolean answered;

    public ConfirmDialogRequest(@StringRes int titleRes, @StringRes int messageRes, @StringRes int positiveRes,
                                @StringRes int negativeRes, @NonNull Listener listener) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.listener = listener;
    }

    /** Passes the first answer on; later ones are ignored. */
    public final void answer(@NonNull Button button) {
        if (!answered) {
            answered = true;
            listener.onButtonClicked(button);
        }
    }

    @NonNull
    @Override
    public final ManagedDialog createDialog(@NonNull FragmentActivity activity, @Nullable BrowserTab tab) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setTitle(activity.getResources().getString(titleRes));
        dialog.setMessage(activity.getResources().getString(messageRes));
        dialog.setPositiveButton(positiveRes, (d, which) -> answer(Button.POSITIVE));
        dialog.setNegativeButton(negativeRes, (d, which) -> answer(Button.NEGATIVE));
        dialog.setOnCancelListener((DialogInterface d) -> answer(Button.CANCEL));
        return dialog;
    }

    @Override
    public final void cancel() {
        answer(Button.CANCEL);
    }
}
