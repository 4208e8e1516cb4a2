/*
 * A two-argument function from an int size and a LayoutDirection to an int offset: 0 for
 * left-to-right and the full size otherwise.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

public final class RoundingFunction extends LambdaBase implements Function2 {
    public static final RoundingFunction ROUND_INSTANCE = new RoundingFunction(2);

    public RoundingFunction(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object size, Object layoutDirection) {
        int intValue = ((Number) size).intValue();
        // The factor is 1 + (-1) = 0 for Ltr and 1 + 1 = 2 otherwise, times half the size; size
        // 101 in right-to-left gives 2 * 50.5 = 101, while any size in Ltr gives 0.
        return Integer.valueOf(Math.round((1 + (((LayoutDirection) layoutDirection) != LayoutDirection.Ltr ? -1.0f * -1 : -1.0f)) * (intValue / 2.0f)));
    }
}
