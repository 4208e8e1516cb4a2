/*
 * Wraps a ModeAction in a Kotlin no-argument function: each invoke applies the stored action to
 * the stored controller and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {

    public final ModeController target;
    public final ModeAction action;

    public ActionFunction(final ModeController target, final ModeAction action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        final ModeAction action = this.action;
        target.apply(action);
        return Unit.INSTANCE;
    }

}
