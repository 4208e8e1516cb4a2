package unnamed;

import android.database.DataSetObserver;

/** A source of list items that data set observers can follow. */
public interface ItemSupplier<T> {
    void registerDataSetObserver(DataSetObserver observer);
}
