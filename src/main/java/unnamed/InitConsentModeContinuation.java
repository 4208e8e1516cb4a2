/*
 * Continuation for the suspending initAdditionalConsentMode call of SettingsOrchestratorImpl. When
 * resumed, it stores the result, marks the label and re-enters that method with itself. Any
 * outcome other than COROUTINE_SUSPENDED is wrapped by ResultWrapper.success.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.core.settings.SettingsOrchestratorImpl", f = "SettingsOrchestratorImpl.kt", l = 207, m = "initAdditionalConsentMode-IoAF18A")
public final class InitConsentModeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsOrchestratorImpl owner;

    public InitConsentModeContinuation(SettingsOrchestratorImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label tells the re-entered method that it is resuming this
        // continuation rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.initAdditionalConsentMode(this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : ResultWrapper.success(outcome);
    }
}
