/*
 * Builds a Compose modifier that handles pointer input for a holder of a RangeState, and passes
 * show events on to its PointerScope. The constructor starts the state at RangeState.EMPTY,
 * creates one InputResultSetter for this holder, gives it to a start and an end input handler, and
 * joins both in a suspend handler. A SuspendPointerInputElement built from the three is chained
 * with a PointerHoverIconModifierElement into the final modifier. onShow notifies the scope, while
 * onHide and onDismiss do nothing.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class PointerInputHolder implements ActionCallback {
    public final long timeoutMs;
    public final @NotNull PointerScope scope;
    /**
     * Not final, unlike the other fields; the getters in onShow read it through the holder at call
     * time, so they see any later replacement.
     */
    public @NotNull RangeState state;
    public final @NotNull Modifier modifier;

    public PointerInputHolder(long startTimeoutMillis, PointerScope scope, long endTimeoutMillis) {
        RangeState state = RangeState.EMPTY;
        this.timeoutMs = startTimeoutMillis;
        this.scope = scope;
        this.state = state;
        // The start and end handlers share this one setter, so both work against this same holder.
        InputResultSetter inputResultSetter = new InputResultSetter(this, 3);
        StartInputHandler startInput = new StartInputHandler(inputResultSetter, scope, startTimeoutMillis);
        EndInputHandler endInput = new EndInputHandler(inputResultSetter, scope, startTimeoutMillis);
        SuspendInputHandler suspendInput = new SuspendInputHandler(endInput, startInput, null);
        HoverIcon defaultState = DefaultStateHolder.DEFAULT_STATE;
        SuspendPointerInputElement suspendNode = new SuspendPointerInputElement(endInput, startInput, suspendInput, 4);
        PointerHoverIconModifierElement hoverIconNode = new PointerHoverIconModifierElement(false);
        this.modifier = ContentParser.chain(suspendNode, hoverIconNode);
    }

    @Override
    public final void onShow() {
        class StateStartGetter extends LambdaBase implements Function0 {
            StateStartGetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                return PointerInputHolder.this.state.start;
            }
        }
        new StateStartGetter();
        class StateEndGetter extends LambdaBase implements Function0 {
            StateEndGetter() {
                super(0);
            }

            @Override
            public Object invoke() {
                return PointerInputHolder.this.state.end;
            }
        }
        new StateEndGetter();
        this.scope.notifyShown();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onDismiss() {
    }
}
