/*
 * Tracks whether a Wi-Fi network is available and exposes the answer as a StateFlow that starts at
 * false. One process-wide instance is created by init with the Application context, read through
 * getInstance, and torn down by release. Calling getInstance or release before init throws.
 * Construction registers a Wi-Fi-only network callback and seeds the state from the active
 * network's capabilities. After that, the callback updates the state when capabilities change and
 * sets it to false when a network is lost.
 */
package kr.co.garmelix.pooqV2.utils.moniter

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChromecastNetworkMonitor private constructor(private val appContext: Context) : NetworkMonitor {
    companion object {
        private val instance = AtomicReference<ChromecastNetworkMonitor?>(null)

        fun init(context: Context) {
            if (context !is Application)
                throw IllegalArgumentException("Context must be an application context")
            // A second init is ignored, so the first Application context is kept.
            if (instance.get() != null) return

            instance.set(ChromecastNetworkMonitor(context))
        }

        fun getInstance(): NetworkMonitor =
            if (instance.get() != null)
                instance.get()!!
            else throw IllegalArgumentException("instance() must initialize before calling")

        fun release() {
            // Unregisters before clearing the reference, so the system stops calling the callback
            // of an instance that can no longer be reached.
            instance.get()!!.unregisterCallback()
            instance.set(null)
        }
    }

    private val connectivityManager = lazy {
        appContext.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    }

    private val connectivityManagerValue
        get() = connectivityManager.value

    private val connectedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val isConnected: StateFlow<Boolean> = connectedState.asStateFlow()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Becomes true only while the reported network has Wi-Fi transport.
            connectedState.value = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }

        override fun onLost(network: Network) {
            connectedState.value = false
        }
    }

    init {
        registerCallback()
    }

    private fun registerCallback() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // 등록되지 않은 콜백을 해제하면 예외가 나므로 무시한다
        try {
            connectivityManagerValue.unregisterNetworkCallback(callback)
        } catch (e: Exception) {}

        connectivityManagerValue.registerNetworkCallback(request, callback)

        val activeNetwork = connectivityManagerValue.activeNetwork
        // A null active network, missing capabilities, or a non-Wi-Fi transport all give false
        // here.
        connectedState.value =
            connectivityManagerValue.getNetworkCapabilities(activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * Only release calls this, and connectedState keeps whatever value it last had.
     */
    private fun unregisterCallback() {
        try {
            connectivityManagerValue.unregisterNetworkCallback(callback)
        } catch (e: Exception) { }
    }
}
