package unnamed;

/**
 * A stream of data that a transformer turns into another.
 */
public final class DataStream {
}
