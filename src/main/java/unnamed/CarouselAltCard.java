package unnamed;

/** View type of the alternative news carousel card, shown in the news carousel holder. */
public final class CarouselAltCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private CarouselAltCard() {
    }
}
