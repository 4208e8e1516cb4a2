package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import com.opera.android.apexfootball.FootballMainFragment

/**
 * Back inside the football sheet goes back through its screens; on the first screen it asks the
 * sheet to close.
 */
class BackPressedHandler(
    private val navController: NavController,
    private val fragment: FootballMainFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!navController.popBackStack()) {
            fragment.requestDismiss()
        }
    }
}
