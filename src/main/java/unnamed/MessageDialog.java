package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A dialog that shows a title and a message with an OK button. */
public final class MessageDialog {
    @NonNull
    public final String title;
    @Nullable
    public final String message;
    public final boolean cancelable;

    public MessageDialog(@NonNull String title, @Nullable String message, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
    }

    @NonNull
    public static MessageDialog newInstance(@NonNull String title, @Nullable String message, boolean cancelable) {
        return new MessageDialog(title, message, cancelable);
    }

    public final void show(@NonNull Context context) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
