package unnamed;

/** Small numeric helpers. */
public final class MathHelper {
    private MathHelper() {
    }

    /** The value, raised to min or lowered to max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
