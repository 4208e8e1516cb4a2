package unnamed;

/** A downloader of files; DispatchRunnable12 kind 7 checks that one is at hand. */
public final class FileDownloader {
}
