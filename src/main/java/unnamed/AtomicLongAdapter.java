/*
 * Gson adapter that writes an AtomicLong as its current long through a delegate adapter and reads
 * a number back into a new AtomicLong.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends com.google.gson.TypeAdapter {

    public final com.google.gson.TypeAdapter delegate;

    public AtomicLongAdapter(com.google.gson.TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws IOException {
        delegate.write(writer, ((AtomicLong) value).get());
    }

    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws IOException {
        final Number number = (Number) delegate.read(reader);
        // longValue cuts a fractional number down to its integer part.
        return new AtomicLong(number.longValue());
    }
}
