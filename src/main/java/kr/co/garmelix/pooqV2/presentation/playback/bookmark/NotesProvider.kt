/*
 * Turns bookmark requests that arrive through an IBookmarkProvideService stub into reports,
 * choosing the path by the bookmarkVersion string. "v2" requests only build a CommonLogData and
 * send it from a coroutine. "v1_v2" requests send that log too, and also drive a single
 * BookmarkController that is created on first use and kept for the object's lifetime. Calls to
 * startBookmarkThread are throttled through prevLogTime. Any other version string does nothing
 * beyond debug logging. The coroutine scope used for sending is cancelled by destroy.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark

import android.widget.Toast
import com.quarania.wvbusiness.definition.ContentType
import java.io.Closeable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.domain.model.log.CommonLogData
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider
import kr.co.garmelix.pooqV2.utils.DebugLogger

class NotesProvider : IBookmarkProvideService.Stub() {
    private val TAG = NotesProvider::class.java.simpleName

    /**
     * SupervisorJob keeps one failed send from cancelling the other sends; Main.immediate starts a
     * launched send at once when the caller is already on the main thread.
     */
    private val scope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Starts at 0, so the first startBookmarkThread call always passes the time check.
     */
    private var prevLogTime = 0L
    /**
     * Built once from the first provider that reaches generateBookmarkController; later providers
     * with different user fields do not replace it.
     */
    private var bookmarkController: BookmarkController? = null

    /**
     * Acts only for "v1_v2". It creates the controller if needed and passes true as the last flag.
     * A null extra provider is not rejected here, so the controller then gets nulls for context,
     * content type and streaming data.
     */
    override fun setBookmarkExtraData(bookmarkModelProvider: BookmarkModelProvider) {
        DebugLogger.logDebug(TAG, "setBookmarkExtraData : " + bookmarkModelProvider.bookmarkVersion)
        if (bookmarkModelProvider.bookmarkVersion == "v2") {
            return
        }
        if (bookmarkModelProvider.bookmarkVersion == "v1_v2") {

            val bookmarkModelExtraProvider = bookmarkModelProvider.bookmarkModelExtraProvider

            generateBookmarkController(bookmarkModelProvider)
            bookmarkController?.setBookmarkExtraData(
                bookmarkModelExtraProvider?.context,
                bookmarkModelExtraProvider?.contentType,
                bookmarkModelExtraProvider?.streamingData,
                true
            )
        }

    }

    /**
     * Unlike the other entry points, this never creates the controller, so it is a no-op until one
     * of them has run; it passes false as the last flag.
     */
    override fun resetBookmarkExtraData(bookmarkModelExtraProvider: BookmarkModelExtraProvider) {
        DebugLogger.logDebug(TAG, "resetBookmarkExtraData : " + bookmarkModelExtraProvider.bookmarkVersion)
        if (bookmarkModelExtraProvider.bookmarkVersion == "v2") {
            return
        }
        if (bookmarkModelExtraProvider.bookmarkVersion == "v1_v2") {
            bookmarkController?.setBookmarkExtraData(
                bookmarkModelExtraProvider.context,
                bookmarkModelExtraProvider.contentType,
                bookmarkModelExtraProvider.streamingData,
                false
            )
        }
    }

    /**
     * For "v1_v2", pushes the extra map and then the extra data with the provider's isErrorLogging
     * flag. The controller is created before the null check on the extra provider, so it exists
     * even when this returns early.
     */
    override fun setBookmarkModelExtraMap(bookmarkModelProvider: BookmarkModelProvider) {
        DebugLogger.logDebug(TAG, "setBookmarkModelExtraMap : " + bookmarkModelProvider.bookmarkVersion)
        if (bookmarkModelProvider.bookmarkVersion == "v2") {
            return
        }
        if (bookmarkModelProvider.bookmarkVersion == "v1_v2") {
            generateBookmarkController(bookmarkModelProvider)
            if (bookmarkController == null) return

            val bookmarkModelExtraProvider = bookmarkModelProvider.bookmarkModelExtraProvider ?: return

            bookmarkController?.setBookmarkModelExtraMap(bookmarkModelExtraProvider.context, bookmarkModelExtraProvider.playerType, bookmarkModelExtraProvider.isAllow, bookmarkModelExtraProvider.hostAddress, bookmarkModelExtraProvider.drmType, bookmarkModelExtraProvider.countryInfo, bookmarkModelExtraProvider.errorCode, bookmarkModelExtraProvider.playCode, bookmarkModelExtraProvider.playDelay, bookmarkModelExtraProvider.bookmarkExtra)
            bookmarkController?.setBookmarkExtraData(bookmarkModelExtraProvider.context, bookmarkModelExtraProvider.contentType, bookmarkModelExtraProvider.streamingData, bookmarkModelProvider.isErrorLogging)
        }
    }

    /**
     * Runs at most about once every 9 seconds (see isValidateTime); calls inside that window are
     * dropped without any logging.
     */
    override fun startBookmarkThread(bookmarkModelProvider: BookmarkModelProvider) {
        if (isValidateTime(prevLogTime)) {

            if ("off".equals("on", ignoreCase = true)) {
                Toast.makeText(PooqApplication.getInstance(), "send bookmark", Toast.LENGTH_SHORT).show()
            }

            // The timestamp is taken before the version check, so a call with an unknown version
            // still uses up the 9-second window.
            prevLogTime = System.currentTimeMillis()
            DebugLogger.logDebug(TAG, "startBookmarkThread : " + bookmarkModelProvider.bookmarkVersion)
            if (bookmarkModelProvider.bookmarkVersion == "v2") {
                // buildFromProvider may return null, in which case nothing is sent and the method
                // still returns.
                CommonLogData.Builder().buildFromProvider(bookmarkModelProvider)?.let {
                    sendLog(it)
                }
                return
            }
            if (bookmarkModelProvider.bookmarkVersion == "v1_v2") {

                // "v1_v2" sends the same common log as "v2" before the controller work starts.
                CommonLogData.Builder().buildFromProvider(bookmarkModelProvider)?.let {
                    sendLog(it)
                }

                generateBookmarkController(bookmarkModelProvider)
                if (bookmarkController == null) return

                var bookmarkModelExtraProvider = bookmarkModelProvider.bookmarkModelExtraProvider

                if (bookmarkModelExtraProvider != null) {
                    // This overload also passes videoSize, and it is skipped when there is no
                    // extra provider.
                    bookmarkController?.setBookmarkExtraData(bookmarkModelExtraProvider.context, bookmarkModelExtraProvider.contentType, bookmarkModelExtraProvider.videoSize, bookmarkModelExtraProvider.streamingData, bookmarkModelProvider.isErrorLogging)
                }

                // Re-reading with the elvis return ends the call here when there is no extra
                // provider, after the common log has already been sent.
                bookmarkModelExtraProvider = bookmarkModelProvider.bookmarkModelExtraProvider ?: return

                DebugLogger.logDebug(TAG, "contentType : " + bookmarkModelExtraProvider.contentType)
                if (bookmarkModelExtraProvider.bitrateUnitKB != 0L) {
                    bookmarkModelExtraProvider.bitrateUnitKB.toString()
                }
                when (bookmarkModelExtraProvider.contentType) {
                    ContentType.LIVE, ContentType.TIMEMACHINE -> {
                        bookmarkController?.startLiveBookmarkThread(
                            bookmarkModelExtraProvider.programId, bookmarkModelExtraProvider.position,
                            bookmarkModelExtraProvider.itemType, bookmarkModelExtraProvider.abr,
                            bookmarkModelExtraProvider.bitrateUnitKB.toString(), bookmarkModelExtraProvider.isCharged,
                            bookmarkModelExtraProvider.priceType)
                    }
                    ContentType.VOD, ContentType.QVOD -> {
                        bookmarkController?.startVodBookmarkThread(
                            bookmarkModelExtraProvider.programId, bookmarkModelExtraProvider.contentId,
                            bookmarkModelExtraProvider.cornerId,
                            bookmarkModelExtraProvider.position,
                            bookmarkModelExtraProvider.itemType, bookmarkModelExtraProvider.abr,
                            bookmarkModelExtraProvider.bitrateUnitKB.toString(), bookmarkModelExtraProvider.isCharged,
                            bookmarkModelExtraProvider.priceType)
                    }
                    ContentType.MOVIE -> {
                        bookmarkController?.startMovieBookmarkThread(
                            bookmarkModelExtraProvider.contentId,
                            bookmarkModelExtraProvider.position,
                            bookmarkModelExtraProvider.itemType,
                            bookmarkModelExtraProvider.abr,
                            bookmarkModelExtraProvider.bitrateUnitKB.toString(),
                            bookmarkModelExtraProvider.isCharged,
                            bookmarkModelExtraProvider.priceType
                        )
                    }
                    ContentType.BBLIVE, ContentType.BBTIMEMACHINE -> {
                        bookmarkController?.startBBLiveBookmarkThread(
                            bookmarkModelExtraProvider.programId,
                            bookmarkModelExtraProvider.position,
                            bookmarkModelExtraProvider.itemType,
                            bookmarkModelExtraProvider.abr,
                            bookmarkModelExtraProvider.bitrateUnitKB.toString(),
                            bookmarkModelExtraProvider.isCharged,
                            bookmarkModelExtraProvider.priceType
                        )
                    }
                    ContentType.BBHL -> {
                        // bbhl 북마크 v1
                        bookmarkController?.startExtraBookmarkThread(
                            bookmarkModelExtraProvider.programId,
                            bookmarkModelExtraProvider.contentId,
                            bookmarkModelExtraProvider.cornerId,
                            bookmarkModelExtraProvider.position,
                            bookmarkModelExtraProvider.itemType,
                            bookmarkModelExtraProvider.abr,
                            bookmarkModelExtraProvider.bitrateUnitKB.toString(),
                            bookmarkModelExtraProvider.isCharged,
                            bookmarkModelExtraProvider.priceType)
                    }
                    ContentType.UWV -> {
                        bookmarkController?.startBBLiveBookmarkThread(
                            bookmarkModelExtraProvider.programId,
                            bookmarkModelExtraProvider.position,
                            bookmarkModelExtraProvider.itemType,
                            bookmarkModelExtraProvider.abr,
                            bookmarkModelExtraProvider.bitrateUnitKB.toString(),
                            bookmarkModelExtraProvider.isCharged,
                            bookmarkModelExtraProvider.priceType
                        )
                    }
                    else -> {}
                }
                // After a thread is started, the extra data is sent again with the flag set to
                // false, whatever isErrorLogging was.
                bookmarkController?.setBookmarkExtraData(bookmarkModelExtraProvider.context, bookmarkModelExtraProvider.contentType, bookmarkModelExtraProvider.videoSize, bookmarkModelExtraProvider.streamingData, false)
            }
        }

    }

    /**
     * Returns its argument, or null for a null argument; callers ignore the result. Only the first
     * call with a non-null provider builds the controller, from the nullable user fields, and
     * getPooqZoneType gets an empty string.
     */
    private fun generateBookmarkController(bookmarkModelProvider: BookmarkModelProvider?): BookmarkModelProvider? {

        bookmarkModelProvider ?: return null

        if (bookmarkController == null) {
            bookmarkController = BookmarkController(
                bookmarkModelProvider.bookmarkUserModelProvider?.userNo,
                bookmarkModelProvider.bookmarkUserModelProvider?.profileId,
                bookmarkModelProvider.bookmarkUserModelProvider?.concurrencyGroup,
                bookmarkModelProvider.bookmarkUserModelProvider?.playId,
                bookmarkModelProvider.bookmarkUserModelProvider?.issue,
                bookmarkModelProvider.bookmarkUserModelProvider?.getPooqZoneType("")
            )
        }
        return bookmarkModelProvider
    }

    /**
     * The threshold is 10 s × 0.9 = 9000.0 ms, and the Long difference is compared as a Double.
     * With prevTime 100000, a call at 108999 gives 8999, which is false, and one at 109000 gives
     * 9000, which is true.
     */
    private fun isValidateTime(prevTime: Long): Boolean {
        return System.currentTimeMillis() - prevTime >= TimeUnit.SECONDS.toMillis(10) * 0.9
    }

    /**
     * Each call launches its own BookmarkSender; the returned Job is not used by the callers here.
     */
    private fun sendLog(data: CommonLogData): Job {
        return scope.launch {
            BookmarkSender().sendBookmark(data)
        }
    }

    /**
     * Cancels the scope, so sends still in flight are cancelled and later launches on it do not
     * run. The controller and prevLogTime are left unchanged.
     */
    fun destroy() {
        scope.close()
    }

    /**
     * A CoroutineScope whose close cancels the Job in its context; this gives destroy a single
     * call to stop all sends.
     */
    private class CloseableCoroutineScope(context: CoroutineContext) : Closeable,
        CoroutineScope {
        override val coroutineContext: CoroutineContext = context
        override fun close() = coroutineContext.cancel()
    }
}
