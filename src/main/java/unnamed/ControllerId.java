package unnamed;

/**
 * The controller id of a consent screen section (PredefinedUISection).
 */
public final class ControllerId {
}
