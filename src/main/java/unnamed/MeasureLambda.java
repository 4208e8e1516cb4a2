/*
 * Placement callback that places each item at an offset taken from the measure scope. It uses
 * placeRelative when the node is right-to-left aware and place otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasureLambda extends LambdaBase implements Function1 {
    public final OffsetNode target;
    public final MeasureScope source;
    public final ListAdapter clipTarget;

    public MeasureLambda(final OffsetNode target, final MeasureScope source, final ListAdapter clipTarget) {
        super(1);
        this.target = target;
        this.source = source;
        this.clipTarget = clipTarget;
    }

    @Override
    public final Object invoke(Object o) {
        ListAdapter.AdapterItem it = (ListAdapter.AdapterItem) o;
        // The offset is recomputed from the source scope on every call, not cached.
        long size = this.target.offset.invoke(this.source).packedValue;
        // The packed value holds x in the upper and y in the lower 32 bits.
        if (this.target.rtlAware) {
            // For a packed value of 0x0000000A00000014, the shift gives x = 10 and the mask gives
            // y = 20.
            ListAdapter.AdapterItem.placeRelative(it, this.clipTarget, (int) (size >> 32), (int) (size & 4294967295L));
        } else {
            ListAdapter.AdapterItem.place(it, this.clipTarget, (int) (size >> 32), (int) (size & 4294967295L), null, 12);
        }
        return Unit.INSTANCE;
    }
}
