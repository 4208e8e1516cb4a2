/*
 * Zero-argument function that, when invoked, builds a UiData from the captured source, values and
 * options and passes it to the captured one-argument callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvoker extends LambdaBase implements Function0 {
    public final LambdaBase callback;
    public final dg6 source;
    public final cu0 values;
    public final RenderOptions options;

    public DeferredInvoker(Function1<? super UiData, Unit> function, dg6 source, cu0 values, RenderOptions options) {
        super(0);
        // The callback is cast to LambdaBase here, so any other Function1 implementation throws
        // ClassCastException at construction.
        this.callback = (LambdaBase) function;
        this.source = source;
        this.values = values;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        // Reads source.e and values.g at invoke time, not at construction, so later changes to
        // them are picked up.
        UiData data = new UiData(source.e, values.g, options);
        ((Function1) callback).invoke(data);
        return Unit.INSTANCE;
    }
}
