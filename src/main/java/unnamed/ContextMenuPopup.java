package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** A web page's open context menu; it forgets its dialog once the dialog closes. */
public final class ContextMenuPopup implements DialogInterface.OnDismissListener {
    @NonNull
    public final List<PopupMenuDialog.Item> items;
    @NonNull
    public final PopupMenuDialog.Listener listener;
    @Nullable
    public PopupMenuDialog dialog;

    public ContextMenuPopup(@NonNull List<PopupMenuDialog.Item> items, @NonNull PopupMenuDialog.Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog = null;
    }
}
