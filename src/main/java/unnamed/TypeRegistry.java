/*
 * AutoValue value type with four string fields and a long timestamp; its static initializer
 * registers TypeRegistryEncoder on a JsonDataEncoderBuilder for both this class and
 * TypeRegistryImpl.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

@AutoValue
public abstract class TypeRegistry {
    public static final int CURRENT_VERSION = 0;

    static {
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        builder.registerEncoder(TypeRegistry.class, TypeRegistryEncoder.INSTANCE);
        builder.registerEncoder(TypeRegistryImpl.class, TypeRegistryEncoder.INSTANCE);
    }

    @NonNull
    public abstract String key();

    @NonNull
    public abstract String value();

    @NonNull
    public abstract String label();

    public abstract long timestamp();

    @NonNull
    public abstract String source();

    @AutoValue.Builder
    public abstract static class Builder {

    }
}
