package unnamed

import kotlinx.coroutines.Job

class ShakeWinEntryPointButtonRepository(
    val shakeWinManager: ShakeWinViewModel,
    val mainScope: AppCoroutineScope,
    val shakesCountDownTimer: EventHub,
    val clock: Clock2,
    shakeWinNotificationsRepository: ShakeWinNotifier
) {

    /**
     * Starts with a null state and 3.
     */
    val buttonState = Exceptions.mutableStateFlow(EntryButtonState(null, 3))
    var eventsJob: Job? = null
    var stateJob: Job? = null
    val buttonStateFlow = CoroutineLauncher2.asStateFlow(buttonState)

    init {
        val subscriptionCount = buttonState.subscriptionCount()
        // Collectors run only while the button state has a subscriber
        CoroutineLauncher2.launchIn(
            CollectingFlow(subscriptionCount, { count ->
                if (count == 1) {
                    val events = eventsJob
                    val scope = mainScope
                    if (events == null || !events.isActive) {
                        eventsJob = CoroutineLauncher2.launchIn(CollectingFlow(
                            shakesCountDownTimer.events, CountDownCollector(this, null)
                        ), scope)
                    }
                    val state = stateJob
                    if (state == null || !state.isActive) {
                        val repository = shakeWinManager.repositoryProvider.get()
                        val statusFlow = repository.observe()
                        val mapped = FlowTransform(statusFlow, 1)
                        val started = SharingPolicy.Companion.eagerly
                        val initial = ShakeCounter(0, 0L)
                        // Shares eagerly in shakeWinManager's scope. ShakeCounter(0, 0L) is the
                        // value until the first emission.
                        val sharedState = CoroutineLauncher2.stateIn(mapped, shakeWinManager.scope, started, initial)
                        stateJob = CoroutineLauncher2.launchIn(CollectingFlow(sharedState, ShakeWinStateCollector(this, null)), scope)
                    }
                } else if (count < 1) {
                    val events = eventsJob
                    events?.cancel(null)
                    val state = stateJob
                    state?.cancel(null)
                    val timerJob = shakesCountDownTimer.job
                    timerJob?.cancel(null)
                    shakesCountDownTimer.job = null
                }
            }),
            mainScope
        )
    }
}
