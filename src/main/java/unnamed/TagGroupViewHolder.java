/*
 * View holder for a theme card's categories menu: it looks up the header, categories container and
 * action row once, gives the action button its label, and sets a click handler. On binding, the
 * header is shown only when the item asks for a title, and the action row only when the item has
 * overflow items. The bound item is kept until the holder is unbound.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.recommendations.newsfeed_adapter.ThemeMediasItem;

import java.util.ArrayList;

/**
 * ViewHolder responsible for showing ThemeCard categories menu
 */
public final class TagGroupViewHolder extends CardContainerHolder {

    @NonNull
    public final ViewGroup headerContainer;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ViewGroup categoriesContainer;

    @NonNull
    public final View actionSeparator;

    @NonNull
    public final View actionContainer;

    @Nullable
    public ThemeMediasItem currentItem;

    public TagGroupViewHolder(@NonNull View root, @NonNull ViewGroup parent) {
        super(root, parent);
        this.headerContainer = (ViewGroup) root.findViewById(R.id.headerContainer);
        this.headerText = (TextView) root.findViewById(R.id.headerTextView);
        this.categoriesContainer = (ViewGroup) root.findViewById(R.id.categories_menu_container);
        this.actionSeparator = root.findViewById(R.id.action_button_separator);
        this.actionContainer = root.findViewById(R.id.card_action_container);
        // The action button is only looked up to set its label; clicks go to its container.
        var actionButton = (TextView) root.findViewById(R.id.card_action_button);

        var context = App.appContext;
        var resources = context.getResources();
        // The label comes from the application context's resources, not from root's context.
        actionButton.setText(resources.getString(R.string.see_more_group_tags));

        // The click handler is wrapped by semiBlock before being attached to the whole action
        // container.
        actionContainer.setOnClickListener(semiBlock(new ViewClickHandler3(this, 8)));
    }

    @NonNull
    @Override
    public final ViewGroup getContainerView() {
        // Category views go into this container rather than into the root view.
        return categoriesContainer;
    }

    @Override
    public final void onBound(@NonNull FeedItem2 item) {
        super.onBound(item);
        // Any item that is not a ThemeMediasItem throws ClassCastException here.
        var i = (ThemeMediasItem) item;
        this.currentItem = i;

        // When showTitle is false, the whole header container is hidden, not just the text.
        if (i.showTitle) {
            headerText.setText(i.title);
            headerContainer.setVisibility(View.VISIBLE);
        } else
            headerContainer.setVisibility(View.GONE);

        // set action button
        ArrayList overflowItems = currentItem.overflowItems;
        // A null or empty overflow list hides both the separator and the action container.
        boolean hasCtAction = overflowItems != null &&
                                      !overflowItems.isEmpty();
        actionSeparator.setVisibility(hasCtAction ? View.VISIBLE : View.GONE);
        actionContainer.setVisibility(hasCtAction ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onUnbound() {
        // The reference is dropped before the base unbinding runs.
        this.currentItem = null;
        super.onUnbound();
    }

}
