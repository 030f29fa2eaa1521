/*
 * Turns a download request into a Media3 chunked download. A MediaItem is built, with a Widevine
 * offline key set when one is given, and a DownloadHelper is prepared to read the stream's periods
 * and track groups. Track selections are chosen for each group, and an add-download intent is sent
 * to the download service. Pause, resume and remove only send intents identified by a chunk
 * directory path derived from the download id and request time. Each of those four entry points
 * builds its intent while holding ListSupportedDownloadService.lock. Subtitle languages found
 * while preparing are written to the local entry on an IO coroutine. Two suspend helpers edit the
 * Media3 download index directly.
 */
package com.priterix.offline.data.datasource.download.remote

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.priterix.offline.data.datasource.download.DownloadSink
import com.priterix.offline.data.datasource.download.local.DownloadLocalDataSource
import com.priterix.offline.data.model.download.DownloadContentModel2
import com.priterix.offline.data.model.download.DownloadRequestData
import com.priterix.offline.data.toolkit.DatabaseProviderHolder
import com.priterix.offline.data.toolkit.DownloadPaths
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.data.toolkit.buildDrmSessionManager
import com.priterix.offline.data.toolkit.createHttpDataSourceFactory
import com.priterix.offline.data.toolkit.hasSupportedTrack
import com.priterix.offline.definition.Resolution
import com.priterix.offline.media.CacheManager
import com.priterix.offline.service.ListSupportedDownloadService
import com.priterix.offline.service.QuaraniaOfflineDownloadService
import com.priterix.utils.DownloadHelper2
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.internal.toImmutableList

/**
 * Acts as a DownloadSink for segmented streams; the header map is applied to every HTTP request
 * the helper makes for manifests and segments.
 */
@UnstableApi
class ChunkDownloadRemoteDataSource(
    private val context: Context,
    private val header: Map<String, String>,
) : DownloadSink {
    private val tag = ChunkDownloadRemoteDataSource::class.java.simpleName

    private val dataSourceFactory = context.createHttpDataSourceFactory(header)

    /**
     * Used only to prepare the DownloadHelper. The selections actually downloaded are rebuilt per
     * track group in onPrepared from DownloadHelper's default parameters.
     */
    private val trackSelectorParameters = DefaultTrackSelector.Parameters.getDefaults(context)
        .buildUpon()
        .setForceHighestSupportedBitrate(false)
        .build()

    /**
     * Tells DownloadHelper which formats the device renderers can play, which affects the tracks
     * reported after preparation.
     */
    private val renderersFactory = DefaultRenderersFactory(context)

    /**
     * The same id and request time always give the same path. download passes it as the
     * DownloadRequest id, and pause, resume and remove pass it to identify that download, so the
     * three values must stay in step.
     */
    private fun resolveFilePath(context: Context, downloadId: String, requestTime: Long): String =
        DownloadPaths.getChunkDir(context, downloadId, requestTime).absolutePath

    /**
     * Shared instance from getOrCreate, used to read and update the stored entry for a download
     * id.
     */
    private val localDataSource: DownloadLocalDataSource = DownloadLocalDataSource.getOrCreate(context)

    /**
     * Only the helper creation and the prepare call run under the lock. DownloadHelper delivers
     * its callbacks after prepare returns, so the track selection and intent code below runs
     * outside this synchronized block.
     */
    override fun download(streamInfo: DownloadRequestData, keySetId: ByteArray?) {
        Logger.info(tag, "ChunkDownloadRemoteDataSource - download")
        Logger.debug(tag, "ChunkDownloadRemoteDataSource - synchronized outer")
        synchronized(ListSupportedDownloadService.lock) {
            Logger.debug(tag, "ChunkDownloadRemoteDataSource - synchronized inner")

            //media item 생성
            val mediaItem = if (keySetId == null) {
                MediaItem.Builder()
                    .setUri(streamInfo.playUrl)
                    .build()
            } else {
                // With a key set, the item carries a Widevine configuration holding the previously
                // acquired offline key set id. The helper below also gets a DRM session manager
                // only in this case, so protected manifests can be prepared.
                MediaItem.Builder()
                    .setUri(streamInfo.playUrl)
                    .setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setKeySetId(keySetId).build())
                    .build()
            }

            // 콘텐츠 트랙 정보를 가져오고 사용자가 선택한 화질로 다운로드 한다.
            val mediaHelper = DownloadHelper.forMediaItem(
                mediaItem,
                trackSelectorParameters,
                renderersFactory,
                dataSourceFactory,
                if (keySetId != null) buildDrmSessionManager(keySetId, 0) else null,
            )

            Logger.info(tag, "ChunkDownloadRemoteDataSource - download -- mediaHelper")
            // Every path through the callback releases the helper: on error, on zero periods, on
            // an unsupported period and after the download intent is sent.
            mediaHelper.prepare(
                object: DownloadHelper.Callback {
                    // A failed preparation only logs and releases. No intent is sent and the local
                    // entry is left as it is.
                    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                        Logger.info(tag, "onPrepareError")
                        e.printStackTrace()

                        Logger.info(tag, "ChunkDownloadRemoteDataSource - prepareError release")
                        mediaHelper.release()
                    }

                    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                        // Only video groups use this resolution; audio and text selection ignore
                        // it.
                        val selectedResolution: Resolution = Resolution.fromTitle(streamInfo.quality)
                        Logger.info(tag, "ChunkDownloadRemoteDataSource - prepare")
                        // A stream with no periods has nothing to select. The stored entry is
                        // written back through replaceEntry, and no download starts.
                        if (helper.periodCount == 0) {
                            Logger.info(tag, "helper periodCount is 0")
                            // This coroutine is not tied to any scope, so release and return
                            // happen without waiting for the database write.
                            CoroutineScope(Dispatchers.IO).launch{
                                val contentModel = localDataSource.getEntry(streamInfo.downloadId)
                                if (contentModel != null) {
                                    localDataSource.replaceEntry(contentModel)
                                }
                            }
                            Logger.info(tag, "ChunkDownloadRemoteDataSource - helper.periodCount release")
                            helper.release()
                            return
                        }
                        val supportedLanguages = mutableListOf<String>()
                        val periodCount = helper.periodCount
                        // If any period lacks a supported track, the whole request is dropped.
                        // Selections already made for earlier periods are discarded by release,
                        // and nothing is enqueued.
                        for (i in 0 until periodCount) {
                            Logger.info(tag, "periodIndex : $i")
                            val tracks = helper.getTracks(i)
                            if (!hasSupportedTrack(tracks)) {
                                Logger.info(tag, "ChunkDownloadRemoteDataSource - helper.periodCount willHaveContent not release")
                                helper.release()
                                return
                            }

                            // Drops the selections DownloadHelper made during preparation, so only
                            // the per-group selections added below are downloaded for this period.
                            helper.clearTrackSelections(i)
                            val tracksGroup = helper.getTrackGroups(i)
                            // One addTrackSelection per group. Each group's builder starts with
                            // audio, video and text all disabled. For example, a period with one
                            // video group and two audio groups gets three selections, each
                            // enabling a single group's override.
                            for (trackGroupIndex in 0 until tracksGroup.length) {
                                val trackSelectionParametersBuilder = DownloadHelper.getDefaultTrackSelectorParameters(context)
                                    .buildUpon()
                                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                                    .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
                                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)

                                val trackGroup = tracksGroup.get(trackGroupIndex)
                                val trackType = trackGroup.type
                                val length = trackGroup.length
                                val trackIndices = mutableListOf<Int>()
                                trackSelectionParametersBuilder.setSelectUndeterminedTextLanguage(true)
                                // Re-enables audio or video for this group's own type, while text
                                // stays disabled. Subtitles are therefore never part of the chunk
                                // download.
                                trackSelectionParametersBuilder.setTrackTypeDisabled(trackType, trackType == C.TRACK_TYPE_TEXT)
                                // 트랙 유형에 따라 처리
                                when (trackType) {
                                    C.TRACK_TYPE_AUDIO -> {
                                        // 오디오 트랙 처리
                                        Logger.info(tag, "TRACK_TYPE_AUDIO  tracksGroup id : " + trackGroup.id)
                                        // Audio keeps every format in the group. A group with
                                        // three formats becomes the override [0, 1, 2].
                                        for (formatIndex in 0 until length) {
                                            val format = trackGroup.getFormat(formatIndex)
                                            Logger.info(tag, "TRACK_TYPE_AUDIO  trackGroupIndex : " + formatIndex)
                                            Logger.info(tag, "TRACK_TYPE_AUDIO  format : " + format)

                                            trackIndices.add(formatIndex)
                                        }
                                        Logger.info(tag, "TRACK_TYPE_AUDIO trackIndices: " + trackIndices)
                                        // TrackSelectionOverride 추가
                                        trackSelectionParametersBuilder.addOverride(TrackSelectionOverride(trackGroup, trackIndices.toImmutableList()))
                                    }
                                    C.TRACK_TYPE_VIDEO -> {
                                        // 비디오 트랙 처리
                                        Logger.info(tag, "TRACK_TYPE_VIDEO  tracksGroup id : " + trackGroup.id)
                                        // Video keeps exactly one format, the index
                                        // DownloadHelper2 picks for the requested resolution. When
                                        // it returns null, the first format (index 0) is used.
                                        val selectedVideoTrackIndices = DownloadHelper2.selectTrackIndex(trackGroup, selectedResolution)
                                        trackIndices.add(selectedVideoTrackIndices ?: 0)
                                        trackSelectionParametersBuilder.addOverride(TrackSelectionOverride(trackGroup, trackIndices.toImmutableList()))
                                    }
                                    // Text groups get no override and remain disabled. They are
                                    // only scanned to collect their languages, so the indices
                                    // gathered here are never used.
                                    C.TRACK_TYPE_TEXT -> {

                                        // 자막 트랙 처리
                                        Logger.info(tag, "TRACK_TYPE_TEXT  tracksGroup id : " + trackGroup.id)
                                        for (formatIndex in 0 until length) {
                                            val format = trackGroup.getFormat(formatIndex)
                                            Logger.info(tag, "TRACK_TYPE_TEXT  trackGroupIndex : " + formatIndex)
                                            Logger.info(tag, "TRACK_TYPE_TEXT  format : " + format)
                                            Logger.info(tag, "TRACK_TYPE_TEXT  format language : " + format.language)
                                            Logger.info(tag, "TRACK_TYPE_TEXT  format label : " + format.label)

                                            // Formats without a language tag are skipped.
                                            // Duplicates across groups and periods are removed
                                            // when the list is saved.
                                            format.language?.let { supportedLanguages += it }

                                            trackIndices.add(formatIndex)
                                        }

                                        Logger.info(tag, "현재 자막은 Chunk 다운 시 비활성화하고 별도로 자막을 파일로 저장합니다")
                                    }
                                }

                                // Build runs twice here. The first call is only to log the
                                // override count, and the second is what is passed to the helper.
                                Logger.debug(tag, "overrides size: " + trackSelectionParametersBuilder.build().overrides.size)
                                helper.addTrackSelection(i, trackSelectionParametersBuilder.build())
                            }
                        }
                        // 지원하는 자막 언어 로컬 디비 저장
                        CoroutineScope(Dispatchers.IO).launch{
                            val contentModel = localDataSource.getEntry(streamInfo.downloadId)
                            if (contentModel != null) {
                                // Languages are joined after de-duplication. For example, ko, en,
                                // ko collected across groups are stored as "ko,en". If no entry
                                // exists for the download id, nothing is written.
                                val updatedContentModel = contentModel.copy(languages = supportedLanguages.distinct().joinToString(","))
                                localDataSource.updateEntry(updatedContentModel)
                            }
                        }

                        // 컨텐츠 아이스테이트를 다운로드로 업데이트
                        context.let {
                            // The whole request is serialized to UTF-8 JSON as the DownloadRequest
                            // data bytes. The same JSON is also attached to the intent as the
                            // "requestData" extra.
                            val data = Gson().toJson(streamInfo.toJsonObject()).toByteArray(Charsets.UTF_8)
                            // This path becomes the DownloadRequest id (see resolveFilePath),
                            // which is how pause, resume and remove find this download later.
                            val filePath = resolveFilePath(it, streamInfo.downloadId, streamInfo.requestTIme)
                            it.startService(
                                ListSupportedDownloadService.createDefaultAddDownloadIntent(
                                    context,
                                    QuaraniaOfflineDownloadService::class.java,
                                    helper.getDownloadRequest(filePath, data),
                                    false,
                                ).apply { putExtra("requestData", Gson().toJson(streamInfo)) },
                            )
                        }

                        Logger.info(tag, "ChunkDownloadRemoteDataSource - helper start and release")
                        // The DownloadRequest was already built from the helper's selections, so
                        // it is safe to release the helper only after getDownloadRequest.
                        mediaHelper.release()
                    }
                },
            )
        }
    }

    /**
     * Every index record that is not completed is removed, covering downloading, failed, stopped,
     * queued, removing and restarting. The cache kept under each request id is also released.
     */
    suspend fun clearUnexpectedlyStoppedContent() {
        Logger.info(tag, "ChunkDownloadRemoteDataSource - clearUnexceptedlyStoppedDownloadedContent")
        val databaseProvider = DatabaseProviderHolder.getDatabaseProvider(context)
        val downloadIndex = DefaultDownloadIndex(databaseProvider)

        val downloadCursor = withContext(Dispatchers.IO) {
            downloadIndex.getDownloads(
                Download.STATE_DOWNLOADING,
                Download.STATE_FAILED,
                Download.STATE_STOPPED,
                Download.STATE_QUEUED,
                Download.STATE_REMOVING,
                Download.STATE_RESTARTING,
            )
        }
        // The cursor is read after the IO query returns and is closed by use, even if a removal
        // throws.
        downloadCursor.use {
            while (downloadCursor.moveToNext()) {
                val download = downloadCursor.download
                // The index removal finishes before the cache for the same id is released.
                // runBlocking holds the current thread until the removal completes.
                runBlocking(Dispatchers.IO) { downloadIndex.removeDownload(download.request.id) }
                withContext(Dispatchers.IO) { CacheManager.releaseCache(download.request.id) }
            }
        }
    }

    /**
     * Sends a pause intent for the download whose request id is this content's chunk path. If the
     * id or request time differs from the values used by download, the intent names a different
     * path.
     */
    fun pause(downloadContent: DownloadContentModel2) {
        Logger.info(tag, "ChunkDownloadRemoteDataSource - pause synchronized outer")
        synchronized(ListSupportedDownloadService.lock) {
            Logger.info(tag, "ChunkDownloadRemoteDataSource - pause synchronized inner")
            context.let {
                val filePath = resolveFilePath(it, downloadContent.downloadId, downloadContent.requestTime)
                it.startService(
                    ListSupportedDownloadService.createPauseDownloadsIntent(
                        context,
                        QuaraniaOfflineDownloadService::class.java,
                        filePath,
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Besides the chunk path, the intent also carries the content's download id for the service to
     * use.
     */
    fun remove(downloadContent: DownloadContentModel2) {
        Logger.info(tag, "ChunkDownloadRemoteDataSource - remove")
        Logger.info(tag, "ChunkDownloadRemoteDataSource - remove synchronized outer")
        synchronized(ListSupportedDownloadService.lock) {
            Logger.info(tag, "ChunkDownloadRemoteDataSource - remove synchronized inner")
            context.let {
                val filePath = resolveFilePath(it, downloadContent.downloadId, downloadContent.requestTime)
                it.startService(
                    ListSupportedDownloadService.createRemoveDownloadIntent(
                        context,
                        QuaraniaOfflineDownloadService::class.java,
                        filePath,
                        downloadContent.downloadId,
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Uses the path stored on the content model as the index id, not resolveFilePath. A null path
     * removes nothing, and any exception is logged and swallowed. There is no dispatcher switch,
     * so the index write runs on the caller's context.
     */
    suspend fun removeInternalData(downloadContent: DownloadContentModel2) {
        Logger.info(tag, "ChunkDownloadRemoteDataSource - removeInternalData")
        val filePath = downloadContent.filePath
        try {
            val databaseProvider = DatabaseProviderHolder.getDatabaseProvider(context)
            val downloadIndex = DefaultDownloadIndex(databaseProvider)
            filePath?.let { downloadIndex.removeDownload(it) }
        } catch (error: Exception) {
            Logger.error(tag, "removeInternalData error : ${error.message}")
        }
    }

    /**
     * Sends a resume intent for the chunk path derived exactly as in download and pause. It holds
     * the same lock as the other intent-building methods.
     */
    fun resume(downloadContent: DownloadContentModel2) {
        Logger.info(tag, "ChunkDownloadRemoteDataSource - resume synchronized outer")
        synchronized(ListSupportedDownloadService.lock) {
            Logger.info(tag, "ChunkDownloadRemoteDataSource - resume synchronized inner")
            context.let {
                val filePath = resolveFilePath(it, downloadContent.downloadId, downloadContent.requestTime)
                it.startService(
                    ListSupportedDownloadService.createResumeDownloadsIntent(
                        context,
                        QuaraniaOfflineDownloadService::class.java,
                        filePath,
                        false,
                    ),
                )
            }
        }
    }
}
