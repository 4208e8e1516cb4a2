/*
 * Adapts a DataSource to an InputStream that opens the source on its first read and closes it no
 * more than once.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import java.io.IOException;
import java.io.InputStream;

public final class LazyOpenInputStream extends InputStream {
  public final DataSource dataSource;
  public final DataSpec spec;
  /**
   * Reused one-byte buffer that lets read() go through the bulk read path.
   */
  public final byte[] singleByte;

  public boolean opened;
  public boolean closed;

  public LazyOpenInputStream(DataSource dataSource, DataSpec spec) {
    this.dataSource = dataSource;
    this.spec = spec;
    singleByte = new byte[1];
    opened = false;
    closed = false;
  }

  @Override
  public final void close() throws IOException {
    // The flag makes close idempotent, and it calls dataSource.close() even if the source was
    // never opened.
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }

  public final void open() throws IOException {
    if (!opened) {
      dataSource.open(spec);
      opened = true;
    }
  }

  @Override
  public final int read() throws IOException {
    // Masking with 0xFF turns a stored byte of -1 into 255, so only end of input returns -1.
    return read(singleByte, 0, singleByte.length) != -1
        ? singleByte[0] & 0xFF
        : -1;
  }

  @Override
  public final int read(byte[] target) throws IOException {
    return read(target, 0, target.length);
  }

  @Override
  public final int read(byte[] target, int offset, int length) throws IOException {
    // checkState throws IllegalStateException once the stream is closed; otherwise open() runs the
    // first time and is a no-op after that.
    Assertions.checkState(!closed);
    open();
    int bytesRead = dataSource.read(target, offset, length);
    return bytesRead == -1 ? -1 : bytesRead;
  }
}
