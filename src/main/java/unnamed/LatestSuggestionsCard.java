package unnamed;

/** View type of the latest suggestions card. */
public final class LatestSuggestionsCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private LatestSuggestionsCard() {
    }
}
