package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** Deletes list items for good, once their removal can no longer be undone. */
public interface ItemDeleter {
    interface Callback {
        void deleteItems(@NonNull ArrayList list);
    }
}
