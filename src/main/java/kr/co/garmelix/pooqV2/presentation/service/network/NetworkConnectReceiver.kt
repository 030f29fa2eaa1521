/*
 * Tracks Wi-Fi and cellular availability with two ConnectivityManager callbacks that register adds
 * and unregister removes, keeping one flag per transport and forwarding Wi-Fi events to a single
 * listener. When the Wi-Fi network reports that it is about to drop while cellular is up, a
 * cellular network is also requested, and its arrival is reported through
 * onCellularRequestAvailable. All state lives in this singleton object. The callbacks read the
 * listener through a null check, so events that arrive after unregister reach no one.
 */
package kr.co.garmelix.pooqV2.presentation.service.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.utils.DebugLogger

object NetworkConnectReceiver {
    val tag = DebugLogger.truncateTag("NetworkConnectReceiver")
    /**
     * Only register can set this and only unregister clears it. The private setter keeps other
     * code from swapping the listener underneath the callbacks.
     */
    var connectionListener: ConnectionListener? = null
        private set

    /**
     * The two Wi-Fi methods fire from wifiCallback. onCellularRequestAvailable fires only from the
     * cellular request made while Wi-Fi is losing.
     */
    interface ConnectionListener {
        fun onCellularRequestAvailable()
        fun onWifiLost()
        fun onWifiAvailable()
    }

    /**
     * cellularCallback writes this and onLosing reads it. It starts false, so no cellular request
     * is made until a cellular network has been reported available.
     */
    var isCellularConnected = false

    /**
     * wifiCallback writes this, setting it on onAvailable and clearing it on onLost. Nothing in
     * this object reads it.
     */
    var wifiConnected = false

    /**
     * Callback of the cellular request made in wifiCallback.onLosing, or null when none is held.
     */
    private var cellularRequestCallback: ConnectivityManager.NetworkCallback? = null

    private val wifiCallback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            DebugLogger.logDebug(tag, "WIFI Network Available = $network" )
            wifiConnected = true
            connectionListener?.onWifiAvailable()
        }

        // If cellular is up and the application instance exists, this asks for a cellular network.
        // Otherwise the event is only logged.
        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            DebugLogger.logDebug(tag, "WIFI Connection losing = $network, maxMsToLive = $maxMsToLive")
            val context = PooqApplication.getInstance()
            val connected = isCellularConnected
            if (connected && context != null) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkRequest = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build()
                // A new request and callback are made on each onLosing event, replacing the previous one.
                cellularRequestCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
                // Created fresh for each request, so that the previous callback can be
                // unregistered on its own.
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        DebugLogger.logDebug(tag, "NEW CELLULAR request Network Available = $network" )
                        connectionListener?.onCellularRequestAvailable()
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        DebugLogger.logDebug(tag, "NEW CELLULAR request  Connection lost = $network" )
                    }
                }
                cellularRequestCallback = callback
                // requestNetwork keeps the request active until its callback is unregistered. That
                // is why the callback is kept in cellularRequestCallback.
                connectivityManager.requestNetwork(networkRequest, callback)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            DebugLogger.logDebug(tag, "WIFI Connection lost = $network" )
            wifiConnected = false
            connectionListener?.onWifiLost()
        }
    }

    private val cellularCallback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            isCellularConnected = true
            DebugLogger.logDebug(tag, "CELLULAR Network Available = $network" )
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            DebugLogger.logDebug(tag, "CELLULAR Connection losing = $network" )
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Only this callback clears the flag, so an onLosing that arrives after this point no
            // longer requests cellular.
            isCellularConnected = false
            DebugLogger.logDebug(tag, "CELLULAR Connection lost = $network" )
        }
    }

    /**
     * Callbacks are registered only when PooqApplication.getInstance() returns non-null. Otherwise
     * the listener is stored but no network events will ever arrive.
     */
    @JvmStatic
    fun register(ctx: Context, connectionListener: ConnectionListener) {
        val context = PooqApplication.getInstance()
        this.connectionListener = connectionListener
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequestWifi = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            // registerNetworkCallback only listens for matching networks. Unlike requestNetwork,
            // it does not ask the system to bring one up.
            connectivityManager.registerNetworkCallback(networkRequestWifi, wifiCallback)

            val networkRequestCellular = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            connectivityManager.registerNetworkCallback(networkRequestCellular, cellularCallback)
        }
    }

    /**
     * Clears the listener first, then removes both listening callbacks and any pending cellular
     * request. It nulls that request so a later onLosing will not unregister it a second time.
     */
    @JvmStatic
    fun unregister(ctx: Context) {
        val context = PooqApplication.getInstance()
        connectionListener = null
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(wifiCallback)
        connectivityManager.unregisterNetworkCallback(cellularCallback)
        cellularRequestCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        cellularRequestCallback = null
    }
}
