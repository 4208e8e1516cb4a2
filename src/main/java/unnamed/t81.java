/*
 * Sink interface that is both an okio Sink and a WritableByteChannel. Each write-style member
 * returns t81 for chaining; c0 returns a long, z returns an okio Buffer, and flush is redeclared
 * from Sink.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import org.jetbrains.annotations.NotNull;

public interface t81 extends okio.Sink, WritableByteChannel
{
    @NotNull
    t81 R(@NotNull final okio.ByteString p0) throws IOException;

    @NotNull
    t81 write(@NotNull final byte[] p0) throws IOException;

    @NotNull
    t81 writeByte(final int p0) throws IOException;

    @NotNull
    t81 T(final long p0) throws IOException;

    @NotNull
    t81 z0(final int p0, final int p1, @NotNull final byte[] p2) throws IOException;

    @NotNull
    t81 M(@NotNull final String p0) throws IOException;

    long c0(@NotNull final okio.Source p0) throws IOException;

    @NotNull
    okio.Buffer z();

    @Override
    void flush() throws IOException;
}
