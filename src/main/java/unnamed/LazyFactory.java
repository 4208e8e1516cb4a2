package unnamed;

import androidx.compose.material.DrawerState;
import androidx.compose.material.DrawerValue;

import com.usercentrics.sdk.ui.components.UCToggle;
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyFactory extends LambdaBase implements Function0 {
    // selects what invoke() builds from target
    public final int kind;
    public final Object target;

    /**
     * Kind must match the target: 0 needs a Function1, 1 a Function0, any other a
     * UCSecondLayerFooter. A mismatch throws ClassCastException.
     */
    public LazyFactory(final Object target, final int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    /** A value computed on its first read by the given function, then kept. */
    public static LazyValue create(final Function0 compute) {
        return new LazyValue() {
            @Override
            public Object compute() {
                return compute.invoke();
            }
        };
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each call builds a new holder, starting closed.
                return new DrawerState(DrawerValue.Closed, (Function1) this.target);
            case 1:
                return ((Function0) this.target).invoke();
            default:
                return (UCToggle)((UCSecondLayerFooter) this.target).findViewById(ResourceIds.ucFooterSwitch);
        }
    }
}
