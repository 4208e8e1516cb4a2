/*
 * Composable surfaces and helpers. surface and clickableSurface compare their arguments with the
 * last composition to decide whether to skip, and fill in defaults. Each adds its tonal elevation
 * to the inherited absolute elevation and provides that elevation and the content color as locals
 * to a content lambda. Each then stores a restart lambda holding its arguments, so the composer
 * can re-run it on its own. surfaceModifier builds the shadow and clip chain, and
 * surfaceColorAtElevation tints only the palette's surface color.
 */
package unnamed;

import androidx.compose.ui.draw.ShadowGraphicsLayerElement;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ShadowComposablesKt {
    public static final void surface(androidx.compose.ui.Modifier modifier, OutlineShape shape, long color,
            long contentColor, float tonalElevation, @NotNull ComposableBody content, UiComposer composer,
            int changed, int defaults) {
        UiComposerImpl restarter = composer.startRestartGroup(1412203386);
        // Collect which arguments changed so the group can be skipped.
        int dirty;
        // Each argument has a slot of bits in changed. When the caller's slot is zero the composer
        // is asked, and the upper bit records a change while the lower bit records none, e.g. 4 or
        // 2 for modifier.
        if ((changed & 6) == 0) {
            dirty = (restarter.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int shapeDefault = defaults & 2;
        OutlineShape actualShape;
        if (shapeDefault != 0) {
            // A defaulted shape gets both bits of its slot set.
            dirty |= 0x30;
            actualShape = shape;
        } else if ((changed & 0x30) == 0) {
            actualShape = shape;
            dirty |= restarter.changed(shape) ? 32 : 16;
        } else {
            actualShape = shape;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restarter.changed(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarter.changed(contentColor) ? 2048 : 1024;
        }
        // The 0x6000 slot is always filled with both bits, so it never marks a change.
        int dirtyWithElevation = dirty | 0x6000;
        int elevationDefault = defaults & 0x20;
        if (elevationDefault != 0) {
            dirtyWithElevation = 0x36000 | dirty;
        } else if ((0x30000 & changed) == 0) {
            dirtyWithElevation |= restarter.changed(tonalElevation) ? 131072 : 65536;
        }
        // The mask keeps bit 0 plus the lower bit of every slot, and 599186 is that mask without
        // bit 0. So the group skips only when no argument reports a change, bit 0 is clear and the
        // composer is skipping. For example, if color changed its slot holds 256 without 128, and
        // the body runs.
        if ((((0x180000 & changed) == 0
                ? dirtyWithElevation | (restarter.changedInstance(content) ? 1048576 : 524288)
                : dirtyWithElevation) & 0x92493) == 599186 && restarter.getSkipping()) {
            restarter.skipToGroupEnd();
        } else {
            restarter.startDefaults();
            // With bit 0 set and valid defaults, the defaults block is skipped and the passed
            // values are kept. Otherwise shape falls back to a rectangle and elevation to 0 when
            // they are flagged in defaults.
            if ((changed & 1) != 0 && !restarter.getDefaultsInvalid()) {
                restarter.skipToGroupEnd();
            } else {
                if (shapeDefault != 0) {
                    actualShape = BasicShapes.rectangle;
                }
                if (elevationDefault != 0) {
                    tonalElevation = 0;
                }
            }
            restarter.endDefaults();
            ProvidableLocal elevationLocal = ElevationLocals.absoluteElevation;
            // Elevation accumulates: inside a parent at 2, a tonalElevation of 3 gives the content
            // 5.
            float absoluteElevation = ((Dimension) restarter.consume(elevationLocal)).value + tonalElevation;
            // The content lambda gets the shape after defaults, and the locals let nested surfaces
            // and text see the new elevation and content color.
            LocalProviders.provide(new LocalValue[]{
                            ContentColorLocals.contentColor.provides(new ColorValue(contentColor)),
                            elevationLocal.provides(new Dimension(absoluteElevation))},
                    ComposableLambdas.composableLambda(-1822160838,
                            new SurfaceContentLambda(modifier, actualShape, color, absoluteElevation, tonalElevation,
                                    content), restarter), restarter, 56);
        }
        RestartScope scope = restarter.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the shape and elevation after defaults were applied,
            // together with the original changed and defaults bits.
            scope.block = new SurfaceRestartLambda(modifier, actualShape, color, contentColor, tonalElevation,
                    content, changed, defaults);
        }
    }

    public static final void clickableSurface(@NotNull Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, OutlineShape shape, long color, long contentColor, float tonalElevation,
            Interactions interactionSource, @NotNull ComposableBody content, UiComposer composer, int changed,
            int defaults) {
        UiComposerImpl restarter = composer.startRestartGroup(1560876237);
        // Collect which arguments changed so the group can be skipped.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restarter.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarter.changed(modifier) ? 32 : 16;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restarter.changed(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarter.changed(shape) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restarter.changed(color) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restarter.changed(contentColor) ? 131072 : 65536;
        }
        // This slot compares null rather than an argument, or gets both bits when bit 0x40 of
        // defaults is set.
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restarter.changed(null) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= restarter.changed(tonalElevation) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= restarter.changed(interactionSource) ? 67108864 : 33554432;
        }
        // The same skip test as in surface, over ten slots; 306783378 is the mask without bit 0.
        if ((((changed & 0x30000000) == 0
                ? dirty | (restarter.changedInstance(content) ? 536870912 : 268435456)
                : dirty) & 0x12492493) == 306783378 && restarter.getSkipping()) {
            restarter.skipToGroupEnd();
        } else {
            restarter.startDefaults();
            if ((changed & 1) != 0 && !restarter.getDefaultsInvalid()) {
                restarter.skipToGroupEnd();
            } else if (enabledDefault != 0) {
                // enabled becomes true only when it is flagged in defaults and the defaults block
                // is not skipped.
                enabled = true;
            }
            restarter.endDefaults();
            ProvidableLocal elevationLocal = ElevationLocals.absoluteElevation;
            float absoluteElevation = ((Dimension) restarter.consume(elevationLocal)).value + tonalElevation;
            LocalProviders.provide(new LocalValue[]{
                            ContentColorLocals.contentColor.provides(new ColorValue(contentColor)),
                            elevationLocal.provides(new Dimension(absoluteElevation))},
                    ComposableLambdas.composableLambda(2031491085,
                            new ClickableSurfaceContentLambda(modifier, shape, color, absoluteElevation,
                                    tonalElevation, interactionSource, enabled, onClick, content), restarter),
                    restarter, 56);
        }
        RestartScope scope = restarter.endRestartGroup();
        if (scope != null) {
            scope.block = new ClickableSurfaceRestartLambda(onClick, modifier, enabled, shape, color, contentColor,
                    tonalElevation, interactionSource, content, changed, defaults);
        }
    }

    public static final androidx.compose.ui.Modifier surfaceModifier(androidx.compose.ui.Modifier modifier,
            OutlineShape shape, long color, float shadowElevation) {
        long shadowColor = ShadowColors.defaultShadow;
        // The shadow layer is added only when elevation is above zero. The a calls with color and
        // shape follow, then a clip to the same shape.
        return ClipModifiers.clip(androidx.compose.foundation.a.a((Float.compare(shadowElevation, 0) > 0
                ? modifier.then(new ShadowGraphicsLayerElement(shadowElevation, shape, false, shadowColor,
                        shadowColor)) : modifier).then(androidx.compose.ui.Modifier.Companion.a), color,
                shape), shape);
    }

    public static final long surfaceColorAtElevation(long color, ElevationTint elevationTint, float elevation,
            UiComposer composer) {
        // The color is tinted for the elevation only when it equals the palette's surface color
        // and a tint is given; any other color is returned unchanged.
        if (ColorValue.sameValue(color,
                ((ColorPalette) composer.consume(ColorPaletteLocals.localPalette)).getSurface())
                && elevationTint != null) {
            // Distinct replace-group keys keep the two branches' composition state apart.
            composer.startReplaceGroup(1082171732);
            color = elevationTint.tint(color, elevation, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1082239839);
            composer.endReplaceGroup();
        }
        return color;
    }
}
