/*
 * A three-argument composable lambda that receives a Modifier, the Composer and change flags, and
 * renders a ShadowBox. The constructor captures every slot, the style, the two offsets and the
 * enabled and count values. When the modifier is unchanged and the composer may skip, invoke keeps
 * the previous output. Otherwise it remembers a content function keyed on contentState and style,
 * builds slotModifier from it, and hands the other captured values to ContentSlotBody, which
 * becomes ShadowBox's content.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentSlot extends ArityLambda implements Function3 {
    public final DelegatingMeasurePolicy contentState;
    public final ContentStyle style;
    public final long startOffset;
    public final long endOffset;
    public final boolean enabled;
    public final int count;
    public final Function2<Composer, Integer, Unit> leadingContent;
    public final ComposableLambdaImpl overlay;
    public final Function2<Composer, Integer, Unit> trailingContent;
    public final Function2<Composer, Integer, Unit> bottomContent;
    public final Function3<ContentScope, Composer, Integer, Unit> pageContent;
    public final ModifierProvider modifierProvider;

    public ContentSlot(
            DelegatingMeasurePolicy contentState,
            ContentStyle style,
            long startOffset,
            long endOffset,
            boolean enabled,
            int count,
            Function2<Composer, Integer, Unit> leadingContent,
            ComposableLambdaImpl overlay,
            Function2<Composer, Integer, Unit> trailingContent,
            Function2<Composer, Integer, Unit> bottomContent,
            Function3<ContentScope, Composer, Integer, Unit> pageContent,
            ModifierProvider modifierProvider
    ) {
        // The value 3 matches the three parameters of invoke.
        super(3);
        this.contentState = contentState;
        this.style = style;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.enabled = enabled;
        this.count = count;
        this.leadingContent = leadingContent;
        this.overlay = overlay;
        this.trailingContent = trailingContent;
        this.bottomContent = bottomContent;
        this.pageContent = pageContent;
        this.modifierProvider = modifierProvider;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object flagsArg) {
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) flagsArg).intValue();
        // When neither bit of mask 6 is set, the modifier's state is unknown, so it is checked: 4
        // means changed and 2 means unchanged. For example, flagsArg 16 with an unchanged modifier
        // gives 16 | 2 = 18.
        int typeParameterMask = 6;
        if ((typeParameterMask & changedFlags) == 0) {
            changedFlags |= composer.changed(modifier) ? 4 : 2;
        }
        // The body runs unless the masked flags equal 18 and the composer is skipping. With 18, 18
        // & 19 = 18, so skipping is possible. With 2 alone, 2 & 19 = 2, so the body always runs.
        if ((changedFlags & 19) != 18 || !composer.getSkipping()) {

            final DelegatingMeasurePolicy content = contentState;
            Function1 lambda = contentLambdas(content, style, composer);

            LocalKey<SizeProvider> size = SizeLocals.kind;

            AlignmentKinds.Kind alignment = AlignmentKinds.kind;
            AlignmentLambda alignmentLambda = new AlignmentLambda(lambda);
            // slotModifier is built from the incoming modifier, AlignmentKinds.kind and an
            // AlignmentLambda that wraps the remembered content function.
            androidx.compose.ui.Modifier slotModifier = modifier.h(new androidx.compose.ui.b(alignment, alignmentLambda));

            final ComposableLambdaImpl overlayLambda = overlay;
            final Function3<ContentScope, Composer, Integer, Unit> pageContentLambda = pageContent;
            final ModifierProvider provider = modifierProvider;

            final boolean enabledValue = enabled;
            final int countValue = count;
            final Function2<Composer, Integer, Unit> leading = leadingContent;
            final Function2<Composer, Integer, Unit> trailing = trailingContent;
            final DelegatingMeasurePolicy slotState = contentState;
            final Function2<Composer, Integer, Unit> bottom = bottomContent;

            // The body is wrapped as a composable lambda under a fixed key, which keeps its group
            // identity stable across recompositions. The captured values are first read into
            // locals.
            ComposableLambdaImpl restartGroup = ComposableLambdas.composableLambda(1772955108,
                    new ContentSlotBody(enabledValue, countValue, leading, overlayLambda, trailing, slotState, bottom,
                            pageContentLambda, provider),
                    composer);

            // startOffset and endOffset are passed straight through as ShadowBox's two long
            // arguments.
            ShadowBoxes.ShadowBox(
                slotModifier,
                null,
                startOffset,
                endOffset,
                0.0F,
                restartGroup,
                composer,
                1572864,
                50);
        } else {
            // Nothing changed, so this group's previous output is kept.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    // Reuses the remembered content function unless the state or style changed.
    private static Function1 contentLambdas(DelegatingMeasurePolicy state, ContentStyle style, Composer composer) {
        // Both changed() calls always run, so the composer sees the same order of comparisons on
        // every pass.
        boolean changed = composer.changed(state);
        changed = changed | composer.changed(style);
        Object cached = composer.rememberedValue();
        // The empty marker means nothing has been remembered yet, which happens on first
        // composition.
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new ContentFunction(0, state, style);
            composer.updateRememberedValue(cached);
        }

        return (Function1) cached;
    }
}
