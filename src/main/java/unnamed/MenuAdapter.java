package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The rows of a clip's overflow menu: each entry's icon and label; a tap goes to the listener. */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    /** Hears the entry the user picked. */
    public interface Listener {
        void onMenuItemClick(@NonNull MenuItem item);
    }

    @NonNull
    public final List<MenuItem> items;
    @Nullable
    public Listener listener;

    public MenuAdapter(@NonNull List<MenuItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.icon.setImageDrawable(DrawableUtils.getDrawable(holder.itemView.getContext(), item.iconRes));
        holder.title.setText(item.titleRes);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onMenuItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class MenuHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ImageView icon;
        @NonNull
        public final TextView title;

        public MenuHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(ViewIds.icon);
            title = view.findViewById(ViewIds.title);
        }
    }
}
