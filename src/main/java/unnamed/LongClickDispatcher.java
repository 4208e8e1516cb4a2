/*
 * One long-click listener serves two kinds of target, chosen by kind. Kind 0 treats the target as
 * a CardHolder and passes its card to handleClick. Any other kind treats it as a
 * HistoryAdapter.HistoryViewHolder, shows its indicator and reports the item at its binding
 * position. Both branches return true, consuming the long click.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.FeedCard;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean ret;
        switch(this.kind) {
            case 0:
                // The target must match the kind's type, or the cast throws ClassCastException.
                CardHolder holder0 = (CardHolder) target;
                FeedCard card = holder0.card;
                if (card != null) {
                    holder0.handleClick(card, holder0.clickHandler);
                }
                ret = true;
                break;

            default:
                HistoryAdapter.HistoryViewHolder holder1 = (HistoryAdapter.HistoryViewHolder) target;
                // The indicator is shown even when no position is available.
                holder1.indicator.setVisibility(View.VISIBLE);
                // RecyclerView.NO_POSITION is returned when the holder has no adapter
                // position at this moment.
                final int position = holder1.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    holder1.adapter.selectionListener.onSelected(holder1.adapter.items.get(position));
                }
                ret = true;
                break;
        }
        return ret;
    }
}
