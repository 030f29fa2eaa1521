/*
 * Runs media3 downloads in an abstract Android service, one download request at a time, driven by
 * action intents that the companion helpers build. onStartCommand dispatches each action onto a
 * DownloadManager owned by the nested DownloadManagerHelper. The service builds that helper per
 * request from subclass factories for the cache, upstream source, manager and scheduler. The
 * helper listens to the manager and calls back into the attached service for progress, status,
 * notification refresh and stop decisions, and can schedule or start a restart when requirements
 * change. ForegroundNotifier posts the foreground notification and repeats updates on the main
 * looper while content remains. Companion-level pendingRequest and pendingDownloadId outlive
 * service instances, so a fresh onCreate can rebuild the helper for the last request.
 */
package com.priterix.offline.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.media3.common.StreamKey
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.NotificationUtil
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler
import com.priterix.offline.data.preference.PooqPreferences
import com.priterix.offline.data.toolkit.DatabaseProviderHolder
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.data.toolkit.buildFolderIdFromJson
import com.priterix.offline.media.CacheManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Base service that subclasses complete with the abstract factories and callbacks below. Passing
 * foregroundNotificationId equal to nullSentinelId (0) disables the foreground notifier, the
 * notification channel and the scheduler together, and the helper is then built with
 * foregroundAllowed false.
 */
@UnstableApi
abstract class ListSupportedDownloadService(
    foregroundNotificationId: Int,
    foregroundNotificationUpdateInterval: Long,
    channelId: String?,
    channelNameResourceId: Int,
    channelDescriptionResourceId: Int,
) : Service() {

    companion object {
        val lock = Any()

        /**
         * The action strings are matched in onStartCommand. An intent with no action, such as the
         * null intent a START_STICKY restart delivers, is handled as INIT.
         */
        private const val ACTION_INIT = "com.quarania.listSupportedDownloadService.action.INIT"
        private const val ACTION_ADD_DOWNLOAD = "com.quarania.listSupportedDownloadService.action.ADD_DOWNLOAD"
        private const val ACTION_PAUSE_DOWNLOADS =
            "com.quarania.listSupportedDownloadService.action.PAUSE_DOWNLOADS"
        private const val ACTION_REMOVE_DOWNLOAD =
            "com.quarania.listSupportedDownloadService.action.REMOVE_DOWNLOAD"
        private const val ACTION_REMOVE_ALL_DOWNLOADS =
            "com.quarania.listSupportedDownloadService.action.REMOVE_ALL_DOWNLOADS"
        private const val ACTION_RESUME_DOWNLOADS =
            "com.quarania.listSupportedDownloadService.action.RESUME_DOWNLOADS"
        private const val ACTION_SET_STOP_REASON =
            "com.quarania.listSupportedDownloadService.action.SET_STOP_REASON"
        private const val ACTION_SET_REQUIREMENTS =
            "com.quarania.listSupportedDownloadService.action.SET_REQUIREMENTS"

        /**
         * The scheduler passes RESTART when requirements are met, and restartService sends it for
         * foreground restarts. Receiving it also turns foregroundRequested on.
         */
        private const val ACTION_RESTART = "com.quarania.listSupportedDownloadService.action.RESTART"

        /**
         * Extra keys. Pause, resume, remove-all and set-stop-reason only check that the request id
         * is present. Set-stop-reason also passes the id to the manager.
         */
        private const val EXTRA_DOWNLOAD_REQUEST_ID = "download_request_id"
        private const val EXTRA_DOWNLOAD_REQUEST = "download_request"
        private const val EXTRA_STOP_REASON = "stop_reason"
        private const val EXTRA_REQUIREMENTS = "requirements"
        private const val DOWNLOAD_ID = "download_id"

        /**
         * Boolean extra that asks onStartCommand to show the foreground notification. Once any
         * intent sets it, it stays on for the life of this instance.
         */
        private const val FOREGROUND_EXTRA = "foreground"

        private const val TAG = "DownloadService"

        /**
         * Folder id derived from the JSON payload of the active request's data in createHelper. It
         * is cleared on remove, on release, and on detach when every download has completed.
         */
        var pendingDownloadId: String? = null
            private set

        /**
         * Kept in the companion so that a new service instance's onCreate can recreate the helper
         * and manager for the request that was active before.
         */
        private var pendingRequest: DownloadRequest? = null

        /**
         * Stop reason 0 is media3's "no stop reason", so the added download is free to start as
         * soon as requirements allow.
         */
        fun createDefaultAddDownloadIntent(
            context: Context,
            clazz: Class<*>,
            downloadRequest: DownloadRequest?,
            foreground: Boolean,
        ): Intent {
            return createAddDownloadIntent(context, clazz, downloadRequest, 0, foreground)
        }

        /**
         * downloadRequest may be null. onStartCommand then logs a warning and ignores the intent
         * instead of failing.
         */
        fun createAddDownloadIntent(
            context: Context,
            clazz: Class<*>,
            downloadRequest: DownloadRequest?,
            stopReason: Int,
            foreground: Boolean,
        ): Intent {
            return createForegroundIntent(context, clazz, ACTION_ADD_DOWNLOAD, foreground)
                .putExtra(EXTRA_DOWNLOAD_REQUEST, downloadRequest)
                .putExtra(EXTRA_STOP_REASON, stopReason)
        }

        /**
         * Pauses every download of the current manager. The request id is only checked for
         * presence.
         */
        fun createPauseDownloadsIntent(
            context: Context,
            clazz: Class<*>,
            downloadRequestId: String,
            foreground: Boolean,
        ): Intent {
            return createForegroundIntent(context, clazz, ACTION_PAUSE_DOWNLOADS, foreground)
                .putExtra(EXTRA_DOWNLOAD_REQUEST_ID, downloadRequestId)
        }

        /**
         * Needs both ids. downloadId is what prepareDownload and CacheManager.releaseCache
         * receive, and the request id only has to be present.
         */
        fun createRemoveDownloadIntent(
            context: Context,
            clazz: Class<*>,
            downloadRequestId: String,
            downloadId: String,
            foreground: Boolean,
        ): Intent {
            return createForegroundIntent(context, clazz, ACTION_REMOVE_DOWNLOAD, foreground)
                .putExtra(EXTRA_DOWNLOAD_REQUEST_ID, downloadRequestId)
                .putExtra(DOWNLOAD_ID, downloadId)
        }

        fun createResumeDownloadsIntent(
            context: Context,
            clazz: Class<*>,
            downloadRequestId: String,
            foreground: Boolean,
        ): Intent {
            return createForegroundIntent(context, clazz, ACTION_RESUME_DOWNLOADS, foreground)
                .putExtra(EXTRA_DOWNLOAD_REQUEST_ID, downloadRequestId)
        }

        fun createActionIntent(
            context: Context,
            clazz: Class<*>,
            action: String,
        ): Intent {
            return Intent(context, clazz).setAction(action)
        }

        /**
         * Every intent-building helper goes through here, so each intent carries FOREGROUND_EXTRA
         * explicitly.
         */
        fun createForegroundIntent(
            context: Context,
            clazz: Class<*>,
            action: String,
            foreground: Boolean,
        ): Intent {
            return createActionIntent(context, clazz, action)
                .putExtra(FOREGROUND_EXTRA, foreground)
        }
    }

    /**
     * Constructor value that means "no foreground notification".
     */
    private val nullSentinelId: Int = 0
    /**
     * A null notifier disables all foreground handling: startUpdates, updateIfForeground and
     * stopUpdates calls become no-ops through the safe calls.
     */
    private var foregroundNotifier: ForegroundNotifier?
    private var channelId: String?
    private var channelNameResourceId: Int = 0
    private var channelDescriptionResourceId: Int = 0
    private var downloadManagerHelper: DownloadManagerHelper? = null

    /**
     * Passed to stopSelfResult, which only stops the service if no later start command has arrived
     * since this id.
     */
    private var lastStartId: Int = 0
    private var foregroundRequested: Boolean = false
    /**
     * Reset on every start command. stopIfIdle reads it on API levels below 28.
     */
    private var taskRemoved: Boolean = false
    /**
     * True once a stop call has succeeded. It is ORed across calls and reset to false near the end
     * of every onStartCommand. The helper reads it to decide whether to restart the service.
     */
    private var stopping: Boolean = false
    private var destroyed: Boolean = false

    /**
     * With the sentinel id, the channel arguments are dropped so that onCreate creates no
     * notification channel.
     */
    init {
        if (foregroundNotificationId == nullSentinelId) {
            foregroundNotifier = null
            this.channelId = null
            this.channelNameResourceId = 0
            this.channelDescriptionResourceId = 0
        } else {
            foregroundNotifier = ForegroundNotifier(foregroundNotificationId, foregroundNotificationUpdateInterval)
            this.channelId = channelId
            this.channelNameResourceId = channelNameResourceId
            this.channelDescriptionResourceId = channelDescriptionResourceId
        }
    }

    /**
     * Start-only service: binding throws.
     */
    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException()
    }

    /**
     * Preferences are initialised before anything else so that subclass callbacks can rely on
     * them.
     */
    override fun onCreate() {
        super.onCreate()
        PooqPreferences.init(this)

        channelId?.let {
            NotificationUtil.createNotificationChannel(
                this,
                it,
                this.channelNameResourceId,
                this.channelDescriptionResourceId,
                NotificationUtil.IMPORTANCE_LOW,
            )
        }
        // Rebuilds the helper for the request a previous instance left in the companion.
        // createHelper attaches this instance and sets both pending fields again.
        if (pendingRequest != null) {
            downloadManagerHelper = createHelper(pendingRequest!!)
        }
    }

    /**
     * Detaches rather than releases. The helper releases its manager only when all of its
     * downloads have completed, so unfinished work keeps the manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "Service onDestroy")
        destroyed = true
        downloadManagerHelper?.detachService(this)
        downloadManagerHelper = null
        foregroundNotifier?.stopUpdates()
    }

    /**
     * Dispatches one action and, where requested, posts the foreground notification. It then stops
     * the service only when the manager is idle and the subclass reports zero remaining downloads.
     * It always returns START_STICKY.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        super.onStartCommand(intent, flags, startId)
        lastStartId = startId
        taskRemoved = false

        val action: String? = intent?.action

        val downloadRequestId: String? = intent?.getStringExtra(EXTRA_DOWNLOAD_REQUEST_ID)


        // Sticky OR: once true, later intents without the extra do not turn it off.
        foregroundRequested =
            foregroundRequested || (intent?.getBooleanExtra(FOREGROUND_EXTRA, false) == true) || ACTION_RESTART == action

        val actionToHandle = action ?: ACTION_INIT

        when (actionToHandle) {
            // No work of its own. These actions only reach the foreground update and the idle
            // check below.
            ACTION_INIT, ACTION_RESTART -> {

            }

            ACTION_ADD_DOWNLOAD -> {
                // The intent cannot be null here, because a null intent yields a null action and
                // is routed to INIT.
                val downloadRequest =
                    Assertions.checkNotNull(intent).getParcelableExtra<DownloadRequest>(EXTRA_DOWNLOAD_REQUEST)
                if (downloadRequest == null) {
                    Logger.warn(TAG, "Ignored ADD_DOWNLOAD: Missing download_request extra")
                } else {
                    // When the subclass refuses to start, the service tries to stop instead of
                    // queueing the request.
                    if (canStartDownload()) {
                        addDownload(
                            downloadRequest, /* stopReason= */ (intent?.getIntExtra(
                                EXTRA_STOP_REASON, 0
                            ) ?: 0)
                        )
                    } else {
                        stopIfIdle()
                    }
                }
            }

            ACTION_REMOVE_DOWNLOAD -> {
                if (downloadRequestId == null) {
                    Logger.warn(TAG, "Ignored REMOVE_DOWNLOAD: Missing download_request_id extra")
                } else {
                    // Both ids must be present. Otherwise the removal is skipped with a warning
                    // and the service keeps running.
                    val downloadId = Assertions.checkNotNull(intent).getStringExtra(DOWNLOAD_ID)
                    if (downloadId == null) {
                        Logger.warn(TAG, "Ignored REMOVE_DOWNLOAD: Missing download_id extra")
                    } else {
                        Logger.debug(TAG, "ACTION_REMOVE_DOWNLOAD downloadManager: ${currentDownloadManager()}")
                        // Runs on an IO thread in this order: drop queued and downloading index
                        // rows, let the subclass remove content, release the cache; then, on the
                        // main thread, release the helper and its manager, clear the static
                        // pending state, then stop.
                        CoroutineScope(Dispatchers.IO).launch {
                            clearDownloadIndex()
                            prepareDownload(downloadId)
                            CacheManager.releaseCache(downloadId)
                            // Posted to the main looper so that the helper release and the stop
                            // calls happen on the same thread that runs the lifecycle callbacks.
                            Handler(Looper.getMainLooper()).post {
                                destroyed = true
                                downloadManagerHelper?.release(this@ListSupportedDownloadService)
                                downloadManagerHelper = null
                                pendingDownloadId = null
                                pendingRequest = null
                                // Below API 28 the service calls stopSelf without a start id and
                                // marks itself stopping. From 28 up, it stops only if lastStartId
                                // is still the latest start id.
                                if (Util.SDK_INT < Build.VERSION_CODES.P) {
                                    stopSelf()
                                    stopping = true
                                } else {
                                    stopping = stopping or stopSelfResult(lastStartId)
                                }
                            }

                        }
                    }
                }
            }

            // Resumes every download in the current manager. Nothing happens when no helper exists
            // yet.
            ACTION_RESUME_DOWNLOADS -> {
                Logger.debug(TAG, "DownloadService ACTION_RESUME_DOWNLOADS")
                if (downloadRequestId != null) {
                    currentDownloadManager()?.resumeDownloads()
                }
            }

            ACTION_PAUSE_DOWNLOADS -> {
                Logger.debug(TAG, "DownloadService PAUSE_DOWNLOADS")
                if (downloadRequestId != null) {
                    currentDownloadManager()?.pauseDownloads()
                }
            }

            ACTION_SET_REQUIREMENTS -> {
                val requirements = Assertions.checkNotNull(intent).getParcelableExtra<Requirements>(EXTRA_REQUIREMENTS)
                if (requirements == null) {
                    Logger.warn(TAG, "Ignored SET_REQUIREMENTS: Missing requirements extra")
                } else {
                    // Only reaches a live manager. Without a helper the requirements are dropped.
                    currentDownloadManager()?.requirements = requirements
                }
            }

            ACTION_SET_STOP_REASON -> {
                // Checked with hasExtra so that a missing value is not mistaken for stop reason 0.
                if (!Assertions.checkNotNull(intent).hasExtra(EXTRA_STOP_REASON)) {
                    Logger.debug(TAG, "Ignored SET_STOP_REASON: Missing stop_reason extra")
                } else {
                    val stopReason = intent?.getIntExtra(EXTRA_STOP_REASON, 0) ?: 0
                    if (downloadRequestId != null) {
                        currentDownloadManager()?.setStopReason(downloadRequestId, stopReason)
                    }
                }
            }

            ACTION_REMOVE_ALL_DOWNLOADS -> {
                if (downloadRequestId != null) {
                    // Removes every download of the current manager. The request id only gates the
                    // call.
                    currentDownloadManager()?.removeAllDownloads()
                }
            }

            else -> {
                Logger.warn(TAG, "Ignored unrecognized action: $actionToHandle")
            }
        }

        // From API 26, a service started with startForegroundService must call startForeground
        // soon. updateIfNotForeground posts the first notification only if none has been shown
        // yet.
        if (Util.SDK_INT >= Build.VERSION_CODES.O && foregroundRequested) {
            foregroundNotifier?.updateIfNotForeground()
        }

        // Only stop the service if the download manager is idle and nothing is left to download.
        stopping = false
        // Blocks the calling thread until the subclass's suspend count returns.
        val remainingDownloads = runBlocking { getRemainingDownloadCount() }
        // With no helper the safe call yields null, which is not true, so a service that has no
        // manager keeps running here.
        if (currentDownloadManager()?.isIdle == true && remainingDownloads == 0) {
            stopIfIdle()
        }
        return START_STICKY
    }

    /**
     * Owns one DownloadManager, registers itself as its listener, and forwards events to whichever
     * service is attached. A new helper is created whenever the active request changes.
     */
    class DownloadManagerHelper(
        private val context: Context,
        private val downloadManager: DownloadManager,
        private val foregroundAllowed: Boolean,
        private val scheduler: Scheduler?,
        private val serviceClass: Class<*>,
    ) : DownloadManager.Listener {

        companion object {
            /**
             * Posts the manager's current downloads through onDownloadsUpdated so that the
             * attached service can begin notification updates.
             */
            private fun notifyInitialDownloads(
                service: ListSupportedDownloadService,
                helper: DownloadManagerHelper,
            ) {
                service.onDownloadsUpdated(helper.downloadManager.currentDownloads)
            }
        }

        private var attachedService: ListSupportedDownloadService? = null
        /**
         * Starts as null, so the first comparison with empty Requirements(0) counts as a change
         * and cancels any scheduled job.
         */
        private var lastRequirements: Requirements? = null
        /**
         * Only init sets it to false. Once onWaitingForRequirementsChanged sets it to true, later
         * calls on this helper skip all of their work.
         */
        private var isStoppedByNetworkPolicy: Boolean by StoppedByNetworkPolicyObserver(false)

        /**
         * The listener is registered before the first requirements check, so no requirement events
         * are missed after construction.
         */
        init {
            downloadManager.addListener(this)
            updateRequirements()
            isStoppedByNetworkPolicy = false
        }


        /**
         * A second attach without a detach in between fails checkState. The initial notification
         * is posted only if the manager has already loaded its index. Otherwise onInitialized
         * delivers it.
         */
        fun attachService(downloadService: ListSupportedDownloadService) {
            Logger.debug(TAG, "attachService ${this}")
            Logger.debug(TAG, "attachService downloadService $downloadService")
            Assertions.checkState(attachedService == null)
            attachedService = downloadService
            if (downloadManager.isInitialized) {
                // Notify the service of the current state asynchronously, to ensure that notifications
                // triggered by the downloads below are posted after the initial foreground notification.
                Util.createHandlerForCurrentOrMainLooper().postAtFrontOfQueue {
                    notifyInitialDownloads(
                        downloadService,
                        this
                    )
                }
            }
        }

        /**
         * Releases the manager only when every current download has completed. An empty list also
         * passes the all check, so an empty manager is released too.
         */
        fun detachService(downloadService: ListSupportedDownloadService) {
            Logger.debug(TAG, "detachService $this")
            Logger.debug(TAG, "detachService downloadService $downloadService")
            attachedService = null

            val isAllCompleted = downloadManager.currentDownloads.all { it.state == Download.STATE_COMPLETED }
            if (isAllCompleted) {
                pendingRequest = null
                pendingDownloadId = null
                downloadManager.release()
            }
        }

        /**
         * Exposed so the service can issue pause, resume, add and remove calls on the same manager
         * this helper listens to.
         */
        fun getDownloadManager(): DownloadManager {
            return downloadManager
        }

        /**
         * Unconditional release, used when the request changes or content is removed. It clears
         * the companion pending state before releasing the manager.
         */
        fun release(downloadService: ListSupportedDownloadService) {
            Logger.debug(TAG, "release ${this}")
            Logger.debug(TAG, "release downloadService $downloadService")
            Logger.debug(TAG, "release this.downloadManager ${this.downloadManager}")
            pendingRequest = null
            pendingDownloadId = null
            downloadManager.release()
            attachedService = null
        }

        /**
         * Returns true when downloads can proceed or a restart is scheduled. Without a scheduler,
         * the result is just whether requirements are met. When requirements are met, any job is
         * cancelled. When only part of the requirements is supported, the job is cancelled and
         * false is returned. Otherwise a restart is scheduled only when the requirements differ
         * from the last ones scheduled.
         */
        fun updateRequirements(): Boolean {

            val isWaitingForRequirements = downloadManager.isWaitingForRequirements
            // If we don't have a scheduler then wait until requirements are met.
            if (scheduler == null) {
                return !isWaitingForRequirements
            }

            if (!isWaitingForRequirements) {
                resetRequirements()
                return true
            }

            val requirements = downloadManager.requirements

            val supportedRequirements = scheduler.getSupportedRequirements(requirements)
            // For example, the manager needs an unmetered network plus charging, but the scheduler
            // supports only the network condition. The sets differ, so nothing is scheduled and
            // false is returned.
            if (supportedRequirements != requirements) {
                resetRequirements()
                return false
            }

            if (requirementsChanged(requirements)) {

                // The scheduler is asked to start this package's service with ACTION_RESTART once
                // the requirements hold.
                if (!scheduler.schedule(requirements, context.packageName, ACTION_RESTART)) {
                    Logger.error(TAG, "Failed to schedule restart")
                    resetRequirements()
                    return false
                }
                lastRequirements = requirements
                return true
            }

            return true
        }

        /**
         * Forwards each change to the service in this order: progress, status, notification. It
         * then decides whether the service should stop or restart.
         */
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            Logger.debug(TAG, "onDownloadChanged - download: ${download.request.id}")
            Logger.debug(TAG, "onDownloadChanged - helper state: ${download.state} finalException: $finalException")

            attachedService?.onDownloadProgress(download)
            attachedService?.onDownloadStatusChanged(download)

            attachedService?.refreshNotification(download)
            // A count of null means no service is attached. That case is treated like zero
            // remaining, and the return skips the restart check.
            if (download.state == Download.STATE_COMPLETED) {
                val restDownloadContentsCount = runBlocking { attachedService?.getRemainingDownloadCount() }
                Logger.debug(TAG, "onDownloadChanged - restDownloadContentsCount: $restDownloadContentsCount")
                if (restDownloadContentsCount == null || restDownloadContentsCount == 0) {
                    attachedService?.onNoRemainingDownloads()
                    attachedService?.stopIfIdle()
                    return
                }
            }
            // The service asked to stop, but this download reached a state accepted by
            // DownloadStateUtils.isTerminal, so a start command is sent again.
            if (isServiceStopping() && DownloadStateUtils.isTerminal(download.state)) {
                restartService()
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            Logger.debug(TAG, "onDownloadRemoved download: ${download.request.id}")

            attachedService?.updateForegroundNotification()
        }

        /**
         * Stops when nothing remains, no service is attached, or downloads are paused, even if the
         * subclass still counts remaining content.
         */
        override fun onIdle(downloadManager: DownloadManager) {
            Logger.debug(TAG, "called onIdle at listener")
            Logger.debug(
                TAG,
                "called onIdle at listener - downloadManager State: ${downloadManager.isIdle} ${downloadManager.downloadsPaused}"
            )

            val restDownloadContentsCount = runBlocking { attachedService?.getRemainingDownloadCount() }
            Logger.debug(TAG, "called onIdle at listener restDownloadContentsCount: $restDownloadContentsCount")
            if (restDownloadContentsCount == null || restDownloadContentsCount == 0 || downloadManager.downloadsPaused) {
                attachedService?.stopIfIdle()
            }
        }

        /**
         * Fires once the manager has loaded its index. It covers a service that attached before
         * initialization finished.
         */
        override fun onInitialized(downloadManager: DownloadManager) {
            attachedService?.onDownloadsUpdated(downloadManager.currentDownloads)
        }

        /**
         * Each requirement change may schedule or cancel the restart job.
         */
        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager, requirements: Requirements, notMetRequirements: Int,
        ) {
            updateRequirements()
        }

        /**
         * When requirements become unmet, the helper asks the service whether the network is
         * acceptable. If it is not, it latches isStoppedByNetworkPolicy, pauses all downloads and
         * tries to stop. When requirements are met again while the service is stopping and
         * downloads are not paused, a queued download triggers a restart.
         */
        override fun onWaitingForRequirementsChanged(
            downloadManager: DownloadManager, waitingForRequirements: Boolean,
        ) {
            Logger.info(TAG, "onWaitingForRequirementsChanged $waitingForRequirements")
            if (!isStoppedByNetworkPolicy) {
                if (waitingForRequirements) {
                    Logger.info(TAG, "downloadManager: ${downloadManager.notMetRequirements}")
                    // With no attached service the answer is false, which pauses the downloads.
                    val isNetworkReadyForDownload = attachedService?.isNetworkReady(downloadManager) ?: false
                    Logger.info(TAG, "isNetworkReadyForDownload $isNetworkReadyForDownload")
                    if (!isNetworkReadyForDownload) {
                        isStoppedByNetworkPolicy = true
                        downloadManager.pauseDownloads()
                        attachedService?.stopIfIdle()
                        return
                    }
                }
                if (!waitingForRequirements && !downloadManager.downloadsPaused && isServiceStopping()) {
                    for (download in downloadManager.currentDownloads) {
                        if (download.state == Download.STATE_QUEUED) {
                            // Requirements are met while a download is still queued, so restart the service.
                            restartService()
                            break
                        }
                    }
                }
            }
        }

        /**
         * Requirements(0) has no requirements. The scheduled job is cancelled only once per
         * transition, because lastRequirements records the reset.
         */
        private fun resetRequirements() {
            val requirements = Requirements(0)
            if (requirementsChanged(requirements)) {
                scheduler?.cancel()
                lastRequirements = requirements
            }
        }

        /**
         * Null-safe equality, so the initial null counts as different from any requirements.
         */
        private fun requirementsChanged(requirements: Requirements): Boolean {
            return !Util.areEqual(lastRequirements, requirements)
        }

        private fun isServiceStopping(): Boolean {
            return attachedService?.isStopping() == true
        }

        /**
         * With foreground allowed, the helper starts a foreground service with RESTART. Otherwise
         * it starts a plain service with INIT. IllegalStateException from a platform start
         * restriction is logged and swallowed, with no fallback to the other path.
         */
        private fun restartService() {
            if (foregroundAllowed) {
                try {
                    val intent = createActionIntent(context, serviceClass, ACTION_RESTART)
                    Util.startForegroundService(context, intent)
                    return
                } catch (exception: IllegalStateException) {
                    Logger.error(TAG, "Failed to restart (foreground launch restriction)")
                    return
                }
            }

            try {
                val intent = createActionIntent(context, serviceClass, ACTION_INIT)
                context.startService(intent)
                return
            } catch (exception: IllegalStateException) {
                Logger.error(TAG, "Failed to restart (process is idle)")
                return
            }
        }

        /**
         * Delegate that only logs each change of the flag.
         */
        private inner class StoppedByNetworkPolicyObserver(initialValue: Boolean) : ObservableProperty<Boolean>(initialValue) {

            override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                Logger.info(TAG, "isStoppedByNetworkPolicy changed from ${oldValue} to ${newValue}")
            }
        }

    }

    /**
     * Null until a request has created a helper. Every action on the service goes through this
     * accessor.
     */
    private fun currentDownloadManager(): DownloadManager? {
        return downloadManagerHelper?.getDownloadManager()
    }

    private fun logStreamKeys(downloadRequest: DownloadRequest) {
        val streamKeys: List<StreamKey> = downloadRequest.streamKeys
        Logger.debug(TAG, "streamKeys ${streamKeys}")

        for (s in streamKeys) {
            Logger.debug(TAG, "streamKey $s")
        }
        Logger.debug(TAG, "Download ")
    }

    // 이전 다운로드 아이템을 지우고 다시쓰기 위함
    private fun clearDownloadIndex() {
        // Opens its own DefaultDownloadIndex on the shared database provider and deletes only the
        // QUEUED and DOWNLOADING rows. Completed, stopped and failed rows stay.
        val downloadIndex = DefaultDownloadIndex(DatabaseProviderHolder.getDatabaseProvider(applicationContext))
        val downloadCursor = downloadIndex.getDownloads(Download.STATE_QUEUED, Download.STATE_DOWNLOADING)
        while (downloadCursor.moveToNext()) {
            downloadIndex.removeDownload(downloadCursor.download.request.id)
        }
        downloadCursor.close()
    }

    /**
     * Synchronized on the service instance. With no helper, it builds one and adds the request.
     * When the current manager already holds a download with the same id, nothing is re-added. A
     * different id releases the old helper first. In every case it finishes by resuming, which
     * lifts any earlier pause.
     */
    @Synchronized
    private fun addDownload(downloadRequest: DownloadRequest, stopReason: Int) {
        logStreamKeys(downloadRequest)

        if (downloadManagerHelper == null) {
            Logger.debug(TAG, "ADD_DOWNLOAD - downloadManagerHelper null")
            downloadManagerHelper = createHelper(downloadRequest)
            clearDownloadIndex()
            currentDownloadManager()?.addDownload(downloadRequest, stopReason)

        } else {
            Logger.debug(TAG, "ADD_DOWNLOAD - 이전과 같은 Request인지 확인")
            if (!(hasDownload(downloadRequest))) {

                Logger.debug(TAG, "ADD_DOWNLOAD - isNotSameRequest")

                downloadManagerHelper?.release(this)
                downloadManagerHelper = createHelper(downloadRequest)
                clearDownloadIndex()
                currentDownloadManager()?.addDownload(downloadRequest, stopReason)

            }
        }

        currentDownloadManager()?.resumeDownloads()
    }

    /**
     * Matches by request id only. With no manager, the result is false.
     */
    private fun hasDownload(request: DownloadRequest): Boolean {
        return (currentDownloadManager() ?: return false).currentDownloads.any { it.request.id == request.id }
    }

    /**
     * A scheduler is created only below API 31 and only when foreground notifications are enabled.
     * The helper constructor registers its listener, then the service attaches, and then the
     * pending fields are set from the request and its data.
     */
    private fun createHelper(request: DownloadRequest): DownloadManagerHelper {

        val scheduler= if (Util.SDK_INT < Build.VERSION_CODES.S && foregroundNotifier != null) createScheduler() else null

        val helper = DownloadManagerHelper(
            applicationContext,
            createDownloadManager(createCache(request.id), createUpstreamFactory(request)),
            foregroundNotifier != null,
            scheduler,
            this.javaClass,
        )
        // The request data bytes are read as UTF-8 JSON, and buildFolderIdFromJson derives the
        // folder id from that object.
        val toJson = request.data.toString(Charsets.UTF_8)
        val json = Gson().fromJson(toJson, JsonObject::class.java)
        helper.attachService(this)
        pendingRequest = request
        pendingDownloadId = buildFolderIdFromJson(json)

        return helper
    }

    /**
     * Returns the [Cache] used to store the data of the download with the given request id.
     */
    abstract fun createCache(downloadRequestId: String): Cache

    /**
     * Returns the [DownloadManager] used to manage downloads.
     *
     * @param cache A [Cache] from which downloaded content can be accessed.
     * @param upstreamFactory A factory for upstream [DataSource] instances from which
     * content can be downloaded.
     * @return The [DownloadManager].
     */
    abstract fun createDownloadManager(
        cache: Cache,
        upstreamFactory: DataSource.Factory,
    ): DownloadManager

    /**
     * Returns a [DataSource.Factory] whose [DataSource] instances will be used to download
     * the given request from the upstream data source.
     */
    abstract fun createUpstreamFactory(downloadRequest: DownloadRequest): DataSource.Factory

    /**
     * Returns the [Scheduler] used to restart the service once the download requirements are met.
     */
    abstract fun createScheduler(): Scheduler?

    /**
     * Returns a notification to be displayed when this service running in the foreground.
     *
     * @param downloads All current downloads.
     * @param notMetRequirements The requirements needed to be met for downloads to make progress.
     * @return The notification to be displayed.
     */
    abstract fun createNotification(
        downloads: List<Download>,
        notMetRequirements: Int,
    ): Notification

    /**
     * Called when a download is changed.
     *
     * @param download The state of the download.
     */
    abstract fun onDownloadStatusChanged(download: Download)

    /**
     * Called when download progress is changed.
     *
     * @param download The state of the download.
     */
    abstract fun onDownloadProgress(download: Download)

    /**
     * Called when download contents are removed.
     *
     * @param downloadId The id of the download.
     */
    abstract suspend fun prepareDownload(downloadId: String)

    /**
     * Returns how many download contents are still left to download.
     */
    abstract suspend fun getRemainingDownloadCount(): Int
    /**
     * Called from onDownloadChanged when a completed download leaves the subclass with no
     * remaining content, just before stopIfIdle.
     */
    abstract fun onNoRemainingDownloads()

    /**
     * Always stops the repeating notification updates. It only tries to stop the service when a
     * helper exists, and calls updateRequirements first so that a restart job is scheduled or
     * cancelled before stopping.
     */
    fun stopIfIdle() {
        foregroundNotifier?.stopUpdates()
        val helper = downloadManagerHelper
        if (helper != null) {
            helper.updateRequirements()
            // Below API 28, a removed task forces stopSelf without a start id. Otherwise
            // stopSelfResult returns false when a newer start command exists, which leaves
            // stopping unchanged.
            if (Util.SDK_INT < Build.VERSION_CODES.P && taskRemoved) {
                // The app is using Android API level < 28 and the task has been removed by the user.
                stopSelf()
                stopping = true
            } else {
                stopping = stopping or stopSelfResult(lastStartId)
            }
        }
    }

    /**
     * Read later by stopIfIdle. The next start command clears it.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        taskRemoved = true
    }

    /**
     * Called when the system's time limit for a foreground service type runs out. stopSelf ignores
     * start ids, so the service stops even if newer commands arrived.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopSelf()
    }

    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        stopSelf()
    }

    /**
     * Returns whether the current network allows downloads to go on.
     *
     * @param downloadManager Download manager.
     */
    abstract fun isNetworkReady(downloadManager: DownloadManager): Boolean

    /**
     * Returns whether a download service can start downloads.
     */
    abstract fun canStartDownload(): Boolean

    /**
     * Polled by the helper to decide whether a download event should restart the service.
     */
    fun isStopping(): Boolean {
        return stopping
    }

    /**
     * Shows the foreground notification on first use and later refreshes it through the
     * notification manager. While keepUpdating is set, it reposts itself every updateIntervalMs
     * until no content remains.
     */
    inner class ForegroundNotifier(
        private val notificationId: Int,
        private val updateIntervalMs: Long
    ) {
        /**
         * Main-looper handler, so the repeated updates run on the same thread as the service
         * callbacks.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var foregroundStarted = false
        private var keepUpdating = false

        /**
         * Reports progress and builds the notification from only the first current download. With
         * no manager, it passes Requirements.DEVICE_IDLE as the unmet requirements. On the first
         * call it calls startForeground, with the data-sync type from API 29. Later calls
         * re-notify under the same id.
         */
        private fun update() {
            val downloadManager = currentDownloadManager()
            val latestDownload = downloadManager?.currentDownloads?.firstOrNull()

            Logger.debug(TAG, "update() - currentDownloadManager: ${currentDownloadManager()} currentDownload percentage ${latestDownload?.percentDownloaded}")

            // Report the progress of the current download.
            latestDownload?.let { this@ListSupportedDownloadService.onDownloadProgress(it) }

            val notification = this@ListSupportedDownloadService.createNotification(
                listOfNotNull(latestDownload),
                currentDownloadManager()?.notMetRequirements ?: Requirements.DEVICE_IDLE,
            )
            if (!foregroundStarted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this@ListSupportedDownloadService.startForeground(
                        notificationId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                    )
                } else {
                    this@ListSupportedDownloadService.startForeground(notificationId, notification)
                }
                foregroundStarted = true
            } else {
                val notificationManager = this@ListSupportedDownloadService
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(notificationId, notification)
            }

            val restDownloadContentsCount = runBlocking { this@ListSupportedDownloadService.getRemainingDownloadCount() }

            // Pending callbacks are removed first, so at most one delayed update is queued. A zero
            // remaining count or stopped updates end the loop.
            if (restDownloadContentsCount != 0 && keepUpdating) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ update() }, updateIntervalMs)
            }
        }

        /**
         * One-off refresh that never promotes the service to the foreground.
         */
        fun updateIfForeground() {
            if (foregroundStarted) {
                update()
            }
        }

        /**
         * Used after start commands to satisfy the startForeground deadline without posting a
         * duplicate.
         */
        fun updateIfNotForeground() {
            if (!foregroundStarted) {
                update()
            }
        }

        /**
         * Starts the repeating loop. update reschedules itself while keepUpdating stays true.
         */
        fun startUpdates() {
            keepUpdating = true
            update()
        }

        /**
         * Cancels the loop but leaves the notification shown and foregroundStarted unchanged.
         */
        fun stopUpdates() {
            keepUpdating = false
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * For states that DownloadStateUtils.isTerminal accepts, it restarts the repeating updates.
     * Other states get a single refresh, and only if the notification is already in the
     * foreground.
     */
    fun refreshNotification(download: Download) {
        if (DownloadStateUtils.isTerminal(download.state)) {
            foregroundNotifier?.startUpdates()
        } else {
            foregroundNotifier?.updateIfForeground()
        }
    }

    fun updateForegroundNotification() {
        foregroundNotifier?.updateIfForeground()
    }

    /**
     * Triggered on attach and on manager initialization. Updates start only if at least one
     * download is in a state that isTerminal accepts.
     */
    fun onDownloadsUpdated(downloads: List<Download>) {
        if (downloads.any { DownloadStateUtils.isTerminal(it.state) }) {
            foregroundNotifier?.startUpdates()
        }
    }
}
