package unnamed;

import androidx.annotation.NonNull;

/** The value class of {@link TypeRegistry}: one labelled key/value entry with its time and source. */
public final class TypeRegistryImpl extends TypeRegistry {
    @NonNull
    private final String key;
    @NonNull
    private final String value;
    @NonNull
    private final String label;
    private final long timestamp;
    @NonNull
    private final String source;

    public TypeRegistryImpl(@NonNull String key, @NonNull String value, @NonNull String label, long timestamp, @NonNull String source) {
        this.key = key;
        this.value = value;
        this.label = label;
        this.timestamp = timestamp;
        this.source = source;
    }

    @NonNull
    @Override
    public String key() {
        return key;
    }

    @NonNull
    @Override
    public String value() {
        return value;
    }

    @NonNull
    @Override
    public String label() {
        return label;
    }

    @Override
    public long timestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String source() {
        return source;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TypeRegistry)) return false;
        TypeRegistry t = (TypeRegistry) o;
        return key.equals(t.key()) && value.equals(t.value()) && label.equals(t.label())
                && timestamp == t.timestamp() && source.equals(t.source());
    }

    @Override
    public int hashCode() {
        int h = key.hashCode();
        h = h * 1000003 ^ value.hashCode();
        h = h * 1000003 ^ label.hashCode();
        h = h * 1000003 ^ Long.hashCode(timestamp);
        return h * 1000003 ^ source.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TypeRegistry{key=" + key + ", value=" + value + ", label=" + label + ", timestamp=" + timestamp
                + ", source=" + source + "}";
    }
}
