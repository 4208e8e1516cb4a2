/*
 * Converts a float to a curve value with toCurve and back with fromCurve.
 */
package unnamed;

public interface FloatMapper {
    float toCurve(float value);

    float fromCurve(float value);
}
