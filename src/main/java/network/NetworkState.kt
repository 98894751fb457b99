/*
 * Reports whether the device has a connected network through the system ConnectivityManager; no
 * active network counts as disconnected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import core.AppGlobals

/** Whether the device has a working connection right now. */
class NetworkState private constructor(private val connectivity: ConnectivityManager) {
    @Suppress("DEPRECATION")
    fun isConnected() = connectivity.activeNetworkInfo?.isConnected == true

    companion object {
        /**
         * Each call builds a new instance from the app-wide context.
         */
        fun getInstance() =
            NetworkState(AppGlobals.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}
