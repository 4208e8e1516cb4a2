package unnamed;

import java.io.File;

public final class DownloadRequest3
{
    public StreamProvider2 sink;
    public DownloadSource source;
    public String url;
    public File file;
    public String alias;
    public final int type;
    public int retries;
    public int priority;
    public final DownloadProgress progress;
    public boolean paused;

    /**
     * Sink-based request of type 12 that carries an alias. Priority seeds the progress object, and
     * file and source stay null.
     */
    public DownloadRequest3(final String url, final String alias, final int priority, final int retries, final StreamProvider2 sink) {
        this.url = url;
        this.type = 12;
        this.alias = alias;
        this.progress = new DownloadProgress(priority);
        this.retries = retries;
        this.sink = sink;
    }

    /**
     * File-target request of type 11. Progress starts at priority 0, retries stay 0 and sink stays
     * null.
     */
    public DownloadRequest3(final String url, final File file, final DownloadSource source) {
        this.url = url;
        this.type = 11;
        this.file = file;
        this.source = source;
        this.progress = new DownloadProgress(0);
    }

    /**
     * Also type 11, but it writes to a sink with the caller's priority and retries.
     */
    public DownloadRequest3(final String url, final StreamProvider2 sink, final int priority, final int retries) {
        this.url = url;
        this.type = 11;
        this.sink = sink;
        this.progress = new DownloadProgress(priority);
        this.retries = retries;
    }
}
