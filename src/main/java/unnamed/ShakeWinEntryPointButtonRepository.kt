/*
 * Exposes the state of the shake-to-win entry button as a StateFlow and keeps its upstream work
 * running only while someone observes it. By watching the subscription count, the first subscriber
 * starts one job collecting countdown events and one collecting shake status; dropping to zero
 * subscribers cancels both, plus the countdown timer's own job. Both collectors are handed this
 * repository.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ShakeWinEntryPointButtonRepository(
    val shakeWinManager: ShakeWinViewModel,
    val mainScope: CoroutineScope,
    val shakesCountDownTimer: EventHub,
    val clock: Clock2,
    shakeWinNotificationsRepository: ShakeWinNotifier
) {

    val buttonState = Exceptions.mutableStateFlow(EntryButtonState(null, "3"))
    /**
     * The jobs are kept so a later subscription can tell whether they are still active and the
     * last unsubscription can cancel them.
     */
    var eventsJob: Job? = null
    var stateJob: Job? = null
    val buttonStateFlow = buttonState.asStateFlow()

    init {
        val subscriptionCount = buttonState.subscriptionCount
        // Collectors run only while the button state has a subscriber
        subscriptionCount.onEach { count ->
                if (count == 1) {
                    // A count of 1 marks the first subscriber; each job is restarted only if it is
                    // absent or no longer active, so resubscribing never runs two copies. Counts
                    // above 1 change nothing.
                    val events = eventsJob
                    val scope = mainScope
                    if (events == null || !events.isActive) {
                        eventsJob = shakesCountDownTimer.events.onEach(CountDownCollector(this)).launchIn(scope)
                    }
                    val state = stateJob
                    if (state == null || !state.isActive) {
                        val repository = shakeWinManager.repositoryProvider.get()
                        val statusFlow = repository.getShakes()
                        // A missing next free shake date becomes 0L.
                        val mapped = statusFlow.map { ShakeCounter(it.freeShakesUsed, it.nextFreeShakeDate ?: 0L) }
                        val started = SharingStarted.Eagerly
                        val initial = ShakeCounter(0, 0L)
                        // Shares eagerly within stateJob, so cancelling it stops the sharing too.
                        // ShakeCounter(0, 0L) is the value until the first emission.
                        stateJob = scope.launch {
                            val sharedState = mapped.stateIn(this, started, initial)
                            sharedState.collect(ShakeWinStateCollector(this@ShakeWinEntryPointButtonRepository))
                        }
                    }
                } else if (count < 1) {
                    val events = eventsJob
                    events?.cancel(null)
                    val state = stateJob
                    state?.cancel(null)
                    // The timer job is cancelled and then cleared, so the field is not left
                    // holding a stopped job.
                    val timerJob = shakesCountDownTimer.job
                    timerJob?.cancel(null)
                    shakesCountDownTimer.job = null
                }
            }.launchIn(mainScope)
    }
}
