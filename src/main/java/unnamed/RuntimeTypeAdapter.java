/*
 * A Gson adapter that reads with its delegate but, when writing, may switch to the adapter for the
 * value's runtime class. The switch happens only for non-null values whose declared type is a
 * plain Class or a type variable. A reflective runtime adapter replaces the delegate only if the
 * delegate, once unwrapped, is reflective as well.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public final T read(JsonReader jsonReader) throws IOException {
        return delegate.read(jsonReader);
    }

    @Override
    public final void write(JsonWriter jsonWriter, T value) throws IOException {
        Type declared = declaredType;
        Type runtimeType = declared;
        // Parameterised and array declared types keep the declared adapter. A declared Object
        // holding a String, by contrast, looks up the String adapter.
        if (value != null && ((declared instanceof Class) || (declared instanceof TypeVariable))) {
            runtimeType = value.getClass();
        }
        TypeAdapter jsonAdapter = delegate;
        // This is an identity check: a value whose class is exactly the declared class keeps the
        // delegate.
        if (runtimeType != declared) {
            TypeToken typeToken = TypeToken.get(runtimeType);
            TypeAdapter nextAdapter = gson.getAdapter(typeToken);
            // A custom delegate, such as one registered for a base class, wins over reflection on
            // the subclass. A reflective delegate gives way, so the subclass's own fields are
            // written.
            if (nextAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                // prefer a non-reflective delegate over the reflective runtime adapter
                TypeAdapter unwrappedDelegate = delegate;
                while (unwrappedDelegate instanceof SerializationDelegatingTypeAdapter) {
                    TypeAdapter wrapped = ((SerializationDelegatingTypeAdapter) unwrappedDelegate).getSerializationDelegate();
                    // Stops when an adapter returns itself as its delegate, which would otherwise
                    // loop forever.
                    if (wrapped == unwrappedDelegate) {
                        break;
                    }
                    unwrappedDelegate = wrapped;
                }
                if (!(unwrappedDelegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    nextAdapter = delegate;
                }
            }
            jsonAdapter = nextAdapter;
        }
        jsonAdapter.write(jsonWriter, value);
    }
}
