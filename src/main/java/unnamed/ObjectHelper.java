package unnamed;

/** Argument checks of the app's Rx classes. */
public final class ObjectHelper {
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
