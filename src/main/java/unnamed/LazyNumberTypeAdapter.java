package unnamed;

import java.io.IOException;

public final class LazyNumberTypeAdapter extends JsonAdapter {
    public static final FactoryMarker FACTORY;

    public final NumberStrategy numberStrategy;

    public LazyNumberTypeAdapter() {
        super();
        this.numberStrategy = NumberStrategy.LAZILY_PARSED_NUMBER;
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        final JsonToken peek = jsonReader.peek();
        int n = peek.ordinal();
        // Ordinals 5 and 6 go to the number strategy, and 8 is skipped and read as null. Anything
        // else throws with the reader path, so reordering JsonToken changes what is accepted.
        if (n != 5 && n != 6) {
            if (n != 8) {
                throw new JsonFormatException("Expecting number, got: " + peek + "; at path " + jsonReader.getPath());
            }
            jsonReader.skipValue();
            return null;
        }
        return this.numberStrategy.readNumber(jsonReader);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, Object object) throws IOException {
        jsonWriter.value((Number) object);
    }

    static {
        FACTORY = new FactoryMarker(new LazyNumberTypeAdapter());
    }
}
