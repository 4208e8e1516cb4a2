package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds a popup menu of text rows (each row's id is its title's string id) and tells its listener
 * when it opens, closes and when a row is tapped.
 */
public final class MenuBuilder {
    /** Hears the menu: a tapped row closes the menu when onMenuItemSelected returns true. */
    public interface Listener {
        void onMenuShown(@NonNull MenuSession session);

        void onMenuDismiss();

        boolean onMenuItemSelected(int itemId);
    }

    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final MenuLayout layout;
    @NonNull
    private final Listener listener;

    public MenuBuilder(@NonNull Context context, @NonNull Listener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.layout = new MenuLayout(context, this);
    }

    /** Adds a row showing the string, with the string's id as its view id. */
    public void addItem(int titleId) {
        Context context = layout.getContext();
        TextView row = new TextView(context);
        int pad = (int) DimenUtil.dpToPx(12F);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setTextSize(16);
        row.setTextColor(0xFF202020);
        row.setText(titleId);
        row.setId(titleId);
        row.setOnClickListener(layout);
        layout.itemList.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Points the menu at the view, on its side given by the gravity, moved by the margins. */
    public void setAnchor(int gravity, int marginX, int marginY, @NonNull View anchor) {
        layout.setSpawnerView(anchor);
        layout.setGravity(gravity);
        layout.offsetX = marginX;
        layout.offsetY = marginY;
    }

    void onShown() {
        listener.onMenuShown(new MenuSession(this));
    }

    void onHidden() {
        listener.onMenuDismiss();
    }

    void onItemClicked(int itemId) {
        if (listener.onMenuItemSelected(itemId)) {
            layout.dismiss();
        }
    }
}
