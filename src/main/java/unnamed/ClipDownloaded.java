package unnamed;

/** Event: a clip was downloaded. */
public final class ClipDownloaded {
}
