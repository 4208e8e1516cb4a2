package unnamed;

import kotlin.jvm.functions.Function1;

public final class IntFieldLambda extends LambdaBase implements Function1 {
    public static final IntFieldLambda INSTANCE = new IntFieldLambda(1);

    public IntFieldLambda(int arity) {
        super(arity);
    }

    /**
     * The cast fails for any argument that is not an IntRef; the result is always UnitValue.VALUE.
     */
    @Override
    public final Object invoke(Object obj) {
        int value = ((IntRef) obj).value;

        return UnitValue.VALUE;
    }
}
