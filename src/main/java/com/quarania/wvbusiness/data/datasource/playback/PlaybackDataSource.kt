/*
 * Declares the calls that fetch a content's on-air streaming status and a playable stream
 * descriptor, each returning a DataResponse around a DTO. Carrier and network details come from a
 * TelephonyNetworkProperty and stored values from a UserDefaultsProvider, both passed in on each
 * call. Neither provider has a default, and both follow defaulted header and query parameters.
 * Callers that skip the defaults must therefore name the providers.
 */
package com.quarania.wvbusiness.data.datasource.playback

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.model.playback.OnAirStreamInfoModelDTO
import com.quarania.wvbusiness.data.model.playback.StreamModelDTO
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery

/**
 * Playback lookups. Header and query default to the Quarania implementations, so callers normally
 * pass only the telephony and user-defaults providers.
 */
interface PlaybackDataSource {
    /**
     * Looks up the on-air stream state for one content item, keyed by type, contentId and
     * targetAge.
     */
    fun getStreamingStatus(
        type: String,
        contentId: String,
        targetAge: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery(),
        telephonyNetworkProperty: TelephonyNetworkProperty,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<OnAirStreamInfoModelDTO>
    /**
     * Every option travels as a String, and only isAbr has a default ("y"). Each of the other
     * flags, codecs and audio channel must be given explicitly. The returned StreamModelDTO is
     * built from the response of whichever endpoint the implementation picks for contentType.
     */
    fun getStreamingUrl(
        contentType: String,
        contentId: String,
        protocol: String,
        action: String,
        quality: String,
        authType: String,
        lastPlayId: String,
        isAbr: String = "y",
        isHevc: String,
        isMno: String,
        withInSubtitle: String,
        hdr: String,
        isSurround: String,
        videoCodec: String,
        audioCodec: String,
        audioChannel: String,
        apiHeader: ApiHeader = QuaraniaApiHeader(),
        apiQuery: ApiQuery = QuaraniaApiQuery(),
        telephonyNetworkProperty: TelephonyNetworkProperty,
        userDefaultsProvider: UserDefaultsProvider
    ): DataResponse<StreamModelDTO>
}
