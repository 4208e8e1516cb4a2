package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent
extends LambdaBase
implements Function2 {
    public final FrameTimeSource timeSource;
    public final ComposeCallback callback;
    public final ContentLambda content;

    public ComposableContent(FrameTimeSource frameTimeSource, ComposeCallback composeCallback, ContentLambda contentLambda) {
        super(2);
        this.timeSource = frameTimeSource;
        this.callback = composeCallback;
        this.content = contentLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composeValue = (Composer)object;
        int n = ((Number)object2).intValue();
        if ((n & 3) == 2 && composeValue.getSkipping()) {
            composeValue.skipToGroupEnd();
        } else {
            ContentRenderer.render(this.timeSource, this.callback, this.content, composeValue, 0);
        }
        return Unit.INSTANCE;
    }
}
