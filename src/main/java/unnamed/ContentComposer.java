/*
 * Compose restart lambda that captures every argument of one ImageComposable.render call. When the
 * runtime invokes it with a Composer, it renders again with the same captured values. The changed
 * mask gets its lowest bit forced on, and both masks go through MathUtil.updateChangedFlags before
 * they are passed on. The changed value supplied by the runtime is unboxed, but render never
 * receives it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposer extends LambdaBase implements Function2 {
    public final Object owner;
    public final ImageHolder holder;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1<ImagePainter.State, ImagePainter.State> transform;
    public final Function1<ImagePainter.State, Unit> onResult;
    public final ImageStyle style;
    public final ScaleStrategy density;
    public final float scale;
    public final ImageAlignment alignment;
    public final int flags;
    public final int changedBits;
    public final int defaultBits;

    public ContentComposer(Object owner, ImageHolder holder, androidx.compose.ui.Modifier modifier, Function1 transform,
                          Function1 onResult, ImageStyle style, ScaleStrategy density, float scale,
                          ImageAlignment alignment, int flags, int changedBits, int defaultBits) {
        // Arity 2 matches the two-argument invoke required by Function2.
        super(2);
        this.owner = owner;
        this.holder = holder;
        this.modifier = modifier;
        this.transform = transform;
        this.onResult = onResult;
        this.style = style;
        this.density = density;
        this.scale = scale;
        this.alignment = alignment;
        this.flags = flags;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        // Bit 0 is forced on before the update; for example, changedBits 6 becomes 7.
        int changed = MathUtil.updateChangedFlags(changedBits | 1);
        int defaultBits2 = MathUtil.updateChangedFlags(defaultBits);
        ScaleStrategy density = this.density;
        float scale = this.scale;
        ImageComposable.render(owner, holder, modifier, transform, onResult, style, density, scale,
                alignment, flags, composer, changed, defaultBits2);
        // Function2 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
