/*
 * Collects the shared fields of one playback bookmark log entry into an object that Gson turns
 * into JSON. The nested Builder reads the bookmark model provider and its optional user and extra
 * sub-providers once. It stamps the current time and fills every private field inside apply, since
 * the class has no setters of its own. Gson writes each field under its SerializedName key, and
 * the two Long fields go through custom adapters that turn them into text.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Calendar

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto.serializer.LogMediaTimeStampAdapter
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto.serializer.LogTimeStampAdapter
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkUserModelProvider

data class BookmarkCommonDataLog(
    @Expose(deserialize = false, serialize = false)
    val logVersion: String,
) {
    @SerializedName("logType")
    private var logType: String? = null

    @SerializedName("itemType")
    private var itemType: String? = null

    @SerializedName("channelType")
    private var channelType: String? = null

    @SerializedName("programId")
    private var programId: String? = null

    @SerializedName("contentId")
    private var contentId: String? = null

    @SerializedName("cornerId")
    private var cornerId: String? = null

    /**
     * Epoch milliseconds, written by LogTimeStampAdapter as Seoul wall-clock text.
     */
    @SerializedName("apDate")
    @JsonAdapter(LogTimeStampAdapter::class)
    private var apDate: Long = 0

    /**
     * Playback position in milliseconds, written by LogMediaTimeStampAdapter as HH:MM:SS, so
     * 3723000 becomes 01:02:03.
     */
    @SerializedName("mediaTime")
    @JsonAdapter(LogMediaTimeStampAdapter::class)
    private var mediaTime: Long = 0

    @SerializedName("guid")
    private var guid: String? = null

    @SerializedName("playId")
    private var playId: String? = null

    @SerializedName("concurrencyGroup")
    private var concurrencyGroup: String? = null

    @SerializedName("issue")
    private var issue: String? = null

    @SerializedName("isABR")
    private var isABR: String? = null

    @SerializedName("BR")
    private var BR: String? = null // isABR == Y -> bitrate, else = ""

    @SerializedName("isCharged")
    private var isCharged: String? = null

    @SerializedName("priceType")
    private var priceType: String? = null

    @SerializedName("ipAddress")
    private var ipAddress: String? = null

    class Builder {
        // Provider 로 부터 모든 정보를 빌드해 내맡한다.
        fun buildFromProvider(
            logVersion: String,
            bookmarkModelProvider: BookmarkModelProvider,
        ): BookmarkCommonDataLog {
            val userInfoProvider: BookmarkUserModelProvider? =
                bookmarkModelProvider.bookmarkUserModelProvider
            val extraInfoProvider: BookmarkModelExtraProvider? =
                bookmarkModelProvider.bookmarkModelExtraProvider

            return BookmarkCommonDataLog(logVersion).apply {
                // Only an explicit true from the extra provider gives ad; a missing provider or a
                // false value both give md.
                logType = if (extraInfoProvider?.isAdPlaying == true) "ad" else "md" // md : 본편, ad : 광고

                itemType = extraInfoProvider?.itemType
                channelType = extraInfoProvider?.channelType
                // Unlike the fields around them, programId and contentId fall back to an empty
                // string, so they stay non-null even when the extra provider is missing.
                programId = extraInfoProvider?.programId ?: ""
                contentId = extraInfoProvider?.contentId ?: ""
                cornerId = extraInfoProvider?.cornerId

                // Current time in epoch milliseconds.
                apDate = Calendar.getInstance().time.time
                // With no extra provider the position is 0, which serializes as 00:00:00.
                mediaTime = extraInfoProvider?.position ?: 0

                // BookmarkUserModelProvider
                guid = PrefMgr.getString("analytics_guid", "")
                // These three stay null when the user sub-provider is absent.
                playId = userInfoProvider?.playId
                concurrencyGroup = userInfoProvider?.concurrencyGroup
                issue = userInfoProvider?.issue

                // BookmarkModelExtraProvider
                isABR = extraInfoProvider?.abr
                // isABR == true proves extraInfoProvider is non-null, so bitrateUnitKB is read
                // without a safe call. In every other case BR is "".
                BR = if (extraInfoProvider?.isABR == true) extraInfoProvider.bitrateUnitKB.toString() else ""
                isCharged = extraInfoProvider?.isCharged
                priceType = extraInfoProvider?.priceType
                // Read through bookmarkModelProvider again rather than through the local
                // extraInfoProvider.
                ipAddress = bookmarkModelProvider.bookmarkModelExtraProvider?.hostAddress
            }
        }
    }
}
