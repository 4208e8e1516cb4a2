/*
 * Composable content lambda that shows its fixed text with default text settings, or skips the
 * group when nothing changed and the composer allows skipping.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class TextContentLambda extends LambdaBase implements ThreeArgFunction {
    public TextContentLambda(String str) {
        super(3);
        this.text = str;
    }

    public final String text;

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ContentScope scope = (ContentScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The inputs count as unchanged when changed masked with 17 equals exactly 16. For
        // example, changed 16 skips when skipping is allowed, and 17 recomposes.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            TextWidgets.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
