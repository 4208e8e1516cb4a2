package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing menu items; picking one tells the listener the item's id and closes the dialog. */
public final class PopupMenuDialog {

    /** One entry: the id it reports and the string shown. */
    public static final class Item {
        public final int id;
        public final int titleRes;

        public Item(int titleRes, int id) {
            this.titleRes = titleRes;
            this.id = id;
        }
    }

    public interface Listener {
        void onItemSelected(int id);
    }

    @NonNull
    public final List<Item> items;
    @NonNull
    public final Listener listener;
    /** Told when the dialog closes, whether an item was picked or not. */
    @NonNull
    public final ArrayList<DialogInterface.OnDismissListener> listeners = new ArrayList<>();
    @Nullable
    public String title;
    /** The theme of the dialog, 0 for the default. */
    public int style;
    /** The view the menu belongs to; null shows it as a floating dialog. */
    @Nullable
    public View anchor;

    public PopupMenuDialog(@NonNull List<Item> items, @NonNull Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void show(@NonNull Context context) {
        Context themed = style != 0 ? new ContextThemeWrapper(context, style) : context;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = context.getString(items.get(i).titleRes);
        AlertDialog.Builder builder = new AlertDialog.Builder(themed)
                .setItems(labels, (dialog, which) -> listener.onItemSelected(items.get(which).id))
                .setOnDismissListener(dialog -> {
                    for (DialogInterface.OnDismissListener l : new ArrayList<>(listeners)) l.onDismiss(dialog);
                });
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        builder.show();
    }
}
