/*
 * Holds suspension state for the elevation animatable's snapElevation: the label, the saved
 * animatable and the last result. On resume it stores the result, sets the label's top bit and
 * calls snapElevation on the owner again, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.compose.material.FloatingActionButtonElevationAnimatable", f = "FloatingActionButton.kt", l = 383, m = "snapElevation")
public final class SnapElevationContinuation extends ContinuationImpl {
    public int label;
    public FabElevationAnimatable savedAnimatable;
    public Object result;
    public final FabElevationAnimatable owner;

    public SnapElevationContinuation(FabElevationAnimatable fabElevationAnimatable, ContinuationImpl completion) {
        super(completion);
        this.owner = fabElevationAnimatable;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.snapElevation(this);
    }
}
