/*
 * Reads and writes a Boolean view tag through the hsd.h helpers, and tells whether two tag values
 * differ.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Tag accessor that reads and writes a {@link Boolean} view tag.
 */
public final class BooleanTagAdapter extends hsd.b {

    public BooleanTagAdapter(int key, Class booleanClass, int fromMinApi, int toMinApi) {
        super(key, booleanClass, fromMinApi, toMinApi);
    }

    @Override
    public final Object a(@NonNull View view) {
        return hsd.h.d(view);
    }

    @Override
    public final void b(@NonNull View view, Object value) {
        hsd.h.j(view, (Boolean) value);
    }

    /**
     * Returns true only when the two values differ once null is read as false; e.g. null and false
     * give false, and null and true give true.
     */
    @Override
    public final boolean d(Object oldValue, Object newValue) {
        boolean oldBool = oldValue != null && (Boolean) oldValue;
        boolean newBool = newValue != null && (Boolean) newValue;
        // null counts as false
        return !oldBool == newBool;
    }
}
