package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.usecases.RefreshSubscribedListUseCase", f = "RefreshSubscribedListUseCase.kt", l = {23}, m = "invoke")
public final class RefreshSubscribedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FootballSettingsChecker this$0;

    public RefreshSubscribedContinuation(FootballSettingsChecker footballSettingsChecker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = footballSettingsChecker;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so trackFootballEvent (the use case's invoke) reuses
        // this continuation instead of creating another.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.trackFootballEvent(null, this);
    }
}
