package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends JsonAdapter<T> {
    public final JsonSerializer gson;
    public final JsonAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(JsonSerializer gson, JsonAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public final T read(JsonInput jsonReader) throws IOException {
        return delegate.read(jsonReader);
    }

    @Override
    public final void write(JsonOutput jsonWriter, T obj) throws IOException {
        Type declared = declaredType;
        Type runtimeType = declared;
        if (obj != null && ((declared instanceof Class) || (declared instanceof TypeVariable))) {
            runtimeType = obj.getClass();
        }
        JsonAdapter jsonAdapter = delegate;
        if (runtimeType != declared) {
            TypeToken typeToken = new TypeToken<>(runtimeType);
            JsonAdapter nextAdapter = gson.getAdapter(typeToken);
            // The reflective runtime adapter wins only if the unwrapped delegate is also
            // reflective. Otherwise the declared delegate is kept.
            if (nextAdapter instanceof ReflectiveAdapterFactory.Adapter) {
                // prefer a non-reflective delegate over the reflective runtime adapter
                JsonAdapter jsonAdapter2 = delegate;
                while (jsonAdapter2 instanceof WrappedSource) {
                    JsonAdapter wrapped = ((WrappedSource) jsonAdapter2).getWrapped();
                    // Stop when an adapter wraps itself, or the loop would never end.
                    if (wrapped == jsonAdapter2) {
                        break;
                    }
                    jsonAdapter2 = wrapped;
                }
                if (!(jsonAdapter2 instanceof ReflectiveAdapterFactory.Adapter)) {
                    nextAdapter = delegate;
                }
            }
            jsonAdapter = nextAdapter;
        }
        jsonAdapter.write(jsonWriter, obj);
    }
}
