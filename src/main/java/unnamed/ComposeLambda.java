/*
 * Two-argument function that renders content for a composable lambda. invoke takes the Composer
 * from its first argument, sets the lowest bit in the stored changed flags, passes them through
 * MathUtil.updateChangedFlags, and calls ComposeBox.render with the owner and content. It always
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda extends LambdaBase implements Function2 {
    public final ComposableLambdaImpl owner;
    public final Function2<Composer, Integer, Unit> content;
    public final int changed;

    public ComposeLambda(ComposableLambdaImpl owner, Function2 content, int changed) {
        super(2);
        this.owner = owner;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer p0 = (Composer) o;
        int intValue = ((Number) o2).intValue();
        int h1 = MathUtil.updateChangedFlags(changed | 1);
        ComposeBox.render(owner, content, p0, h1);
        return Unit.INSTANCE;
    }
}
