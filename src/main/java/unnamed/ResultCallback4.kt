/*
 * A LiveData observer whose callbackId picks one of two handlers for the same target. Id 0 treats
 * the target as a ConsentManager and reacts to loaded vendor ids. Any other id treats the target
 * as a HomeFragment and reacts to a loaded game item.
 */
package unnamed

import com.fenririx.play.home.GameItem
import com.opera.android.consent.ConsentManager
import com.xiaomi.glgm.R

class ResultCallback4 : androidx.lifecycle.Observer<Any?> {
    val callbackId: Int
    val target: Any?

    constructor(target: Any?, callbackId: Int) {
        this.callbackId = callbackId
        this.target = target
    }

    override fun onChanged(value: Any?) {
        val target = this.target
        when (callbackId) {
            0 -> {
                val loadedVendorIds = value as List<*>?
                val manager = target as ConsentManager
                // A null vendor list refreshes the shared policy holder. Then, while the consent
                // form is visible, the current user session data is saved to the consent
                // preferences, and a ready listener is registered.
                if (loadedVendorIds == null) {
                    PolicyHolder.getSharedInstance().refresh()
                }
                if (manager.isConsentFormVisible()) {
                    val consentPrefs = ConsentManager.cmpPrefs
                    val editor = EditorHelper.create(consentPrefs, consentPrefs)
                    editor.put("last_sdk_ready_user_session_data", PolicyHolder.getSharedInstance().getUserSessionData())
                    editor.save(true)
                }
                PolicyHolder.getSharedInstance().setListener(ConsentReadyCallback(manager, 0))
                return
            }
            else -> {
                val gameItem = value as GameItem?
                val homeFragment = target as HomeFragment
                val binding = homeFragment.viewBinding
                // The delayed task is posted one second later even while games are still loading.
                // Only when loading has finished does a null item show the load-error toast and a
                // non-null item mark a game as pending and open it.
                binding.topContainer.postDelayed(TaskRunnable9(homeFragment, 4), 1000L)
                val homeFragmentViewModel = homeFragment.mainViewModel
                if (!homeFragmentViewModel.gamesLoading) {
                    if (gameItem == null) {
                        val context = homeFragment.requireContext()
                        SafeToast.makeSafeToast(
                            context,
                            LazyServiceHolder.getService().getTitle(R.string.mggc_cocos_load_error, context)
                        ).show()
                    } else {
                        homeFragment.gamePending = true
                        homeFragment.onGameItemClicked(gameItem)
                    }
                }
                return
            }
        }
    }
}
