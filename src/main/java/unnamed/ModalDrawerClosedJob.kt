package unnamed

import kotlinx.coroutines.CoroutineScope

class ModalDrawerClosedJob(
    val drawer: DrawerHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val target = DrawerPosition.Closed
        val state = drawer.swipeState
        // Animates to Closed rather than jumping, using the state's own animation spec.
        SwipeAnimations.animateTo(state, target, state.settings.animationSpec())
    }
}
