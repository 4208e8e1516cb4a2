/*
 * Adapts a single-sample reader to the Media3 Extractor interface. Sniffing, reading, seeking and
 * output setup all happen inside that one reader.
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
 * Forwards every call to one SingleSampleExtractor built with 0x8950, 2 and the
 * "image/png" MIME type. Release does nothing, and sniff failure details are always empty.
 */
public final class PngExtractor implements Extractor {
    public final SingleSampleExtractor pngReader;

    public PngExtractor() {
        super();
        SingleSampleExtractor reader = new SingleSampleExtractor(0x8950, 2, "image/png");
        this.pngReader = reader;
    }


    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        return this.pngReader.read(input, positionHolder);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        return this.pngReader.sniff(input);
    }

    /**
     * Returns this wrapper, not the inner reader.
     */
    @Override
    public final Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final List getSniffFailureDetails() {
        ImmutableList.ArrayIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        return ImmutableObjectList.EMPTY;
    }

    /**
     * Nothing is released here, the inner reader included.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.pngReader.seek(position, timeUs);
    }

    @Override
    public final void init(ExtractorOutput output) {
        // The output is handed to the inner reader. Under the Extractor contract, this happens
        // before any read.
        this.pngReader.init(output);
    }
}
