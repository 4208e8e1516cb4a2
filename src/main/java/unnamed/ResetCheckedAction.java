/*
 * Kotlin function object that unchecks a Checkable if it is checked and returns Unit; INSTANCE is
 * a shared arity-1 instance.
 */
package unnamed;

import android.widget.Checkable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetCheckedAction extends LambdaBase implements Function1 {
    public static final ResetCheckedAction INSTANCE = new ResetCheckedAction(1);

    public ResetCheckedAction(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a Checkable fails with ClassCastException.
        Checkable state = (Checkable) obj;
        if (state.isChecked()) {
            state.setChecked(false);
        }
        return Unit.INSTANCE;
    }
}
