/*
 * Continuation that keeps saved state in L$0, L$1, label and result for a suspended call into
 * UCImageView. On resume it stores the result, sets the sign bit of label, and calls UCImageView.f
 * again with null arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.usercentrics.sdk.ui.components.UCImageView;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.ui.components.UCImageView", f = "UCImageView.kt", l = {74}, m = "tryToSetImageSVG")
public final class UCImageSvgContinuation extends ContinuationImpl {
    public UCImageView L$0;
    public String L$1;
    public int label;
    public Object result;

    public final UCImageView this$0;

    public UCImageSvgContinuation(UCImageView uCImageView, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = uCImageView;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The highest bit of label distinguishes a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return UCImageView.f(this.this$0, null, null, this);
    }
}
