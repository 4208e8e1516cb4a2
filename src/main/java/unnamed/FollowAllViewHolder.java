/*
 * Binds a friends-summary list row that shows a total-count line and a follow-all button, and
 * draws a divider under the row. bind picks a Facebook count string or a plural contact-friends
 * string, and both include the app name. bindClickListeners sends follow-all clicks to the action
 * listener. drawDivider skips the last row and adjusts every other divider by a border before
 * drawing it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FollowAllViewHolder extends DividerViewHolder<FriendsSummary> {

    @NonNull
    public final View followAllView;
    /**
     * Divider border in pixels, read once from resources when the holder is built.
     */
    public final int dividerBorder;

    @NonNull
    public final TextView totalCountView;
    public static final SocialHolderFactory2 DIVIDER_DECORATION = new SocialHolderFactory2(1);

    public FollowAllViewHolder(@NonNull View view) {
        super(view, DimenIds.social_divider_height, 0);
        this.totalCountView = (TextView) view.findViewById(ViewIds.total_count);
        this.followAllView = view.findViewById(ViewIds.follow_all);
        this.dividerBorder = view.getResources().getDimensionPixelSize(DimenIds.social_follow_all_divider_border);
    }

    @Override
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public final void bind(@NonNull ListItem2<FriendsSummary> contentItem, boolean full) {
        ListItem2 listItem2 = (ListItem2) contentItem;
        this.item = listItem2;
        FriendsSummary.Source source = ((FriendsSummary) listItem2.data).source;
        if (source.equals(FriendsSummary.Source.FACEBOOK)) {
            if (this.item != null) {
                TextView textView = this.totalCountView;
                // The Facebook string takes the friend count and the app title as its two format
                // arguments.
                textView.setText(textView.getResources().getString(StringIds.facebook_friends, Integer.valueOf(((FriendsSummary) ((ListItem2) this.item).data).count), this.itemView.getContext().getString(StringIds.app_name_title)));
                return;
            }
            return;
        }
        FriendsSummary summary = (FriendsSummary) listItem2.data;
        // Here the count only selects the plural form, and the app title is the only format
        // argument.
        this.totalCountView.setText(this.itemView.getResources().getQuantityString(ResourceIds.text_for_follow_all_contact_friends, summary.count, this.itemView.getContext().getString(StringIds.app_name_title)));
    }

    @Override
    public final void bindClickListeners(@NonNull ActionTarget.ActionTargetListener actionTargetListener) {
        super.bindClickListeners(actionTargetListener);
        // The follow-all button gets its own click dispatcher, added after the row-level listeners
        // that the superclass sets.
        this.followAllView.setOnClickListener(new ClickDispatcher5(3, this, actionTargetListener));
    }

    @Override
    public final void drawDivider(@NonNull Rect rect, @NonNull Canvas canvas, @NonNull RecyclerView recyclerView, int position) {
        // The last row in the list gets no divider.
        if (DividerViewHolder.isLastItem(recyclerView, position)) {
            return;
        }
        // The rect is adjusted by dividerBorder before the superclass draws into it.
        offsetLeftRect(this.dividerBorder, rect);
        super.drawDivider(rect, canvas, recyclerView, position);
    }
}
