package unnamed;

/**
 * An entry of a typed list: a start page item whose view type is the type value it reports.
 */
public abstract class TypedEntry extends FeedItem2 {
    public abstract int getTypeValue();

    @Override
    public final int getViewType() {
        return getTypeValue();
    }
}
