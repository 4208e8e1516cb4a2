/*
 * Extension that forwards to registerDefaultNetworkCallback, so the callback follows the default
 * network.
 */
package unnamed

import android.net.ConnectivityManager

fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) = this.registerDefaultNetworkCallback(networkCallback)
