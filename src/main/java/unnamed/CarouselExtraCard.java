package unnamed;

/** View type of the extra news carousel card, shown in the news carousel holder. */
public final class CarouselExtraCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private CarouselExtraCard() {
    }
}
