/*
 * Fills a page-leave or page-reload confirmation dialog. The superclass sets up the dialog with
 * the callback and message. configureDialog then picks the title and both button labels from
 * isReload, so one request type covers both navigating away and reloading.
 */
package unnamed;

import android.widget.TextView;

import com.opera.android.browser.webview.WebViewTab;

public final class BeforeUnloadDialogHandler extends JsDialogRequest {

    public final boolean isReload;

    public BeforeUnloadDialogHandler(WebViewTab.ChromeClientImpl.JsAlertResult callback, String message, boolean isReload) {
        super(callback, "", message);
        this.isReload = isReload;
    }

    @Override
    public final void configureDialog(PromptDialog dialog) {
        // Runs before the texts below are set, so those texts are the last ones applied to the
        // dialog.
        super.configureDialog(dialog);
        boolean isReload = this.isReload;
        dialog.setTitle(isReload ? StringIds.js_dialog_before_reload_title : StringIds.js_dialog_before_unload_title);
        TextView negativeTextView = (TextView) dialog.findViewById(ViewIds.opera_dialog_button_negative);
        negativeTextView.setText(isReload
                ? StringIds.js_dialog_dont_reload_this_page_button
                : StringIds.js_dialog_stay_on_this_page_button);
        TextView positiveTextView = (TextView) dialog.findViewById(ViewIds.opera_dialog_button_positive);
        positiveTextView.setText(isReload
                ? StringIds.reload_page_button
                : StringIds.js_dialog_leave_this_page_button);
    }
}
