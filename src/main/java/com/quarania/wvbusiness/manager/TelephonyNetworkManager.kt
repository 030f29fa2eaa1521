/*
 * Tracks the device's current connection type and reads carrier and mobile-code details from the
 * telephony service. Construction seeds lastNetworkType from the active network and registers a
 * callback. Its four handlers keep that field updated as networks appear, change or go away, and
 * getNetworkType() only formats the stored value. Capabilities are classed by transport, and
 * cellular networks are further split by radio subtype into the TYPE_* codes. The carrier and
 * MCC/MNC getters query TelephonyManager on each call and fall back to "none"; after dispose() the
 * stored type no longer changes.
 */
package com.quarania.wvbusiness.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import android.text.TextUtils

class TelephonyNetworkManager(context: Context) {
    private val telephonyManager: TelephonyManager
    /**
     * Nullable, but assigned in init before anything reads it; the callbacks and the cellular
     * branch of classification all go through it.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Shared state written by init and by every callback handler, and read only by
     * getNetworkType(); it holds one of the TYPE_* codes.
     */
    private var lastNetworkType = TYPE_NOT_SET

    /**
     * Receives events for networks matching the request built in registerNetworkCallback; each
     * handler overwrites lastNetworkType, so the latest event for any matching network wins.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Capabilities can be null for a network that has already gone, in which case the type
            // resets to TYPE_NOT_SET.
            lastNetworkType = connectivityManager?.getNetworkCapabilities(network)?.let {
                getNetworkType(it, network)
            } ?: TYPE_NOT_SET
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // Reclassifies from the capabilities delivered with the event instead of querying
            // ConnectivityManager again.
            lastNetworkType = getNetworkType(networkCapabilities, network)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            lastNetworkType = TYPE_NOT_SET
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Any lost network clears the type, even if another matching network is still
            // connected, until a later onAvailable or onCapabilitiesChanged sets it again.
            lastNetworkType = TYPE_NOT_SET
        }
    }

    init {
        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Registering before the initial read means a change right after construction still
        // reaches the callback.
        connectivityManager?.let { registerNetworkCallback(it, networkCallback) }

        // With no active network the field keeps TYPE_NOT_SET.
        val network = connectivityManager?.activeNetwork
        if (network != null) {
            lastNetworkType =
                connectivityManager?.getNetworkCapabilities(network)?.let {
                    getNetworkType(it, network)
                } ?: TYPE_NOT_SET
        }
    }

    private fun registerNetworkCallback(
        cm: ConnectivityManager,
        callback: ConnectivityManager.NetworkCallback
    ) {
        // Several transport types on one request match a network with any of them, so cellular,
        // Ethernet and Wi-Fi networks all reach the callback.
        val builder = android.net.NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        cm.registerNetworkCallback(builder.build(), callback)
    }

    fun dispose() {
        // Stops updates to lastNetworkType; later getNetworkType() calls return the last stored
        // value.
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Spaces are stripped, so "Carrier One" is returned as "CarrierOne"; a null or empty operator
     * name gives "none".
     */
    fun getCarrier(): String {
        return telephonyManager.networkOperatorName?.let {
            if (TextUtils.isEmpty(it)) {
                "none"
            } else {
                it.replace(" ", "")
            }
        } ?: run {
            "none"
        }
    }

    /**
     * Takes the first three digits of the operator code, so "45005" yields "450". A code shorter
     * than three characters throws inside the try and, like a non-numeric or zero prefix, gives
     * "none".
     */
    fun getCellMCC(): String {
        val networkOperator = telephonyManager.networkOperator
        var mcc = 0
        if (networkOperator != null && networkOperator.isNotEmpty()) {
            try {
                mcc = Integer.parseInt(networkOperator.substring(0, 3))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (mcc > 0) mcc.toString() else "none"
    }

    fun getCellMNC(): String {
        val networkOperator = telephonyManager.networkOperator
        var mnc = 0
        if (networkOperator != null && networkOperator.isNotEmpty()) {
            try {
                // The MNC is read from character 3 to the end and parsed as a number, so "45005"
                // gives "5" and "00" gives "none".
                mnc = Integer.parseInt(networkOperator.substring(3))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (mnc > 0) mnc.toString() else "none"
    }

    /**
     * Returns the stored code as decimal text, e.g. TYPE_LTE gives "3" and no network gives "-1".
     */
    fun getNetworkType(): String {
        return lastNetworkType.toString()
    }

    /**
     * Unlike the other getters this has no "none" fallback and returns whatever TelephonyManager
     * reports.
     */
    fun getSimOperator(): String {
        return telephonyManager.simOperator
    }

    // Ethernet is reported as Wi-Fi; cellular is resolved from the network's subtype.
    private fun getNetworkType(
        networkCapabilities: NetworkCapabilities,
        network: Network
    ): Int {
        // Transports are checked in order, so a network reporting both Wi-Fi and cellular is
        // classed as Wi-Fi.
        return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            TYPE_WIFI
        }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            TYPE_WIFI
        }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            (connectivityManager?.getNetworkInfo(network)?.let {
                // A null NetworkInfo for the network maps to TYPE_NOT_SET.
                getNetworkType(
                    it
                )
            } ?: TYPE_NOT_SET)
        }else {
            TYPE_NOT_SET
        }
    }

    private fun getNetworkType(networkInfo: NetworkInfo): Int {
        // Every listed subtype, including CDMA, 1xRTT and iDEN, counts as TYPE_3G; a subtype not
        // listed, such as GPRS or EDGE, falls to TYPE_NOT_SET.
        return when (networkInfo.subtype) {
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN ->
                TYPE_3G
            TelephonyManager.NETWORK_TYPE_LTE ->
                TYPE_LTE
            // NR maps to TYPE_5G, reported as "4".
            TelephonyManager.NETWORK_TYPE_NR ->
                TYPE_5G
            else ->
                TYPE_NOT_SET
        }
    }
}
