package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A section title of the news subscription panel. An editable section has an action that turns
 * edit mode on, and off again with its done text.
 */
public final class TitleViewHolder extends SubscriptionViewHolder implements View.OnClickListener {
    @Nullable
    public final TextView action;

    public TitleViewHolder(@NonNull View itemView, @NonNull NewsSubscriptionPanelAdapter adapter) {
        super(itemView, adapter);
        action = itemView.findViewById(ViewIds.action);
        if (action != null) {
            action.setOnClickListener(this);
        }
    }

    @Override
    public void bind(@NonNull NewsSubscriptionPanelAdapter.Item item) {
        super.bind(item);
        if (action == null) {
            return;
        }
        if (!(item instanceof NewsSubscriptionPanelAdapter.TitleItem) || !((NewsSubscriptionPanelAdapter.TitleItem) item).editable) {
            action.setVisibility(View.GONE);
            return;
        }
        NewsSubscriptionPanelAdapter.TitleItem titleItem = (NewsSubscriptionPanelAdapter.TitleItem) item;
        action.setVisibility(View.VISIBLE);
        action.setText(isEditable() && titleItem.doneText != null ? titleItem.doneText : titleItem.actionText);
    }

    @Override
    public void onClick(View view) {
        if (adapter != null) {
            adapter.setEditMode(!adapter.editMode);
        }
    }
}
