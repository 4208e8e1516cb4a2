package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A row of the news subscription panel: its title and the panel item it shows. */
public abstract class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    public final NewsSubscriptionPanelAdapter adapter;
    @Nullable
    public final TextView title;
    @Nullable
    public NewsSubscriptionPanelAdapter.Item item;

    public SubscriptionViewHolder(@NonNull View itemView, @Nullable NewsSubscriptionPanelAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.title = itemView.findViewById(ViewIds.title);
    }

    public void bind(@NonNull NewsSubscriptionPanelAdapter.Item item) {
        this.item = item;
        if (title != null) {
            title.setText(item.title);
            title.setSelected(item.selected);
        }
    }

    public void unbind() {
        item = null;
    }

    /** Whether the panel is in edit mode. */
    public boolean isEditable() {
        return adapter != null && adapter.editMode;
    }
}
