/*
 * Coroutine frame for `awaitDragOrCancellation` that keeps its `scope`, `change` and `label`
 * across a suspension. When resumed, `invokeSuspend` stores the result, marks `label`, and calls
 * the function again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureDetectorKt", f = "DragGestureDetector.kt", l = {967},
     m = "awaitDragOrCancellation-rnUCldI")
public final class AwaitDragOrCancellationContinuation extends ContinuationImpl {
    public GestureScope scope;
    public InputChange change;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit of `label`, which the called function reads to tell a resumed call
        // from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return DragGestureDetectorKt.awaitDragOrCancellation(null, 0L, this);
    }

    // Always throws `NullPointerException` after `super(null)`, so only the `Continuation`
    // constructor yields a usable frame.
    public AwaitDragOrCancellationContinuation() {
        super(null);
        throw null;
    }

    public AwaitDragOrCancellationContinuation(Continuation continuation) {
        super(continuation);
    }
}
