/*
 * Reads Wi-Fi details from the active connection: the DNS server address and the network name.
 * Each returns an empty string when the active network is neither Wi-Fi nor WiMAX, or when a
 * system call throws. Results are logged and not cached.
 */
package com.evtavik.symbiote.statistic.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import com.evtavik.symbiote.Log

private const val TAG = "NetUtils"

class NetUtils(val context: Context) {


    fun getDns(): String {
        var dns = ""
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // let runs even when no network is active; a null type matches neither case, so dns
            // stays empty.
            cm.activeNetworkInfo?.type.let {
                if (it == ConnectivityManager.TYPE_WIFI || it == ConnectivityManager.TYPE_WIMAX) {
                    val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    dns = intToIpAddress(wm.dhcpInfo.dns1)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Log.d(TAG, "getDns = $dns")
        return dns
    }

    fun getSSID(): String {
        var sssid = ""
        try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.type.let {
                if (it == ConnectivityManager.TYPE_WIFI || it == ConnectivityManager.TYPE_WIMAX) {
                    (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.let {
                        // The SSID is kept only when the supplicant state is COMPLETED; otherwise
                        // it stays empty.
                        sssid = if (it.supplicantState == SupplicantState.COMPLETED) {
                            it.ssid
                        } else ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Quotes are removed and spaces become underscores, so a quoted "My Net" gives My_Net.
        return sssid.replace("\"".toRegex(), "").replace(" ".toRegex(), "_").apply {
            Log.d(TAG, "getSSID = $this")
        }
    }

    private fun intToIpAddress(i: Int): String {
        // The lowest byte is the first octet, so 0x0101A8C0 gives 192.168.1.1.
        return try {
            "${i and 0xff}.${i shr 8 and 0xff}.${i shr 16 and 0xff}.${i shr 24 and 0xff}"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


}
