/*
 * Lets Gson read values declared as Object with its object adapter, reading numbers as Double; for
 * other types it returns null so Gson tries other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ObjectAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == Object.class) {
            return ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE).create(gson, typeToken);
        }
        return null;
    }
}
