/*
 * Single method that turns a time, a float, a Composer and a type into a long.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ValueResolver {
    long resolve(long time, float value, Composer velocity, int targetType);
}
