/*
 * Holds a value plus a list of one-shot callbacks. setValue runs those callbacks with the new
 * value and then discards them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ObservableValue<T> {

    public volatile Serializable value;

    @NotNull
    public final ArrayList listeners = new ArrayList<>();

    public final void setValue(Serializable value) {
        this.value = value;
        // Setting null stores it but leaves the callbacks waiting for a later non-null value.
        Serializable current = this.value;
        if (current != null) {
            // Take the pending callbacks, clear them and hand each the current value.
            List list;
            synchronized (this.listeners) {
                // The list is copied and cleared under its lock and the callbacks then run outside
                // it, so a callback can add new listeners.
                list = CollectionsKt.toList(this.listeners);
                this.listeners.clear();
            }
            for (Function1 function : (List<Function1>) list) {
                if (function != null) {
                    function.invoke(current);
                }
            }
        }
    }

}
