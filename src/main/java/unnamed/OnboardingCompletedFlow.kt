package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether the football onboarding is completed, for every preferences snapshot the upstream emits; unset counts as not completed. */
class OnboardingCompletedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it[FootballPrefKeys.onboardingCompleted] ?: false) }
    }
}
