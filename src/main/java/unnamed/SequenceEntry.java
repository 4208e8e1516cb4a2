package unnamed;

/**
 * One child of a {@link CompositeSequence}: its timeline and the key it is found by.
 */
public interface SequenceEntry {
    Timeline getTimeline();

    Object getKey();
}
