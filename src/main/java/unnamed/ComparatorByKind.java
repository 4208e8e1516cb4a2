package unnamed;

import java.util.Comparator;

public final class ComparatorByKind implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Kind 0 sorts by i, descending: an item with i 5 comes before one with i 2.
                return ((androidx.media3.common.a) second).i - ((androidx.media3.common.a) first).i;
            default:
                return ((AudioSpatializerManager.Candidate) null).compareCandidates(
                        (AudioSpatializerManager.Candidate) first, (AudioSpatializerManager.Candidate) second);
        }
    }


    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

}
