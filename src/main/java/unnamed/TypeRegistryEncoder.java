package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Writes a {@link TypeRegistry} entry as an object with one field per property. */
public final class TypeRegistryEncoder implements ObjectEncoder<TypeRegistry> {
    public static final TypeRegistryEncoder INSTANCE = new TypeRegistryEncoder();

    private TypeRegistryEncoder() {
    }

    @Override
    public void encode(TypeRegistry entry, ObjectEncoderContext context) throws IOException {
        context.add("key", entry.key());
        context.add("value", entry.value());
        context.add("label", entry.label());
        context.add("timestamp", entry.timestamp());
        context.add("source", entry.source());
    }
}
