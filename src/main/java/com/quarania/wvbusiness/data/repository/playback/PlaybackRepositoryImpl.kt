package com.quarania.wvbusiness.data.repository.playback

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.toDomain
import com.quarania.wvbusiness.data.datasource.playback.PlaybackDataSource
import com.quarania.wvbusiness.data.datasource.playback.remote.PlaybackRemoteDataSource
import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.TelephonyNetworkProperty
import com.quarania.wvbusiness.data.network.provier.UserDefaultsProvider
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaTelephonyNetworkNetworkProperty
import com.quarania.wvbusiness.data.network.provier.QuaraniaUserDefaultsProvider
import com.quarania.wvbusiness.data.translator.playback.OnAirStreamInfoModelTranslator
import com.quarania.wvbusiness.data.translator.playback.StreamModelTranslator
import com.quarania.wvbusiness.domain.model.playback.OnAirStreamInfoModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.repository.playback.PlaybackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The defaults wire the Quarania header, query, network and user-defaults providers; callers may pass
 * their own, and the same instances are shared by every request.
 */
class PlaybackRepositoryImpl(
    private val apiHeader: ApiHeader = QuaraniaApiHeader(),
    private val apiQuery: ApiQuery = QuaraniaApiQuery(),
    private val telephonyNetworkProperty: TelephonyNetworkProperty = QuaraniaTelephonyNetworkNetworkProperty(),
    private val userDefaultsProvider: UserDefaultsProvider = QuaraniaUserDefaultsProvider()
) : PlaybackRepository {
    /**
     * The data source is created here rather than passed in, so each repository instance owns its
     * own PlaybackRemoteDataSource, whatever providers it was given.
     */
    private val playbackDataSource: PlaybackDataSource = PlaybackRemoteDataSource()

    /**
     * All three arguments are passed through unchanged, and the result is a Flow of the translated
     * OnAirStreamInfoModel response.
     */
    override fun getStreamingStatus(
        type: String,
        contentId: String,
        targetAge: String
    ): Flow<DataResponse<OnAirStreamInfoModel>> {
        // Because the call sits inside the flow block, it runs only on collection. An exception
        // thrown by the data source reaches the collector instead of being wrapped in a
        // DataResponse here.
        return flow {
            emit(
                playbackDataSource.getStreamingStatus(
                    type = type,
                    contentId = contentId,
                    targetAge = targetAge,
                    apiHeader = apiHeader,
                    apiQuery = apiQuery,
                    telephonyNetworkProperty = telephonyNetworkProperty,
                    userDefaultsProvider = userDefaultsProvider
                ).toDomain(OnAirStreamInfoModelTranslator)
            )
        }
    }

    /**
     * All sixteen options, including flags such as isAbr and isHevc, are plain strings forwarded
     * by name without checks or conversion, so the caller must supply the expected format.
     */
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
        audioChannel: String
    ): Flow<DataResponse<StreamModel>> = flow {
        // Same single-emission pattern as getStreamingStatus, but the response is translated into
        // StreamModel with StreamModelTranslator.
        emit(
            playbackDataSource.getStreamingUrl(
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
                withInSubtitle = withInSubtitle,
                hdr = hdr,
                isSurround = isSurround,
                videoCodec = videoCodec,
                audioCodec = audioCodec,
                audioChannel = audioChannel,
                apiHeader = apiHeader,
                apiQuery = apiQuery,
                telephonyNetworkProperty = telephonyNetworkProperty,
                userDefaultsProvider = userDefaultsProvider
            ).toDomain(StreamModelTranslator)
        )
    }
}
