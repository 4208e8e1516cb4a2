package unnamed;

/** Tags an item with its position among the items of its controller (DispatchRunnable kind 1). */
public abstract class ItemTag {
    public int position;
}
