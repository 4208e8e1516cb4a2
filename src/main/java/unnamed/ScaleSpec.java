/*
 * Immutable pair of a scale factor and an enabled flag, with scale coming first in the
 * constructor; DEFAULT has scale 1.0 and enabled false.
 */
package unnamed;

public final class ScaleSpec {
    public static final ScaleSpec DEFAULT = new ScaleSpec(1.0F, false);
    public final boolean enabled;
    public final float scale;

    public ScaleSpec(float scale, boolean enabled) {
        this.enabled = enabled;
        this.scale = scale;
    }
}
