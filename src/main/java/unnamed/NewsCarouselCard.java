package unnamed;

/** View type of the news carousel card: a row of articles side by side. */
public final class NewsCarouselCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private NewsCarouselCard() {
    }
}
