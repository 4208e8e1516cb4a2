package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Takes a list of items loaded off the main thread (BackgroundTask2 kind 3 hands it on).
 */
public interface ItemListReceiver {
    void onItems(@NonNull List<?> items);
}
