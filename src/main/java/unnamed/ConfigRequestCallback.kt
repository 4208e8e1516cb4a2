package unnamed

import com.fenririx.play.config.ConfigData

/**
 * Hears the games config request of the home page: a loaded config becomes the local copy and
 * re-sorts the popup games, then goes to onConfig; a failure keeps the ids sorted earlier today.
 */
internal class ConfigRequestCallback(
    private val loader: GameSortConfigLoader,
    private val onConfig: (Any?) -> Any?,
) : DataLoader.LoaderListener<ConfigData> {
    override fun onSuccess(dataList: List<ConfigData>?) {
        val config = dataList?.firstOrNull()
        if (config != null) {
            ConfigData.localConfigData = config
        }
        loader.updateSortIds(config)
        if (config != null) {
            onConfig(config)
        }
    }

    override fun onError(e: LoadError) {
        loader.updateSortIds(null)
    }
}
