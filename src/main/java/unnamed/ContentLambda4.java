/*
 * Compose lambda that holds every argument of one `ComposableContent.render` call, so the call can
 * be replayed with only a `Composer`. `invoke` forwards the stored values unchanged, except that
 * `changed` gets its low bit set and passes through `MathUtil.adjustFlags`.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 extends LambdaBase implements Function2 {
    public final Function0<Unit> action;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final SyncSource source;
    public final ElementStyle elementStyle;
    public final FlowFactory flowFactory;
    public final StyleConfig style;
    public final LayoutConfig layout;
    public final ComposableLambdaImpl content;
    public final int changed;

    public ContentLambda4(Function0 function0, androidx.compose.ui.Modifier modifier, boolean enabled, SyncSource source,
            ElementStyle elementStyle, FlowFactory flowFactory, StyleConfig style, LayoutConfig layout,
            ComposableLambdaImpl content, int changed) {
        // Arity 2 matches `invoke(Object, Object)`.
        super(2);
        this.action = function0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.source = source;
        this.elementStyle = elementStyle;
        this.flowFactory = flowFactory;
        this.style = style;
        this.layout = layout;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ComposableContent.render(this.action, this.modifier, this.enabled, this.source, this.elementStyle, this.flowFactory,
                this.style, this.layout, this.content, composer, MathUtil.adjustFlags(this.changed | 1));
        // The composable result is always `Unit`.
        return Unit.INSTANCE;
    }
}
