/*
 * A Gson factory that supplies the given number adapter only for values declared exactly as
 * Number.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class NumberTypeAdapterFactory implements TypeAdapterFactory {
    public final LazyNumberTypeAdapter adapter;

    public NumberTypeAdapterFactory(LazyNumberTypeAdapter lazyNumberTypeAdapter) {
        this.adapter = lazyNumberTypeAdapter;
    }

    @Override // unnamed.TypeAdapterFactory
    public final <T> TypeAdapter<T> create(Gson jsonSerializer, TypeToken<T> typeToken) {
        // The raw type is compared by identity, so Integer, Double and other Number subclasses get
        // null and fall through to Gson's other factories.
        return typeToken.getRawType() == Number.class ? (TypeAdapter<T>) this.adapter : null;
    }
}
