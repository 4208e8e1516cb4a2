package unnamed;

/**
 * A sequence of items that counts them two ways, as CompositeSequence adds up its children: a count
 * and an extent.
 */
public interface Timeline {
    int getCount();

    int getExtent();
}
