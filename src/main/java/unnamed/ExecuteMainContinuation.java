/*
 * Holds the suspended state of RealImageLoader.executeMain between resumptions. L$0 to L$4 keep
 * its locals, label records the resume point, and invokeSuspend re-enters executeMain with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "coil.RealImageLoader", f = "RealImageLoader.kt", l = {166, 178, 182}, m = "executeMain")
public final class ExecuteMainContinuation extends ContinuationImpl {
    public RealImageLoader L$0;
    public ImageRequestModel L$1;
    public ImageTarget L$2;
    public ImageEventListener L$3;
    public Bitmap L$4;
    public Object result;
    public int label;
    public final RealImageLoader this$0;

    public ExecuteMainContinuation(RealImageLoader realImageLoader, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = realImageLoader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so executeMain continues from label
        // with this continuation instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return RealImageLoader.executeMain(this.this$0, null, 0, this);
    }
}
