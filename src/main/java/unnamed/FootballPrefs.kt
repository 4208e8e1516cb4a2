package unnamed

import android.content.Context

/** The football screens' own preferences store (onboarding flag, tips shown, recent searches; keys in FootballPrefKeys). */
class FootballPrefs(context: Context) {
    val dataStore: RefreshableDataSource<Preferences> = AppDataStore(context, "apex_football_datastore")

    /** The same store, under the name the scores view model's team tip reads (TeamTipDismissJob). */
    val store: RefreshableDataSource<Preferences> get() = dataStore
}
