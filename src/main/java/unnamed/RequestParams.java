package unnamed;

import androidx.annotation.Nullable;

/**
 * A recorded network request as PerfUrlValidator checks it: its URL, method, timeouts, sizes and limits, each
 * with whether it was set.
 */
public interface RequestParams {
    /** The HTTP method of a request. */
    enum Method {
        HTTP_METHOD_UNKNOWN
    }

    @Nullable
    String getUrl();

    boolean hasMethod();

    Method getMethod();

    boolean hasConnectTimeout();

    long getConnectTimeout();

    boolean hasReadTimeout();

    long getReadTimeout();

    boolean hasRequestTimeout();

    long getRequestTimeout();

    boolean hasContentLength();

    long getContentLength();

    boolean hasDataLimit();

    long getDataLimit();

    boolean hasRecordLimit();

    long getRecordLimit();

    boolean hasSampleLimit();

    long getSampleLimit();
}
