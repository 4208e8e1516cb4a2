/*
 * Composable color resolver that tints a color by elevation. For a positive elevation f, when the
 * palette allows overlays, it blends the theme tint of j over j at an alpha that grows with log(f
 * + 1); otherwise j is returned unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;

public final class TonalElevationColor implements ValueResolver {
    @NotNull
    public static final TonalElevationColor INSTANCE = new TonalElevationColor();

    @Override
    public final long resolve(long j, float f, Composer composeValue, int i) {
        composeValue.startReplaceableGroup(-1687113661);
        ColorPalette colorPalette = (ColorPalette) composeValue.consume(ThemeColors.localColors);
        if (Float.compare(f, 0) > 0 && !colorPalette.isOverlayDisabled()) {
            composeValue.startReplaceableGroup(1169013963);
            StateHolder kind = TonalElevation.kind;
            // Example: f = 1 gives (ln 2 × 4.5 + 2) / 100 ≈ 0.051.
            float alpha = ((float) Math.log(f + 1) * 4.5f + 2.0f) / 100.0f;
            j = ColorBlend.composite(ColorValues.withAlpha(ThemeColors.tintColor(j, composeValue), alpha), j);
            composeValue.endReplaceableGroup();
        } else {
            // The empty group keeps group starts and ends paired on this branch, as on the other.
            composeValue.startReplaceableGroup(1169152471);
            composeValue.endReplaceableGroup();
        }
        composeValue.endReplaceableGroup();
        return j;
    }
}
