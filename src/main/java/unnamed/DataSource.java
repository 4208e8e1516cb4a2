/*
 * Contract for a source opened from a DataSpec that can report its URI and response headers, take
 * transfer listeners and be closed; reading comes from DataReader, and Factory creates new
 * instances.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource extends DataReader {

    interface Factory {
        DataSource createDataSource();
    }

    void addTransferListener(TransferListener transferListener);

    void close() throws IOException;

    Map<String, List<String>> getResponseHeaders();

    @Nullable
    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;
}
