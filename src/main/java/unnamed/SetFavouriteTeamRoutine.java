package unnamed;

import com.opera.android.apexfootball.onboarding.FavouriteTeamViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that the favourite-team screen's button launches in its view model's scope: the view
 * model sets the picked team as the favourite.
 */
public final class SetFavouriteTeamRoutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FavouriteTeamViewModel viewModel;

    public SetFavouriteTeamRoutine(FavouriteTeamViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.setFavouriteTeam(continuation);
    }
}
