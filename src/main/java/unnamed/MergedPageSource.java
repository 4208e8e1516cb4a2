/*
 * Section copied from a source section that carries read-only views of a page list and of a full
 * page collection, plus a count.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.Collection;
import java.util.List;

public final class MergedPageSource extends ItemSection {
    @NonNull
    public final Collection<PageEntry> allPages;
    @NonNull
    public final List<PageEntry> pages;
    public final int count;

    public MergedPageSource(@NonNull ItemSection source, @Nullable List<PageEntry> pages, @NonNull List<PageEntry> allPages, int count) {
        super(source);
        // With null pages, the source's own items list is reused as is, without wrapping.
        // Otherwise the caller's list is wrapped, so later changes to it still show through.
        this.pages = pages == null ? source.items : DesugarCollections.unmodifiableList(pages);
        this.allPages = DesugarCollections.unmodifiableCollection(allPages);
        this.count = count;
    }
}
