package unnamed

import com.fenririx.play.home.GameItem
import com.fenririx.play.home.HomeCategoryItem

/** A picked game category on the games home page (kind 0): the list shows only the home games tagged with it. */
class CategoryClickCallback(private val fragment: HomeFragment, private val kind: Int) : (HomeCategoryItem) -> Unit {
    override fun invoke(category: HomeCategoryItem) {
        if (kind != 0 || fragment.binding == null) return
        val games = fragment.homeViewModel.homeItems.value?.filterIsInstance<GameItem>() ?: return
        fragment.mAdapter.updateData(games.filter { it.tags?.contains(category.tag) == true })
    }
}
