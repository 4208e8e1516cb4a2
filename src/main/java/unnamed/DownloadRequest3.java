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
    public RetryBudget retries = new RetryBudget(0);
    /** Makes the parser of each fetch (ActionRunnable4 kind 9), and is told the outcome. */
    public ParserHolder.Factory parserFactory;
    /** A type 2 request that answers makes the endpoint its address matches the current one. */
    public boolean updatesEndpoint;
    /** Failed fetches of a type 2 request; from the second on its endpoints count as failed. */
    public int failureCount;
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
        this.retries = new RetryBudget(retries);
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
        this.retries = new RetryBudget(retries);
    }
}
