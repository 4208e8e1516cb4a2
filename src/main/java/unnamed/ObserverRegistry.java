package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Several holder factories as one: a view type goes to each in the order they were added, and
 * the first holder made wins.
 */
public final class ObserverRegistry implements ItemViewFactory {
    @NonNull
    public final List<ItemViewFactory> factories = new ArrayList<>();

    public void add(@Nullable ItemViewFactory factory) {
        if (factory != null && !factories.contains(factory)) {
            factories.add(factory);
        }
    }

    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (ItemViewFactory factory : factories) {
            ItemViewHolder holder = factory.createViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }
}
