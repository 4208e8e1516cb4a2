/*
 * Adapts a Compose content call into a two-argument function that takes a Composer and an int. On
 * each call it renders `ReceiverContent` again with the state, modifier and content captured at
 * construction. The flags it passes are derived from the stored `changedFlags`.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvokeLambda extends LambdaBase implements Function2 {
    public final ComposableLambda<LambdaReceiver, Composer, Integer, Unit> content;
    public final LambdaReceiver state;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ComposeInvokeLambda(LambdaReceiver state, androidx.compose.ui.Modifier modifier,
            ComposableLambda content, int n) {
        super(2);
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        changedFlags = n;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        Composer composer = (Composer) value;
        ((Number) value2).intValue();
        // Bit 1 is ORed into the captured flags before `updateChangedFlags` converts them. So a
        // captured value of 0 reaches the render as `updateChangedFlags(1)`.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ReceiverContent.render(state, modifier, content, composer, flags);
        return Unit.INSTANCE;
    }
}
