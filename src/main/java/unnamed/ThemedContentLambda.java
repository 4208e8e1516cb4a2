package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda extends LambdaBase implements Function2 {
    public ThemedContentLambda(ContentLambda5 contentLambda5) {
        super(2);
        this.content = contentLambda5;
    }

    public final ContentLambda5 content;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeValue composer = (ComposeValue) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Runs the content unless the change bits allow skipping and the composer agrees.
        // Otherwise the previous output is reused.
        if ((changed & 3) != 2 || !composer.canSkip()) {
            androidx.compose.ui.e.a modifier = androidx.compose.ui.e.a.a;
            Integer flags = 54;
            this.content.invoke(modifier, composer, flags);
        } else {
            composer.skip();
        }
        return Unit.INSTANCE;
    }
}
