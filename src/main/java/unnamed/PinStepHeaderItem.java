package unnamed;

/** The header row above the steps of the pin introduction. */
public final class PinStepHeaderItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
