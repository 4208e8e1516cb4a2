/*
 * Continuation that holds the state of a suspended waitForUpOrCancellation call from the Compose
 * tap gesture detector. L$0 and L$1 keep the pointer scope and pointer change across suspension
 * points, and label records where to resume. invokeSuspend stores the incoming result and marks
 * the label. It then re-enters waitForUpOrCancellation with this object, so the function continues
 * from its saved state.
 */
package unnamed;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
    c = "androidx.compose.foundation.gestures.TapGestureDetectorKt",
    f = "TapGestureDetector.kt",
    l = {305, 320},
    m = "waitForUpOrCancellation")
public final class WaitForUpContinuation extends ContinuationImpl {

  // Saved across suspension and read back when the call resumes.
  public AwaitPointerEventScope L$0;
  public PointerInputChange L$1;
  public Object result;
  public int label;

  @Override
  public final Object invokeSuspend(@NotNull Object result) {
    this.result = result;
    // Setting the sign bit flags the call as a resumption, so the callee reuses this object and
    // its saved label instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return TapGestureDetectorKt.waitForUpOrCancellation(null, null, this);
  }

  public WaitForUpContinuation() {
    super(null);
    // throw null raises a NullPointerException, so this constructor always fails; only the
    // completion constructor produces a usable instance.
    throw null;
  }

  public WaitForUpContinuation(Continuation completion) {
    super(completion);
  }
}
