/*
 * Three-argument Compose lambda that returns a LocalValueObserver wrapping block, stored in the
 * composition. A new observer is created only when block has changed since the last composition or
 * nothing is remembered yet; otherwise the cached instance is returned.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RememberedLambda extends LambdaBase implements ComposableLambda {

    public final Function1<SizeProvider, Unit> block;

    public RememberedLambda(Function1<? super SizeProvider, Unit> block) {
        super(3);
        this.block = (Function1<SizeProvider, Unit>) block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj;
        Composer composeValue = (Composer) obj2;
        ((Number) obj3).intValue();
        // The fixed group key keeps the remembered slot at the same position on every
        // recomposition; start and end must stay paired around the remember logic.
        composeValue.startReplaceableGroup(-1608161351);
        Function1<SizeProvider, Unit> block = this.block;
        boolean changed = composeValue.changed(block);
        Object value = composeValue.rememberedValue();
        // Composer.Companion.getEmpty marks a slot that has never held a value, which is the first
        // composition.
        if (changed || value == Composer.Companion.getEmpty()) {
            value = new LocalValueObserver(block);
            composeValue.updateRememberedValue(value);
        }
        LocalValueObserver localValueObserver = (LocalValueObserver) value;
        composeValue.endReplaceableGroup();
        return localValueObserver;
    }
}
