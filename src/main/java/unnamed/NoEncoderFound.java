package unnamed;

/**
 * Always throws sk3, naming the object's canonical class name.
 */
public final class NoEncoderFound implements ze8 {
    @Override
    public final void a(Object object, Object valueWriter) {
        throw new sk3("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
