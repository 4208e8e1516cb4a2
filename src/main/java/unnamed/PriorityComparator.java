package unnamed;

import com.fenririx.play.home.GameItem;

import java.util.Comparator;

/**
 * Orders by priority, by kind: 0 orders operating activity requests by the time they are due,
 * earliest first (the pending queue is consumed from its head up to the first request not yet due);
 * 1 orders games by popup priority, highest first; any other kind orders operating activity items by
 * priority, highest first (as putBest prefers the higher priority). Equal elements keep their order.
 */
public final class PriorityComparator implements Comparator<Object> {
    public final int kind;

    public PriorityComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                return Long.compare(((NewsRequest) first).time, ((NewsRequest) second).time);
            case 1:
                return Integer.compare(((GameItem) second).getPopupPriority(), ((GameItem) first).getPopupPriority());
            default:
                return Integer.compare(((NewsItem2) second).priority, ((NewsItem2) first).priority);
        }
    }
}
