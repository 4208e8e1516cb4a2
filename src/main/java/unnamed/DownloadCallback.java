package unnamed;

/** Hears how a download request ended: the download (or its result), given to the one who asked. */
public interface DownloadCallback<T> {
    void onResult(T result);
}
