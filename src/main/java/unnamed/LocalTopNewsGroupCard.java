package unnamed;

/** View type of the local top news group card. */
public final class LocalTopNewsGroupCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private LocalTopNewsGroupCard() {
    }
}
