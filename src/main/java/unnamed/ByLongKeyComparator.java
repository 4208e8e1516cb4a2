package unnamed;

import java.util.Comparator;

public final class ByLongKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be CommentItem.
        CommentItem first = (CommentItem) obj;
        CommentItem second = (CommentItem) obj2;
        // Sorts oldest first. Long.compare has none of the overflow a subtraction would.
        return Long.compare(first.createdTime, second.createdTime);
    }
}
