package unnamed;

/** View type of the lead carousel card: the leading stories in a row at the top of a feed. */
public final class LeadCarouselCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private LeadCarouselCard() {
    }
}
