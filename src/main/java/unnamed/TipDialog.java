package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * A short notice with a title, a message and an OK button, shown through the dialog queue.
 */
public class TipDialog extends BaseDialog {
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_CANCELABLE = "cancelable";

    @NonNull
    public static TipDialog create(@NonNull String title, @NonNull String content, boolean cancelable) {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    public static TipDialog newInstance(@NonNull String title, @NonNull String content, boolean cancelable) {
        return create(title, content, cancelable);
    }

    /** Queues the notice on the context's dialog queue; see BaseDialog.showInDialogQueue. */
    public final void show(@Nullable Context context) {
        showInDialogQueue(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        setCancelable(args.getBoolean(ARG_CANCELABLE, true));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_CONTENT))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
