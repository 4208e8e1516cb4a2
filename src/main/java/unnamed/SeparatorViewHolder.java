/*
 * Social feed view holder that adds an optional separator line to each item. The line is coloured
 * by whether the item is highlighted and hidden at the first position.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SeparatorViewHolder extends SocialFeedViewHolder {
    public static final ItemViewHolderFactory DEFAULT_FACTORY = new ItemViewHolderFactory(2);
    public static final DiffCallback SHOW_ANIMATION = new DiffCallback(1);
    public static final PayloadMapper HIDE_ANIMATION = new PayloadMapper(3);
    public static final ViewHolderFactory3 FADE_ANIMATION = new ViewHolderFactory3(3);
    @Nullable
    public final View separator;

    public SeparatorViewHolder(View view, int paddingDimenRes, int dividerColor, boolean hideFollowButton, boolean option2, boolean option3, boolean option4) {
        super(view, paddingDimenRes, dividerColor, hideFollowButton, option2, option3, option4);
        // May be null when the layout has no separator view, and bind then does nothing extra.
        this.separator = view.findViewById(ViewIds.separator);
    }

    /**
     * The caller's flag goes only to the parent bind. The variable is then reused for the item's
     * highlight state, which picks the light primary colour over the dashboard background. The
     * separator is gone at adapter position 0 and visible everywhere else.
     */
    @Override
    public final void bind(@NonNull ListItem2<FeedItem3<?>> listItem, boolean z) {
        ListItem2 item = (ListItem2) listItem;
        super.bind(item, z);
        View view = this.separator;
        if (view != null) {
            z = ((FeedItem3) item.data).isHighlighted();
            view.setBackgroundColor(ContextColors.getColor(view.getContext(), z ? ColorResources2.light_primary_100 : ColorResources2.dashboard_background));
            view.setVisibility(getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
