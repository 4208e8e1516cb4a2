package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Fills a page dialog with its message (and the text field a prompt() uses), then lets the request set it up. */
public final class DialogContentBinder implements PromptDialog.Binder {
    @NonNull
    public final JsDialogRequest request;

    public DialogContentBinder(@NonNull JsDialogRequest request) {
        this.request = request;
    }

    @Override
    public void onCreateContent(@NonNull PromptDialog dialog, @NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        inflater.inflate(LayoutIds.js_dialog_content, container, true);
        request.configureDialog(dialog);
    }
}
