/*
 * Media3 decoder input buffer that carries an extra mutable elapsedMillis value.
 */
package unnamed;

public final class TimedSource extends androidx.media3.decoder.DecoderInputBuffer {

  public long elapsedMillis;

  public TimedSource(int mode) {
    super(mode);
  }
}
