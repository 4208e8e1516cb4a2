package unnamed

import com.fenririx.play.home.GameItem

/**
 * Only dialogType and type are required. The item, the list and the popup details may stay null.
 */
class GameDialogParams(
    val item: GameItem? = null,
    type: ItemType,
    val dialogType: DialogType,
    val items: List<GameItem>? = null,
    val details: HomePopupData? = null
)
