package unnamed;

/** View type of the "log in to see friends" card of the social friends carousel. */
public final class SocialLoginItem {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    private SocialLoginItem() {
    }
}
