/*
 * Keeps a raw, initially empty list of entries. TypedEntry pairs a Class with a TypedHandler of
 * the same type parameter, so the handler's type matches the class it is stored with.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class EntryHolder {
    public final ArrayList entries = new ArrayList<>();

    public static final class TypedEntry<T> {
        public final Class<T> type;
        public final TypedHandler<T> handler;

        public TypedEntry(@NonNull Class<T> cls, @NonNull TypedHandler<T> typedHandler) {
            this.type = cls;
            this.handler = typedHandler;
        }
    }
}
