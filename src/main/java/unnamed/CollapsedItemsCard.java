package unnamed;

/** View type of the bar that stands for feed items folded away. */
public final class CollapsedItemsCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private CollapsedItemsCard() {
    }
}
