/*
 * Stateless helpers for the player: carrier and cell-code lookups through TelephonyManager, a
 * transport check on the active network, mappings from ScaleType to player scale and view resize
 * modes, a streaming request builder, and centred layout params for the player view. Each method
 * works only from its arguments and system services.
 */
package com.priterix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import com.priterix.data.model.request.ReqRequireStreamingData
import com.priterix.model.UserInfo
import com.priterix.player.utils.PlayerScaleMode
import com.priterix.player.utils.PlayerViewResizeMode

object Utils {
    /**
     * Strips every space from the operator name, so "My Net" becomes "MyNet". baseReturn, with an
     * empty value turned into "none", is returned only if the lookup throws; an empty operator
     * name comes back empty.
     */
    fun getCarrierName(context: Context, baseReturn: String = "none"): String {
        var baseReturn = baseReturn
        if (baseReturn.length == 0) {
            baseReturn = "none"
        }
        var networkOperatorName = baseReturn
        try {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            networkOperatorName = telephonyManager.getNetworkOperatorName()
            if (networkOperatorName != null && !TextUtils.isEmpty(networkOperatorName)) networkOperatorName =
                networkOperatorName.replace(" ", "")
        } catch (e: java.lang.Exception) {
        }
        return networkOperatorName
    }

    /**
     * The operator string holds the three-digit MCC followed by the MNC, so for "45005" isMCC
     * gives "450" and otherwise "5", since parsing drops leading zeros. An empty string, a parse
     * error or a result of 0 all give "none".
     */
    fun getCellMCCOrMNC(context: Context, isMCC: Boolean): String {
        var result = 0
        try {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkOperator: String = telephonyManager.getNetworkOperator()
            if (networkOperator != null && networkOperator.length > 0) result =
                if (isMCC) Integer.parseInt(networkOperator.substring(0, 3)) else Integer.parseInt(
                    networkOperator.substring(3)
                )
        } catch (e: java.lang.Exception) {
        }
        return if (result <= 0) "none" else result.toString()
    }

    /**
     * ASPECT_FIT and SCREEN_FILL both map to SCALE_TO_FIT; only ASPECT_FILL crops, and any other
     * ScaleType also fits.
     */
    fun getScaleModeForSetting(scaleType: ScaleType): PlayerScaleMode {
        return when (scaleType) {
            ScaleType.ASPECT_FIT -> PlayerScaleMode.SCALE_TO_FIT
            ScaleType.SCREEN_FILL -> PlayerScaleMode.SCALE_TO_FIT
            ScaleType.ASPECT_FILL -> PlayerScaleMode.SCALE_TO_FIT_WITH_CROPPING
            else -> PlayerScaleMode.SCALE_TO_FIT
        }
    }

    /**
     * Unlike the scale-mode mapping, SCREEN_FILL gets FILL here and ASPECT_FILL gets ZOOM;
     * anything else falls back to FIT.
     */
    fun getScaleVideModeForSetting(scaleType: ScaleType): PlayerViewResizeMode {
        return when (scaleType) {
            ScaleType.ASPECT_FIT -> PlayerViewResizeMode.FIT
            ScaleType.SCREEN_FILL -> PlayerViewResizeMode.FILL
            ScaleType.ASPECT_FILL -> PlayerViewResizeMode.ZOOM
            else -> PlayerViewResizeMode.FIT
        }
    }

    fun isBaseBall(contentType: ContentType): Boolean {
        return when (contentType) {
            ContentType.BASEBALL_LIVE, ContentType.BASEBALL_HIGHLIGHT, ContentType.BASEBALL_TIME_MACHINE-> true
            else -> false
        }
    }


    /**
     * With isWifi true, checks the active network for Wi-Fi or Ethernet transport, otherwise for
     * cellular. No ConnectivityManager, no active network, no capabilities or an exception all
     * give false, and only the active network is inspected.
     */
    fun isNetworkAvailable(context: Context, isWifi: Boolean): Boolean {
        try {
            val connectivityManager: ConnectivityManager? = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager == null) {
                return false
            }
            val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager
                .getNetworkCapabilities(activeNetwork) ?: return false
            if (isWifi) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    return true
                }
            } else {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Combines the user's API key, credential and guid, each null when userInfo is null, with
     * fixed StreamingFixData values, the content type's toString label such as "onairvod" for
     * QUICK_VOD, and the quality label such as "720p" for HD; HEVC is fixed at "n" and protocol
     * passes through unchanged.
     */
    fun makeRequireStreamingParam(
        userInfo: UserInfo?,
        lastPlayId: String,
        protocol: String,
        contentId : String,
        contentType : ContentType,
        quality: ContentQuality
    ): ReqRequireStreamingData {

        return ReqRequireStreamingData.Builder()
            .setApiKey(userInfo?.mApiKey)
            .setCredential(userInfo?.mCredential)
            .setDevice(StreamingFixData.DEVICE.str)
            .setPartner(StreamingFixData.PARTNER.str)
            .setPooqZone(StreamingFixData.POOQ_ZONE.str)
            .setRegion(StreamingFixData.REGION.str)
            .setDrm(StreamingFixData.DRM.str)
            .setTargetAge(StreamingFixData.TARGET_AGE.str)
            .setContentType(contentType.toString())
            .setContentId(contentId)
            .setProtocol(protocol)
            .setQuality(quality.str)
            .setGuid(userInfo?.mGuid)
            .setAuthType(StreamingFixData.AUTH_TYPE.str)
            .setLastPlayId(lastPlayId)
            .setIsAbr(StreamingFixData.ABR.str)
            .setIsHevc("n")

            .build()

    }


    /**
     * A width of -1 makes the view match its parent in both directions and h is ignored; otherwise
     * w and h are used as given. Gravity is centred in both cases.
     */
    fun makeResizePlayerView(w: Int, h: Int): FrameLayout.LayoutParams {

        var frameLayout: FrameLayout.LayoutParams? = null

        if (w == -1) {
            frameLayout = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            frameLayout = FrameLayout.LayoutParams(w, h)

        }
        frameLayout.gravity = Gravity.CENTER

        return frameLayout
    }
}
