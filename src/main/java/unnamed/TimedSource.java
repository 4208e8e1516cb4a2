package unnamed;

/**
 * A DecodeBuffer with a mutable elapsedMillis field; mode goes to the superclass.
 */
public final class TimedSource extends DecodeBuffer {

  public long elapsedMillis;

  public TimedSource(int mode) {
    super(mode);
  }
}
