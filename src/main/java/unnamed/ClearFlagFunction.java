package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared function that clears the state flag of a StateHost and always returns Unit.
 */
public final class ClearFlagFunction extends LambdaBase implements Function1 {
    public static final ClearFlagFunction INSTANCE = new ClearFlagFunction(1);

    public ClearFlagFunction(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object host) {
        ((StateHost) host).getState().flag = false;
        return Unit.INSTANCE;
    }
}
