package unnamed;

/** View types of the social feed's friend rows and short video cards. */
public final class SocialItemTypes {
    public static final int FRIEND_ITEM = RequestCodes2.nextRequestCode(null);
    public static final int FRIEND_ITEM_2 = RequestCodes2.nextRequestCode(null);
    public static final int FRIEND_ITEM_3 = RequestCodes2.nextRequestCode(null);
    public static final int SHORTS_SLIDE = RequestCodes2.nextRequestCode(null);
    public static final int SHORTS_DETAIL = RequestCodes2.nextRequestCode(null);

    private SocialItemTypes() {
    }
}
