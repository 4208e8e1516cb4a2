// Stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback.
package unnamed;

import com.bumptech.glide.load.DataSource;

/** Told by a load generator when its data is ready or failed, or when it must run again on another executor. */
public interface GeneratorCallback {
    void notifySuccess(DataKey key, Object data, ResourceFetcher fetcher, DataSource source, DataKey originalKey);

    void notifyFailed(DataKey key, Exception e, ResourceFetcher fetcher, DataSource source);

    void dispatch(RunMode mode);

    /** Where the generator runs next. */
    enum RunMode {
        SWITCH_TO_SOURCE_SERVICE
    }
}
