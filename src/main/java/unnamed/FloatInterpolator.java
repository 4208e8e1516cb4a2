/*
 * Extends ValueInterpolator for Float with primitive float methods that take start and end values
 * plus either a position or a time in milliseconds and a total time.
 */
package unnamed;

/** A value interpolator of float values. */
public interface FloatInterpolator extends ValueInterpolator<Float> {

    float lerp(float fromValue, float toValue, float pos);

    float lerpWithTime(long timeMs, float fromValue, float toValue, float totalTime);

    float easeWithTime(long timeMs, float fromValue, float toValue, float totalTime);

    long toLongRounded(float fromValue, float toValue, float pos);
}
