/*
 * Supplies an adapter section that holds at most one separator item, added or removed on demand.
 * The model carries the view type given at construction. SeparatorViewFactory inflates the
 * matching layout for either of the two view type constants. updateVisibility edits the section's
 * item list and reports each change to the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;

public final class SeparatorSection extends AdapterSection {
    /**
     * Both view types are drawn from RequestCodes2.nextRequestCode when the class is initialised.
     */
    public static final int SEPARATOR_WITH_MARGIN_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int SEPARATOR_VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    @NonNull
    public final SeparatorModel model;
    @NonNull
    public final SeparatorViewFactory viewHolderFactory;

    public SeparatorSection(int viewType) {
        super();
        SeparatorModel separatorModel = new SeparatorModel();
        separatorModel.viewType = viewType;
        this.model = separatorModel;
        this.viewHolderFactory = new SeparatorViewFactory();
    }

    @Override
    @NonNull
    public final ItemViewFactory getViewFactory() {
        return this.viewHolderFactory;
    }

    public final void updateVisibility(boolean show) {
        ArrayList items = this.kind;
        int size = items.size();
        // A list of more than one item is left alone. show on an empty list inserts the model at
        // position 0, and hide on a one-item list clears it and reports one removal at 0; the
        // other two cases change nothing.
        if (size == 0 || size == 1) {
            ItemAdapter adapter = this.adapter;
            if (show) {
                if (size <= 0) {
                    items.add(this.model);
                    adapter.notifyItemsInserted(0, items);
                }
            } else if (size != 0) {
                items.clear();
                adapter.notifyItemsRemoved(0, size);
            }
        }
    }

    public static final class SeparatorViewFactory implements ItemViewFactory {
        @Override
        @Nullable
        public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Any view type other than the two constants yields null, so a model built with
            // another type gets no holder from this factory.
            if (i == SeparatorSection.SEPARATOR_WITH_MARGIN_VIEW_TYPE) {
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.article_detail_thick_separator_with_bottom_margin, viewGroup, false));
            } else if (i == SeparatorSection.SEPARATOR_VIEW_TYPE) {
                return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.article_detail_thick_separator, viewGroup, false));
            } else {
                return null;
            }
        }
    }

    public static final class SeparatorModel extends FeedItem2 {
        public int viewType;

        @Override
        public final int getViewType() {
            return this.viewType;
        }
    }
}
