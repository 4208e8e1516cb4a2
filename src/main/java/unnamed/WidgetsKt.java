/*
 * Composables for a bottom sheet. BottomSheet fills in defaults for modifier, shape, colors and
 * insets, then calls BottomSheetContent. BottomSheetContent resolves a tracker, keeps a
 * SheetPadding, launches two effects and draws through ClickableShadowBox with an animated
 * elevation. Each function folds its changed argument and its per-argument comparisons into dirty
 * bits. It skips its body when those bits match a fixed pattern and g() is true. It then registers
 * a restart block carrying its arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class WidgetsKt {
    public static final float SIZE_LARGE;
    public static final float SIZE_MEDIUM;
    public static final float PADDING_SMALL;
    public static final float PADDING_LARGE;

    static {
        SIZE_LARGE = 56;
        // SIZE_MEDIUM, 48, is passed twice by BottomSheet as the first two size arguments of the
        // sheet modifier.
        SIZE_MEDIUM = 48;
        PADDING_SMALL = 12;
        PADDING_LARGE = 20;
    }

    public static final void BottomSheet(@NotNull Function0 function0, androidx.compose.ui.Modifier modifier, Function2 function2,
            InteractionTracker interactionTracker, ShapeSpec shape, long containerColor, long contentColor,
            InsetValues insets, Composer composer, int changed) {
        ComposableContent defaultContent = WidgetsSingletons.CONTENT;
        ComposerImpl composerImpl = composer.f(-1555720195);
        // dirty collects the change flags of the parameters
        int dirty;
        // Each argument owns a 3-bit slot above bit 0. A slot the caller left clear is filled here
        // from a w() comparison, and the lower value (2 here, 16 below) is the one the skip test
        // accepts. The first slot compares defaultContent.
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.w(defaultContent) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.w(function0) ? 32 : 16;
        }
        // 0x6d80 sets bits 7–8, 10–11 and 13–14, so the modifier, content lambda and tracker slots
        // always hold accepting values. The next four checks do the same at bits 16, 19, 22 and
        // 25, but only where the caller left those slots clear.
        int dirty2 = dirty | 0x6d80;
        if ((changed & 0x30000) == 0) {
            dirty2 = 0x16d80 | dirty;
        }
        if ((changed & 0x180000) == 0) {
            dirty2 |= 0x80000;
        }
        if ((changed & 0xc00000) == 0) {
            dirty2 |= 0x400000;
        }
        if ((changed & 0x6000000) == 0) {
            dirty2 |= 0x2000000;
        }
        androidx.compose.ui.Modifier currentModifier;
        Function2 currentContent;
        InteractionTracker currentTracker;
        ShapeSpec currentShape;
        InsetValues currentInsets;
        // 0x2492493 keeps bit 0 and the low bit of each slot, and 38347922 is 0x2492492. Skipping
        // therefore needs bit 0 clear and every slot at its accepting value; e.g. function0's slot
        // at 16 passes, at 32 it does not.
        if ((0x2492493 & dirty2) == 38347922 && composerImpl.g()) {
            composerImpl.B();
            currentModifier = modifier;
            currentContent = function2;
            currentTracker = interactionTracker;
            currentShape = shape;
            currentInsets = insets;
        } else {
            composerImpl.m0();
            int flags;
            // Resolved values are kept as passed when bit 1 of changed is set and X() is false.
            // Otherwise the defaults below fill only the arguments the caller left out (null, or
            // 16L, the unspecified color); content and tracker are always the caller's.
            if ((changed & 1) != 0 && !composerImpl.X()) {
                composerImpl.B();
                flags = dirty2 & 0xf000ffff;
                currentModifier = modifier;
                currentContent = function2;
                currentTracker = interactionTracker;
                currentShape = shape;
                currentInsets = insets;
            } else {
                androidx.compose.ui.Modifier.Companion defaultModifier = androidx.compose.ui.Modifier.Companion;
                CornerSet corners = ((ShapeSet) composerImpl.i(ShapeTheme.LOCAL_SHAPES)).small;
                PercentSize half = new PercentSize(50);
                RoundedShape roundedShape = corners.withCorners(half, half, half, half);
                if (containerColor == 16L) {
                    containerColor = ((ColorValue) ((ColorPalette) composerImpl.i(ColorTheme.LOCAL_COLORS)).colorState.getValue()).value;
                }
                if (contentColor == 16L) {
                    contentColor = ColorTheme.contentColorFor(containerColor, composerImpl);
                }
                float start = 6;
                float top = 12;
                float end = 8;
                float bottom = 8;
                // The default insets (start 6, top 12, end 8, bottom 8) are computed even when
                // insets is non-null. They are rebuilt when any b() call is true or u() still
                // holds Composer.a.a.
                boolean invalid = composerImpl.b(start) | composerImpl.b(top) | composerImpl.b(end) | composerImpl.b(bottom);
                Object remembered = composerImpl.u();
                if (invalid || remembered == Composer.a.a) {
                    remembered = new InsetValues(start, top, end, bottom);
                    composerImpl.n(remembered);
                }
                currentInsets = insets != null ? insets : (InsetValues) remembered;
                // Clearing bits 16–27 drops the shape, both color and insets slots; only slots
                // below bit 16 are forwarded.
                flags = dirty2 & 0xf000ffff;
                currentModifier = modifier != null ? modifier : defaultModifier;
                currentContent = function2;
                currentTracker = interactionTracker;
                currentShape = shape != null ? shape : roundedShape;
            }
            composerImpl.R();
            float minSize = SIZE_MEDIUM;
            // flags >> 3 & 0xe moves function0's slot from bits 4–6 to bits 1–3, and flags >> 6 &
            // 0x380 moves the tracker slot from bits 13–15 to bits 7–9. 0xc00000 presets the
            // content slot, so BottomSheetContent does not compare that lambda. For example, a
            // function0 slot of 16 arrives as 2.
            BottomSheetContent(function0, androidx.compose.foundation.layout.d.d(currentModifier, minSize, minSize, Float.NaN, Float.NaN),
                    currentTracker, currentShape, containerColor, contentColor, currentInsets,
                    LambdaFactory.create(1418981691, new IconSlot(currentContent), composerImpl), composerImpl,
                    flags >> 3 & 0xe | 0xc00000 | flags >> 6 & 0x380);
        }
        UpdateScope scopeEndRestartGroup = composerImpl.S();
        if (scopeEndRestartGroup != null) {
            // The restart block carries the resolved values, including filled-in defaults,
            // together with the original changed flags.
            scopeEndRestartGroup.block = new BottomSheetRestart(function0, currentModifier, currentContent, currentTracker,
                    currentShape, containerColor, contentColor, currentInsets, changed);
        }
    }

    public static final void BottomSheetContent(@NotNull Function0 function0, androidx.compose.ui.Modifier modifier,
            InteractionTracker interactionTracker, ShapeSpec shape, long containerColor, long contentColor,
            InsetValues insets, @NotNull ComposableContent content, Composer composer, int changed) {
        InteractionTracker tracker = interactionTracker;
        ComposerImpl composerImpl = composer.f(1028985328);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.w(function0) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.F(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.F(interactionTracker) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.F(shape) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.c(containerColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.c(contentColor) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.F(insets) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composerImpl.w(content) ? 8388608 : 4194304;
        }
        // The skip test works as in BottomSheet, with 4793490 being 0x492492: bit 0 clear, each of
        // the eight slots at its lower compared value, and g() true.
        if ((0x492493 & dirty) == 4793490 && composerImpl.g()) {
            composerImpl.B();
        } else {
            composerImpl.m0();
            if ((changed & 1) != 0 && !composerImpl.X()) {
                composerImpl.B();
            }
            composerImpl.R();
            // A null tracker is replaced by a MutableInteractionTracker, created only when u()
            // returns Composer.a.a. The restart block still receives the caller's null.
            if (interactionTracker == null) {
                composerImpl.G(-1991754265);
                Object remembered = composerImpl.u();
                if (remembered == Composer.a.a) {
                    remembered = new MutableInteractionTracker();
                    composerImpl.n(remembered);
                }
                tracker = (InteractionTracker) remembered;
                composerImpl.Q(false);
            } else {
                composerImpl.G(628485872);
                composerImpl.Q(false);
            }
            androidx.compose.ui.Modifier clipped = ModifierKt.clipDecor(modifier, SheetDefaults.DRAG_HANDLE);
            // insetFlags moves the insets slot (dirty bits 19–21) down to bits 4–6. So insetFlags
            // & 0xe is always 0, trackerFlags is always 6, and trackerChanged depends on
            // F(tracker) alone.
            int insetFlags = dirty >> 15 & 0x70;
            // getClass() throws NullPointerException on null, so insets must be non-null;
            // BottomSheet always passes either the caller's insets or its default.
            insets.getClass();
            composerImpl.G(-478475335);
            int trackerFlags = insetFlags & 0xe ^ 6;
            boolean unchanged = false;
            int trackerChanged = trackerFlags > 4 && composerImpl.F(tracker) || (insetFlags & 6) == 4 ? 1 : 0;
            Object remembered = composerImpl.u();
            Composer.a.a empty = Composer.a.a;
            // SheetPadding is built from the four inset values and rebuilt only when the tracker
            // test is true or nothing is stored yet. A change to insets alone leaves it as is.
            if (trackerChanged != 0 || remembered == empty) {
                float top = insets.top;
                float end = insets.end;
                float start = insets.start;
                float bottom = insets.bottom;
                remembered = new SheetPadding(start, top, end, bottom);
                composerImpl.n(remembered);
            }
            SheetPadding sheetPadding = (SheetPadding) remembered;
            // With insetFlags 32 the update is rebuilt, with 16 it is not, and with 0, F(insets)
            // decides, because 0 ^ 0x30 is 48, above 32. A change in w(sheetPadding) also forces a
            // rebuild.
            boolean updateChanged = composerImpl.w(sheetPadding)
                    | ((insetFlags & 0x70 ^ 0x30) > 32 && composerImpl.F(insets) || (insetFlags & 0x30) == 32);
            Object update = composerImpl.u();
            if (updateChanged || update == empty) {
                update = new FabElevationUpdate(sheetPadding, insets, null);
                composerImpl.n(update);
            }
            EffectLauncher.launch(composerImpl, insets, (Function2) update);
            boolean collectChanged = (trackerFlags > 4 && composerImpl.F(tracker) || (insetFlags & 6) == 4 ? true : unchanged)
                    | composerImpl.w(sheetPadding);
            Object collector = composerImpl.u();
            if (collectChanged || collector == empty) {
                collector = new FabElevationCollector(tracker, sheetPadding, null);
                composerImpl.n(collector);
            }
            EffectLauncher.launch(composerImpl, tracker, (Function2) collector);
            AnimatedValue animation = sheetPadding.elevation.animation;
            composerImpl.C();
            // From dirty only function0's slot (bits 1–3), the shape slot (10–12) and both color
            // slots (13–18) are copied at their own positions, matching those arguments' places in
            // this call. 0x30000000 and the trailing 68 are fixed.
            ShadowComposablesKt.ClickableShadowBox(function0, clipped, false, shape, containerColor, contentColor,
                    ((ElevationLevel) animation.valueState.getValue()).value, tracker,
                    LambdaFactory.create(1972871863, new ContentSlot(contentColor, content), composerImpl), composerImpl,
                    dirty & 0xe | 0x30000000 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000, 68);
        }
        UpdateScope scopeEndRestartGroup = composerImpl.S();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new BottomSheetContentRestart(function0, modifier, interactionTracker, shape,
                    containerColor, contentColor, insets, content, changed);
        }
    }
}
