/*
 * A binary-search seek map for FLAC streams that finds frames by scanning for a sync word and
 * checking each candidate header. SyncPointFinder.seek finds two frames in a row from the current
 * peek position and compares their sample numbers with the target. searchSyncPosition scans byte
 * by byte and returns the first valid frame's sample number. If no frame is found before the end
 * of input, it returns the stream's total samples instead.
 */
package unnamed;

import java.io.IOException;

public final class SyncSearchSeekMap extends SearchSeekMap {
    public SyncSearchSeekMap(SearchSeekMap.PositionConverter converter, SearchSeekMap.PointFinder pointFinder, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int minimumSearchRange) {
        super(converter, pointFinder, durationUs, floorTime, ceilingTime, floorPosition, ceilingPosition, minimumSearchRange);
    }

    public static final class SyncPointFinder implements SearchSeekMap.PointFinder {
        public final FlacStreamInfo header;
        public final int targetSyncWord;
        /**
         * Reused for every header check; after a match it holds that frame's sample number.
         */
        public final FlacFrameChecker.SampleHolder scratchFrameHeader;

        public SyncPointFinder(FlacStreamInfo header, int targetSyncWord) {
            this.header = header;
            this.targetSyncWord = targetSyncWord;
            this.scratchFrameHeader = new FlacFrameChecker.SampleHolder();
        }

        @Override
        public final SearchSeekMap.SearchResult seek(PeekableInput input, long searchPosition) throws IOException {
            // The read position is kept for the case where even the first frame lies past the
            // target.
            long initialPosition = input.position;
            long searchPosition2 = searchSyncPosition(input);
            long candidatePosition = searchPosition2;
            long firstCandidateFrameEndPosition = input.getPeekPosition();
            // Skips at least 6 bytes, or the minimum frame size if larger, so the second scan
            // cannot find the same frame again. For example, a minimum frame size of 16 skips 16
            // bytes.
            input.advancePeekPosition(Math.max(6, this.header.minFrameSize), false);
            long secondCandidatePosition = searchSyncPosition(input);
            long secondCandidateFrameEndPosition = input.getPeekPosition();
            // The first sample is at or before the target and the second is past it, so the target
            // lies in the first frame. This case returns type 0 with the peek position after the
            // first scan.
            if (candidatePosition <= searchPosition && secondCandidatePosition > searchPosition) {
                return new SearchSeekMap.SearchResult(0, -9223372036854775807L, firstCandidateFrameEndPosition);
            }
            // Both frames are at or before the target: returns type -2 with the second frame's
            // sample and its peek position.
            if (secondCandidatePosition <= searchPosition) {
                return new SearchSeekMap.SearchResult(-2, secondCandidatePosition, secondCandidateFrameEndPosition);
            }
            // Otherwise the first frame already starts past the target: returns type -1 with its
            // sample and the read position from entry.
            return new SearchSeekMap.SearchResult(-1, candidatePosition, initialPosition);
        }

        public final long searchSyncPosition(PeekableInput input) throws IOException {
            // Stops 6 bytes before the end of input, so positions nearer the end are never tried
            // as frame starts.
            while (input.getPeekPosition() < input.length - 6) {
                long candidatePosition = input.getPeekPosition();
                byte[] scratch = new byte[2];
                input.peekFully(scratch, 0, 2, false);
                // A big-endian 16-bit value from two unsigned bytes: 0xFF then 0xF8 gives 0xFFF8.
                int candidateSyncWord = (scratch[0] & 0xff) << 8 | scratch[1] & 0xff;
                if (candidateSyncWord == this.targetSyncWord) {
                    ParsableBytes frameStartBuffer = new ParsableBytes(16);
                    // The two sync bytes start a 16-byte buffer, and the loop below fills in the
                    // other 14.
                    System.arraycopy(scratch, 0, frameStartBuffer.data, 0, 2);
                    byte[] frameData = frameStartBuffer.data;
                    int totalBytesPeeked;
                    int bytesPeeked;
                    // peek the rest of the 16-byte frame header, stopping early at the end of the input
                    for (totalBytesPeeked = 0; totalBytesPeeked < 14; totalBytesPeeked += bytesPeeked) {
                        bytesPeeked = input.peekInto(2 + totalBytesPeeked, 14 - totalBytesPeeked, frameData);
                        if (bytesPeeked == -1) {
                            break;
                        }
                    }
                    frameStartBuffer.setLimit(totalBytesPeeked);
                    input.peekBufferPosition = 0;
                    // Resets peeking to the candidate's start, so a match returns with the peek
                    // position at that frame and a miss steps on from there.
                    input.advancePeekPosition((int) (candidatePosition - input.position), false);
                    boolean matchesMaxBlockSize = FlacFrameChecker.checkFrameHeader(frameStartBuffer, this.header, this.targetSyncWord, this.scratchFrameHeader);
                    if (matchesMaxBlockSize) {
                        return this.scratchFrameHeader.sampleNumber;
                    }
                } else {
                    input.peekBufferPosition = 0;
                    input.advancePeekPosition((int) (candidatePosition - input.position), false);
                }
                // Moves one byte at a time, so every offset, overlapping ones included, is tried
                // as a sync word.
                input.advancePeekPosition(1, false);
            }
            // With no frame found, the peek position moves to the end of input and the total
            // sample count stands in as the position.
            input.advancePeekPosition((int) (input.length - input.getPeekPosition()), false);
            return this.header.totalSamples;
        }

        @Override
        public final void release() {
        }
    }
}
