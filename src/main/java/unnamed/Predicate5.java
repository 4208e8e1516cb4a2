/*
 * Single-method test that decides whether a value of type T matches.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface Predicate5<T> {
    boolean test(T t);
}
