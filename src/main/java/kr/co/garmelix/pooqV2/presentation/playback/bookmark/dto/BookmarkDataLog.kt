/*
 * Wraps one bookmark log entry as two JSON objects: the common fields built by
 * BookmarkCommonDataLog.Builder under common, and a string map from the extra provider under
 * extra.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider

data class BookmarkDataLog(
    @Expose(deserialize = false, serialize = false)
    val logVersion: String,
) {

    @SerializedName("common")
    private var bookmarkCommonDataLog: BookmarkCommonDataLog? = null

    @SerializedName("extra")
    private var bookmarkExtraDataLog: HashMap<String, String>? = null

    class Builder {
        fun buildFromProvider(
            logVersion: String,
            bookmarkModelProvider: BookmarkModelProvider,
        ): BookmarkDataLog {
            return BookmarkDataLog(logVersion).apply {
                bookmarkCommonDataLog = BookmarkCommonDataLog.Builder().buildFromProvider(logVersion, bookmarkModelProvider)
                // The map returned by buildBookmarkExtraData is changed in place; if the extra
                // provider is missing or returns null, extra stays null and no loginType is added.
                bookmarkExtraDataLog = bookmarkModelProvider.bookmarkModelExtraProvider?.buildBookmarkExtraData()?.also {
                    it["loginType"] = bookmarkModelProvider.bookmarkUserModelProvider?.loginType ?: "none" // loginType 넣을때, 정보가 없으면 none
                }
            }
        }
    }
}
