package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Hands reading, sniffing, init and seek to an inner FixedSampleExtractor. Release does nothing
 * and no sample MIME types are listed.
 */
public final class BmpExtractor implements DataSourceFactory {
    public final FixedSampleExtractor bmpExtractor = new FixedSampleExtractor(16973, 2, "image/bmp");

    @Override
    public int read(final ExtractorInput input, final NoOpListener seekMap) throws IOException {
        return bmpExtractor.read(input, seekMap);
    }

    @Override
    public boolean sniff(final ExtractorInput input) throws IOException {
        return bmpExtractor.sniff(input);
    }

    @Override
    public DataSourceFactory getExtractor() {
        return this;
    }

    @Override
    public List getSampleMimeTypes() {
        return ArrayBackedList.EMPTY;
    }

    @Override
    public void init(final OutputSink output) {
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
