package unnamed

/** The betting odds view model, as its odds-on-scores step uses it: the settings repository whose store takes update requests. */
interface BettingOddsViewModel {
    val settingsRepository: SettingsRepository

    interface SettingsRepository {
        val store: Store
    }

    interface Store {
        suspend fun dispatch(request: Any)
    }
}
