package unnamed;

/** Marks a QR code that was read as mirrored (its grid transposed), so that its corner points are swapped back. */
public final class MirrorMarker {
}
