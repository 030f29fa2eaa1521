/*
 * Implements the playback lookups over HTTP. Each call passes a base address and the given header
 * and query to NetworkClient.provideNetworkClient, then creates a service from PlaybackApi or
 * StreamingApi. It invokes one endpoint and turns the result into a DataResponse through chain().
 * The class holds no state, so every request is built from its arguments alone. Stream URLs follow
 * one of two paths chosen by content type. Live and on-demand families go to the delivery service
 * with device DRM and HDCP details, and all other types go to the playback service without them.
 */
package com.quarania.wvbusiness.data.datasource.playback.remote

import android.os.Build
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.playback.PlaybackDataSource
import com.quarania.wvbusiness.data.model.playback.OnAirStreamInfoModelDTO
import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import com.quarania.wvbusiness.data.network.api.playback.PlaybackApi
import com.quarania.wvbusiness.data.network.api.playback.StreamingApi
import com.quarania.wvbusiness.data.network.client.NetworkClient
import com.quarania.wvbusiness.data.network.client.chain
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.MediaSecurityType
import com.quarania.wvbusiness.definition.StreamingApiPathType
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PlaybackRemoteDataSource: PlaybackDataSource {
    /**
     * The status request sends only type, contentId and targetAge as call arguments. Headers and
     * query values are applied through the client built from apiHeader and apiQuery.
     */
    override fun getStreamingStatus(
        type: String,
        contentId: String,
        targetAge: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        telephonyNetworkProperty: TelephonyNetworkProperty,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<OnAirStreamInfoModelDTO> {
        // provideNetworkClient is called again on every request, so each lookup uses exactly the
        // header and query objects passed into this call.
        return NetworkClient.provideNetworkClient(
            "https://apis.streaming.example/",
            apiHeader,
            apiQuery
        ).create(PlaybackApi::class.java)
            .getStreamStatus(type, contentId, targetAge).chain()
    }

    override fun getStreamingUrl(
        contentType: String,
        contentId: String,
        protocol: String,
        action: String,
        quality: String,
        authType: String,
        lastPlayId: String,
        isAbr: String,
        isHevc: String,
        isMno: String,
        withInSubtitle: String,
        hdr: String,
        isSurround: String,
        videoCodec: String,
        audioCodec: String,
        audioChannel: String,
        apiHeader: ApiHeader,
        apiQuery: ApiQuery,
        telephonyNetworkProperty: TelephonyNetworkProperty,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<StreamModelDTO> {
        // The timestamp is computed once before branching, so both endpoints receive the same
        // value. It uses the current time in the device's default time zone, with zero-padded
        // fields. For example, a local time of 15:04:05 makes the string end in 150405.
        val lastDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Calendar.getInstance().time)
        // Content types served by the delivery API; others go through the playback API
        val requestType = when (ContentType.findByType(contentType)) {
            // Three on-demand types share the VOD path on the delivery service.
            ContentType.VOD, ContentType.MOVIE, ContentType.QVOD -> StreamingApiPathType.VOD
            // Live and time-machine content share the LIVE path. Any content type that findByType
            // does not resolve to one of these five values falls to the else branch and gets null.
            ContentType.LIVE, ContentType.TIMEMACHINE -> StreamingApiPathType.LIVE
            else -> null
        }

        // Inside the else branch, requestType is smart-cast to non-null, which is what allows
        // requestType.value to be read there as the endpoint path.
        return when (requestType) {
            // This branch is taken for every content type outside the five listed above.
            null -> {
                // The playback-service request carries carrier, MCC and MNC from the telephony
                // provider. It also sends the stored PREF_PERMIT value, or "none" when nothing is
                // stored. Unlike the delivery request, it sends no action, platform, SDK level or
                // security fields.
                NetworkClient.provideNetworkClient(
                    "https://apis.streaming.example/",
                    apiHeader,
                    apiQuery
                ).create(PlaybackApi::class.java)
                    .getStreamingUrl(
                        type = contentType,
                        contentId = contentId,
                        protocol = protocol,
                        quality = quality,
                        authType = authType,
                        lastPlayId = lastPlayId,
                        isAbr = isAbr,
                        isHevc = isHevc,
                        isMno = isMno,
                        carrier = telephonyNetworkProperty.getCarrier(),
                        mcc = telephonyNetworkProperty.getMCC(),
                        mnc = telephonyNetworkProperty.getMNC(),
                        lastDate = lastDate,
                        permit = userDefaultsProvider.getString("PREF_PERMIT", "none"),
                        withInSubtitle = withInSubtitle,
                        hdr = hdr,
                        isSurround = isSurround,
                        videoCodec = videoCodec,
                        audioCodec = audioCodec,
                        audioChannel = audioChannel
                    ).chain()
            }
            else -> {
                // The three media-security values are read together once. The secure level, HDCP
                // version and external output policy below are then all derived from this one
                // snapshot rather than from separate reads.
                val mediaSecurityInfo = DeviceCodecStorage.getMediaSecurityInfo(MediaSecurityType.HDCP_MAX_LEVEL, MediaSecurityType.HDCP_LEVEL, MediaSecurityType.SECURITY_LEVEL)
                // The delivery request reuses every field of the playback request and adds action.
                // It also adds the fixed platform string "android", the running Android SDK_INT,
                // and the three DeviceCodecStorage-derived security values. requestType.value
                // selects the VOD or LIVE path.
                NetworkClient.provideNetworkClient(
                    "https://delivery.streaming.example/",
                    apiHeader,
                    apiQuery
                ).create(StreamingApi::class.java)
                    .requestStreaming(
                        url = requestType.value,
                        contentType = contentType,
                        contentId = contentId,
                        protocol = protocol,
                        action = action,
                        quality = quality,
                        authType = authType,
                        lastPlayId = lastPlayId,
                        isAbr = isAbr,
                        isHevc = isHevc,
                        isMno = isMno,
                        carrier = telephonyNetworkProperty.getCarrier(),
                        mcc = telephonyNetworkProperty.getMCC(),
                        mnc = telephonyNetworkProperty.getMNC(),
                        lastDate = lastDate,
                        permit = userDefaultsProvider.getString("PREF_PERMIT", "none"),
                        withInSubtitle = withInSubtitle,
                        hdr = hdr,
                        isSurround = isSurround,
                        videoCodec = videoCodec,
                        audioCodec = audioCodec,
                        audioChannel = audioChannel,
                        platform = "android",
                        sdkVersion = Build.VERSION.SDK_INT,
                        secureLevel = DeviceCodecStorage.getSecureLevel(mediaSecurityInfo),
                        hdcpVersion = DeviceCodecStorage.getHdcpVersion(mediaSecurityInfo),
                        externalOutputPolicy = DeviceCodecStorage.getExternalOutputPolicy(mediaSecurityInfo)
                    ).chain()
            }
        }
    }
}
