/*
 * Callback contract for receiving results and a completion signal, and for building a request from
 * a spec and a context.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener2 {

    void onResult(@NotNull Object result);

    void onComplete();

    @NotNull
    Request createRequest(@NotNull RequestSpec requestSpec, Object context);
}
