package unnamed;

/** Event: a clip was shared. */
public final class ClipShared {
}
