package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A List over the wrapped items list. Every call goes straight to that list, so changes made
 * through either reference show in both, and no listener is told about them. Title and icon are
 * fixed at construction.
 */
public final class ObservableItemList implements List {
    
    @Nullable
    public final String title;
    
    @NonNull
    public final List<ListItem2<?>> items;
    
    @Nullable
    public final Drawable icon;

    public ObservableItemList(@Nullable String str, @Nullable Drawable drawable,
                        @NonNull List<ListItem2<?>> items) {
        // The list is kept as given, not copied.
        this.items = items;
        this.title = str;
        this.icon = drawable;
    }

    /**
     * Variant with no title and no icon; the raw ArrayList means element types are not checked
     * here.
     */
    public ObservableItemList(@NonNull ArrayList arrayList) {
        this.items = arrayList;
        this.title = null;
        this.icon = null;
    }

    @Override
    public final void add(int i, @NonNull Object obj) {
        // Casts to ListItem2 first, so an element of another type throws ClassCastException before
        // the list changes.
        ListItem2 listItem = (ListItem2) obj;
        this.items.add(i, listItem);
    }

    @Override
    public final boolean add(Object obj) {
        ListItem2 listItem = (ListItem2) obj;
        return this.items.add(listItem);
    }

    @Override
    public final boolean addAll(int i, @NonNull Collection collection) {
        // The addAll methods skip the ListItem2 cast, so other element types can enter here and
        // fail only later, when read through get.
        return this.items.addAll(i, collection);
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
    public final boolean contains(Object obj) {
        return this.items.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.items.containsAll(collection);
    }

    @Override
    @NonNull
    public final Object get(int i) {
        return (ListItem2<?>) this.items.get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        return this.items.indexOf(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    @NonNull
    public final Iterator<ListItem2<?>> iterator() {
        return this.items.iterator();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return this.items.lastIndexOf(obj);
    }

    @Override
    @NonNull
    public final ListIterator<ListItem2<?>> listIterator() {
        return this.items.listIterator();
    }

    @Override
    @NonNull
    public final ListIterator<ListItem2<?>> listIterator(int i) {
        return this.items.listIterator(i);
    }

    @Override
    public final Object remove(int i) {
        return (ListItem2) this.items.remove(i);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.items.remove(obj);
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
    public final Object set(int i, @NonNull Object obj) {
        ListItem2 listItem = (ListItem2) obj;
        return (ListItem2) this.items.set(i, listItem);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    @NonNull
    public final List<ListItem2<?>> subList(int start, int end) {
        // The sublist and the iterators above are views of the wrapped list, so changes through
        // them reach it directly.
        return this.items.subList(start, end);
    }

    @Override
    @NonNull
    public final Object[] toArray() {
        return this.items.toArray();
    }

    @Override
    @NonNull
    public final Object[] toArray(@NonNull Object[] objArr) {
        return this.items.toArray(objArr);
    }
}
