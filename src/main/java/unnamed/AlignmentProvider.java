/*
 * Supplies the content alignment for the owning consent-layer presenter's first layer when it is
 * invoked as a no-argument function. A null alignment setting yields null. Otherwise the
 * converter's switch map turns the setting's ordinal into 1, 2 or 3, which become start, center
 * and end, and any other mapped value throws.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AlignmentProvider extends LambdaBase implements Function0 {
    public final ConsentLayerPresenter owner;

    public AlignmentProvider(ConsentLayerPresenter consentLayerPresenter) {
        super(0);
        this.owner = consentLayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ContentAlignment.Converter converter = ContentAlignment.Companion;
        FirstLayerSettings firstLayer = this.owner.layerSettings.firstLayer;
        converter.getClass();
        AlignmentSetting alignment = firstLayer.alignment;
        // -1 remains only when the setting is null, which leads to the null return at the end.
        int i = -1;
        if (alignment != null) {
            i = ContentAlignment.Converter.WhenMappings.$SwitchMap$unnamed$AlignmentSetting[alignment.ordinal()];
        }
        if (i != -1) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw new InvalidEnumException(0);
                    }
                    return ContentAlignment.END;
                }
                return ContentAlignment.CENTER;
            }
            return ContentAlignment.START;
        }
        return null;
    }
}
