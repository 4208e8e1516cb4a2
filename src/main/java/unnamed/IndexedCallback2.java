package unnamed;

import java.util.List;

/**
 * A load result handed on by kind (IndexedCallback is another class under that name). Kind 5: the saved news
 * read by IndexedTask kind 5 become the rows of the reading list page's adapter.
 */
public final class IndexedCallback2 implements Consumer2<List<ReadingListAdapter.Entry>> {
    public final Object target;
    public final int kind;

    public IndexedCallback2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(List<ReadingListAdapter.Entry> entries) {
        if (kind == 5) {
            ((ReadingListAdapter) target).setItems(entries);
        }
    }
}
