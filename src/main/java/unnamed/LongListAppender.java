/*
 * A Brush constructed with 5 that writes into a shared FieldMerger. Each value added marks slot 0
 * and is appended to the long list in field 4. The other three callbacks only mark slots 1, 2 and
 * 3.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LongListAppender extends Brush {
    public final FieldMerger store;

    public LongListAppender(FieldMerger impl) {
        super(5);
        this.store = impl;
    }

    @Override
    public final void addValue(final long val) {
        store.mark(0);
        List<Long> list = (List<Long>) store.getField(4);
        // A missing or empty list is replaced by a fresh ArrayList, which is stored in field 4
        // before any value is added.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            store.setField(4, 1, list);
            // In both branches, appends go through the merger's ListView for field 4 rather than
            // directly to the raw list.
            list = store.new ListView<>(4, list);
        } else {
            list = store.new ListView<>(4, list);
        }
        list.add(val);
    }

    @Override
    public final void markSecond() {
        store.mark(1);
    }

    @Override
    public final void markThird() {
        store.mark(2);
    }

    @Override
    public final void markFourth() {
        store.mark(3);
    }
}
