package unnamed;

/**
 * Takes what a {@link SetCollector} collects.
 */
public interface CollectorSink {
}
