package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The match details' selection toggle (ClickActionListener2), run in the view model's scope: sets the selected state. */
public final class SetSelectedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MatchDetailsViewModel viewModel;
    public final boolean selected;

    public SetSelectedTask(MatchDetailsViewModel viewModel, boolean selected, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = viewModel;
        this.selected = selected;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetSelectedTask(viewModel, selected, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetSelectedTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineResults.throwOnFailure(result);
        viewModel.getSelected().setValue(selected);
        return Unit.INSTANCE;
    }
}
