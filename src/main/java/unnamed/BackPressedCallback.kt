package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController

/** Takes back presses while the controller has a screen to go back to, and goes back one screen. */
class BackPressedCallback(private val navController: NavController) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        navController.popBackStack()
    }
}
