package unnamed;

import java.util.ArrayList;

/**
 * An immutable snapshot of stats: a rank, two counters, a start and an end time, and two lists.
 */
public final class StatsSnapshot {
    public final int rank;
    public final int first;
    public final int second;
    public final long start;
    public final long end;
    public final ArrayList firstList;
    public final ArrayList secondList;

    private StatsSnapshot(int rank, int first, int second, long start, long end, ArrayList firstList,
                          ArrayList secondList) {
        this.rank = rank;
        this.first = first;
        this.second = second;
        this.start = start;
        this.end = end;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public static StatsSnapshot create(int rank, int first, int second, long start, long end, ArrayList firstList,
                                       ArrayList secondList) {
        return new StatsSnapshot(rank, first, second, start, end, firstList, secondList);
    }

    public int getRank() {
        return rank;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public ArrayList getFirstList() {
        return firstList;
    }

    public ArrayList getSecondList() {
        return secondList;
    }
}
