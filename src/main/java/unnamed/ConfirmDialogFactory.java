/*
 * Builds a modal allow/deny prompt from string resources and routes its buttons to a three-way
 * callback. Cancelling the request is forwarded to the same callback. Title and message come from
 * resource ids, with messageArg filled into the message format.
 */
package unnamed;

import android.view.View;

public final class ConfirmDialogFactory implements DialogRequest {

    public interface Callback2 {
        void cancel();

        void onAllow();

        void onDeny();
    }

    public final String firstOption;
    public final Callback2 listener;
    public final String messageArg;
    public final int messageRes;
    public final String secondOption;
    public final int titleRes;

    public ConfirmDialogFactory(int titleRes, int messageRes, String messageArg, String firstOption, String secondOption, Callback2 listener) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.messageArg = messageArg;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.listener = listener;
    }

    @Override
    public final ManagedDialog createDialog(androidx.fragment.app.FragmentActivity activity, com.opera.android.browser.BrowserTab browserTab) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setTitle(activity.getResources().getString(this.titleRes));
        dialog.setMessage(activity.getResources().getString(this.messageRes, this.messageArg));
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // The checkbox is offered only when both option strings are given; if either is null, the
        // dialog shows just the two buttons.
        boolean showCheckBox = (this.firstOption == null || this.secondOption == null) ? false : true;
        // One listener serves both buttons and is told whether the checkbox is shown.
        PrefsDialogClickListener prefsDialogClickListener = new PrefsDialogClickListener(this, showCheckBox);
        dialog.setPositiveButton(StringIds.allow_button, prefsDialogClickListener);
        dialog.setNegativeButton(StringIds.deny_button, prefsDialogClickListener);
        if (showCheckBox) {
            dialog.showCheckBox = true;
            dialog.checkBoxChecked = true;
            View checkBox = dialog.checkBox;
            // The checkbox starts checked. The view is updated only if it already exists;
            // otherwise the stored flags alone record the state.
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
                dialog.checkBox.setChecked(dialog.checkBoxChecked);
            }
        }
        return dialog;
    }

    @Override
    public final void cancel() {
        this.listener.cancel();
    }
}
