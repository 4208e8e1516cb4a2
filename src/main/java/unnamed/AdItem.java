package unnamed;

/**
 * An ad placed on a football page: its ad space (a FootballAds space) and, in a list, the position it was
 * put at. The handler keeps the item's ad source and binds its views.
 */
public final class AdItem implements ScoresListItem {
    public final Enum<?> adSpace;
    public final int position;
    /** The height an ad list bound to the item keeps while it has no ad. */
    public int minimumHeight;

    public AdItem(Enum<?> adSpace, int position) {
        this.adSpace = adSpace;
        this.position = position;
    }
}
