package unnamed;

/** The type of a consent history entry. */
public final class ConsentType {
}
