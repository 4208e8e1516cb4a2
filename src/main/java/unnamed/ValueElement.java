package unnamed;

/** A modifier element that exposes a value. */
public interface ValueElement extends androidx.compose.ui.Modifier.Element {
    /**
     * The value this element exposes; the interface does not fix its type.
     */
    Object getValue();
}
