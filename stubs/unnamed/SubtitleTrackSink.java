// Stand-in for media3's SubtitleTranscodingTrackOutput (androidx.media3.extractor.text, a package-private class),
// under the name the app's copy of its extractor output (TrackOutputDemux) gives it: the output of one subtitle
// track, which parses each sample with the app's SubtitleParser and hands the cues on, encoded, to the track's own
// output; a format that the parser factory doesn't support passes through unchanged.
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CueEncoder;
import androidx.media3.extractor.text.CuesWithTiming;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class SubtitleTrackSink implements TrackOutput {
    @NonNull
    public final TrackOutput delegate;
    @NonNull
    public final SubtitleParser.Factory parserFactory;
    private final CueEncoder cueEncoder = new CueEncoder();
    private final ParsableByteArray scratch = new ParsableByteArray();
    private byte[] sampleData = new byte[0];
    private int sampleDataEnd;
    @Nullable
    private SubtitleParser parser;

    public SubtitleTrackSink(@NonNull TrackOutput delegate, @NonNull SubtitleParser.Factory parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    @Override
    public void format(@NonNull Format format) {
        if (format.sampleMimeType != null && parserFactory.supportsFormat(format)) {
            parser = parserFactory.create(format);
            delegate.format(format.buildUpon()
                    .setSampleMimeType(MimeTypes.APPLICATION_MEDIA3_CUES)
                    .setCodecs(format.sampleMimeType)
                    .setSubsampleOffsetUs(Format.OFFSET_SAMPLE_RELATIVE)
                    .setCueReplacementBehavior(parserFactory.getCueReplacementBehavior(format))
                    .build());
        } else {
            parser = null;
            delegate.format(format);
        }
    }

    @Override
    public int sampleData(@NonNull DataReader input, int length, boolean allowEndOfInput, int sampleDataPart)
            throws IOException {
        if (parser == null) {
            return delegate.sampleData(input, length, allowEndOfInput, sampleDataPart);
        }
        ensureCapacity(length);
        int read = input.read(sampleData, sampleDataEnd, length);
        if (read == C.RESULT_END_OF_INPUT) {
            if (allowEndOfInput) {
                return C.RESULT_END_OF_INPUT;
            }
            throw new EOFException();
        }
        sampleDataEnd += read;
        return read;
    }

    @Override
    public void sampleData(@NonNull ParsableByteArray data, int length, int sampleDataPart) {
        if (parser == null) {
            delegate.sampleData(data, length, sampleDataPart);
            return;
        }
        ensureCapacity(length);
        data.readBytes(sampleData, sampleDataEnd, length);
        sampleDataEnd += length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable CryptoData cryptoData) {
        SubtitleParser current = parser;
        if (current == null) {
            delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            return;
        }
        // The sample is the size bytes that end offset bytes before the end of what was read.
        int start = sampleDataEnd - offset - size;
        current.parse(sampleData, start, size, SubtitleParser.ParseOptions.DEFAULT, cues -> output(cues, timeUs, flags));
        int rest = sampleDataEnd - (start + size);
        System.arraycopy(sampleData, start + size, sampleData, 0, rest);
        sampleDataEnd = rest;
    }

    /** Writes one parsed cue group as a sample of its own: at the sample's time, shifted by the cues' start. */
    private void output(@NonNull CuesWithTiming cues, long sampleTimeUs, int flags) {
        byte[] encoded = cueEncoder.encode(cues.cues, cues.durationUs);
        scratch.reset(encoded);
        delegate.sampleData(scratch, encoded.length);
        long timeUs = cues.startTimeUs == C.TIME_UNSET ? sampleTimeUs : sampleTimeUs + cues.startTimeUs;
        delegate.sampleMetadata(timeUs, flags | C.BUFFER_FLAG_KEY_FRAME, encoded.length, 0, null);
    }

    private void ensureCapacity(int length) {
        if (sampleData.length - sampleDataEnd < length) {
            sampleData = Arrays.copyOf(sampleData, sampleDataEnd + length);
        }
    }
}
