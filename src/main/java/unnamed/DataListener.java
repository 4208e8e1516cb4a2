package unnamed;

import androidx.annotation.NonNull;

/**
 * Notified with the changed data set, which is declared non-null.
 */
public interface DataListener {
    void onDataChanged(@NonNull DataSet data);
}
