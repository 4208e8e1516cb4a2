package unnamed;

/**
 * An update, as an {@link UpdateListener} hears it.
 */
public final class UpdateEvent {
}
