/*
 * A Kotlin Function2 that holds every argument of ClickableShadowBox. Compose can call it with a
 * new Composer to run that composable again. It returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker extends LambdaBase
        implements Function2 {

    public ComposableInvoker(
            Function0<Unit> callback,
            androidx.compose.ui.Modifier modifier,
            boolean enabled,
            FlowFactory shape,
            long fontSize,
            long containerColor,
            float elevation,
            SyncSource interactionSource,
            ComposableLambdaImpl content,
            int lineHeight,
            int hashCode) {
        // Arity 2 matches invoke(composer, changed).
        super(2);
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        // Field names differ from the constructor's parameter names; invoke passes the fields by
        // position, so this order must match ClickableShadowBox's parameter order.
        this.colorA = fontSize;
        this.colorB = containerColor;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.textStyle = content;
        this.flags = lineHeight;
        this.changedFlags = hashCode;
    }

    public final Function0<Unit> callback;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    public final FlowFactory shape;

    public final long colorA;
    public final long colorB;

    public final float elevation;

    public final SyncSource interactionSource;

    public final ComposableLambdaImpl textStyle;

    /**
     * Passed through MathUtil.updateChangedFlags, with bit 0 set, before reaching the composable.
     */
    public final int flags;

    /**
     * Passed to the composable unchanged as its last argument.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = MathUtil.updateChangedFlags(flags | 1);
        ShadowComposablesKt.ClickableShadowBox(
                callback,
                modifier,
                enabled,
                shape,
                colorA,
                colorB,
                elevation,
                interactionSource,
                textStyle,
                composer,
                changed,
                changedFlags);
        return Unit.INSTANCE;
    }
}
