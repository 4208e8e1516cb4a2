/*
 * Single-method callback that is handed a Facebook GraphRequest.
 */
package unnamed;

import com.facebook.GraphRequest;

public interface GraphRequestCallback {
    void onGraphRequest(GraphRequest graphRequest);
}
