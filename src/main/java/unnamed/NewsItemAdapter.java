/*
 * List adapter for push popup news items; it passes the initial items and two view factories on to
 * ObservableItemList2.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.TagItem;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.List;

public final class NewsItemAdapter extends ObservableItemList2 {
    public NewsItemAdapter(List initial, ItemViewFactory factory, ItemViewFactory secondFactory) {
        super(initial, factory, secondFactory);
    }

    public static final class NewsItemViewHolderFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only the TagItem view type is handled. It inflates the unfolded news item layout
            // without attaching it to parent and wraps it in a PushPopupNewsViewHolder; any other
            // type returns null.
            if (viewType == TagItem.VIEW_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unfolded_push_popup_news_item, parent, false);
                return new PushPopupNewsViewHolder(view);
            }
            return null;
        }
    }
}
