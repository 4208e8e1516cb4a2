package unnamed;

/**
 * Where a download comes from.
 */
public final class DownloadSource {
}
