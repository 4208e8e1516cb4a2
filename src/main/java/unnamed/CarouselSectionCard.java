package unnamed;

/** View type of a carousel section card: a carousel with a header and the divider under it. */
public final class CarouselSectionCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private CarouselSectionCard() {
    }
}
