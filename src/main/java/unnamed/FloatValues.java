package unnamed;

/**
 * A row of float values.
 */
public final class FloatValues {
    public float[] values;
}
