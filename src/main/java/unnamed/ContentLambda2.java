/*
 * Captures every argument of one BottomSheetContent call and replays that call as a two-argument
 * Compose lambda taking a Composer and a changed mask. Each invoke forwards the same stored
 * content, modifier, scope, shape, two colors, padding and text-style lambda, with a mask built
 * from the stored flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 extends LambdaBase implements Function2 {
    public final Function0<Unit> content;
    public final androidx.compose.ui.Modifier modifier;
    public final SheetScope scope;
    public final SheetShape shape;
    public final long colorStart;
    public final long colorEnd;
    public final SheetPadding paddingValues;
    public final ComposableLambdaImpl textStyle;
    /**
     * Change flags from the first call; invoke derives the mask for each replayed call from these.
     */
    public final int flags;

    public ContentLambda2(Function0 content, androidx.compose.ui.Modifier modifier, SheetScope scope,
                          SheetShape shape, long start, long end, SheetPadding paddingValues, ComposableLambdaImpl textStyle, int flags) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.scope = scope;
        this.shape = shape;
        this.colorStart = start;
        this.colorEnd = end;
        this.paddingValues = paddingValues;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object changed) {
        Composer composer = (Composer) o;
        ((Number) changed).intValue();
        // The incoming changed value is unboxed and then ignored. The mask passed on is the stored
        // flags with bit 1 set, run through ComposeFlags.update.
        final int nchanged = ComposeFlags.update(this.flags | 1);
        ComposableLambdaImpl textStyle = this.textStyle;
        long colorStart = this.colorStart;
        long colorEnd = this.colorEnd;
        WidgetsKt.BottomSheetContent(content, modifier, scope, shape, colorStart, colorEnd, paddingValues,
                textStyle, composer, nchanged);
        return Unit.INSTANCE;
    }

}
