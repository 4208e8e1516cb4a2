package unnamed;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 4 (TrendingCardViewHolder): the close button takes the bound card out of its list; nothing
 * happens while no card is bound.
 */
public final class CardClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            FeedItem2 item = ((ItemViewHolder) target).getItem();
            if (item != null) {
                item.remove();
            }
        }
    }
}
