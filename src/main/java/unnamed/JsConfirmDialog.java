package unnamed;

import com.opera.android.browser.BrowserView;

/** A page's confirm(): its message under the page's address, with OK and Cancel. */
public final class JsConfirmDialog extends JsDialogRequest {

    public JsConfirmDialog(BrowserView.DialogResult result, String message, String url) {
        super(result, url, message);
    }
}
