/*
 * Collects playback telemetry as it happens and turns it into JSON log payloads for three event
 * kinds: buffering, ABR and error. Source and manifest-track details are held once and shared by
 * all three payloads. Device, network and media details are held separately for each event kind
 * and reached through three lookups keyed by PlaybackEventType. Bitrate samples feed a single
 * throughput tracker, and captureBitrateStats copies its current snapshot into one kind's network
 * stats. A build method reads only what was recorded or captured before it runs, so callers record
 * and capture first, then build.
 */
package com.priterix.log

import android.content.Context
import com.priterix.log.model.data.PlaybackCommonLogData
import com.priterix.log.model.snotshot.toData
import com.priterix.log.model.snotshot.toDataList
import com.priterix.log.store.DisplayInfo
import com.priterix.log.store.ManifestSource
import com.priterix.log.store.NetworkStats
import com.priterix.log.store.PlaybackMetrics
import com.priterix.log.store.SessionLogStore
import com.priterix.log.store.StreamStateStore
import com.priterix.log.store.TrackStore
import com.priterix.log.store.VideoStateStore
import com.priterix.log.tracker.ThroughputTracker
import com.priterix.offline.data.toolkit.Logger
import com.priterix.offline.domain.model.download.coerceNonNegative
import com.priterix.player.model.TrackInfo
import com.priterix.utils.NetworkChecker
import com.google.gson.JsonObject

class PlaybackLogInfoManager {
    private val sourceStore = ManifestSource()
    private val manifestTrackStore = TrackStore()

    /**
     * 300,000 ms, that is five minutes; the in-window min and max of this tracker's snapshot end
     * up in the min_5min and max_5min JSON fields.
     */
    private val bitrateTracker = ThroughputTracker(5 * 60 * 1000L) // 5min

    /**
     * There is one store per event kind. Each exposes its own display, playback and network parts,
     * plus its event-specific record and snapshot calls.
     */
    private val bufferingStore = StreamStateStore()
    private val abrStore = SessionLogStore()
    private val errorStore = VideoStateStore()

    /**
     * The three lookups are when expressions over the enum, so adding a PlaybackEventType value
     * stops compilation until each lookup gets a branch for it.
     */
    private fun getEventStore(type: PlaybackEventType): DisplayInfo {
        return when (type) {
            PlaybackEventType.BUFFERING -> bufferingStore.display
            PlaybackEventType.ABR -> abrStore.display
            PlaybackEventType.ERROR -> errorStore.display
        }
    }

    private fun getBitrateStore(type: PlaybackEventType): PlaybackMetrics {
        return when (type) {
            PlaybackEventType.BUFFERING -> bufferingStore.playback
            PlaybackEventType.ABR -> abrStore.playback
            PlaybackEventType.ERROR -> errorStore.playback
        }
    }

    private fun getStatsStore(type: PlaybackEventType): NetworkStats {
        return when (type) {
            PlaybackEventType.BUFFERING -> bufferingStore.network
            PlaybackEventType.ABR -> abrStore.network
            PlaybackEventType.ERROR -> errorStore.network
        }
    }

    /**
     * Wi-Fi or Ethernet is checked before mobile, so a device with both reports "WIFI"; with
     * neither, the type is an empty string.
     */
    private fun getNetworkType(context: Context): String {
        return when {
            NetworkChecker.isWifiOrEthernetConnected(context) -> "WIFI"
            NetworkChecker.isMobileConnected(context) -> "CELLULAR"
            else -> ""
        }
    }

    fun captureBitrateStats(context: Context, infoType: PlaybackEventType) {
        // One snapshot feeds all six values, so the current, overall and in-window figures come
        // from the same moment. Only the stats of infoType are updated; the other kinds keep their
        // last capture.
        val snapshot = bitrateTracker.snapshot()
        val networkType = getNetworkType(context)

        Logger.log("PlaybackLogInfoManager", "captureCurrentBitrateStats: $infoType $networkType, $snapshot")

        getStatsStore(infoType).update(
            networkType,
            snapshot.bandwidth,
            snapshot.minBandwidth,
            snapshot.maxBandwidth,
            snapshot.minBandwidthInWindow,
            snapshot.maxBandwidthInWindow
        )
    }

    fun buildAbrEventJson(): JsonObject {
        val info = PlaybackCommonLogData(
            source = sourceStore.toSnapshot().toData(),
            device = getEventStore(PlaybackEventType.ABR).toSnapshot().toData(),
            network = getStatsStore(PlaybackEventType.ABR).toSnapshot().toData(),
            media = getBitrateStore(PlaybackEventType.ABR).toSnapshot().toData(),
            manifestTrackList = manifestTrackStore.toSnapshots().toDataList()
        )

        val data = abrStore.snapshotTimestamp().toData()

        // The ABR-specific record goes under "info", beside the shared source, device, network,
        // media and manifest_track_list keys.
        val jsonObject = info.toJsonObject()
        jsonObject.add("info", data.toJsonObject())

        return jsonObject
    }

    fun buildBufferingEventJson(): JsonObject {
        val info = PlaybackCommonLogData(
            source = sourceStore.toSnapshot().toData(),
            device = getEventStore(PlaybackEventType.BUFFERING).toSnapshot().toData(),
            network = getStatsStore(PlaybackEventType.BUFFERING).toSnapshot().toData(),
            media = getBitrateStore(PlaybackEventType.BUFFERING).toSnapshot().toData(),
            manifestTrackList = manifestTrackStore.toSnapshots().toDataList()
        )

        // Same layout as the ABR payload; only the "info" object differs, taken from the buffering
        // store's stream snapshot.
        val data = bufferingStore.snapshotStream().toData()
        val dataJsonObject = data.toJsonObject()

        val jsonObject = info.toJsonObject()
        jsonObject.add("info", dataJsonObject)

        return jsonObject
    }

    fun buildErrorEventJson(): JsonObject {
        val info = PlaybackCommonLogData(
            source = sourceStore.toSnapshot().toData(),
            device = getEventStore(PlaybackEventType.ERROR).toSnapshot().toData(),
            network = getStatsStore(PlaybackEventType.ERROR).toSnapshot().toData(),
            media = getBitrateStore(PlaybackEventType.ERROR).toSnapshot().toData(),
            manifestTrackList = manifestTrackStore.toSnapshots().toDataList()
        )

        // Error variant of the same layout, with the error store's video snapshot as "info".
        val data = errorStore.snapshotVideo().toData()
        val dataJsonObject = data.toJsonObject()

        val jsonObject = info.toJsonObject()
        jsonObject.add("info", dataJsonObject)

        return jsonObject
    }

    fun hasManifestTracks(): Boolean {
        return !manifestTrackStore.isEmpty()
    }

    fun recordAbrTimestamp(occurredTimestamp: String) {
        abrStore.recordTimestamp(occurredTimestamp)
    }

    fun recordBitrate(bitrate: Long) {
        // Samples are stamped with the wall-clock time of this call, not with the time the bitrate
        // was observed.
        val now = System.currentTimeMillis()

        bitrateTracker.addSample(bitrate, now.coerceNonNegative().value)
    }

    fun recordBuffering(isLoading: Boolean, occurredTimestamp: String, durationMs: Long) {
        bufferingStore.recordStream(isLoading, occurredTimestamp, durationMs)
    }

    fun recordHdcpLevel(type: PlaybackEventType, context: Context, hdcpLevel: String) {
        // HDCP level and context go only to the display part of the chosen kind, so each event
        // kind needs its own call.
        getEventStore(type).update(context, hdcpLevel)
    }

    fun recordError(
        isLoading: Boolean,
        categoryCode: Int,
        reasonCode: Int,
        occurredTimestamp: String
    ) {
        errorStore.recordVideo(isLoading, categoryCode, reasonCode, occurredTimestamp)
    }

    fun recordManifestTracks(videoTrackList: List<TrackInfo>, audioTrackList: List<TrackInfo>) {
        // The call is ignored only when both lists are empty, which keeps earlier tracks and
        // leaves hasManifestTracks unchanged. One non-empty list is enough for both lists to be
        // passed to setTracks.
        if (audioTrackList.isEmpty() && videoTrackList.isEmpty()) return

        manifestTrackStore.setTracks(audioTrackList, videoTrackList)
    }

    fun recordBitrateEvent(
        type: PlaybackEventType,
        position: Long,
        buffered: Long,
        droppedFrames: Long,
        stalls: Long,
        stallDuration: Long,
        selectedQuality: String,
        bufferLeft: Long,
        totalDuration: Long
    ) {
        // Writes playback figures only into the chosen kind's media store, passing the arguments
        // in the same order as this method's parameters.
        getBitrateStore(type).update(
            position,
            buffered,
            droppedFrames,
            stalls,
            stallDuration,
            selectedQuality,
            bufferLeft,
            totalDuration
        )
    }

    fun setSource(url: String, drmType: String) {
        // Source is shared by all three payloads, so one call covers buffering, ABR and error
        // logs.
        sourceStore.update(url, drmType)
    }
}
