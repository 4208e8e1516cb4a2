/*
 * No-argument function whose result depends on kind. Kind 0 builds a serial descriptor named
 * kotlin.Unit from the target serializer, and kind 1 runs the target's handler and returns Unit.
 * Every other kind returns the second-layer header view found in the target view. The target must
 * match the type its kind expects.
 */
package unnamed;

import com.usercentrics.sdk.ui.secondLayer.component.header.UCSecondLayerHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SettingsLambda extends LambdaBase implements Function0 {
    public final int kind;
    public final Object target;

    public SettingsLambda(Object obj, int i2) {
        super(0);
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ViewUtils4.buildSerialDescriptor("kotlin.Unit", ConsentState.Empty.INSTANCE, new SerialDescriptor[0], new DescriptorBuilderAction((UnitSerializer) obj));
            case 1:
                ActionHandler handler = (ActionHandler) obj;
                handler.handle();
                return Unit.INSTANCE;
            default:
                return (UCSecondLayerHeader) ((SecondLayerView) obj).findViewById(UcViewIds.ucHeader);
        }
    }
}
