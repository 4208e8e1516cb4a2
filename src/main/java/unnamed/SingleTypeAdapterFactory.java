/*
 * Gson factory that supplies one fixed adapter for exactly one class. create compares the
 * requested raw type by identity, so subclasses and other types get null, which tells Gson to try
 * the next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory
{
    public final Class type;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class type, TypeAdapter adapter)
    {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson serializer, TypeToken<T> typeToken)
    {
        return typeToken.getRawType() == type ? adapter : null;
    }

    @Override
    public final String toString()
    {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
