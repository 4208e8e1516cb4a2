/*
 * Handles a click on the prompt dialog by reading the text typed into its prompt field and passing
 * it to the owner's dialog callback as the confirmed value, then dismissing the dialog. The button
 * index is ignored, so every button this listener is set on confirms.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

public final class PromptDialogClickListener implements DialogInterface.OnClickListener {
    public final JsDialogRequest owner;
    public final PromptDialog dialog;

    public PromptDialogClickListener(JsDialogRequest owner, PromptDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface unused, int index) {
        JsDialogRequest ownerV = owner;

        int js_dialog_text_prompt = ViewIds.js_dialog_text_prompt;
        PromptDialog dialogV = dialog;
        TextView textView = (TextView) dialogV.findViewById(js_dialog_text_prompt);
        CharSequence charSequence = textView.getText();
        // An empty field confirms with an empty string, not null.
        String text = charSequence.toString();
        ownerV.dialogCallback.onConfirm(text);
        dialogV.dismiss();
    }
}
