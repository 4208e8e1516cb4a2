package unnamed;

/** View type of the news digest card. */
public final class NewsDigestCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private NewsDigestCard() {
    }
}
