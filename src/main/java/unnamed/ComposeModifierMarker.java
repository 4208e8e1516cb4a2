package unnamed;

/** A modifier node that hands a value to the layout that holds it; null when it has none. */
public interface ComposeModifierMarker {
    Object getModifierValue();
}
