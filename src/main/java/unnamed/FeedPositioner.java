package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The ad layout of a feed. The same slots repeat every period content items; the slot keyed k
 * stands after the k-th content item of its period (key period: after the last one). slot is the
 * place in the period that the end of the list has reached. base is 0 when an ad may lead the
 * list, offset is 0 when an ad may close it.
 */
public final class FeedPositioner<T> {
    public final int period;
    @NonNull
    public final HashMap<Integer, T> slotsByIndex = new HashMap<>();
    public final int base;
    public final int offset;
    public int slot;

    @SuppressWarnings("unchecked")
    public FeedPositioner(int period, @NonNull List<ItemsPage> groups, boolean allowAtStart, boolean allowAtEnd) {
        this.period = period;
        for (ItemsPage group : groups) {
            slotsByIndex.put(group.count, (T) group.items);
        }
        this.base = allowAtStart ? 0 : 1;
        this.offset = allowAtEnd ? 0 : 1;
    }

    /**
     * The slots of a list of count content items laid out from its start. Each entry holds the
     * slot's index in the final list (content and the ads before it) and the slot's value.
     */
    @NonNull
    public List<IndexedPair<Integer, T>> computeSlots(int count) {
        return collect(0, base, count, 0);
    }

    /**
     * The slots of a block of content appended to a list: from, first and last are counted from
     * base; the block follows the place from + base of a period and slots after its items first +
     * base to last + base are laid out. Indexes start at contentOffset, the content before the
     * block.
     */
    @NonNull
    public List<IndexedPair<Integer, T>> computeSlotsInRange(int from, int first, int last, int contentOffset) {
        return collect(from + base, first + base, last + base, contentOffset);
    }

    @NonNull
    private List<IndexedPair<Integer, T>> collect(int start, int first, int last, int contentOffset) {
        ArrayList<IndexedPair<Integer, T>> result = new ArrayList<>();
        if (period <= 0) {
            return result;
        }
        for (int r = Math.max(first, 0); r <= last - offset; r++) {
            int place = start + r;
            int key = place % period;
            T value = slotsByIndex.get(key);
            if (value == null && key == 0 && place > 0) {
                value = slotsByIndex.get(period);
            }
            if (value != null) {
                result.add(new IndexedPair<>(contentOffset + r + result.size(), value));
            }
        }
        return result;
    }
}
