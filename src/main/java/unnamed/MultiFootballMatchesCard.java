package unnamed;

/** View type of the feed card that lists several football matches with their odds. */
public final class MultiFootballMatchesCard {
    public static final int MULTI_FOOTBALL_TYPE = RequestCodes2.nextRequestCode(null);
    /** View type of the card that lists several matches without odds. */
    public static final int MULTI_MATCHES_TYPE = RequestCodes2.nextRequestCode(null);

    private MultiFootballMatchesCard() {
    }
}
