/*
 * Holds the suspended state of TCF.initialize: three saved locals, the last result and the resume
 * label. invokeSuspend stores the result, sets the label's sign bit to mark a resumption and calls
 * initialize again with this object. A value returned without suspending is wrapped as a success.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.services.tcf.TCF", f = "TCF.kt", l = {70}, m = "initialize-gIAlu-s")
public final class TcfInitializeContinuation extends ContinuationImpl {
    public TCF L$0;
    public String L$1;
    public StorageTCF L$2;
    public Object result;
    public int label;
    public final TCF this$0;

    public TcfInitializeContinuation(TCF tcf, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = tcf;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        Object value;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        value = this.this$0.initialize(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultWrapper.success(value);
    }
}
