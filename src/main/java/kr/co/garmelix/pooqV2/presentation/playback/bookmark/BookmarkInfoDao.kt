/*
 * Collects user and playback details through the nested Builder into two private holder objects,
 * then combines them with a streaming response to produce bookmark provider objects. Each Builder
 * setter writes straight into its own BookmarkUserInfo or BookmarkContentsInfo, and build() hands
 * those same instances to the new BookmarkInfoDao. buildBookmarkModelProvider builds a user
 * provider and an extra provider from the holders and the response, then wraps both in one
 * BookmarkModelProvider. All three builds use the same bookmarkVersion. contentType must be set on
 * the Builder first, or building the extra provider throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark

import com.google.gson.internal.LinkedTreeMap
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkUserModelProvider
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.GameInfo
import kr.co.garmelix.pooqV2.presentation.util.AppFlags

/**
 * Only Builder can call this constructor. The holders are passed by reference, so setter calls
 * made on the same Builder after build() still change what this instance reads.
 */
class BookmarkInfoDao private constructor(private val bookmarkVersion: String, private val isErrorLogging: Boolean, private val bookmarkUserInfo: BookmarkUserInfo, private val bookmarkContentsInfo: BookmarkContentsInfo) {

    /**
     * Turns each null user field into an empty string. playId is read from AppFlags.lastPlayId at
     * call time, not when the Builder was filled.
     */
    private fun buildBookmarkUserModelProvider(streamingData: ResponseStreamingVideo): BookmarkUserModelProvider {
        return BookmarkUserModelProvider.Builder()
            .loginType(bookmarkUserInfo.loginType?:"")
            .userNo(bookmarkUserInfo.userNo ?: "")
            .profileId(bookmarkUserInfo.profileId ?: "")
            .concurrencyGroup(streamingData.concurrencygroup)
            .playId(AppFlags.lastPlayId)
            .issue(streamingData.issue)
            .pooqZoneType(bookmarkUserInfo.pooqZoneType ?: "")
            .build(bookmarkVersion)
    }

    /**
     * Reads the holder values and AppFlags.publicIpAddress as they stand at call time. contentType
     * is dereferenced with !!, so a Builder that never called contentType makes this throw
     * NullPointerException. Null strings fall back to "", except countryInfo, which falls back to
     * "KR", and commercial, which falls back to "none".
     */
    fun buildBookmarkModelExtraProvider(streamingData: ResponseStreamingVideo): BookmarkModelExtraProvider {
        // The comparison is case-sensitive: "y" maps to "Y", while null, "Y" or any other value
        // maps to "N".
        var isAllow = if (streamingData.play == "y") "Y" else "N"
        // The generic arguments are not checked at runtime. A non-null value of another map class
        // throws ClassCastException here, and null becomes an empty LinkedTreeMap further down.
        var bookmarkExtra = streamingData.bookmarkExtra as LinkedTreeMap<String, String>?

        return BookmarkModelExtraProvider.Builder()
            .videoSize(bookmarkContentsInfo.videoSize ?: "")
            .contentType(bookmarkContentsInfo.contentType!!)
            .streamingData(streamingData)
            .playerType(bookmarkContentsInfo.playerType ?: "")
            .playSpeed(bookmarkContentsInfo.playSpeed)
            .isAllow(isAllow)
            .contentId(bookmarkContentsInfo.contentId?: "")
            .programId(bookmarkContentsInfo.programId?:"")
            .hostAddress(AppFlags.publicIpAddress)
            .drmType(streamingData.drmtype?:"")
            .countryInfo(streamingData.country?:"KR")
            .errorCode(bookmarkContentsInfo.errorCode ?: "")
            .playCode(bookmarkContentsInfo.playCode ?: "")
            .playDelay(bookmarkContentsInfo.playDelay ?: "")
            .playerStyle(bookmarkContentsInfo.playerStyle ?: "")
            .screenRatio(bookmarkContentsInfo.screenRatio ?: "")
            .commercial(bookmarkContentsInfo.commercial ?: "none")
            .subTitle(bookmarkContentsInfo.subTitle ?: "")
            .multiChannel(bookmarkContentsInfo.multiChannel ?: "")
            .audio(bookmarkContentsInfo.audio ?: "")
            .position(bookmarkContentsInfo.position)
            .isABR(bookmarkContentsInfo.isAbr)
            .bitrate(bookmarkContentsInfo.currentBitrate)
            .isAdPlaying(bookmarkContentsInfo.isAdPlaying)
            .bookmarkExtra(bookmarkExtra ?: LinkedTreeMap())
            .build(bookmarkVersion)
    }

    /**
     * The user provider is built before the extra provider, and both receive the same
     * streamingData. The isErrorLogging flag comes from the Builder and defaults to false.
     */
    fun buildBookmarkModelProvider(streamingData: ResponseStreamingVideo): BookmarkModelProvider {
        return BookmarkModelProvider.Builder()
            .isErrorLogging(isErrorLogging)
            .bookmarkUserModelProvider(buildBookmarkUserModelProvider(streamingData))
            .bookmarkModelExtraProvider(buildBookmarkModelExtraProvider(streamingData))
            .build(bookmarkVersion)
    }


    /**
     * Every setter returns this Builder through apply, so calls can be chained in any order.
     * Calling a setter twice keeps only the last value.
     */
    class Builder {
        private var isErrorLogging: Boolean = false
        private val bookmarkUserInfo = BookmarkUserInfo()
        private val bookmarkContentsInfo = BookmarkContentsInfo()

        /**
         * An empty language gives "n", and "ko" gives "y,ko". The parameter is non-null, unlike
         * subTitle.
         */
        fun audio(audioLanguage: String) = apply { if (audioLanguage.isEmpty()) bookmarkContentsInfo.audio = "n" else bookmarkContentsInfo.audio = "y," + audioLanguage }

        /**
         * When no version is passed, "v1_v2" is used. Calling build() twice yields two instances
         * that share the same holders.
         */
        fun build(bookmarkVersion: String = "v1_v2") = BookmarkInfoDao(bookmarkVersion, isErrorLogging, bookmarkUserInfo, bookmarkContentsInfo)

        fun commercial(commercial: String) = apply { bookmarkContentsInfo.commercial = commercial }

        fun contentId(contentId: String) = apply { bookmarkContentsInfo.contentId = contentId }

        /**
         * Required before buildBookmarkModelExtraProvider is called; programInfo does not set it.
         */
        fun contentType(contentType: ContentType) = apply { bookmarkContentsInfo.contentType = contentType }

        fun currentBitrate(currentBitrate: Long) = apply { bookmarkContentsInfo.currentBitrate = currentBitrate }

        fun errorCode(errorCode: String) = apply { bookmarkContentsInfo.errorCode = errorCode }

        fun isAbr(isAbr: Boolean) = apply { bookmarkContentsInfo.isAbr = isAbr }

        fun isAdPlaying(isAdPlaying: Boolean) = apply { bookmarkContentsInfo.isAdPlaying = isAdPlaying }

        fun isErrorLogging(isErrorLogging: Boolean) = apply { this.isErrorLogging = isErrorLogging }

        fun loginType(loginType: String) = apply { bookmarkUserInfo.loginType = loginType }

        fun multiChannel(multiChannel: String) = apply { bookmarkContentsInfo.multiChannel = multiChannel }

        fun playCode(playCode: String) = apply { bookmarkContentsInfo.playCode = playCode }

        fun playDelay(playDelay: String) = apply { bookmarkContentsInfo.playDelay = playDelay }

        fun playSpeed(playSpeed: Float) = apply { bookmarkContentsInfo.playSpeed = playSpeed }

        fun playerStyle(playerStyle: String) = apply { bookmarkContentsInfo.playerStyle = playerStyle }

        fun playerType(playerType: String) = apply { bookmarkContentsInfo.playerType = playerType }

        fun pooqZoneType(pooqZoneType: String) = apply { bookmarkUserInfo.pooqZoneType = pooqZoneType }

        fun position(position: Long) = apply { bookmarkContentsInfo.position = position }

        fun profileId(profileId: String) = apply { bookmarkUserInfo.profileId = profileId }

        fun programId(programId: String) = apply { bookmarkContentsInfo.programId = programId }

        /**
         * Sets programId and contentId according to contentType. This happens only when data is
         * the model class that the branch expects. On a mismatch, or for an unlisted type, both
         * fields keep their earlier values.
         */
        fun programInfo(contentType: ContentType, data: Any) = apply {
            when (contentType) {
                ContentType.VOD,
                ContentType.QVOD -> {
                    if (data is ResponseVodContents) {
                        programId(data.programid)
                        contentId(data.contentid)
                    }
                }

                // Live and time-machine playback uses the channel id as programId and clears
                // contentId to "".
                ContentType.LIVE,
                ContentType.TIMEMACHINE -> {
                    if (data is ResponseLiveChannelsID) {
                        programId(data.channelId)
                        contentId("")
                    }
                }

                // Movies always get the literal programId "MOVIE", with the movie id as contentId.
                ContentType.MOVIE -> {
                    if (data is ResponseMovieID) {
                        programId("MOVIE")
                        contentId(data.movieId)
                    }
                }

                // Baseball live and time-machine playback use the game's gameState as programId
                // and clear contentId.
                ContentType.BBLIVE, ContentType.BBTIMEMACHINE -> {
                    if (data is GameInfo) {
                        programId(data.gameState)
                        contentId("")
                    }
                }

                ContentType.BBHL -> {
                    if (data is ResponseHLContents) {
                        programId(data.programid)
                        contentId(data.contentid)
                    }
                }

                // Handled the same way as the baseball live branch: gameState becomes programId
                // and contentId becomes "".
                ContentType.UWV -> {
                    if (data is GameInfo) {
                        programId(data.gameState)
                        contentId("")
                    }
                }

                else -> {}
            }
        }

        fun screenRatio(screenRatio: String) = apply { bookmarkContentsInfo.screenRatio = screenRatio }

        /**
         * Null or "" gives "n", and "en" gives "y,en", which matches the format used by audio.
         */
        fun subTitle(subTitleLanguage: String?) = apply {
            bookmarkContentsInfo.subTitle =
                if (subTitleLanguage.isNullOrEmpty()) "n" else "y," + subTitleLanguage
        }

        fun userNo(userNo: String) = apply { bookmarkUserInfo.userNo = userNo }

        fun videoSize(videoSize: String) = apply { bookmarkContentsInfo.videoSize = videoSize }

    }

    /**
     * Every field stays null until its setter runs. buildBookmarkUserModelProvider turns each null
     * into "".
     */
    private class BookmarkUserInfo {
        var loginType: String? = null
        var pooqZoneType: String? = null
        var profileId: String? = null
        var userNo: String? = null
    }

    /**
     * Numeric fields start at 0 and the flags start false. playSpeed starts at 1.0, and subTitle
     * and audio start at "n", so these reach the provider even when their setters are never
     * called.
     */
    private class BookmarkContentsInfo {
        var commercial: String? = null
        var contentId: String? = null
        /**
         * Stays null unless contentType is called, and that null makes
         * buildBookmarkModelExtraProvider throw.
         */
        var contentType: ContentType? = null
        var currentBitrate: Long = 0
        var errorCode: String? = null
        var isAbr = false
        var isAdPlaying = false
        var multiChannel: String? = null
        var playCode: String? = null
        var playDelay: String? = null
        var playerStyle: String? = null
        var playerType: String? = null
        var position: Long = 0
        var programId: String? = null
        var screenRatio: String? = null
        var videoSize: String? = null

        var playSpeed = 1.0f
        var subTitle: String? = "n"
        var audio: String? = "n"
    }
}
