/*
 * Gathers playback state for three log kinds (buffering, ABR and error) and turns each into one
 * JSON object. The source info, the manifest info and the bitrate tracker are shared by all kinds.
 * Each kind keeps its own device, media and network sections inside its store, and the
 * PlaybackLogInfoType lookups pick the right one. Callers push updates through the update methods,
 * and the get*LogJson methods merge the common sections with that kind's "event" object. The
 * network section changes only when captureCurrentBitrateStats runs, so callers capture before
 * building a log to get current bitrates.
 */
package com.quarania.wavveplayer.log

import android.content.Context
import com.google.gson.JsonObject
import com.quarania.wavveplayer.log.model.data.PlaybackCommonLogData
import com.quarania.wavveplayer.log.model.snotshot.BitrateSnapshot
import com.quarania.wavveplayer.log.model.snotshot.toLogModel
import com.quarania.wavveplayer.log.store.PlaybackLogAbrInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogBufferingInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogDeviceInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogErrorInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogManifestInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogMediaInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogNetworkInfoStore
import com.quarania.wavveplayer.log.store.PlaybackLogSourceInfoStore
import com.quarania.wavveplayer.log.tracker.BitrateStatsTracker
import com.quarania.wavveplayer.model.TrackInfoDto
import com.quarania.wavveplayer.toolkit.PlayerLogUtils

internal class PlaybackLogInfoManager {

	private val sourceInfoStore: PlaybackLogSourceInfoStore = PlaybackLogSourceInfoStore()

	private val manifestInfoStore: PlaybackLogManifestInfoStore = PlaybackLogManifestInfoStore()

	/**
	 * One tracker serves all three kinds. Its five-minute window supplies the minIn5Min and
	 * maxIn5Min figures.
	 */
	private val bitrateStatsTracker: BitrateStatsTracker = BitrateStatsTracker(retentionDurationMs = FIVE_MINUTES_MILLIS)

	private val bufferingInfoStore: PlaybackLogBufferingInfoStore = PlaybackLogBufferingInfoStore()

	private val abrInfoStore: PlaybackLogAbrInfoStore = PlaybackLogAbrInfoStore()

	private val errorInfoStore: PlaybackLogErrorInfoStore = PlaybackLogErrorInfoStore()

	/**
	 * Each kind owns a separate device store, so updating ABR leaves the BUFFERING and ERROR
	 * copies untouched. The exhaustive when means a new enum constant needs a new branch here.
	 */
	private fun getDeviceInfoStore(type: PlaybackLogInfoType): PlaybackLogDeviceInfoStore {
		return when (type) {
			PlaybackLogInfoType.BUFFERING -> bufferingInfoStore.deviceInfoStore
			PlaybackLogInfoType.ABR -> abrInfoStore.deviceInfoStore
			PlaybackLogInfoType.ERROR -> errorInfoStore.deviceInfoStore
		}
	}

	/**
	 * Same per-kind lookup as getDeviceInfoStore, for the media section.
	 */
	private fun getMediaInfoStore(type: PlaybackLogInfoType): PlaybackLogMediaInfoStore {
		return when (type) {
			PlaybackLogInfoType.BUFFERING -> bufferingInfoStore.mediaInfoStore
			PlaybackLogInfoType.ABR -> abrInfoStore.mediaInfoStore
			PlaybackLogInfoType.ERROR -> errorInfoStore.mediaInfoStore
		}
	}

	/**
	 * Same per-kind lookup, for the network section that captureCurrentBitrateStats fills.
	 */
	private fun getNetworkInfoStore(type: PlaybackLogInfoType): PlaybackLogNetworkInfoStore {
		return when (type) {
			PlaybackLogInfoType.BUFFERING -> bufferingInfoStore.networkInfoStore
			PlaybackLogInfoType.ABR -> abrInfoStore.networkInfoStore
			PlaybackLogInfoType.ERROR -> errorInfoStore.networkInfoStore
		}
	}

	private fun getNetworkType(context: Context): String {
		// 네트워크 종류는 구분하지 않고 항상 WIFI로 보고한다
		return "WIFI"
	}

	/**
	 * Copies one tracker snapshot into the chosen kind's network store only; the other kinds keep
	 * whatever they last captured. The snapshot's current value is stored as averageBitrate.
	 */
	fun captureCurrentBitrateStats(context: Context, infoType: PlaybackLogInfoType) {
		val current: BitrateSnapshot = bitrateStatsTracker.snapshot()
		val networkType: String = getNetworkType(context)

		PlayerLogUtils.d("PlaybackLogInfoManager", "captureCurrentBitrateStats: $infoType ${networkType}, ${current}")

		getNetworkInfoStore(infoType).update(
			networkType = networkType,
			bandwidth = current.current,
			minBandwidth = current.allTimeMin,
			maxBandwidth = current.allTimeMax,
			minBandwidthIn5Min = current.minIn5Min,
			maxBandwidthIn5Min = current.maxIn5Min
		)
	}

	/**
	 * The common sections are serialized first, and then the ABR event is added under the key
	 * "event" on that same object, which also returns.
	 */
	fun getAbrLogJson(): JsonObject {
		val infoType: PlaybackLogInfoType = PlaybackLogInfoType.ABR
		return PlaybackCommonLogData(
			source = sourceInfoStore.snapshot().toLogModel(),
			device = getDeviceInfoStore(infoType).snapshot().toLogModel(),
			network = getNetworkInfoStore(infoType).snapshot().toLogModel(),
			media = getMediaInfoStore(infoType).snapshot().toLogModel(),
			manifestTrackList = manifestInfoStore.snapshot().toLogModel()
		).toJson().also {
			it.add("event", abrInfoStore.abrEventSnapshot.toLogModel().toJson())
		}
	}

	/**
	 * Same structure as getAbrLogJson, with the buffering event as "event".
	 */
	fun getBufferingLogJson(): JsonObject {
		val infoType = PlaybackLogInfoType.BUFFERING
		return PlaybackCommonLogData(
			source = sourceInfoStore.snapshot().toLogModel(),
			device = getDeviceInfoStore(infoType).snapshot().toLogModel(),
			network = getNetworkInfoStore(infoType).snapshot().toLogModel(),
			media = getMediaInfoStore(infoType).snapshot().toLogModel(),
			manifestTrackList = manifestInfoStore.snapshot().toLogModel()
		).toJson().also {
			it.add("event", bufferingInfoStore.bufferingSnapshot.toLogModel().toJson())
		}
	}

	/**
	 * Same structure as getAbrLogJson, with the error event as "event".
	 */
	fun getErrorLogJson(): JsonObject {
		val infoType = PlaybackLogInfoType.ERROR
		return PlaybackCommonLogData(
			source = sourceInfoStore.snapshot().toLogModel(),
			device = getDeviceInfoStore(infoType).snapshot().toLogModel(),
			network = getNetworkInfoStore(infoType).snapshot().toLogModel(),
			media = getMediaInfoStore(infoType).snapshot().toLogModel(),
			manifestTrackList = manifestInfoStore.snapshot().toLogModel()
		).toJson().also {
			it.add("event", errorInfoStore.errorSnapshot.toLogModel().toJson())
		}
	}

	/**
	 * Delegates to the manifest store. Calls to updateManifestTrackList with no tracks never reach
	 * that store.
	 */
	fun isManifestTrackIsEmpty(): Boolean {
		return manifestInfoStore.isEmpty()
	}

	fun updateAbrInfo(occurredTimestamp: String) {
		abrInfoStore.updateAbrInfo(occurredTimestamp = occurredTimestamp)
	}

	fun updateBitrate(bitrate: Long) {
		// Each sample is stamped with the wall-clock time when this method is called, and the
		// tracker's window is measured against that stamp.
		bitrateStatsTracker.updateBitrate(bitrate = bitrate, timestamp = System.currentTimeMillis())
	}

	fun updateBufferingInfo(isLoading: Boolean, occurredTimestamp: String, durationMs: Long) {
		bufferingInfoStore.updateBufferingInfo(
			isLoading = isLoading,
			occurredTimestamp = occurredTimestamp,
			durationMs = durationMs
		)
	}

	/**
	 * Updates only the device store of the given kind.
	 */
	fun updateDeviceInfo(type: PlaybackLogInfoType, context: Context, hdcpLevel: String) {
		getDeviceInfoStore(type).update(context, hdcpLevel)
	}

	fun updateErrorInfo(isLoading: Boolean, retryCount: Int, errorCode: Int, occurredTimestamp: String) {
		errorInfoStore.updateErrorInfo(
			isLoading = isLoading,
			retryCount = retryCount,
			errorCode = errorCode,
			occurredTimestamp = occurredTimestamp
		)
	}

	/**
	 * If both lists are empty, the method returns without touching the store, so the stored
	 * manifest stays as it was. Note that the store takes the audio list first.
	 */
	fun updateManifestTrackList(videoTrackList: List<TrackInfoDto>, audioTrackList: List<TrackInfoDto>) {
		if (audioTrackList.isEmpty() && videoTrackList.isEmpty()) return

		manifestInfoStore.updateManifestTrackList(audioTrackList, videoTrackList)
	}

	fun updateMediaInfo(
		type: PlaybackLogInfoType,
		mediaTime: Long,
		selectedQuality: String,
		videoInputBitrate: Long,
		audioInputBitrate: Long,
		videoOutputBitrate: Long,
		audioOutputBitrate: Long,
		bufferedPosition: Long,
		totalBufferDuration: Long,
	) {
		getMediaInfoStore(type).updateMediaInfo(
			mediaTime = mediaTime,
			selectedQuality = selectedQuality,
			videoInputBitrate = videoInputBitrate,
			audioInputBitrate = audioInputBitrate,
			videoOutputBitrate = videoOutputBitrate,
			audioOutputBitrate = audioOutputBitrate,
			bufferedPosition = bufferedPosition,
			totalBufferDuration = totalBufferDuration,
		)
	}

	/**
	 * Source info is shared, so all three logs report the same URL and DRM type.
	 */
	fun updateSourceInfo(url: String, drmType: String) {
		sourceInfoStore.update(url = url, drmType = drmType)
	}
}
