/*
 * A dialog request for an HTTP authentication prompt. The constructor fixes the title, the message
 * and whether saving is offered. createDialog builds a PromptDialog bound to a SavePasswordHandler
 * for the tab, and cancel cancels the callback's pending request.
 */
package unnamed;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.webview.HttpAuthCallback;

public final class PasswordSavePrompt implements DialogRequest {
    public final HttpAuthCallback callback;
    public final String message;
    public final boolean savePasswords;
    public final String title;

    public PasswordSavePrompt(String title, String message, HttpAuthCallback callback, boolean offerSave) {
        this.title = title;
        this.message = message;
        this.callback = callback;
        // Saving is offered only when the caller allows it and the save_passwords setting is
        // nonzero. The setting is read once here, so later changes don't affect this prompt.
        savePasswords = offerSave && AppSettings.getInstance().getInt("save_passwords") != 0;
    }

    @Override
    public final ManagedDialog createDialog(androidx.fragment.app.FragmentActivity fragmentActivity, BrowserTab tab) {
        PromptDialog promptDialog = new PromptDialog(fragmentActivity);
        promptDialog.setBinder(new SavePasswordHandler(this, promptDialog, tab));
        return promptDialog;
    }

    @Override
    public final void cancel() {
        callback.request.cancel();
    }
}
