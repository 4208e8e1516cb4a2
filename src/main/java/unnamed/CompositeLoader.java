/*
 * Combines several sequenceable loaders, each tagged with its track types, and answers buffered
 * and next-load positions for the whole group. The buffered position prefers the minimum over
 * loaders that carry track type 1, 2 or 4. If none of those has a known position, it falls back to
 * the last such value, or else to the minimum over the other loaders. continueLoading keeps
 * advancing the loaders that are furthest behind until a full round makes no progress.
 * Long.MIN_VALUE stands for "no known position" throughout.
 */
package unnamed;

import java.util.List;

public final class CompositeLoader implements SequenceableLoader {

    public final ImmutableList<TrackedLoader> loaders;

    /**
     * Last buffered position taken from loaders with track type 1, 2 or 4; it is reused when only
     * other loaders report a position.
     */
    public long lastBufferedPositionUs;

    public CompositeLoader(
            List<? extends SequenceableLoader> loaders, List<List<Integer>> trackTypes) {
        ImmutableList.Builder<TrackedLoader> builder = new ImmutableList.Builder<>();
        // Loaders and track-type lists are paired by index, so the two list sizes are checked to
        // match.
        Preconditions3.checkArgument(loaders.size() == trackTypes.size());
        for (int i = 0; i < loaders.size(); i++) {
            builder.add(new TrackedLoader(loaders.get(i), trackTypes.get(i)));
        }
        this.loaders = builder.build();
        // Marker for "not set yet".
        lastBufferedPositionUs = -9223372036854775807L;
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedPositionUsAllStreams = Long.MAX_VALUE;
        long bufferedPositionUsAnyStream = Long.MAX_VALUE;
        for (int i = 0; i < loaders.size(); i++) {
            TrackedLoader loader = loaders.get(i);

            long loaderBufferedPositionUs = loader.getBufferedPositionUs();
            // Only loaders that carry type 1, 2 or 4 and have a known position count toward the
            // all-streams minimum. For example, loaders at 5000 (type 2) and 3000 (type 3) give
            // 5000 here and 3000 for any stream.
            boolean bufferingForAllLoaders =
                    (loader.getTrackTypes().contains(1)
                            || loader.getTrackTypes().contains(2)
                            || loader.getTrackTypes().contains(4))
                            && loaderBufferedPositionUs != Long.MIN_VALUE;
            if (bufferingForAllLoaders) {
                bufferedPositionUsAllStreams =
                        Math.min(bufferedPositionUsAllStreams, loaderBufferedPositionUs);
            }

            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUsAnyStream = Math.min(bufferedPositionUsAnyStream, loaderBufferedPositionUs);
            }
        }

        if (bufferedPositionUsAllStreams != Long.MAX_VALUE) {
            lastBufferedPositionUs = bufferedPositionUsAllStreams;
            return bufferedPositionUsAllStreams;
        }

        // When no such loader has a position, the previously recorded value is returned if it is
        // set; otherwise the smallest known position of any loader is returned.
        if (bufferedPositionUsAnyStream != Long.MAX_VALUE) {
            if (lastBufferedPositionUs != -9223372036854775807L) {
                return lastBufferedPositionUs;
            } else {
                return bufferedPositionUsAnyStream;
            }
        }

        // No loader reports a known position.
        return Long.MIN_VALUE;
    }

    @Override
    public long getNextLoadPositionUs() {
        long nextLoadPositionUs = Long.MAX_VALUE;
        for (int i = 0; i < loaders.size(); i++) {
            long loaderNextLoadPositionUs = loaders.get(i).getNextLoadPositionUs();

            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
            }
        }

        // Returns the smallest known next-load position, or Long.MIN_VALUE when every loader
        // reports MIN_VALUE or the list is empty.
        return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
    }

    @Override
    public boolean continueLoading(LoadRequest request) {
        boolean continuedLoading = false;
        boolean madeProgress = true;
        // The group minimum is read again on each round, because loading moves it.
        while (madeProgress) {
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }
            madeProgress = false;
            for (int i = 0; i < loaders.size(); i++) {
                long loaderNextLoadPositionUs = loaders.get(i).getNextLoadPositionUs();

                boolean isLoaderBehind =
                        loaderNextLoadPositionUs != Long.MIN_VALUE
                                && loaderNextLoadPositionUs <= request.positionUs;
                // A loader is advanced if it sits at the group minimum or is at or before the
                // request position. With a minimum of 2000 and a request at 4000, loaders at 2000
                // and 3500 load and one at 6000 waits.
                if (loaderNextLoadPositionUs == nextLoadPositionUs || isLoaderBehind) {
                    madeProgress |= loaders.get(i).continueLoading(request);
                }
            }
            continuedLoading |= madeProgress;
        }
        return continuedLoading;
    }

    @Override
    public boolean isLoading() {
        for (int i = 0; i < loaders.size(); i++) {
            if (loaders.get(i).isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        for (int i = 0; i < loaders.size(); i++) {
            loaders.get(i).reevaluateBuffer(positionUs);
        }
    }

    /**
     * Pairs a loader with an immutable copy of its track types and forwards every loader call to
     * it unchanged.
     */
    public static final class TrackedLoader implements SequenceableLoader {

        public final SequenceableLoader loader;
        public final ImmutableList<Integer> trackTypes;

        public TrackedLoader(
                SequenceableLoader loader, List<Integer> trackTypes) {
            this.loader = loader;
            this.trackTypes = ImmutableList.copyOf(trackTypes);
        }

        public ImmutableList<Integer> getTrackTypes() {
            return trackTypes;
        }

        @Override
        public long getBufferedPositionUs() {
            return loader.getBufferedPositionUs();
        }

        @Override
        public long getNextLoadPositionUs() {
            return loader.getNextLoadPositionUs();
        }

        @Override
        public boolean continueLoading(LoadRequest request) {
            return loader.continueLoading(request);
        }

        @Override
        public boolean isLoading() {
            return loader.isLoading();
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
            loader.reevaluateBuffer(positionUs);
        }
    }
}
