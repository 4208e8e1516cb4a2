package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

/**
 * Fills the hot categories dialog's list, once it is laid out, with its cards (the first tab and
 * the hot categories), each showing its category's name.
 */
public final class HotCategoriesListInitializer implements Runnable {
    @NonNull
    public final HotCategoriesDialog dialog;
    @NonNull
    public final RecyclerView recyclerView;

    public HotCategoriesListInitializer(@NonNull HotCategoriesDialog dialog, @NonNull RecyclerView recyclerView) {
        this.dialog = dialog;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ObservableItemList2 cards = new ObservableItemList2(dialog.selectedItems, null, null);
        recyclerView.setAdapter(new StartPageBaseAdapter(cards, HotCategoriesListInitializer::createViewHolder, new BinderRegistry()));
    }

    public static ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != HotCategoryCard.VIEW_TYPE) {
            return null;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.hot_category_card, parent, false);
        return new ItemViewHolder(view) {
            @Override
            public void onBound(@NonNull FeedItem2 item) {
                super.onBound(item);
                ((TextView) itemView.findViewById(ViewIds.title)).setText(((HotCategoryCard) item).cardItem.name);
            }
        };
    }
}
