/*
 * Holds the suspended state of FootballRepository.batchFollow as a Kotlin continuation: resuming
 * stores the incoming result and calls batchFollow again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.FootballRepository", f = "FootballRepository.kt", l = {259}, m = "batchFollow")
public final class BatchFollowContinuation extends ContinuationImpl {
    public FootballRepository repositoryRef;
    public Object result;
    public int labelBits;

    public final FootballRepository outer;


    public BatchFollowContinuation(FootballRepository footballRepository, ContinuationImpl completion) {
        super(completion);
        this.outer = footballRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so the call can be told apart from a fresh one.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.batchFollow(null, this);
    }
}
