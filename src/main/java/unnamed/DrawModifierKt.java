/*
 * A Compose composable that passes a modifier, built from the given modifier and draw block, to
 * FlowUtils.composeNodeUpdate, and skips that work when neither argument changed. It records
 * per-argument change bits in a restart group. It also registers a lambda that calls the function
 * again with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DrawModifierKt {
    public static final void DrawModifier(@NotNull androidx.compose.ui.Modifier modifier, @NotNull Function1<? super DrawScope, Unit> drawBlock, Composer composer, int changed) {
        int i;
        ComposerImpl restart = composer.startRestartGroup(-932836462);
        // When the caller left bits 1-2 unknown, they become 4 if the modifier changed and 2 if
        // not; bits 4-5 do the same for drawBlock, with 32 or 16.
        if ((changed & 6) == 0) {
            i = changed | (restart.changed(modifier) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= restart.changedInstance(drawBlock) ? 32 : 16;
        }
        // Mask 19 keeps bit 0 and the two "same" bits: unchanged arguments give 2|16 = 18 and
        // skip, while a changed modifier gives 4|16 = 20, masked to 16, and recomposes.
        if ((i & 19) == 18 && restart.getSkipping()) {
            restart.skipToGroupEnd();
        } else {
            FlowUtils.composeNodeUpdate(restart, androidx.compose.ui.draw.a.a(modifier, drawBlock));
        }
        RecomposeScopeImpl scope = restart.endRestartGroup();
        if (scope != null) {
            // Re-runs this composable when its scope is recomposed
            final class RestartLambda extends Lambda implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object c, Object changed2) {
                    Composer composer2 = (Composer) c;
                    ((Number) changed2).intValue();
                    DrawModifierKt.DrawModifier(modifier, drawBlock, composer2, MathUtil.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            }
            scope.block = new RestartLambda();
        }
    }
}
