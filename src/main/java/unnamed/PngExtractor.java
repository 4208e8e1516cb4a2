package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Forwards every call to a single SignatureSampleExtractor built with 0x8950, 2 and the
 * "image/png" MIME type. Release does nothing, and sniff failure details are always empty.
 */
public final class PngExtractor implements DataSourceFactory {
    public final SignatureSampleExtractor pngReader;

    public PngExtractor() {
        super();
        SignatureSampleExtractor reader = new SignatureSampleExtractor(0x8950, 2, "image/png");
        this.pngReader = reader;
    }


    @Override
    public final int read(ExtractorInput input, NoOpListener positionHolder) throws IOException {
        return this.pngReader.read(input, positionHolder);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        return this.pngReader.sniff(input);
    }

    @Override
    public final DataSourceFactory getUnderlyingExtractor() {
        // This extractor wraps nothing further, so it returns itself.
        return this;
    }

    @Override
    public final List getSniffFailureDetails() {
        ImmutableList.ArrayIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        return ImmutableObjectList.EMPTY;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.pngReader.seek(position, timeUs);
    }

    @Override
    public final void init(ExtractorSink output) {
        this.pngReader.init(output);
    }
}
