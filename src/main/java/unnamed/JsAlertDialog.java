package unnamed;

import android.view.View;

import com.opera.android.browser.BrowserView;

/** A page's alert(): its message under the page's address, with only an OK button. */
public final class JsAlertDialog extends JsDialogRequest {

    public JsAlertDialog(BrowserView.DialogResult result, String message, String url) {
        super(result, url, message);
    }

    @Override
    public final void configureDialog(PromptDialog dialog) {
        super.configureDialog(dialog);
        View negative = dialog.findViewById(ViewIds.opera_dialog_button_negative);
        if (negative != null) negative.setVisibility(View.GONE);
    }
}
