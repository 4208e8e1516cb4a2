/*
 * Keeps the suspended state of TriggerBasedInvalidationTracker.notifyInvalidation between
 * resumptions: the passed-in result, the resume label, and the mutex and tracker carried across a
 * suspension.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ContinuationInfo(
  c = "androidx.room.TriggerBasedInvalidationTracker",
  f = "InvalidationTracker.kt",
  l = 400,
  m = "notifyInvalidation"
)
public final class NotifyInvalidationContinuation extends ContinuationImpl {
  
  public Object result;
  
  public int label;
  
  public Mutex mutex;
  
  public TriggerBasedInvalidationTracker tracker;
  
  public final TriggerBasedInvalidationTracker owner;
  
  public NotifyInvalidationContinuation(TriggerBasedInvalidationTracker paramTriggerBasedInvalidationTracker, ContinuationImpl paramContinuationImpl) {
    super(paramContinuationImpl);
    this.owner = paramTriggerBasedInvalidationTracker;
  }
  
  @Override
  public final Object invokeSuspend(@NotNull Object paramObject) {
    this.result = paramObject;
    // Setting the sign bit of label marks this call as a resume, so notifyInvalidation continues
    // from its saved label instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return TriggerBasedInvalidationTracker.notifyInvalidation(this.owner, this);
  }
}
