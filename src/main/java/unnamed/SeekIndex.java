package unnamed;

/** The seek index an extractor hands its {@link ExtractorSink}. */
public interface SeekIndex {
}
