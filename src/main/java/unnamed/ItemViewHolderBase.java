package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * A row of a search page's lists that hears its own clicks: a tap on the row hands the row's
 * entry to the listener to be opened (onItemRemoved, as the search pages name it), a tap on
 * another view of the row (its close icon) hands it over to be removed (onItemAdded).
 */
public abstract class ItemViewHolderBase extends ItemViewHolder implements View.OnClickListener {
    @Nullable
    public final CardItem.Listener listener;

    public ItemViewHolderBase(@NonNull View itemView, @Nullable CardItem.Listener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        FeedItem2 item = getItem();
        if (listener == null || !(item instanceof CardItem)) {
            return;
        }
        if (view == itemView) {
            listener.onItemRemoved((CardItem) item);
        } else {
            listener.onItemAdded((CardItem) item);
        }
    }
}
