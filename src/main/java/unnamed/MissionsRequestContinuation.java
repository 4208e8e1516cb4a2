/*
 * Holds the suspended state of a requestMissions call on the repository and re-enters that method
 * when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c="com.opera.shakewin.missions.data.ShakeWinMissionsRepositoryImpl", f="ShakeWinMissionsRepositoryImpl.kt", l={39, 40}, m="requestMissions")
public final class MissionsRequestContinuation
extends ContinuationImpl {
    public Object firstResult;
    public Object suspendResult;
    public int stateFlags;
    public final ShakeWinMissionsRepositoryImpl repository;

    public MissionsRequestContinuation(ShakeWinMissionsRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.suspendResult = result;
        // Stores the resume value and sets the sign bit of stateFlags, then re-enters
        // requestMissions with this same object so the call can continue from its saved fields.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.requestMissions(this);
    }
}
