package unnamed;

/** The shared value that SharedValueSupplier reads at each call. */
public final class SharedValues {
    public static Object value;
}
