package unnamed;

/**
 * Binds a list row's holder to the adapter that owns it (SelectItemClickListener).
 */
public abstract class HolderBinding {
    public Object owner;
}
