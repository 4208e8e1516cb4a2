package unnamed;

/** View types of the post cards: essay, one picture, several pictures, video. */
public final class PostHolderType {
    public static final int ESSAY = RequestCodes2.nextRequestCode(null);
    public static final int PIC = RequestCodes2.nextRequestCode(null);
    public static final int PICS = RequestCodes2.nextRequestCode(null);
    public static final int VIDEO = RequestCodes2.nextRequestCode(null);

    private PostHolderType() {
    }
}
