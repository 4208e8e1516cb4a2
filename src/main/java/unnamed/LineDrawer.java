/*
 * One-argument function that casts its argument to wb3 and makes one O call on it with the stored
 * color and thickness, using half of y0(thickness) as the second value of both packed points, then
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LineDrawer extends yb6 implements Function1
{
    public final long color;
    public final float thickness;

    public LineDrawer(final long color, final float thickness) {
        super(1);
        this.thickness = thickness;
        this.color = color;
    }

    @Override
    public final Object invoke(final Object o) {
        final wb3 scope = (wb3)o;
        final int n = 0;
        scope.O(this.color, ByteUtils.packFloatPair(n, scope.y0(this.thickness) / 2), ByteUtils.packFloatPair(lpb.d(scope.B0()), scope.y0(this.thickness) / 2), scope.y0(this.thickness), n, null, 1.0f, null, 3);
        return Unit.INSTANCE;
    }
}
