package unnamed;

import java.io.IOException;

public abstract class JsonTypeAdapter<T> {
    /**
     * Converts T to and from JSON tokens; both directions may throw IOException.
     */
    public abstract T read(JsonTokenReader reader) throws IOException;

    public abstract void write(JsonTokenWriter writer, T value) throws IOException;
}
