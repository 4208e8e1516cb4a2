package unnamed;

/** View type of the "more" button at the end of the social friends carousel. */
public final class SocialMoreItem {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    private SocialMoreItem() {
    }
}
