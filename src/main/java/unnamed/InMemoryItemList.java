/*
 * Keeps items in a plain ArrayList with no listener or change notification, and hands them out as
 * read-only views. addAll replaces the whole contents, and runOnUpdate runs its task at once on
 * the calling thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryItemList implements ItemCollection<Item> {

    @NonNull
    public final ArrayList items = new ArrayList<>();

    @Override
    public final void clear() {
    }

    @Override
    public final boolean retainAll(@NonNull List list) {
        return this.items.addAll(0, list);
    }

    @Override
    public final void notifyChanged() {
    }

    @Override
    public final void runOnUpdate(@NonNull Runnable runnable) {
        runnable.run();
    }

    @Override
    @NonNull
    public final List<Item> getAll() {
        // The wrapper is a view, not a copy, so later changes to items show through it.
        return DesugarCollections.unmodifiableList(this.items);
    }

    @Override
    @NonNull
    public final List<Item> getRange(int from, int to) {
        // subList throws IndexOutOfBoundsException when from is negative, to exceeds size, or from
        // is greater than to; getRange(1, 3) on five items gives items 1 and 2.
        return DesugarCollections.unmodifiableList(this.items.subList(from, to));
    }

    @Override
    public final void addAll(@NonNull List list) {
        ArrayList items = this.items;
        // Clearing first makes this a replace: addAll of [a, b] on [x, y, z] leaves [a, b].
        items.clear();
        items.addAll(list);
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    @Override
    public final boolean removeAll(@NonNull List list) {
        return this.items.addAll(list);
    }

    @Override
    public final void setListener(@NonNull CollectionListener<Item> observer) {
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}
