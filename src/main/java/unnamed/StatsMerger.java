/*
 * A StateTransformer that builds a new StatsSnapshot from an old one. first and second always come
 * from this object. rank, start, end and both lists come from this object when set and from the
 * old snapshot when null. A null old snapshot is first replaced by one of zeros and empty lists,
 * so every field has a value to fall back on.
 */
package unnamed;

import java.util.ArrayList;

public final class StatsMerger implements StateTransformer<StatsSnapshot> {
    public final ArrayList firstList;
    public final int first;
    public final Integer rankOverride;
    public final int second;
    public final ArrayList secondList;
    public final Long startOverride;
    public final Long endOverride;

    public StatsMerger(int first, int second, Integer rankOverride, Long startOverride, Long endOverride, ArrayList firstList, ArrayList secondList) {
        this.rankOverride = rankOverride;
        this.first = first;
        this.second = second;
        this.startOverride = startOverride;
        this.endOverride = endOverride;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final StatsSnapshot transform(StatsSnapshot snapshot) {
        if (snapshot == null) {
            snapshot = StatsSnapshot.create(0, 0, 0, 0L, 0L, new ArrayList(), new ArrayList());
        }
        Integer rankOverride = this.rankOverride;
        // Example: with rankOverride null and a snapshot rank of 5 the result is 5; with
        // rankOverride 7 it is 7, whatever the snapshot holds.
        int rank = rankOverride == null ? snapshot.getRank() : rankOverride.intValue();
        int first = this.first;
        int second = this.second;
        Long startOverride = this.startOverride;
        long start = startOverride == null ? snapshot.getStart() : startOverride.longValue();
        Long endOverride = this.endOverride;
        long end = endOverride == null ? snapshot.getEnd() : endOverride.longValue();
        ArrayList firstList = this.firstList;
        // The lists are taken by reference, not copied, so the result shares them with this object
        // or the old snapshot.
        if (firstList == null) {
            firstList = snapshot.getFirstList();
        }
        ArrayList secondList = this.secondList;
        if (secondList == null) {
            secondList = snapshot.getSecondList();
        }
        return StatsSnapshot.create(rank, first, second, start, end, firstList, secondList);
    }
}
