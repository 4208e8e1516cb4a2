/*
 * Feeds a raw AC-3 or E-AC-3 byte stream to an Ac3Reader as one continuous packet. sniff first
 * skips any ID3 tags, then accepts the input only if it finds four sync frames in a row, each at
 * the offset the previous frame's size points to. init declares one track and an unseekable seek
 * map. Each read copies the next chunk of up to 2786 bytes into the shared buffer and passes it to
 * the reader. seek resets the reader and the started flag, so the next read opens a fresh packet.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Ac3Util;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.ts.Ac3Reader;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Ac3Extractor implements Extractor {
    public final Ac3Reader reader = new Ac3Reader(null);
    /**
     * Reused by every read: each call fills at most 2786 bytes from offset 0, then position and
     * limit are reset to cover only the bytes just read.
     */
    public final ParsableByteArray buffer = new ParsableByteArray(2786);

    /**
     * False after construction and after each seek, so exactly one packetStarted call comes before
     * the first consume of each run.
     */
    public boolean started;
    public Ac3Extractor() {
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        ParsableByteArray buffer = this.buffer;
        int n = extractorInput.read(buffer.getData(), 0, 2786);
        // -1 reports end of input; any other outcome returns 0 so extraction continues.
        if (n == -1) {
            return -1;
        }
        buffer.setPosition(0);
        // Capping the limit at n keeps the reader from consuming stale bytes left over from an
        // earlier, longer read.
        buffer.setLimit(n);
        if (!this.started) {
            // Marks the start of the stream as frame-aligned at time 0; later chunks continue this
            // same packet.
            this.reader.packetStarted(0L, TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR);
            this.started = true;
        }
        this.reader.consume(buffer);
        return 0;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        ParsableByteArray buf = new ParsableByteArray(10);
        int startPosition = 0;
        // Each pass reads a 10-byte header at the current peek position; an ID3 tag is skipped and
        // the loop repeats, so consecutive tags are all passed over.
        while (true) {
            ExtractorInput defaultInput = input;
            defaultInput.peekFully(buf.getData(), 0, 10, false);
            buf.setPosition(0);
            // 4801587 is the "ID3" tag marker; anything else starts the frame search.
            if (buf.readUnsignedInt24() != 4801587) {
                defaultInput.resetPeekPosition();
                // Restarts the frame search at the first byte after the skipped tags.
                defaultInput.advancePeekPosition(startPosition, false);
                int validFramesCount = 0;
                int headerPosition = startPosition;
                while (true) {
                    defaultInput.peekFully(buf.getData(), 0, 6, false);
                    buf.setPosition(0);
                    // 2935 is the AC-3 sync word.
                    if (buf.readUnsignedShort() != 2935) {
                        defaultInput.resetPeekPosition();
                        headerPosition++;
                        // Gives up once 8192 start offsets past the tags have been tried without a
                        // valid run.
                        if (headerPosition - startPosition >= 8192) {
                            return false;
                        }
                        defaultInput.advancePeekPosition(headerPosition, false);
                        // A miss resets the count, so success needs four sync words back to back.
                        validFramesCount = 0;
                        continue;
                    }
                    // The fourth sync word in a row returns true before its own frame size is
                    // read.
                    if (++validFramesCount >= 4) {
                        return true;
                    }
                    byte[] data = buf.getData();
                    int frameSize;
                    if (data.length < 6) {
                        frameSize = -1;
                    } else if ((data[5] & 0xf8) >> 3 > 10) {
                        frameSize = (((data[2] & 7) << 8 | data[3] & 0xff) + 1) * 2;
                    } else {
                        // Plain AC-3 size comes from fscod (top two bits) and frmsizecod (low six
                        // bits) of data[4].
                        frameSize = Ac3Util.parseAc3SyncframeSize(data);
                    }
                    if (frameSize == -1) {
                        return false;
                    }
                    // The 6 header bytes already peeked belong to the frame, so only the rest is
                    // skipped, landing on where the next sync word should be.
                    frameSize -= 6;
                    defaultInput.advancePeekPosition(frameSize, false);
                }
            }
            // Skips the marker, version and flags bytes; the synch-safe size that follows excludes
            // the 10-byte header, so a size of 1000 moves startPosition by 1010.
            buf.skipBytes(3);
            int length = buf.readSynchSafeInt();
            startPosition += length + 10;
            defaultInput.advancePeekPosition(length, false);
        }
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final List getSniffFailureDetails() {
        return Collections.emptyList();
    }

    @Override
    public final void init(ExtractorOutput output) {
        // One reader gets one track, with ids starting at 0 and stepping by 1.
        TsPayloadReader.TrackIdGenerator trackBundle = new TsPayloadReader.TrackIdGenerator(0, 1);
        this.reader.createTracks(output, trackBundle);
        output.endTracks();
        // The output is declared unseekable.
        output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
    }

    @Override
    public final void release() {}

    @Override
    public final void seek(long l, long l2) {
        // Clearing started makes the next read call packetStarted again after the reader's state
        // is reset.
        this.started = false;
        this.reader.seek();
    }
}
