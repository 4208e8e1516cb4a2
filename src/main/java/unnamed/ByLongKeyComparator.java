package unnamed;

import java.util.Comparator;

public final class ByLongKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be CommentData.
        CommentData first = (CommentData) obj;
        CommentData second = (CommentData) obj2;
        // Sorts oldest first. Long.compare has none of the overflow a subtraction would.
        return Long.compare(first.createdTime, second.createdTime);
    }
}
