/*
 * Kotlin coroutine continuation for the use case's suspending invoke. It keeps the resumed result
 * and a label, and resuming re-enters UseCase.invoke with this same object so the work continues
 * there.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.shakewin.missions.domain.OnEnableNotificationPermissionUseCase", f = "OnEnableNotificationPermissionUseCase.kt",
        l = {18}, m = "invoke")
public final class OnEnableNotificationPermissionUseCaseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UseCase useCase;
    public UseCase useCaseRef;
    
    public OnEnableNotificationPermissionUseCaseContinuation(UseCase useCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits intact, then re-enters invoke.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.invoke(this);
    }
}
