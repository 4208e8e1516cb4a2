/*
 * Contract for a store of points keyed by time: add points with a cache time, drop older points,
 * find neighbouring times, read recent history or clear everything.
 */
package unnamed;

public interface PointStore {

    boolean addPoint(TimedItems newData, long cacheTime);

    void removeBefore(long timeMs);

    long firstTimeAfter(long timeMs);

    long lastTimeBefore(long timeMs);

    ImmutableList<HistoryEntry> getHistory(long amountMs);

    void clear();
}
