/*
 * Renders a text chip as a Compose function: it works out which arguments changed since the last
 * composition, skips the body when nothing did, and otherwise fills in defaults, merges the text
 * arguments into one TextStyle and draws it through ChipContent.render. When the composer hands
 * back a restart scope, it stores a lambda that calls Chip again with the values resolved in this
 * pass.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ChipComposables {

    /**
     * Composition local whose default value comes from DefaultProviderLambda; Chip reads it for
     * its base style when defaults are being filled in.
     */
    @NotNull
    public static final ProvidableEntry DEFAULT_PROVIDER;
    static {
        final SheetHost host = SheetHost.INSTANCE;
        DefaultProviderLambda defaultValue = DefaultProviderLambda.INSTANCE;
        DEFAULT_PROVIDER = new ProvidableEntry<>(host, defaultValue);
    }

    public static final void Chip(@NotNull final String text, final androidx.compose.ui.Modifier modifier, final long color, final long fontSize, final FontStyle fontStyle, final FontWeight fontWeight, final FontFamily fontFamily, long letterSpacing, final TextDecoration textDecoration, final TextGeometry textGeometry, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, final Function1<? super TextLayoutResult, Unit> onTextLayout, final TextStyle style, final Composer composer, final int changed, final int changed1, final int defaults) {
        // Starts from the caller's flags; for each argument whose flag bits the caller left at
        // zero, the scope compares the value with the last one and ORs in a changed or same bit,
        // e.g. text adds 4 when changed and 2 when not.
        int dirty = changed;
        final ComposerScope scope = composer.startRestartGroup(-2055108902);
        if ((changed & 6) == 0) {
            dirty = (scope.changed(text) ? 4 : 2) | changed;
        }
        // The defaults mask marks omitted arguments: bit 2 for modifier, 0x200 for textGeometry
        // and 0x2000 for maxLines; an omitted argument's group bits are set without asking the
        // scope.
        final int modifierDefault = defaults & 2;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= scope.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        if ((changed & 0x180) == 0) {
            dirty |= scope.changedLong(color) ? 256 : 128;
        }
        // Across the method the scope compares only text, modifier, color, fontSize, fontWeight,
        // textGeometry and maxLines; the other bit groups, like the constant ORed in here, are set
        // from constants.
        int dirtyLow = ((changed & 0xc00) == 0 ? dirty | (scope.changedLong(fontSize) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirtyLow |= scope.changed(fontWeight) ? 131072 : 65536;
        }
        int dirtyFull = 0x6d80000 | dirtyLow;
        final int geometryDefault = defaults & 0x200;
        if (geometryDefault != 0) {
            dirtyFull = 0x36d80000 | dirtyLow;
        } else if ((0x30000000 & changed) == 0) {
            dirtyFull |= scope.changed(textGeometry) ? 536870912 : 268435456;
        }
        int dirty1 = changed1 | 0x1b6;
        final int maxLinesDefault = defaults & 0x2000;
        if (maxLinesDefault != 0) {
            dirty1 = changed1 | 0xdb6;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= scope.changedInt(maxLines) ? 2048 : 1024;
        }
        int dirty1Full = dirty1 | 0x36000;
        if ((changed1 & 0x180000) == 0) {
            dirty1Full = dirty1 | 0xb6000;
        }
        FontStyle currentFontStyle;
        FontFamily currentFontFamily;
        TextDecoration currentDecoration;
        TextGeometry currentGeometry;
        Function1 currentOnTextLayout;
        TextStyle currentStyle;
        // The body is skipped only when every group in both flag words matches the unchanged
        // pattern and the composer allows skipping; the current locals then just carry the
        // arguments into the restart lambda.
        if ((0x12492493 & dirtyFull) == 306783378 && (dirty1Full & 0x92493) == 599186 && scope.getSkipping()) {
            scope.skipToGroupEnd();
            currentFontStyle = fontStyle;
            currentFontFamily = fontFamily;
            currentDecoration = textDecoration;
            currentGeometry = textGeometry;
            currentOnTextLayout = onTextLayout;
            currentStyle = style;
        } else {
            scope.startDefaults();
            int dirty1Masked;
            // Bit 1 of changed is set by the restart lambda below, so on such a re-call with still
            // valid defaults the arguments count as already resolved and the defaults are not
            // filled in again.
            if ((changed & 1) != 0 && !scope.getDefaultsInvalid()) {
                scope.skipToGroupEnd();
                currentFontFamily = fontFamily;
                currentGeometry = textGeometry;
                currentOnTextLayout = onTextLayout;
                currentStyle = style;
                dirty1Masked = dirty1Full & ~0x380000;
                currentFontStyle = fontStyle;
                currentDecoration = textDecoration;
            } else {
                // An omitted modifier becomes Modifier.Companion, the empty modifier chain.
                if (modifierDefault != 0) {
                    currentModifier = androidx.compose.ui.Modifier.Companion;
                }
                lineHeight = TextUnit.UNSPECIFIED;
                // An omitted geometry becomes null, and an omitted maxLines becomes
                // Integer.MAX_VALUE.
                currentGeometry = geometryDefault != 0 ? null : textGeometry;
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                currentStyle = (TextStyle) scope.consume(DEFAULT_PROVIDER);
                dirty1Masked = dirty1Full & ~0x380000;
                currentFontStyle = null;
                currentOnTextLayout = null;
                overflow = 1;
                softWrap = true;
                minLines = 1;
                // letterSpacing takes the TextUnit.UNSPECIFIED value just stored in lineHeight.
                letterSpacing = lineHeight;
                currentFontFamily = null;
                currentDecoration = null;
            }
            scope.endDefaults();
            // The replace groups keep the composer's slot positions stable even though the inner
            // group only exists when color is 16L.
            scope.startReplaceGroup(-1827892941);
            long resolvedColor;
            if (color != 16L) {
                resolvedColor = color;
            } else {
                scope.startReplaceGroup(-1827892168);
                final long styleColor = currentStyle.getColor();
                // 16L marks an unspecified color; fall back to the local content color
                resolvedColor = styleColor == 16L ? ((ColorValue) scope.consume(CompositionLocals.LocalContentColor)).value : styleColor;
                scope.endGroup(false);
            }
            scope.endGroup(false);
            // A null geometry is passed on as Integer.MIN_VALUE; otherwise its value field is
            // used.
            final TextStyle mergedStyle = TextStyle.copy(currentStyle, resolvedColor, fontSize, fontWeight, currentFontStyle, currentFontFamily, letterSpacing, currentDecoration, currentGeometry != null ? currentGeometry.value : Integer.MIN_VALUE, lineHeight, 16609104);
            // The flags for ChipContent.render are built only from this call's change bits,
            // shifted and masked into new positions.
            final int shifted = dirty1Masked << 9;
            ChipContent.render(text, currentModifier, mergedStyle, currentOnTextLayout, overflow, softWrap, maxLines, minLines, null, scope, dirtyFull & 0x7e | dirty1Masked >> 6 & 0x1c00 | 0xe000 & shifted | 0x70000 & shifted | 0x380000 & shifted | shifted & 0x1c00000, 256);
        }
        // A non-null result means this scope can be recomposed by itself, and the lambda stored in
        // block is what does that.
        final ScopeUpdate scopeUpdate = scope.endRestartGroup();
        if (scopeUpdate != null) {
            // These copies are needed because a local class may only capture effectively final
            // locals, and the current values are reassigned above.
            final androidx.compose.ui.Modifier savedModifier = currentModifier;
            final FontStyle savedFontStyle = currentFontStyle;
            final FontFamily savedFontFamily = currentFontFamily;
            final long savedLetterSpacing = letterSpacing;
            final TextDecoration savedDecoration = currentDecoration;
            final TextGeometry savedGeometry = currentGeometry;
            final long savedLineHeight = lineHeight;
            final int savedOverflow = overflow;
            final boolean savedSoftWrap = softWrap;
            final int savedMaxLines = maxLines;
            final int savedMinLines = minLines;
            final Function1 savedOnTextLayout = currentOnTextLayout;
            final TextStyle savedStyle = currentStyle;
            // re-invokes the composable with the same arguments on recomposition
            final class RestartLambda extends LambdaBase implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object flagsArg) {
                    final Composer nextComposer = (Composer) composerArg;
                    ((Number) flagsArg).intValue();
                    // Passing changed | 1 marks the call as a restart, which the defaults check
                    // above relies on.
                    final int updatedChanged = ComposeFlags.update(changed | 1);
                    final int updatedChanged1 = ComposeFlags.update(changed1);
                    ChipComposables.Chip(text, savedModifier, color, fontSize, savedFontStyle, fontWeight, savedFontFamily, savedLetterSpacing, savedDecoration, savedGeometry, savedLineHeight, savedOverflow, savedSoftWrap, savedMaxLines, savedMinLines, savedOnTextLayout, savedStyle, nextComposer, updatedChanged, updatedChanged1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.block = new RestartLambda();
        }
    }
}
