package unnamed;

import androidx.annotation.NonNull;

/** The browsing data the app keeps (App.appState().getBrowsingDataModel()); a callback hears when it has loaded. */
public interface BrowsingDataModel {
    void addLoadCallback(@NonNull LoadCallback callback);
}
