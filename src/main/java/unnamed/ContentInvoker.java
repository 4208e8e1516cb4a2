/*
 * Restartable Compose content lambda: it holds the arguments of one ContentLayouts.render call
 * and, when invoked with a Composer, repeats that call with the stored values. The two stored flag
 * words go through RecomposeFlags.updateChangedFlags on every invocation before they reach render,
 * so the callee gets the converted flags rather than the raw fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker extends LambdaBase implements Function2<Composer, Integer, Unit> {

    public final ScreenState composition;
    public final androidx.compose.ui.Modifier modifier;
    public final ContentState state;
    public final Function2<Composer, Integer, Unit> header;
    public final Function2<Composer, Integer, Unit> footer;
    public final Function3<ItemScope, Composer, Integer, Unit> itemContent;
    public final Function2<Composer, Integer, Unit> overlay;
    public final int $$changed;
    public final boolean enabled;
    public final Function3<Object, Composer, Integer, Unit> sideContent;
    public final boolean visible;
    public final FlowFactory shape;
    public final float elevation;
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final long color5;
    public final ComposableLambdaImpl padding;
    public final int layoutFlags;
    public final int extraFlags;


    public ContentInvoker(ScreenState composition, androidx.compose.ui.Modifier modifier, ContentState state, Function2<Composer, Integer, Unit> header, Function2<Composer, Integer, Unit> footer, Function3<ItemScope, Composer, Integer, Unit> itemContent, Function2<Composer, Integer, Unit> overlay, int $$changed, boolean enabled, Function3<Object, Composer, Integer, Unit> sideContent, boolean visible, FlowFactory shape, float elevation, long color1, long color2, long color3, long color4, long color5, ComposableLambdaImpl padding, int layoutFlags, int extraFlags) {
        // The 2 matches the two parameters of Function2, the Composer and the Integer.
        super(2);
        this.composition = composition;
        this.modifier = modifier;
        this.state = state;
        this.header = header;
        this.footer = footer;
        this.itemContent = itemContent;
        this.overlay = overlay;
        this.$$changed = $$changed;
        this.enabled = enabled;
        this.sideContent = sideContent;
        this.visible = visible;
        this.shape = shape;
        this.elevation = elevation;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.padding = padding;
        this.layoutFlags = layoutFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer integer) {
        // The Integer argument is unboxed but otherwise unused; the flags passed on come from the
        // stored fields.
        integer.intValue();
        // layoutFlags is OR-ed with 1 before conversion, so the first flag word enters
        // updateChangedFlags with bit 0 set. For example, 0b0100 becomes 0b0101. extraFlags is
        // converted without change.
        int changed = RecomposeFlags.updateChangedFlags(layoutFlags | 1);
        int changed1 = RecomposeFlags.updateChangedFlags(extraFlags);
        // The composer given to this invocation is passed straight through, so render runs in the
        // caller's composition; the return value is always Unit.
        ContentLayouts.render(composition, modifier, state, header, footer, itemContent, overlay, $$changed, enabled, sideContent, visible, shape, elevation, color1, color2, color3, color4, color5, padding, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
