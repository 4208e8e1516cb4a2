/*
 * Holds every argument of a ContentComposables.render call, so that call can be repeated later
 * given only a Composer; invoke ignores its second argument and reuses the captured change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda extends LambdaBase implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ContentSpec content;
    public final ColorPalette palette;
    public final ScaleStrategy scaleStrategy;
    public final float size;
    public final ArrangementSpec arrangement;
    public final int changed;

    public ComposableContentLambda(androidx.compose.ui.Modifier modifier, ContentSpec content, ColorPalette palette, ScaleStrategy scaleStrategy, float size, ArrangementSpec arrangement, int changed) {
        // Arity 2 matches the Composer and change-flags arguments of invoke.
        super(2);
        this.modifier = modifier;
        this.content = content;
        this.palette = palette;
        this.scaleStrategy = scaleStrategy;
        this.size = size;
        this.arrangement = arrangement;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The captured flags are ORed with 1 before updateChangedFlags, so changed 4 becomes 5;
        // the incoming value read above plays no part.
        int changedBits = MathUtil.updateChangedFlags(changed | 1);
        ContentSpec content = this.content;
        ColorPalette palette = this.palette;
        ScaleStrategy scaleStrategy = this.scaleStrategy;
        ContentComposables.render(modifier, content, palette, scaleStrategy, size, arrangement, composer, changedBits);
        return Unit.INSTANCE;
    }
}
