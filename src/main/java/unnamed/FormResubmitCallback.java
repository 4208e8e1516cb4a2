package unnamed;

import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Answers WebView's form resubmission question: the positive button sends the form data again,
 * any other answer tells the WebView not to.
 */
public final class FormResubmitCallback implements ConfirmDialogRequest.Listener {
    @NonNull
    public final Message resend;
    @NonNull
    public final Message dontResend;

    public FormResubmitCallback(@NonNull Message resend, @NonNull Message dontResend) {
        this.resend = resend;
        this.dontResend = dontResend;
    }

    @Override
    public final void onButtonClicked(@NonNull ConfirmDialogRequest.Button button) {
        if (button == ConfirmDialogRequest.Button.POSITIVE) {
            resend.sendToTarget();
        } else {
            dontResend.sendToTarget();
        }
    }
}
