/*
 * Abstract holder of one callback, a Function2 cast to AdaptedCallback when constructed; the
 * no-argument constructor always throws.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public abstract class CallbackHolder2 {
    @NotNull
    public final AdaptedCallback callback;

    public CallbackHolder2(Function2 function2) {
        this.callback = (AdaptedCallback) function2;
    }

    public CallbackHolder2() {
        throw null;
    }
}
