package unnamed;

/**
 * Base of values shown by their label: subclasses render themselves through toString.
 */
public abstract class LabelBase {
    @Override
    public abstract String toString();
}
