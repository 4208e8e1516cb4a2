package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A topic row of the news subscription panel. A tap subscribes or unsubscribes the topic; in edit
 * mode a subscribed topic can be dragged.
 */
public final class TopicViewHolder extends SubscriptionViewHolder implements View.OnClickListener {
    public TopicViewHolder(@NonNull View itemView, @NonNull NewsSubscriptionPanelAdapter adapter) {
        super(itemView, adapter);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NewsSubscriptionPanelAdapter.Item current = item;
        if (current == null || current.pinned || adapter == null) {
            return;
        }
        current.selected = !current.selected;
        current.dirty = true;
        adapter.changed = true;
        if (title != null) {
            title.setSelected(current.selected);
        }
    }
}
