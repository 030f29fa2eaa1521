/*
 * Gathers stateless helpers for the player: carrier name and MCC/MNC reads from TelephonyManager,
 * mapping a ScaleType onto the player's ResizeMode and ScaleMode, classing playback types, testing
 * the active network's transport, assembling a streaming request from user credentials plus fixed
 * values, and building centred FrameLayout parameters. Helpers that touch system services catch
 * exceptions and fall back to "none" or false instead of throwing.
 */
package com.priterix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import com.priterix.data.model.request.ReqRequireStreamingData
import com.priterix.model.UserInfo
import com.priterix.player.utils.ResizeMode
import com.priterix.player.utils.ScaleMode

/**
 * Helper functions
 */
object PlayerHelper {
    /**
     * The passed default, or "none" when it is empty, comes back only if reading the operator name
     * throws; otherwise the operator name is returned with all spaces removed, so "Big Tel"
     * becomes "BigTel" and an empty name stays empty.
     */
    fun getCarrierName(context: Context, baseReturn: String = "none"): String? {
        var result: String? = baseReturn
        if (result!!.isEmpty()) result = "none"
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            result = tm.networkOperatorName
            if (!TextUtils.isEmpty(result)) {
                result = result!!.replace(" ", "")
            }
        } catch (e: Exception) {
        }
        return result
    }

    fun getNetworkCode(context: Context, isMcc: Boolean): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // networkOperator is the MCC followed by the MNC. For "31026" the MCC is 310 and the
            // MNC 26. All MNC digits are read, and toInt drops leading zeros, so "01" becomes
            // "1".
            val networkOperator = tm.networkOperator
            var result = 0
            // A null or empty operator string leaves result at 0, and a string under three
            // characters or with non-digits throws in substring or toInt; all of these end as
            // "none".
            if (networkOperator != null && networkOperator.isNotEmpty()) {
                result =
                    if (isMcc) {
                        networkOperator.substring(0, 3).toInt()
                    } else {
                        networkOperator.substring(3).toInt()
                    }
            }
            // Zero counts as unknown, so an MNC of "00" also yields "none".
            if (result > 0) {
                return result.toString()
            }
        } catch (e: Exception) {
        }
        return "none"
    }

    fun toPlayerScaleMode(scaleType: ScaleType): ResizeMode {
        // ASPECT_FIT and SCREEN_FILL both map to plain fitting, and NONE falls to the same
        // default; only ASPECT_FILL crops.
        return when (scaleType) {
            ScaleType.ASPECT_FIT -> ResizeMode.SCALE_TO_FIT
            ScaleType.SCREEN_FILL -> ResizeMode.SCALE_TO_FIT
            ScaleType.ASPECT_FILL -> ResizeMode.SCALE_TO_FIT_WITH_CROPPING
            else -> ResizeMode.SCALE_TO_FIT
        }
    }

    fun toVideoFitMode(scaleType: ScaleType): com.priterix.player.utils.ScaleMode {
        // Unlike the resize mapping, SCREEN_FILL keeps its own FILL mode here; NONE defaults to
        // FIT.
        return when (scaleType) {
            ScaleType.ASPECT_FIT -> com.priterix.player.utils.ScaleMode.FIT
            ScaleType.SCREEN_FILL -> com.priterix.player.utils.ScaleMode.FILL
            ScaleType.ASPECT_FILL -> com.priterix.player.utils.ScaleMode.ZOOM
            else -> com.priterix.player.utils.ScaleMode.FIT
        }
    }

    fun isBaseballContent(contentType: PlaybackType): Boolean {
        return when (contentType) {
            // Only these three baseball playback types return true.
            PlaybackType.BASEBALL_LIVE,
            PlaybackType.BASEBALL_TIME_MACHINE,
            PlaybackType.BASEBALL_HIGHLIGHT,
            -> true
            else -> false
        }
    }

    fun isNetworkConnected(context: Context, isWifiOnly: Boolean): Boolean {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Only the currently active network is inspected; no active network, or no
            // capabilities for it, means false.
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            // The flag picks which transports count rather than widening the check: with
            // isWifiOnly true an active Wi-Fi or Ethernet link passes, with it false only an
            // active cellular link passes, so active Wi-Fi with isWifiOnly false returns false.
            return when {
                isWifiOnly && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) -> {
                    true
                }
                !isWifiOnly && activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    true
                }
                else -> false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Build request for streaming
     * */
    fun buildStreamingRequest(
        userInfo: UserInfo?,
        lastPlayId: String,
        action: String,
        protocol: String,
        contentId: String,
        contentType: PlaybackType,
        quality: Resolution,
    ): ReqRequireStreamingData = ReqRequireStreamingData.Builder()
        .setApiKey(userInfo?.mApiKey)
        .setCredential(userInfo?.mCredential)
        .setDevice(StreamingFixData.DEVICE.str)
        .setPartner(StreamingFixData.PARTNER.str)
        .setPooqZone(StreamingFixData.POOQ_ZONE.str)
        .setRegion(StreamingFixData.REGION.str)
        .setDrm(StreamingFixData.DRM.str)
        .setTargetAge(StreamingFixData.TARGET_AGE.str)
        .setContentType(contentType.str)
        .setContentId(contentId)
        .setAction(action)
        .setProtocol(protocol)
        .setPermit(userInfo?.mPermit)
        .setQuality(quality.str)
        .setGuid(userInfo?.mGuid)
        .setAuthType(StreamingFixData.AUTH_TYPE.str)
        .setLastPlayId(lastPlayId)
        .setIsAbr(StreamingFixData.ABR.str)
        .setIsHevc("n")
        .build()

    /**
     * Create [FrameLayout.LayoutParams] for player ui
     *
     * @return FrameLayout.LayoutParams
     * */
    fun createLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams =
        if (width == FrameLayout.LayoutParams.MATCH_PARENT) {
            // A MATCH_PARENT width fills both dimensions and ignores the given height; any other
            // width uses width and height as given, e.g. 640 by 360.
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            FrameLayout.LayoutParams(width, height)
        }.apply {
            // Centring applies to both branches, so a fixed-size player sits in the middle of its
            // parent.
            gravity = Gravity.CENTER
        }
}
