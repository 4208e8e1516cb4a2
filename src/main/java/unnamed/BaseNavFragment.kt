package unnamed

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * A navigation host that hands its controller to the subclass once its view exists, so the subclass
 * can tie back handling to the view's lifecycle.
 */
abstract class BaseNavFragment : NavHostFragment() {

    /** The activity's dispatcher unless a host (the football tab) hands in its own. */
    private var ownDispatcher: OnBackPressedDispatcher? = null
    var onBackPressedDispatcher: OnBackPressedDispatcher
        get() = ownDispatcher ?: requireActivity().onBackPressedDispatcher
        set(value) { ownDispatcher = value }

    abstract fun setNavController(navController: NavController)

    /** Removes this host from its parent. */
    open fun dismiss() {
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavController(navController)
    }
}
