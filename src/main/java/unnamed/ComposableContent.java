/*
 * Runs a composable content lambda inside the common composition locals built from the stored
 * owner and URI handler. Compose calls invoke with the composer and a change bitmask. The body
 * then either skips the group or provides the locals around the content.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent
extends LambdaBase
implements Function2 {
    public final Owner timeSource;
    public final UriHandler callback;
    public final Function2<Composer, Integer, Unit> content;

    public ComposableContent(Owner frameTimeSource, UriHandler composeCallback, Function2<Composer, Integer, Unit> contentLambda) {
        super(2);
        this.timeSource = frameTimeSource;
        this.callback = composeCallback;
        this.content = contentLambda;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composeValue = (Composer)object;
        int n = ((Number)changed).intValue();
        // When the low two bits of the mask are exactly 2 (a mask of 6 gives 6 & 3 = 2) and the
        // composer reports skipping, the group is skipped unchanged. Any other case, such as 3 & 3
        // = 3, composes the content again.
        if ((n & 3) == 2 && composeValue.getSkipping()) {
            composeValue.skipToGroupEnd();
        } else {
            CompositionLocalsKt.ProvideCommonCompositionLocals(this.timeSource, this.callback, this.content, composeValue, 0);
        }
        return Unit.INSTANCE;
    }
}
