/*
 * Posts a log record, wrapped under a "data" key and serialized as pretty-printed JSON by Gson, to
 * a fixed notes endpoint on the IO dispatcher, logging the body and the response.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService
import kr.co.garmelix.pooqV2.domain.model.log.CommonLogData
import kr.co.garmelix.pooqV2.utils.DebugLogger

class BookmarkSender {
    private val TAG = BookmarkSender::class.simpleName!!
    private val endPoint = "https://haystack.streaming.example/apis/v1/notes"

    /**
     * Runs on Dispatchers.IO because execute() blocks the thread; exceptions are printed and
     * swallowed, so callers cannot tell whether the post succeeded.
     */
    suspend fun sendBookmark(bookmarkLog: CommonLogData): Unit = withContext(Dispatchers.IO) {
        val gson: Gson = GsonBuilder()
            .setPrettyPrinting()
            .create()

        val apiService = RestfulService.provideApiService(false, false)
        val bookmarkContainer = gson.toJson(BookmarkContainer(bookmarkLog))
        DebugLogger.logDebug(TAG, "sendBookmark : $bookmarkContainer")
        try {
            val response = apiService.sendBookmarkPost(endPoint, bookmarkContainer).execute()
            DebugLogger.logDebug(TAG, "response : $response")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the JSON body the shape {"data": {...}}, with the log fields nested inside.
     */
    private data class BookmarkContainer(
        @SerializedName("data") val data: CommonLogData,
    )
}
