package unnamed

import android.view.View
import com.fenririx.play.home.GameItem

/**
 * The home page's random-game button (kind 2, the only one built): turns the button off, asks the
 * games server for its random list and hands one of its games (null on failure) to the shared
 * gameDetails, whose observer opens it and turns the button on again.
 */
class RandomClickListener(private val kind: Int, private val fragment: HomeFragment, private val button: View) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 2 || !button.isEnabled) return
        button.isEnabled = false
        val repository = fragment.homeViewModel.gameRepository
        val details = fragment.shareViewModel.gameDetails
        val call = repository.execute(null, object : DataLoader.LoaderListener<Any> {
            override fun onSuccess(dataList: List<Any>?) {
                details.value = dataList?.filterIsInstance<GameItem>()?.randomOrNull()
            }

            override fun onError(e: LoadError) {
                details.value = null
            }
        })
        repository.disposables.add(call)
    }
}
