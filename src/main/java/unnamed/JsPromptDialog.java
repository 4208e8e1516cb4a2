package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.browser.BrowserView;

/** A page's prompt(): its message and a text field holding the default value; OK answers the text. */
public final class JsPromptDialog extends JsDialogRequest {
    public final String defaultValue;

    public JsPromptDialog(BrowserView.DialogResult result, String url, String defaultValue, String message) {
        super(result, url, message);
        this.defaultValue = defaultValue;
    }

    @Override
    public final void configureDialog(PromptDialog dialog) {
        super.configureDialog(dialog);
        TextView input = (TextView) dialog.findViewById(ViewIds.js_dialog_text_prompt);
        if (input != null) {
            input.setVisibility(View.VISIBLE);
            input.setText(defaultValue);
        }
    }
}
