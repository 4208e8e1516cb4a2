/*
 * Describes a JavaScript dialog with a title and a message, and builds the PromptDialog that shows
 * it. createDialog attaches a content binder and a cancel listener and turns off dismissal by
 * outside touches. configureDialog fills in the text and the OK and Cancel buttons. cancel reports
 * cancellation to the browser's DialogResult.
 */
package unnamed;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.BrowserView;

public class JsDialogRequest implements DialogRequest {
    public final BrowserView.DialogResult dialogCallback;
    public final String title;
    public final String message;

    public JsDialogRequest(BrowserView.DialogResult dialogCallback, String title, String message) {
        this.dialogCallback = dialogCallback;
        this.title = title;
        this.message = message;
    }

    @Override
    public final ManagedDialog createDialog(FragmentActivity activity, BrowserTab tab) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setBinder(new DialogContentBinder(this));
        // Touches outside do not dismiss the dialog, so it closes through a button or a cancel,
        // which reaches DialogCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        return dialog;
    }

    /**
     * Not final, unlike the other methods here, so subclasses can override it.
     */
    public void configureDialog(PromptDialog dialog) {
        dialog.setTitle(this.title);
        ((TextView) dialog.findViewById(ViewIds.js_dialog_text_message)).setText(this.message);
        dialog.setPositiveButton(StringIds.ok_button, new PromptDialogClickListener(this, dialog));
        dialog.setNegativeButton(StringIds.cancel_button, new PromptDialogCancelClickListener(this, dialog));
    }

    @Override
    public final void cancel() {
        this.dialogCallback.onCancel();
    }
}
