/*
 * Declares four callbacks that each take a position and a count; one of them also takes a nullable
 * payload.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ej6 {
    void a(int position, int count);

    void b(int position, int count);

    void c(int position, int count, @Nullable Object payload);

    void d(int position, int count);
}
