package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.opera.android.apexfootball.FootballNavFragment

/** Lets the host's back callback act only while there is a screen below the current one. */
class NavListener(private val fragment: FootballNavFragment) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        fragment.backPressedCallback.isEnabled = controller.previousBackStackEntry != null
    }
}
