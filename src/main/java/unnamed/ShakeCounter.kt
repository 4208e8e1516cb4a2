package unnamed

import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The free shakes used and when the next free shake comes (milliseconds since the epoch, 0 when none is pending). */
data class ShakeCounter(val freeShakesUsed: Int, val nextFreeShakeDate: Long)

/**
 * Shows the free shakes left in the entry point button's circle and (re)starts the count down to the next free
 * shake; the timer's ticks are the milliseconds left, the last one 0.
 */
class ShakeWinStateCollector(private val repository: ShakeWinEntryPointButtonRepository) : suspend (ShakeCounter) -> Unit {
    override suspend fun invoke(counter: ShakeCounter) {
        val left = (FREE_SHAKES - counter.freeShakesUsed).coerceAtLeast(0)
        repository.buttonState.update { it.copy(circleText = left.toString()) }
        val timer = repository.shakesCountDownTimer
        timer.job?.cancel()
        timer.job = null
        val clock = repository.clock
        if (counter.nextFreeShakeDate <= clock.currentTimeMillis()) {
            repository.buttonState.update { it.copy(timerText = null) }
            return
        }
        timer.job = timer.scope.launch {
            val ticks = StartTimerCollector(timer)
            var millisLeft = counter.nextFreeShakeDate - clock.currentTimeMillis()
            while (millisLeft > 0) {
                ticks.emitTick(millisLeft)
                delay(minOf(millisLeft, 1000L))
                millisLeft = counter.nextFreeShakeDate - clock.currentTimeMillis()
            }
            ticks.emitTick(0L)
        }
    }

    companion object {
        /** The free shakes a user has until the next one comes (the button starts at 3). */
        const val FREE_SHAKES = 3
    }
}

/** Shows each tick of the count down as the button's timer text; at 0 it clears the text and asks for the shakes again. */
class CountDownCollector(private val repository: ShakeWinEntryPointButtonRepository) : suspend (Long) -> Unit {
    override suspend fun invoke(millisLeft: Long) {
        val seconds = (millisLeft + 999) / 1000
        val text = if (millisLeft > 0) String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) else null
        repository.buttonState.update { it.copy(timerText = text) }
        if (millisLeft <= 0) repository.mainScope.launch { CountDownFinishedJob(repository)(this) }
    }
}
