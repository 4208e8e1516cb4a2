package unnamed;

/** The sink of one track of an {@link ExtractorSink}. */
public interface TrackSink {
}
