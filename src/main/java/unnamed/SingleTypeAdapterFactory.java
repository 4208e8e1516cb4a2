package unnamed;

public final class SingleTypeAdapterFactory implements AdapterFactory
{
    public final Class type;
    public final JsonAdapter adapter;

    public SingleTypeAdapterFactory(Class type, JsonAdapter adapter)
    {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> JsonAdapter<T> create(JsonSerializer serializer, TypeToken<T> typeToken)
    {
        // Matches only this exact raw class by reference. Subclasses and every other type get
        // null.
        return typeToken.rawType == type ? adapter : null;
    }

    @Override
    public final String toString()
    {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
