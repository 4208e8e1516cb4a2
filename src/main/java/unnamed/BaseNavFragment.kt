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

    val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = requireActivity().onBackPressedDispatcher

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
