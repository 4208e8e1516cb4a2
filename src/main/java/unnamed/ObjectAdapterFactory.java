package unnamed;

public final class ObjectAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Handles only the exact Object type. Returning null lets Gson try the next factory.
        if (typeToken.rawType == Object.class) {
            return (TypeAdapter<T>) new ObjectTypeAdapter(gson);
        }
        return null;
    }
}
