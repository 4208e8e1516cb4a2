/*
 * Composable that lays out content with a measure policy built from the default BoxAlignment,
 * remembering the ContentBlock across recompositions and registering a restart block.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ContentWrapper {
    public static final void Content(androidx.compose.ui.Modifier modifier,
            BoxAlignment stateHolder, boolean z, @NotNull ComposableLambdaImpl content, Composer composeValue, int i) {
        ComposeValueImpl h = composeValue.startRestartGroup(1781813501);
        // Builds the change mask, e.g. with i = 0, an unchanged modifier adds 2 and unchanged
        // content adds 1024: 2|432|1024 = 1458, whose 1171 bits are 1170, so the body may be
        // skipped; a changed modifier adds 4, giving 1168 and forcing recomposition.
        int i2 = (((i & 6) == 0 ? (h.changed(modifier) ? 4 : 2) | i : i) | 432) | (((i & 3072) == 0 ? h.changedInstance(content) ? 2048 : 1024 : i));
        if ((i2 & 1171) == 1170 && h.isSkipping()) {
            h.skipToGroupEnd();
        } else {
            stateHolder = BoxAlignment.Companion.DEFAULT;
            z = false;
            BoxMeasurePolicy measurePolicy = BoxLayouts.createMeasurePolicy(stateHolder, false);
            boolean changed = h.changed(measurePolicy) | ((i2 & 7168) == 2048);
            Object remembered = h.rememberedValue();
            // The ContentBlock is rebuilt when the policy changed or the content bit 2048 is set,
            // so a stale lambda is not reused.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ContentBlock(measurePolicy, content);
                h.updateRememberedValue(remembered);
            }
            LayoutComposable.layout(modifier, (Function2) remembered, h, (i2 & 14) | 0, 0);
        }
        BoxAlignment alignment = stateHolder;
        RestartScope scope = h.endRestartGroup();
        if (scope != null) {
            // The restart block replays Content with the same modifier, content and flags i.
            scope.block = new ContentWrapper2(modifier, alignment, z, content, i);
        }
    }
}
