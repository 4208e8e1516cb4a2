/*
 * Binds a card item that shows an icon, a description, and either action controls or a status
 * label, depending on whether the item is completed. On bind it fills the views, sets up the
 * buttons and starts observing the item. Item changes post a HolderRunnable task to the main
 * thread, and unbinding stops the observing. When the layout has an action button, a throttled
 * click runs the item's action.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

public class ItemCardViewHolder extends ItemViewHolder implements ScrollTracker.Listener {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView description;
    @Nullable
    public final TextView actionButton;
    @NonNull
    public final TextView statusButton;

    @Nullable
    public final View buttonsContainer;

    public ItemCardViewHolder(@NonNull View view) {
        super(view);

        // The action button and the buttons container may be missing from the layout, so
        // findViewById can return null for them, and every use of them checks for null.
        icon = view.findViewById(ViewIds.image);
        description = view.findViewById(ViewIds.description);
        actionButton = view.findViewById(ViewIds.action_button);
        statusButton = view.findViewById(ViewIds.input_status_button);
        buttonsContainer = view.findViewById(ViewIds.buttons_container);
        if (actionButton != null) {
            actionButton.setOnClickListener(new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    // A tap acts only while an item is bound through a list (its binder registry is set).
                    ItemCardViewHolder holder = ItemCardViewHolder.this;
                    FeedItem2 feedItem = holder.getItem();
                    if (feedItem != null && holder.binderRegistry != null) {
                        ((ScrollTracker) feedItem).performAction(holder.actionButton.getContext());
                    }
                }
            });
        }
    }

    @Override
    public final void onItemChanged(@NonNull ScrollTracker tracker) {
        FeedItem2 feedItem = getItem();
        if (feedItem == null) {
            return;
        }
        // The work is posted to the main thread rather than done inside the listener call; with no
        // bound item, nothing is posted.
        ThreadUtils.postToMainThread(new HolderRunnable(this, 7));
    }

    @Override
    public final void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        ScrollTracker item = (ScrollTracker) feedItem;
        this.icon.setImageResource(item.iconResId);
        this.description.setText(item.descriptionText);
        // updateButtons reads the item again through getItem() and does nothing if no item is
        // bound.
        this.updateButtons();
        // Registers this holder so that later changes to the item reach onItemChanged.
        item.listeners.addObserver(this);
    }

    @Override
    public final void onUnbound() {
        FeedItem2 feedItem = getItem();
        ScrollTracker item = (ScrollTracker) feedItem;
        // Reads the item through getItem() before super.onUnbound runs, so the observer added in
        // onBound is removed; the cast assumes an item is bound.
        item.listeners.removeObserver(this);

        super.onUnbound();
    }

    public final void updateButtons() {
        FeedItem2 feedItem = getItem();
        if (feedItem == null) {
            return;
        }
        ScrollTracker item = (ScrollTracker) feedItem;
        // Completed items hide the action controls and show the status label. Items that are not
        // completed do the reverse and put the action text on the button.
        if (item.completed) {
            if (this.actionButton != null) {
                this.actionButton.setVisibility(View.GONE);
            }
            if (this.buttonsContainer != null) {
                this.buttonsContainer.setVisibility(View.GONE);
            }

            this.statusButton.setVisibility(View.VISIBLE);
            CharSequence statusButtonText = item.statusText;
            // TextUtils.isEmpty is true for both null and "", and either one falls back to the
            // thanks statement string.
            if (TextUtils.isEmpty(statusButtonText)) {
                statusButtonText = this.statusButton.getContext().getString(StringIds.personal_info_card_input_status_button_thanks_statement);
            }
            this.statusButton.setText(statusButtonText);
        } else {
            if (this.actionButton != null) {
                this.actionButton.setVisibility(View.VISIBLE);
                this.actionButton.setText(item.actionText);
            }
            if (this.buttonsContainer != null) {
                this.buttonsContainer.setVisibility(View.VISIBLE);
            }
            this.statusButton.setVisibility(View.GONE);
        }
    }
}
