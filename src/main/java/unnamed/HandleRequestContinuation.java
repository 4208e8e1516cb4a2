/*
 * Holds the suspended state of FootballDataObserver.handleRequest between resumptions: the label,
 * the last result and the values kept across suspension points. invokeSuspend stores the result,
 * sets the top bit of label, and calls handleRequest again with this object as its continuation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SuspendMetadata(
        c = "com.opera.android.apexfootball.livedata.FootballDataObserver",
        f = "FootballDataObserver.kt",
        l = {479, 481},
        m = "handleRequest"
)
public final class HandleRequestContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public FootballDataObserver requestState;
   public RpcRequest requestData;
   public final FootballDataObserver observer;

   public HandleRequestContinuation(FootballDataObserver observer, ContinuationImpl completion) {
      super(completion);
      this.observer = observer;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return FootballDataObserver.handleRequest(this.observer, null, this);
   }
}
