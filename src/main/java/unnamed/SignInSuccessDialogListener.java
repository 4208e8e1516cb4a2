/*
 * Sets up a prompt dialog for a successful sign-in by hiding its OK button and relabelling the
 * cancel button, which leaves a single button. Reset and unbind do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SignInSuccessDialogListener implements PromptView.DialogConfig.Callbacks {
    @Override
    public final void onBind(@NonNull PromptView promptView) {
        promptView.findViewById(ViewIds.ok).setVisibility(View.GONE);
        TextView btnCancel = (TextView) promptView.findViewById(ViewIds.cancel);
        btnCancel.setText(StringIds.account_sign_in_success_dialog_button);
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onUnbind(PromptView promptView) {
    }

}
