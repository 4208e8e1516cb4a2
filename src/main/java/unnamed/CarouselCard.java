package unnamed;

/** View type of the carousel card of a category page: its articles side by side, with a header unless the page shows live, video, picture, GIF or audio posts. */
public final class CarouselCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private CarouselCard() {
    }
}
