/*
 * Single shared function that sets the active flag of an ActiveStateHolder's state to false and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetFlagAction extends LambdaBase implements Function1 {

    /**
     * Arity 1, matching the one argument of invoke.
     */
    public static final ResetFlagAction INSTANCE = new ResetFlagAction(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((ActiveStateHolder) obj).getState().active = false;
        return Unit.INSTANCE;
    }

    public ResetFlagAction(int arity) {
        super(arity);
    }
}
