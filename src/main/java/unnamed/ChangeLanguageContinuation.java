/*
 * Resumption state for a suspended TCF.changeLanguage call: it keeps the resumed result and a
 * label, and on resume re-enters changeLanguage with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.services.tcf.TCF", f = "TCF.kt", l = 170, m = "changeLanguage-gIAlu-s")
public final class ChangeLanguageContinuation extends ContinuationImpl {
    public TCF tcfOwner;
    public Object result;
    public int label;
    public final TCF tcfRef;

    public ChangeLanguageContinuation(TCF tcf, ContinuationImpl continuation) {
        super(continuation);
        tcfRef = tcf;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The high bit of label marks this call as a resume of this continuation rather than a
        // fresh call.
        label |= 0x80000000;
        Object value = tcfRef.changeLanguage(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return ResultWrapper.success(value);
    }
}
