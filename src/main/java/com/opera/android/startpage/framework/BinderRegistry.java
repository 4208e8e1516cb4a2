package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import unnamed.DefaultLayoutProvider;

/**
 * What the holders of one list are bound through: the layout provider that tracks how much of
 * each holder is visible, the decorator that gives their insets, and the owner of the list's
 * lifecycle (a presenter or a LifecycleOwner) that holders may observe.
 */
public final class BinderRegistry {
    @Nullable
    public final DefaultLayoutProvider layoutProvider;
    @Nullable
    public final ItemDecorator decorator;
    @Nullable
    public final Object lifecycleOwner;
    /** The same object as {@link #lifecycleOwner}, under the name some holders read. */
    @Nullable
    public final Object observer;
    @NonNull
    public final List<AdapterBinder> binders = new ArrayList<>();
    @NonNull
    public final Set<ItemViewHolder> boundHolders =
            Collections.newSetFromMap(new IdentityHashMap<>());

    public BinderRegistry(@Nullable DefaultLayoutProvider layoutProvider,
            @Nullable ItemDecorator decorator, @Nullable Object lifecycleOwner) {
        this.layoutProvider = layoutProvider;
        this.decorator = decorator;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = lifecycleOwner;
    }

    public BinderRegistry() {
        this(new DefaultLayoutProvider(), null, null);
    }

    public void register(@NonNull AdapterBinder binder) {
        if (!binders.contains(binder)) {
            binders.add(binder);
            if (layoutProvider != null) {
                layoutProvider.attach(binder.recyclerView);
            }
        }
    }

    public void unregister(@NonNull AdapterBinder binder) {
        if (binders.remove(binder) && layoutProvider != null) {
            layoutProvider.detach(binder.recyclerView);
        }
    }

    /** Called by a holder once an item is bound to it. */
    public void onBound(@NonNull ItemViewHolder holder) {
        boundHolders.add(holder);
        if (decorator != null) {
            decorator.addListener(holder);
        }
    }

    /** Called by a holder before its item is let go. */
    public void onUnbound(@NonNull ItemViewHolder holder) {
        boundHolders.remove(holder);
        if (decorator != null) {
            decorator.removeListener(holder);
        }
    }
}
