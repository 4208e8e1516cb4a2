/*
 * A media3 Extractor for BMP images that owns one SingleSampleExtractor built with the "image/bmp"
 * MIME type. The player's sniff, init, read and seek calls go straight to that inner extractor,
 * which keeps all parsing and position state.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;
import java.util.List;

/**
 * Hands reading, sniffing, init and seek to an inner SingleSampleExtractor. Release does nothing
 * and no sniff failure details are listed.
 */
public final class BmpExtractor implements Extractor {
    /**
     * Built once per instance, so each BmpExtractor gets its own inner extractor with these fixed
     * arguments.
     */
    public final SingleSampleExtractor bmpExtractor = new SingleSampleExtractor(16973, 2, "image/bmp");

    @Override
    public int read(final ExtractorInput input, final PositionHolder seekMap) throws IOException {
        return bmpExtractor.read(input, seekMap);
    }

    @Override
    public boolean sniff(final ExtractorInput input) throws IOException {
        return bmpExtractor.sniff(input);
    }

    /**
     * Returns this wrapper, not the inner extractor, so callers asking for the underlying
     * implementation get the BMP extractor itself.
     */
    @Override
    public Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public List getSniffFailureDetails() {
        return ImmutableObjectList.EMPTY;
    }

    @Override
    public void init(final ExtractorOutput output) {
        bmpExtractor.init(output);
    }

    @Override
    public void release() {

    }

    @Override
    public void seek(final long position, final long timeUs) {
        bmpExtractor.seek(position, timeUs);
    }
}
