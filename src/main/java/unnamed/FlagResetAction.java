/*
 * A no-argument function whose action depends on kind. Kind 0 clears the target owner's flag and
 * returns Unit. Any other kind returns a boxed Boolean telling whether the target presenter's
 * layout is the active consent layout.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction extends LambdaBase implements Function0 {
    public final int kind;
    public final Object target;

    public FlagResetAction(Object obj, int i) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((FlagOwner) this.target).flag = false;
                return Unit.INSTANCE;
            default:
                return ((ConsentLayerPresenter) this.target).layout instanceof ConsentLayout.Active;
        }
    }
}
