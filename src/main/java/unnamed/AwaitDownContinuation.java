/*
 * Holds the suspended state of SelectionGestures.awaitDown between resumptions: the result slot,
 * the saved pointer scope and the label that records where execution stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.compose.foundation.text.selection.SelectionGesturesKt", f = "SelectionGestures.kt", l = 425, m = "awaitDown")
public final class AwaitDownContinuation extends ContinuationImpl {
    public Object result;
    public PointerScope scope;
    public int label;

    public AwaitDownContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as being resumed, so awaitDown continues from it
        // rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return SelectionGestures.awaitDown(null, AwaitDownContinuation.this);
    }
}
