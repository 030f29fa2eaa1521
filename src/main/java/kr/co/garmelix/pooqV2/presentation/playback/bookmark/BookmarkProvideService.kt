/*
 * Exposes bookmark reporting to bound clients through a binder stub that receives playback data
 * from providers and turns it into log sends and bookmark-controller calls. Every binder method
 * branches on the provider's bookmarkVersion string: only the v1_v2 value creates and drives a
 * shared BookmarkController, and v2 only sends a common log from startBookmarkThread. The
 * controller is built lazily from the first non-null provider's user fields and kept for the
 * binder's lifetime. Sends are throttled to one per nine seconds and launched in the service's
 * lifecycle scope.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark

import android.content.Intent
import android.os.IBinder
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.quarania.wvbusiness.definition.ContentType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.garmelix.pooqV2.domain.model.log.CommonLogData
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider
import kr.co.garmelix.pooqV2.utils.DebugLogger

const val KEY_VERSION = "version"
/**
 * These strings are compared with bookmarkVersion in every binder method; any other value falls
 * into an empty else branch.
 */
const val VERSION_V2 = "v2"
const val VERSION_V1_V2 = "v1_v2"

class BookmarkProvideService : LifecycleService() {

    private val TAG = BookmarkProvideService::class.simpleName!!
    /**
     * Coroutines launched here are tied to the service lifecycle, so pending sends are cancelled
     * when the service is destroyed.
     */
    private val scope = lifecycleScope

    /**
     * Created once with the service, so every client that binds gets this same stub and shares its
     * controller and throttle state.
     */
    private val binder = IBookmarkProvideServiceWrapper(scope)

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService needs the super call so its lifecycle moves forward on bind.
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        DebugLogger.logDebug(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLogger.logDebug(TAG, "onDestroyed")
    }

    /**
     * Holds the state that survives across binder calls: the last send time and a single
     * controller.
     */
    private class IBookmarkProvideServiceWrapper(val scope: LifecycleCoroutineScope) : IBookmarkProvideService.Stub() {

        private val TAG = IBookmarkProvideServiceWrapper::class.simpleName!!

        /**
         * Starts at 0, so the first startBookmarkThread call always passes the time check.
         */
        var prevLogTime: Long = 0

        var bookmarkController: BookmarkController? = null

        /**
         * Builds the controller only when none exists, so user fields from later providers never
         * replace those of the first. The provider is returned unchanged and callers ignore the
         * result. With a null provider nothing is built.
         */
        private fun generateBookmarkController(bookmarkModelProvider: BookmarkModelProvider?): BookmarkModelProvider? {
            if (bookmarkModelProvider != null && bookmarkController == null) {
                bookmarkController = bookmarkModelProvider.run {
                    BookmarkController(
                        bookmarkUserModelProvider?.userNo, bookmarkUserModelProvider?.profileId,
                        bookmarkUserModelProvider?.concurrencyGroup, bookmarkUserModelProvider?.playId,
                        bookmarkUserModelProvider?.issue, bookmarkUserModelProvider?.getPooqZoneType("")
                    )
                }
            }
            return bookmarkModelProvider
        }

        private fun isValidateTime(prevLogTime: Long): Boolean {
            // The threshold is 10 s × 0.9 = 9000 ms. A call 8999 ms after the last send is
            // rejected, and one at 9000 ms passes.
            return System.currentTimeMillis() - prevLogTime >= TimeUnit.SECONDS.toMillis(10) * 0.9
        }

        private fun sendLog(data: CommonLogData): Job {
            // Fire-and-forget: callers drop the returned Job, so a failure or cancellation is not
            // reported back to the client.
            return scope.launch {
                BookmarkSender().sendBookmark(data)
            }
        }

        override fun resetBookmarkExtraData(bookmarkModelExtraProvider: BookmarkModelExtraProvider) {
            DebugLogger.logDebug(TAG, "resetBookmarkExtraData : ${bookmarkModelExtraProvider.bookmarkVersion}")
            when (bookmarkModelExtraProvider.bookmarkVersion) {
                VERSION_V1_V2 -> {
                    // Only an existing controller is touched, and none is created here. The final
                    // flag is false, whereas setBookmarkExtraData passes true.
                    bookmarkController?.setBookmarkExtraData(
                            bookmarkModelExtraProvider.context, bookmarkModelExtraProvider.contentType,
                            bookmarkModelExtraProvider.streamingData, false)
                }

                VERSION_V2 -> {}

                else -> {}
            }
        }

        override fun setBookmarkExtraData(bookmarkModelProvider: BookmarkModelProvider) {
            DebugLogger.logDebug(TAG, "setBookmarkExtraData : ${bookmarkModelProvider.bookmarkVersion}")
            when (bookmarkModelProvider.bookmarkVersion) {
                VERSION_V1_V2 -> {
                    val provider = bookmarkModelProvider.bookmarkModelExtraProvider
                    // The controller is created on demand, so this call alone can initialise it.
                    // The extra provider may be null, and then nulls are passed through.
                    generateBookmarkController(bookmarkModelProvider)
                    bookmarkController?.setBookmarkExtraData(provider?.context, provider?.contentType, provider?.streamingData, true)
                }

                VERSION_V2 -> {}

                else -> {}
            }

        }

        override fun setBookmarkModelExtraMap(bookmarkModelProvider: BookmarkModelProvider) {
            DebugLogger.logDebug(TAG, "setBookmarkModelExtraMap : ${bookmarkModelProvider.bookmarkVersion}")
            when (bookmarkModelProvider.bookmarkVersion) {
                VERSION_V1_V2 -> {
                    generateBookmarkController(bookmarkModelProvider)
                    // Both controller calls are skipped when no controller could be built or when
                    // the provider has no extra provider. The map is set before the extra data,
                    // and the error-logging flag is taken from the outer provider.
                    if (bookmarkController != null) {
                        bookmarkModelProvider.bookmarkModelExtraProvider?.run {
                            bookmarkController?.setBookmarkModelExtraMap(
                                context, playerType, isAllow, hostAddress, drmType,
                                countryInfo, errorCode, playCode, playDelay, bookmarkExtra
                            )
                            bookmarkController?.setBookmarkExtraData(
                                context, contentType, streamingData,
                                bookmarkModelProvider.isErrorLogging
                            )
                        }
                    }
                }

                VERSION_V2 -> {}

                else -> {}
            }
        }

        override fun startBookmarkThread(bookmarkModelProvider: BookmarkModelProvider) {

            // A rejected call does nothing, and prevLogTime stays unchanged, so the nine-second
            // window still counts from the last accepted send.
            if (!isValidateTime(this.prevLogTime)) {
                return
            }

            //TEST LOGGING
            if ("off".equals("on", true)) {
                Toast.makeText(PooqApplication.getInstance(), "send bookmark", Toast.LENGTH_SHORT).show()
            }

            // The timestamp is recorded before the version check, so even an unrecognised version
            // uses up the window.
            this.prevLogTime = System.currentTimeMillis()

            DebugLogger.logDebug(TAG, "startBookmarkThread : ${bookmarkModelProvider.bookmarkVersion}")
            when (bookmarkModelProvider.bookmarkVersion) {
                VERSION_V1_V2 -> {
                    // The common log is launched before any controller work, and a null build
                    // result skips only that send.
                    val logData = CommonLogData.Builder().buildFromProvider(bookmarkModelProvider)
                    logData?.run {
                        sendLog(this)
                    }
                    bookmarkModelProvider.apply {
                        generateBookmarkController(bookmarkModelProvider)
                        // Everything below needs both a controller and an extra provider, and
                        // either being null skips it silently.
                        bookmarkController?.run {
                            bookmarkModelProvider.bookmarkModelExtraProvider?.run {
                                setBookmarkExtraData(context, contentType, videoSize, streamingData, bookmarkModelProvider.isErrorLogging)
                            }
                            bookmarkModelProvider.bookmarkModelExtraProvider?.run {

                                DebugLogger.logDebug(TAG, "contentType : $contentType")

                                if (bitrateUnitKB != 0L) bitrateUnitKB.toString()
                                // The content type picks one of five thread starts. Types not
                                // listed start nothing but still get the extra-data update below.
                                when (contentType) {
                                    ContentType.MOVIE -> {
                                        startMovieBookmarkThread(
                                            contentId, position, itemType, abr, bitrateUnitKB.toString(),
                                            isCharged, priceType)
                                    }

                                    ContentType.VOD, ContentType.QVOD -> {
                                        startVodBookmarkThread(
                                            programId, contentId, cornerId, position,
                                            itemType, abr, bitrateUnitKB.toString(), isCharged, priceType)
                                    }

                                    ContentType.LIVE, ContentType.TIMEMACHINE -> {
                                        startLiveBookmarkThread(
                                            programId, position, itemType, abr,
                                            bitrateUnitKB.toString(), isCharged, priceType)
                                    }

                                    ContentType.BBLIVE, ContentType.BBTIMEMACHINE, ContentType.UWV -> {
                                        startBBLiveBookmarkThread(
                                            programId, position, itemType, abr, bitrateUnitKB.toString(),
                                            isCharged, priceType)
                                    }

                                    ContentType.BBHL -> {
                                        startExtraBookmarkThread(
                                            programId, contentId, cornerId, position,
                                            itemType, abr, bitrateUnitKB.toString(), isCharged, priceType)
                                    }

                                    else -> {}
                                }

                                // The extra data is pushed again after the thread start, with the
                                // flag fixed to false, unlike the first push above, which uses
                                // isErrorLogging.
                                setBookmarkExtraData(
                                    bookmarkModelProvider.bookmarkModelExtraProvider?.context,
                                    bookmarkModelProvider.bookmarkModelExtraProvider?.contentType,
                                    bookmarkModelProvider.bookmarkModelExtraProvider?.videoSize,
                                    bookmarkModelProvider.bookmarkModelExtraProvider?.streamingData,
                                    false
                                )
                            }
                        }
                    }
                }

                VERSION_V2 -> {
                    // For v2 the only effect is the common log send, and no controller is created
                    // or used.
                    CommonLogData.Builder().buildFromProvider(bookmarkModelProvider)?.run {
                        sendLog(this)
                    }
                }

                else -> {}
            }
        }
    }
}
