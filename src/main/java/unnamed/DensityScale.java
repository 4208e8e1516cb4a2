package unnamed;

/**
 * A screen density that converts between dp, sp and pixels (what AdSdkInitializer's conversions read).
 */
public interface DensityScale {
    /** Pixels for a dp value. */
    float toPx(float dp);

    /** Dp for a packed sp value. */
    float toDp(long sp);
}
