/*
 * Creates a Fragment for a given item of type T; the result must not be null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public interface FragmentProvider<T> {
    @NotNull
    Fragment createFragment(@NotNull T item);
}
