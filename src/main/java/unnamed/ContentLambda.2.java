package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda extends LambdaBase implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda(2);

    public ContentLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        ComposeValue runtime = (ComposeValue) param;
        // When the low two bits equal 2 and the runtime is skipping, the rest of the group is
        // skipped; both paths return Unit.
        if ((((Number) param2).intValue() & 0x03) == 2 && runtime.isSkipping()) {
            runtime.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
