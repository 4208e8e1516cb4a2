/*
 * Keeps the resumption state for the suspending anchoredDrag call on an AnchoredDraggableState.
 * invokeSuspend stores the resumed value, sets the sign bit of label and re-enters anchoredDrag
 * with this object as its continuation.
 */
package unnamed;

import androidx.compose.material.AnchoredDraggableState;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.compose.material.AnchoredDraggableState", f = "AnchoredDraggable.kt", l = 585, m = "anchoredDrag")
public final class AnchoredDragContinuation extends ContinuationImpl {
      public int label;

      public Object result;

      /**
       * The state whose anchoredDrag is resumed.
       */
      public final AnchoredDraggableState<Object> this$0;

      public AnchoredDraggableState owner;

      public AnchoredDragContinuation(AnchoredDraggableState $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
      }

      @Override
      public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this$0.anchoredDrag(null, null, null, this);
      }
    }
