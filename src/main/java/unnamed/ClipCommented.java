package unnamed;

/** Event: a clip was commented on. */
public final class ClipCommented {
}
