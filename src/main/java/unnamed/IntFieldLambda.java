package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class IntFieldLambda extends LambdaBase implements Function1 {
    public static final IntFieldLambda INSTANCE = new IntFieldLambda(1);

    public IntFieldLambda(int arity) {
        super(arity);
    }

    /**
     * The cast fails for any argument that is not an IntRef; the result is always Unit.
     */
    @Override
    public final Object invoke(Object ref) {
        int value = ((Ref.IntRef) ref).element;

        return Unit.INSTANCE;
    }
}
