/*
 * Int-keyed map of TypedValue objects; clear empties the map under this instance's monitor, which
 * orders it only against other code synchronizing on the same instance.
 */
package unnamed;

import android.util.TypedValue;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class TypedValueCache {

    @NotNull
    public final androidx.collection.MutableIntObjectMap<TypedValue> values = new androidx.collection.MutableIntObjectMap<>();

    public final void clear() {
        synchronized (this) {
            values.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
