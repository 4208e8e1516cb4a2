/*
 * Orders CommentData objects by ascending createdTime. Long.compare gives the sign without the
 * overflow that subtracting two longs could cause.
 */
package unnamed;

import java.util.Comparator;

public final class ByLongKeyComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be CommentData.
        CommentData first = (CommentData) o1;
        CommentData second = (CommentData) o2;
        return Long.compare(first.createdTime, second.createdTime);
    }
}
