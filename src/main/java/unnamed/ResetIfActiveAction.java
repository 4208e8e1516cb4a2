/*
 * Shared one-argument lambda that switches an Activatable off only if it is active, then returns
 * Unit. setActive is never called on an inactive one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetIfActiveAction extends LambdaBase implements Function1 {
    public static final ResetIfActiveAction INSTANCE = new ResetIfActiveAction(1);

    @Override
    public final Object invoke(Object obj) {
        Activatable activatable = (Activatable) obj;
        if (activatable.isActive()) {
            activatable.setActive(false);
        }
        return Unit.INSTANCE;
    }

    public ResetIfActiveAction(int arity) {
        super(arity);
    }
}
