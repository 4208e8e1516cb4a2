/*
 * Abstract base that holds one callback and, on notifyCallback, passes itself to it; subclasses
 * supply bind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class Notifier {

    public NotifierCallback callback;

    public Function1<Notifier, Unit> getCallback() {
        return callback;
    }

    public void setCallback(NotifierCallback callback) {
        this.callback = callback;
    }

    public abstract void bind(@NotNull BindTarget container);

    /**
     * Does nothing when no callback has been set.
     */
    public final void notifyCallback() {
        Function1 function1 = this.getCallback();
        if (function1 != null) {
            function1.invoke(this);
        }

    }

}
