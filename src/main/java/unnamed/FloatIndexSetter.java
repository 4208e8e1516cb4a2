/*
 * Stores each float passed to invoke into index 2 of the wrapped FloatValues array and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatIndexSetter implements Function1<Float, Unit> {
    public final FloatValues target;
    public FloatIndexSetter(FloatValues dst) { target = dst; }
    @Override
    public Unit invoke(Float value) {
        float scalar = value;
        int index = 2;
        target.values[index] = scalar;
        return Unit.INSTANCE;
    }
}
