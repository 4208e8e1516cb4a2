package unnamed;

/** View types of the top news cards: a carousel of articles and a carousel of article clusters. */
public final class TopNewsItems {
    public static final int CAROUSEL = RequestCodes2.nextRequestCode(null);
    public static final int CLUSTER_CAROUSEL = RequestCodes2.nextRequestCode(null);

    private TopNewsItems() {
    }
}
