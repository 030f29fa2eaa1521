/*
 * Gathers device, app and network facts for statistics requests. The companion keeps process-wide
 * values that init fills, plus header strings that are built lazily. Each instance reads the
 * connection type and screen orientation from its own Context. init must run before serviceInfo,
 * deviceInfo or getCommonHeader is first read, because they use the lateinit packageInfo. After
 * the first read, those strings stay fixed for the life of the process.
 */
package com.evtavik.symbiote.statistic.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.UUID

class DeviceInfo(private val context: Context) {

    companion object {
        val TAG = "NXLog-DeviceInfo"
        val DEFAULT_MCCMNC = "45005"

        val sessionId by lazy {
            UUID.randomUUID().toString()
        }

        val osInfo by lazy {
            "android/" + Build.VERSION.RELEASE
        }

        val serviceInfo by lazy {
            "vodapp/" + packageInfo.versionName
        }

        /**
         * Spaces are stripped, so model "AB 12" with version "1.2" gives "AB12/1.2".
         */
        val deviceInfo by lazy {
            "${Build.MODEL}/${packageInfo.versionName}".replace(" ", "")
        }

        var simState: Int = TelephonyManager.SIM_STATE_ABSENT

        var mdn = ""

        var mccMnc = DEFAULT_MCCMNC

        lateinit var packageInfo: PackageInfo

        fun init(context: Context) {
            // If the package lookup throws, a placeholder with version "0.0.0" is used so the
            // header strings can still be built.
            packageInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: Exception) {
                PackageInfo().apply { versionName = "0.0.0" }
            }

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            simState = tm?.simState ?: TelephonyManager.SIM_STATE_ABSENT
            (tm?.networkOperator ?: DEFAULT_MCCMNC).let { networkOperator ->
                if (networkOperator.isNotEmpty() && !networkOperator.startsWith("000")) {
                    // mccMnc is replaced only by a non-empty operator that does not start with
                    // "000"; otherwise it keeps its earlier value. Without a TelephonyManager the
                    // default itself is assigned.
                    mccMnc = networkOperator
                }
            }
        }

        fun getCommonHeader(): Map<String, String> {
            // A new map is built on each call; the extra replace has no effect because deviceInfo
            // already has no spaces.
            return mutableMapOf<String, String>(
                "Accept" to "application/json",
                "Content-Type" to "Application/json",
                "x-device-type" to "android-phone",
                "x-device-info" to deviceInfo.replace(" ", ""),
                "x-os-info" to osInfo,
                "x-service-info" to serviceInfo
            )
        }
    }

    val linkType: String by lazy {
        val networkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
        // Evaluated once per instance. No active network falls through to "ETC", and every mobile
        // subtype other than LTE reports "3G".
        when (networkInfo?.type) {
            ConnectivityManager.TYPE_MOBILE -> {
                if (networkInfo?.subtype == TelephonyManager.NETWORK_TYPE_LTE)
                    "LTE"
                else
                    "3G"
            }
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            else -> "ETC"
        }
    }

    val isLandScape: Boolean by lazy {
        (Resources.getSystem()?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
}
