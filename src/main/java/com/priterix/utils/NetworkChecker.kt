/*
 * Answers three yes/no connectivity questions through the system ConnectivityManager, with no
 * state kept between calls. The mobile and Wi-Fi/Ethernet checks read the legacy per-type
 * NetworkInfo and need it both available and connected; a null context, a missing service or any
 * thrown exception turns into false. The cellular check instead walks every known network and
 * inspects its capabilities.
 */
package com.priterix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object NetworkChecker {
    fun isMobileConnected(context: Context?): Boolean {
        if (context == null) return false

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        /**
         * ConnectivityManager.TYPE_MOBILE is deprecated
         */
        @Suppress("DEPRECATION")
        try {
            val netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

            // Both flags are needed: a network can be available for use yet not currently
            // connected, and that counts as false here.
            if (netInfo != null && netInfo.isAvailable && netInfo.isConnected) {
                return true
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    fun hasInternetCellular(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks: Array<Network> =
            try {
                connectivityManager.allNetworks
            } catch (e: Exception) {
                arrayOf()
            }
        // True as soon as one network has internet capability carried over a cellular transport;
        // an empty list, including the fallback after a failed lookup, gives false.
        return networks.any { network ->
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(network)
                    ?: return false
            networkCapabilities.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        }
    }

    fun isWifiOrEthernetConnected(context: Context?): Boolean {
        if (context == null) return false

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        /**
         * ConnectivityManager.TYPE_WIFI and TYPE_ETHERNET are deprecated
         */
        @Suppress("DEPRECATION")
        val wifiAvailable =
            try {
                val wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                wifiNetworkInfo != null && wifiNetworkInfo.isAvailable && wifiNetworkInfo.isConnected
            } catch (ignored: Exception) {
                false
            }

        val ethernetAvailable =
            try {
                val ethernetNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                ethernetNetworkInfo != null && ethernetNetworkInfo.isAvailable && ethernetNetworkInfo.isConnected
            } catch (ignored: Exception) {
                false
            }

        // Either transport is enough, and each is probed in its own try, so a failure reading one
        // still lets the other count.
        return wifiAvailable || ethernetAvailable
    }
}
