/*
 * Composable lambda that invokes its content with the Modifier companion and flag value 54, or
 * skips the group when nothing changed and skipping is allowed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda extends LambdaBase implements Function2 {
    public ThemedContentLambda(ComposableLambdaImpl content) {
        super(2);
        this.content = content;
    }

    public final ComposableLambdaImpl content;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits equal 2 and the composer allows skipping. For example,
        // changed 2 skips and changed 3 recomposes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            Integer flags = 54;
            this.content.invoke(modifier, composer, flags);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
