/*
 * A Geometry subclass with mutable float weights and int colors arrays, both null until assigned.
 */
package unnamed;

public final class GradientStops extends Geometry {
    public float[] weights;
    public int[] colors;
}
