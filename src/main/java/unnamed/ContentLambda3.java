/*
 * A Compose lambda that invokes a composable content lambda with the held LayoutScope as its
 * receiver. It skips that call when the composer allows skipping.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3
extends LambdaBase
implements Function2 {
    public final ComposableLambdaImpl content;
    public final LayoutScope state;

    public ContentLambda3(ComposableLambdaImpl content, LayoutScope layoutScope) {
        super(2);
        this.content = content;
        this.state = layoutScope;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composeValue = (Composer)object;
        // The low two bits of changed equal to 2 together with a skipping composer mean the group
        // is skipped. For example, changed 2 while skipping gives no call, and changed 0 always
        // calls.
        if ((((Number)changed).intValue() & 3) == 2 && composeValue.getSkipping()) {
            composeValue.skipToGroupEnd();
        } else {
            // The content is always invoked with changed flags of 0.
            object = 0;
            this.content.invoke(this.state, composeValue, (Integer) object);
        }
        return Unit.INSTANCE;
    }
}
