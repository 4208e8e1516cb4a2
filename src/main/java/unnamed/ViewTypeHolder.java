/*
 * A feed item whose view type is a code taken once from RequestCodes2 when the class loads.
 */
package unnamed;

public final class ViewTypeHolder extends FeedItem2 {

    public static final int viewType = RequestCodes2.nextRequestCode(null);

    @Override
    public final int getViewType() {
        return viewType;
    }
}
