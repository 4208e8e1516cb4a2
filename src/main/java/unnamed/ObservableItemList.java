/*
 * A List of ListItem2 entries paired with an optional title and icon. Every List method forwards
 * to the wrapped items list, which is kept by reference, so changes through this object and
 * through the caller's list are the same changes. add and set cast their element to ListItem2,
 * while addAll passes collections through without a check.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ObservableItemList implements List {
    
    @Nullable
    public final String title;
    
    /**
     * Stored as given, not copied; the caller's list and this wrapper share contents.
     */
    @NonNull
    public final List<ListItem2<?>> items;
    
    @Nullable
    public final Drawable icon;

    public ObservableItemList(@Nullable String title, @Nullable Drawable icon,
                        @NonNull List<ListItem2<?>> items) {
        this.items = items;
        this.title = title;
        this.icon = icon;
    }

    /**
     * Title and icon are null for lists built this way.
     */
    public ObservableItemList(@NonNull ArrayList items) {
        this.items = items;
        this.title = null;
        this.icon = null;
    }

    @Override
    public final void add(int index, @NonNull Object element) {
        // An element that is not a ListItem2 throws ClassCastException before the list is touched.
        ListItem2 listItem = (ListItem2) element;
        this.items.add(index, listItem);
    }

    @Override
    public final boolean add(Object element) {
        ListItem2 listItem = (ListItem2) element;
        return this.items.add(listItem);
    }

    @Override
    public final boolean addAll(int index, @NonNull Collection collection) {
        // Unlike add, nothing is cast here, so any element type reaches items.
        return this.items.addAll(index, collection);
    }

    @Override
    public final boolean addAll(@NonNull Collection collection) {
        return this.items.addAll(collection);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.items.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.items.containsAll(collection);
    }

    @Override
    @NonNull
    public final Object get(int index) {
        return (ListItem2<?>) this.items.get(index);
    }

    @Override
    public final int indexOf(Object element) {
        return this.items.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    @NonNull
    public final Iterator<ListItem2<?>> iterator() {
        // Iterators and subList views come straight from items, so removing through them changes
        // the wrapped list.
        return this.items.iterator();
    }

    @Override
    public final int lastIndexOf(Object element) {
        return this.items.lastIndexOf(element);
    }

    @Override
    @NonNull
    public final ListIterator<ListItem2<?>> listIterator() {
        return this.items.listIterator();
    }

    @Override
    @NonNull
    public final ListIterator<ListItem2<?>> listIterator(int index) {
        return this.items.listIterator(index);
    }

    @Override
    public final Object remove(int index) {
        // Returns the removed item; remove(Object) below returns instead whether a match was
        // found.
        return (ListItem2) this.items.remove(index);
    }

    @Override
    public final boolean remove(Object element) {
        return this.items.remove(element);
    }

    @Override
    public final boolean removeAll(@NonNull Collection collection) {
        return this.items.removeAll(collection);
    }

    @Override
    public final boolean retainAll(@NonNull Collection collection) {
        return this.items.retainAll(collection);
    }

    @Override
    public final Object set(int index, @NonNull Object element) {
        ListItem2 listItem = (ListItem2) element;
        // Returns the element that was at index before the replacement.
        return (ListItem2) this.items.set(index, listItem);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    @NonNull
    public final List<ListItem2<?>> subList(int start, int end) {
        return this.items.subList(start, end);
    }

    @Override
    @NonNull
    public final Object[] toArray() {
        return this.items.toArray();
    }

    @Override
    @NonNull
    public final Object[] toArray(@NonNull Object[] array) {
        // Follows the toArray contract of items: a large enough array is filled, otherwise a new
        // one of the same runtime type is returned.
        return this.items.toArray(array);
    }
}
