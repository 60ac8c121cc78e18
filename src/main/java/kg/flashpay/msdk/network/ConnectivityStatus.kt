/*
 * Tracks whether the device has a default network and publishes it as a state flow. Construction
 * registers a default-network callback that sets CONNECTED or DISCONNECTED as networks appear and
 * are lost. If setup throws, or no network is active at start, the state becomes DISCONNECTED
 * right away.
 */
package kg.flashpay.msdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import kg.flashpay.msdk.appContext
import kotlinx.coroutines.flow.MutableStateFlow

class ConnectivityStatus {
    /**
     * Stays UNKNOWN until a callback fires or init finds no active network.
     */
    private val networkState = MutableStateFlow(ConnectivityStatusState.UNKNOWN)

    private var connectivityManager: ConnectivityManager? = null
    private val networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            networkState.value = ConnectivityStatusState.CONNECTED
        }

        override fun onLost(network: Network) {
            networkState.value = ConnectivityStatusState.DISCONNECTED
        }
    }

    init {
        try {
            // A missing context or service ends up in the catch and counts as disconnected
            val connectivityManager = appContext?.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            val currentNetwork = connectivityManager.activeNetwork
            // With an active network the state is not set here; it changes only when the callback
            // reports.
            if (currentNetwork == null) {
                networkState.value = ConnectivityStatusState.DISCONNECTED
            }
        } catch (ex: Exception) {
            networkState.value = ConnectivityStatusState.DISCONNECTED
        }
    }

    fun getNetworkState(): MutableStateFlow<ConnectivityStatusState> {
        return networkState
    }
}
