/*
 * Resumption state for the suspending votePoll call on NetworkDataProvider. invokeSuspend stores
 * the resumed value, sets the sign bit of label and re-enters votePoll with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.NetworkDataProvider", f = "NetworkDataProvider.kt", l = 180, m = "votePoll-gIAlu-s")
public final class PollVoteContinuation extends ContinuationImpl {
      public int label;

      public Object result;

      public final NetworkDataProvider this$0;

      public PollVoteContinuation(NetworkDataProvider $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
      }

      @Override
      public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object object = this.this$0.votePoll(null, this);
        // The suspension marker passes through unchanged, so the caller keeps waiting; a finished
        // value is wrapped with ResultWrapper.success.
        return (object == CoroutineSingletons.COROUTINE_SUSPENDED) ? object : ResultWrapper.success(object);
      }
    }
