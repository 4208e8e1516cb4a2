package unnamed;

import androidx.media3.common.Format;

import java.util.Comparator;

public final class ComparatorByKind implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Kind 0 sorts by bitrate, descending: a format with bitrate 5 comes before one with bitrate 2.
                return ((Format) second).bitrate - ((Format) first).bitrate;
            default:
                return ((AudioSpatializerManager.Candidate) null).compareCandidates(
                        (AudioSpatializerManager.Candidate) first, (AudioSpatializerManager.Candidate) second);
        }
    }


    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

}
