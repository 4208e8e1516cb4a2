/*
 * Captures every argument of one PlayerContent.Content call and replays it from invoke, a
 * two-argument function taking a Composer and an int. The captured values are passed positionally,
 * so the constructor's order, not the field names, decides which Content parameter each one fills.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerContentLambda extends LambdaBase implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final FontStyleSpec textStyle;
    public final FontWeightSpec textFieldStyle;
    public final FontFamilySpec shapeStyle;
    public final long padding;
    public final TextDecorationSpec dimens;
    public final TextAlignSpec layoutParams;
    public final long spacing;
    public final int maxLines;
    public final boolean enabled;
    public final int minLines;
    public final Function1<TextLayoutData, Unit> onClick;
    public final TextStyleSpec interactionSource;
    /**
     * changedFlags and defaultFlags are the values captured at construction, reused on every
     * invoke rather than taken from the call's own int.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PlayerContentLambda(androidx.compose.ui.Modifier modifier,
                        long backgroundColor,
                        long contentColor,
                        FontStyleSpec textStyle,
                        FontWeightSpec textFieldStyle,
                        FontFamilySpec shapeStyle,
                        long padding,
                        TextDecorationSpec dimens,
                        TextAlignSpec layoutParams,
                        long spacing,
                        int maxLines,
                        boolean enabled,
                        int minLines,
                        Function1 onClick,
                        TextStyleSpec interactionSource,
                        int changedFlags,
                        int defaultFlags) {
        // The 2 matches invoke's two parameters.
        super(2);
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.textFieldStyle = textFieldStyle;
        this.shapeStyle = shapeStyle;
        this.padding = padding;
        this.dimens = dimens;
        this.layoutParams = layoutParams;
        this.spacing = spacing;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minLines = minLines;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer_1 = (Composer) composer;
        int intChanged = ((Number) changed).intValue();
        // Bit 0 is set on the captured changed flags before MathUtil.updateChangedFlags transforms
        // them, so 6 becomes 7 first. The default flags go through the same transform with nothing
        // added.
        int updatedChangedFlags = MathUtil.updateChangedFlags(changedFlags | 1);
        int updatedDefaultFlags = MathUtil.updateChangedFlags(defaultFlags);
        // Arguments must stay in Content's parameter order, with the composer and the two
        // transformed flag ints last.
        PlayerContent.Content(
                modifier,
                backgroundColor,
                contentColor,
                textStyle,
                textFieldStyle,
                shapeStyle,
                padding,
                dimens,
                layoutParams,
                spacing,
                maxLines,
                enabled,
                minLines,
                onClick,
                interactionSource,
                composer_1,
                updatedChangedFlags, updatedDefaultFlags);
        // Function2 must return an Object, so Unit.INSTANCE stands for no value.
        return Unit.INSTANCE;
    }
}
