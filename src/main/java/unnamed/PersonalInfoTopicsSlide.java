package unnamed;

/** The slide that asks the reader for the topics they like. */
public final class PersonalInfoTopicsSlide extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
