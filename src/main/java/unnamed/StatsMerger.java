package unnamed;

import java.util.ArrayList;

/**
 * first and second always come from this merger. Every other field comes from its override when
 * that is non-null, otherwise from the input snapshot.
 */
public final class StatsMerger implements StateTransformer<StatsSnapshot> {
    public final ArrayList firstList;
    public final int first;
    public final Integer rankOverride;
    public final int second;
    public final ArrayList secondList;
    public final Long startOverride;
    public final Long endOverride;

    public StatsMerger(int i, int i2, Integer num, Long l, Long l2, ArrayList arrayList, ArrayList arrayList2) {
        this.rankOverride = num;
        this.first = i;
        this.second = i2;
        this.startOverride = l;
        this.endOverride = l2;
        this.firstList = arrayList;
        this.secondList = arrayList2;
    }

    @Override
    public final StatsSnapshot transform(StatsSnapshot snapshot) {
        if (snapshot == null) {
            // A null input acts as an all-zero snapshot with empty lists. With no overrides, the
            // result has rank, start and end all 0.
            snapshot = StatsSnapshot.create(0, 0, 0, 0L, 0L, new ArrayList(), new ArrayList());
        }
        Integer num = this.rankOverride;
        // Example: snapshot rank 5 with a null override gives 5; an override of 2 gives 2.
        int rank = num == null ? snapshot.getRank() : num.intValue();
        int i2 = this.first;
        int i3 = this.second;
        Long l = this.startOverride;
        long start = l == null ? snapshot.getStart() : l.longValue();
        Long l2 = this.endOverride;
        long end = l2 == null ? snapshot.getEnd() : l2.longValue();
        ArrayList arrayList = this.firstList;
        if (arrayList == null) {
            arrayList = snapshot.getFirstList();
        }
        ArrayList arrayList2 = this.secondList;
        if (arrayList2 == null) {
            arrayList2 = snapshot.getSecondList();
        }
        return StatsSnapshot.create(rank, i2, i3, start, end, arrayList, arrayList2);
    }
}
