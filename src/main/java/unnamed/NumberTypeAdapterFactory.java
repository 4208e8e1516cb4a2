package unnamed;

public final class NumberTypeAdapterFactory implements TypeAdapterProvider {
    public final LazyNumberTypeAdapter adapter;

    public NumberTypeAdapterFactory(LazyNumberTypeAdapter lazyNumberTypeAdapter) {
        this.adapter = lazyNumberTypeAdapter;
    }

    @Override // unnamed.TypeAdapterProvider
    public final <T> JsonAdapter<T> create(JsonSerializer jsonSerializer, TypeToken<T> typeToken) {
        // Matches only the exact raw type Number. Subtypes such as Integer get null.
        return typeToken.rawType == Number.class ? (JsonAdapter<T>) this.adapter : null;
    }
}
