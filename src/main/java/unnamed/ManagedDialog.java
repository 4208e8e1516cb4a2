package unnamed;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

/**
 * A dialog that the dialog queue shows for a page: a platform dialog or a dialog fragment. The
 * queue chains its own dismiss and cancel handling in front of the dialog's listeners.
 */
public interface ManagedDialog {
    void cancel();

    @Nullable
    DialogInterface.OnDismissListener getDismissListener();

    @Nullable
    DialogInterface.OnCancelListener getCancelListener();

    void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener);

    void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener);

    /** Same as {@link #getDismissListener()}. */
    @Nullable
    default DialogInterface.OnDismissListener getOnDismissListener() {
        return getDismissListener();
    }

    /** Same as {@link #getCancelListener()}. */
    @Nullable
    default DialogInterface.OnCancelListener getOnCancelListener() {
        return getCancelListener();
    }
}
