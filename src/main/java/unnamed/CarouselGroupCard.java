package unnamed;

/** View type of a carousel group card: a group of carousels in one card. */
public final class CarouselGroupCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private CarouselGroupCard() {
    }
}
