package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController

/** Reads a Parcelable of the given class, through the typed call where the platform has it. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        clazz.cast(getParcelable<Parcelable>(key))
    }

/**
 * Follows the action from the current destination. An action the current destination doesn't know,
 * as after a fast double tap, is dropped instead of crashing.
 */
fun NavController.navigateSafely(action: ExtrasProvider) {
    val destination = currentDestination ?: return
    if (destination.getAction(action.type) == null && graph.getAction(action.type) == null) {
        return
    }
    navigate(action.type, action.extras)
}
