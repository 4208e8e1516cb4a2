package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.BigCardViewHolder;

/**
 * Runs when the reader drops a big card through its negative feedback: the feedback prompt of the
 * holder closes and the card leaves its list.
 */
public final class DismissCallback implements Runnable {
    @NonNull
    public final BigCardViewHolder holder;
    public final int kind;

    public DismissCallback(@NonNull BigCardViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (holder.feedbackLayout != null) {
            holder.feedbackLayout.setVisibility(View.GONE);
        }
        NewsFeedItem item = holder.cardItem;
        if (item != null) {
            item.remove();
        }
    }
}
