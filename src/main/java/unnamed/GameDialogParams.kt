package unnamed

import com.fenririx.play.home.GameItem

/**
 * What a games popup shows, posted to the dialog observer: the scene it is shown in and the
 * dialog kind are required; the game, the game list and the ad popup details may stay null.
 */
class GameDialogParams(
    val item: GameItem? = null,
    val sceneType: SceneType,
    val dialogType: DialogType,
    val items: List<GameItem>? = null,
    val details: HomePopupData? = null
)
