package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Passes an AtomicLong through the delegate as its plain long value.
 */
public final class AtomicLongAdapter extends z6d {

    public final z6d delegate;

    public AtomicLongAdapter(z6d delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void b(b96 writer, Object value) throws IOException {
        delegate.b(writer, ((AtomicLong) value).get());
    }

    @Override
    public final Object a(b86 reader) throws IOException {
        final Number number = (Number) delegate.a(reader);
        // Any Number from the delegate is narrowed to long, so 2.9 becomes 2.
        return new AtomicLong(number.longValue());
    }
}
