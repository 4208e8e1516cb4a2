/*
 * Captures every argument of one ComposableContent.content call so that the same call can be
 * replayed later when only a Composer is supplied. The constructor stores the arguments as given.
 * invoke copies them into locals and passes them to ComposableContent.content together with the
 * supplied Composer and two flag words recomputed through MathUtil.updateChangedFlags, then
 * returns Unit. All fields are final, so every replay draws with the values captured at
 * construction. To draw with different arguments, build a new holder.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentHolder extends LambdaBase implements Function2 {
    public final Modifier modifier;
    public final ContentState state;
    public final Function2<Composer, Integer, Unit> content;
    public final Function2<Composer, Integer, Unit> placeholder;
    public final ComposableLambda<ItemScope, Composer, Integer, Unit> itemContent;
    public final Function2<Composer, Integer, Unit> footer;
    public final int count;
    public final boolean enabled;
    public final ComposableLambda<Object, Composer, Integer, Unit> slotContent;
    public final boolean selected;
    public final FlowFactory shape;
    public final float elevation;
    public final long backgroundColor;
    public final long textColor;
    public final long borderColor;
    public final long iconColor;
    public final long rippleColor;
    public final ComposableLambdaImpl interactionSource;
    /**
     * Flag word captured from the original call. invoke sets its lowest bit before passing it
     * through MathUtil.updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second flag word. invoke passes it through MathUtil.updateChangedFlags without setting any
     * bit first.
     */
    public final int defaultFlags;

    public ComposableContentHolder(Modifier modifier, ContentState state, Function2 content, Function2 placeholder, ComposableLambda itemContent, Function2 footer, int count, boolean enabled, ComposableLambda slotContent, boolean selected, FlowFactory shape, float elevation, long backgroundColor, long textColor, long borderColor, long iconColor, long rippleColor, ComposableLambdaImpl interactionSource, int changedFlags, int defaultFlags) {
        // The 2 matches the two parameters that invoke takes as a Function2.
        super(2);
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.placeholder = placeholder;
        this.itemContent = itemContent;
        this.footer = footer;
        this.count = count;
        this.enabled = enabled;
        this.slotContent = slotContent;
        this.selected = selected;
        this.shape = shape;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.iconColor = iconColor;
        this.rippleColor = rippleColor;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Example: a stored changedFlags of 0b110 becomes 0b111 before the helper sees it, so
        // every replay has bit 0 set.
        int updatedChanged = MathUtil.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        ContentState state = this.state;
        Function2 content = this.content;
        Function2 placeholder = this.placeholder;
        ComposableLambda itemContent = this.itemContent;
        Function2 footer = this.footer;
        int count = this.count;
        boolean enabled = this.enabled;
        ComposableLambda slotContent = this.slotContent;
        boolean selected = this.selected;
        FlowFactory shape = this.shape;
        float elevation = this.elevation;
        long backgroundColor = this.backgroundColor;
        long textColor = this.textColor;
        long borderColor = this.borderColor;
        long iconColor = this.iconColor;
        long rippleColor = this.rippleColor;
        ComposableLambdaImpl interactionSource = this.interactionSource;
        int updatedDefaults = MathUtil.updateChangedFlags(this.defaultFlags);
        // The Composer goes after the captured arguments and before the two recomputed flag words.
        ComposableContent.content(modifier, state, content, placeholder, itemContent, footer, count, enabled, slotContent, selected, shape, elevation, backgroundColor, textColor, borderColor, iconColor, rippleColor, interactionSource, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
