/*
 * Composable body that wraps its content in the theme's body text style. When the low two bits of
 * the change flags equal 2 and the composer may skip, it skips to the group end. Otherwise it
 * reads the body style from ThemeLocals.typography and provides it around a ThemedContentInner
 * lambda built from content, scope and enabled. It always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent extends LambdaBase implements Function2 {
    public final Function2<Composer, Integer, Unit> content;
    public final ComposableLambdaImpl scope;
    public final boolean enabled;

    public ThemedContent(Function2 content, ComposableLambdaImpl scope, boolean enabled) {
        super(2);
        this.content = content;
        this.scope = scope;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            // Skipping leaves the previously composed output in place, so content is not run
            // again.
            composer.skipToGroupEnd();
        } else {
            final AppTextStyle bodyStyle = ((AppTypography) composer.consume(ThemeLocals.typography)).body;
            final ComposableLambdaImpl scope = this.scope;
            final Function2<Composer, Integer, Unit> content = this.content;
            final boolean enabled = this.enabled;

            TextStyleProvider.provide(bodyStyle, ComposableLambdas.create(225114541, new ThemedContentInner(content, scope, enabled), composer), composer, 48);
        }
        return Unit.INSTANCE;
    }
}
