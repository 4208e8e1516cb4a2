/*
 * View holder for one subscription panel entry; tapping the row or its unsubscribe button toggles
 * the entry's selection and posts a SubscriptionChangedEvent. bind sets the button's visibility,
 * the title's enabled state and the title colours for the current theme. It also starts a
 * dark-mode watcher, which unbind releases. The title's selected state mirrors the item and is
 * what onClick reads; a city topic with no current city opens a prompt instead of toggling.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

public final class UnsubscribeViewHolder extends SubscriptionViewHolder implements View.OnClickListener {
    public final View unsubscribeButton;
    /**
     * Set in bind for the topic keyed "cur_city_id"; onClick then asks for a city before selecting
     * it.
     */
    public boolean cityTopic;
    /**
     * Watcher from the latest bind, released in unbind.
     */
    @Nullable
    public DarkModeUtils.WatchHolder watchHolder;

    public UnsubscribeViewHolder(@NonNull View itemView) {
        super(itemView, null);
        unsubscribeButton = itemView.findViewById(R.id.unsubscribe_button);
    }

    @Override
    public final void bind(@NonNull NewsSubscriptionPanelAdapter.Item item) {
        super.bind(item);

        // cityTopic is set from the key for topic items and cleared for any other item.
        if (item instanceof NewsSubscriptionPanelAdapter.TopicItem) {
            cityTopic = TextUtils.equals(
                    ((NewsSubscriptionPanelAdapter.TopicItem) item).item.getKey(),
                    "cur_city_id"
            );
        } else {
            cityTopic = false;
        }

        // The row and the button share one handler, so both toggle the same way.
        itemView.setOnClickListener(this);
        unsubscribeButton.setOnClickListener(this);

        // An editable, selected, unpinned item shows the button, disables the title and unselects
        // the row; every other case reverses all three.
        final boolean showUnsubscribeButton = isEditable() && item.selected && !item.pinned;
        unsubscribeButton.setVisibility(showUnsubscribeButton ? View.VISIBLE : View.GONE);

        final boolean enabled = !showUnsubscribeButton;
        title.setEnabled(enabled);
        itemView.setSelected(enabled);
        // The callback reads this.item when it fires, so it colours whatever item is bound at that
        // time.
        watchHolder = DarkModeUtils.WatchHolder.watch(itemView,
                () -> {
                    boolean selected = this.item.selected;
                    updateTitleColor(itemView, selected);
                    title.setBackgroundResource(DarkModeUtils.isDarkMode(itemView.getContext())
                            ? R.drawable.offline_setting_subscription_panel_button_bg_selector_dark_mode
                            : R.drawable.offline_setting_subscription_panel_button_bg_selector);
                });
        // The background is also set now for the current theme.
        title.setBackgroundResource(DarkModeUtils.isDarkMode(itemView.getContext())
                ? R.drawable.offline_setting_subscription_panel_button_bg_selector_dark_mode
                : R.drawable.offline_setting_subscription_panel_button_bg_selector);
        if (this.item != null) {
            updateTitleColor(itemView, this.item.selected);
        }
    }

    @Override
    public final void unbind() {
        DarkModeUtils.WatchHolder watchHolder = this.watchHolder;
        if (watchHolder != null) {
            watchHolder.release();
        }
    }

    /**
     * Selected titles use white in light mode and positive_100 in dark mode; unselected ones use
     * positive_100 in light mode and dark_positive_80 in dark mode.
     */
    public final void updateTitleColor(View itemView, boolean selected) {
        final boolean isDark = DarkModeUtils.isDarkMode(itemView.getContext());
        final int color;
        if (selected) {
            int colorResId;
            if (isDark) {
                colorResId = R.color.positive_100;
            } else {
                colorResId = R.color.white;
            }
            color = ContextColors.getColor(itemView.getContext(), colorResId);
        } else {
            int colorResId;
            if (isDark) {
                colorResId = R.color.dark_positive_80;
            } else {
                colorResId = R.color.positive_100;
            }
            color = ContextColors.getColor(itemView.getContext(), colorResId);
        }
        title.setTextColor(color);
        // onClick reads this flag to decide whether the city prompt is needed.
        title.setSelected(selected);
    }

    @Override
    public final void onClick(View view) {
        // The prompt appears only for an unselected city topic while the backend reports no
        // current city id; selecting with a city set, or deselecting, toggles directly.
        if (!title.isSelected() && cityTopic && TextUtils.isEmpty(App.appState().getNewsFeedBackend().getCurrentCityId())) {
            final PromptDialog promptDialog = new PromptDialog(view.getContext());
            promptDialog.setTitle(R.string.offline_reading_search_city_hint);
            promptDialog.setPositiveButton(R.string.positive_button_go,
                    new CitySearchClickListener(this, view, promptDialog));
            promptDialog.setNegativeButton(R.string.cancel_button,
                    new DismissDialogClickListener());
            promptDialog.show();
            App.appState().getNewsFeedBackend().reportClick(NewsUiElement.OFFLINE_READING, "local_topic_click_hint_dialog", false);
        } else if (item != null) {
            // The item's flag is flipped in place and the title is recoloured to match.
            item.selected = !item.selected;
            updateTitleColor(view, item.selected);
            EventDispatcher2.post(new SubscriptionChangedEvent());
        }
    }
}
