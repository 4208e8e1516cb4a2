/*
 * Supplies a value chosen by the kind set at construction; super(0) gives the lambda zero arity to
 * match Function0. Kind 0 resolves the ripple alpha for a RippleNode: the alpha of the current
 * RippleConfig when both exist, otherwise one picked from the theme's lightness and the content
 * color's luminance. Any other kind builds a SecondButtonState from a ConsentLayerPresenter's
 * button config, or returns null when there is no second-button label.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    public StateSupplier(Object obj, int i) {
        super(0);
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LocalKey localKey = RippleAlphas.LOCAL_CONFIGURATION;
                RippleNode node = (RippleNode) this.source;
                RippleConfig config = (RippleConfig) NodeLocals.currentValue(node, localKey);
                RippleAlpha alpha;
                if (config != null) {
                    alpha = config.alpha;
                    if (alpha != null) {
                        return alpha;
                    }
                }
                // Without a configured alpha, choose by theme and content color luminance
                long contentColor = ((ColorValue) NodeLocals.currentValue(node, ContentColorLocal.KEY)).value;
                // Light themes with content luminance above 0.5, e.g. white content at 1.0, get
                // the high-contrast alpha, and darker content gets the low-contrast one; dark
                // themes always get DARK.
                if (((ThemeColors) NodeLocals.currentValue(node, ThemeColorsLocal.KEY)).isLight()) {
                    if (ColorMath.luminance(contentColor) > 0.5) {
                        alpha = RippleAlphas.LIGHT_HIGH_CONTRAST;
                    } else {
                        alpha = RippleAlphas.LIGHT_LOW_CONTRAST;
                    }
                } else {
                    alpha = RippleAlphas.DARK;
                }
                return alpha;
            }
            default: {
                // The label text and the visibility flag come from the same button config.
                ButtonConfig buttonConfig = ((ConsentLayerPresenter) this.source).layer.buttonConfig;
                Label label = buttonConfig.sndButtonLabel;
                if (label != null) {
                    return new SecondButtonState(label.text, buttonConfig.isSndButtonVisible);
                }
                return null;
            }
        }
    }
}
