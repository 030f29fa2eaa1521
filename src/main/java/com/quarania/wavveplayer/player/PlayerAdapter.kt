/*
 * Wraps a Media3 ExoPlayer and translates app-level requests (speed, bitrate cap, scaling mode,
 * audio or subtitle choice) into player calls and DefaultTrackSelector parameter changes. The
 * constructor builds the player once. Every track method then reads the selector's current mapped
 * track info, so those methods only produce results after a media source has been prepared and its
 * tracks mapped. Subtitle state lives in textTrackList, which only buildTrackInfo fills and which
 * getSelectedTextTrack reads back. Audio lists are rebuilt on every call. The shared currentUri
 * decides whether a track's language comes from its label (URIs containing ".m3u8") or from its
 * language tag (URIs containing ".mpd").
 */
package com.quarania.wavveplayer.player

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.ui.DefaultTrackNameProvider
import com.datadog.android.core.sampling.RateBasedSampler
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.quarania.wavveplayer.model.TrackInfoModel
import io.opentracing.Span
import com.quarania.wvbusiness.definition.DatadogConstants
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Owns one ExoPlayer for its whole lifetime. The track methods cast player.trackSelector to
 * DefaultTrackSelector, so the trackSelector passed in must be of that type or those calls throw
 * ClassCastException.
 */
@OptIn(UnstableApi::class)
class PlayerAdapter (
    private val context: Context,
    supportAudioFocus: Boolean = true,
    renderersFactory: RenderersFactory = DefaultRenderersFactory(context.applicationContext),
    trackSelector: TrackSelector,
    bandwidthMeter: BandwidthMeter,
    ) {
    private val TAG = PlayerAdapter::class.simpleName!!
    /**
     * Assigned exactly once in init. Both branches build an identical player except for the audio
     * attributes.
     */
    var player: ExoPlayer

    /**
     * Subtitle tracks as last captured by buildTrackInfo. Nothing else in this class updates it,
     * so it can be stale until buildTrackInfo runs again.
     */
    var textTrackList: ArrayList<TrackInfoModel> = arrayListOf()

    /**
     * Only its string form is checked for ".m3u8" or ".mpd". A null value becomes the string
     * "null", which matches neither, so no language is taken from the format.
     */
    var currentUri:Uri? = null

    val trackNameProvider =
        DefaultTrackNameProvider(context.resources)

    /**
     * Passing true to setAudioAttributes lets the player manage audio focus itself. When
     * supportAudioFocus is false no attributes are set, so focus is not handled. Both branches
     * pause on becoming-noisy events and hold a local wake lock during playback.
     */
    init {
        if(supportAudioFocus) {
            player = ExoPlayer.Builder(context.applicationContext)
                .setRenderersFactory(renderersFactory)
                .setAudioAttributes(AudioAttributes.DEFAULT,true)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .setHandleAudioBecomingNoisy(true)
                .setLoadControl(QuaraniaLoadControl())
                .setWakeMode(C.WAKE_MODE_LOCAL)
                .build()
        }
        else {
            player = ExoPlayer.Builder(context.applicationContext)
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter)
                .setHandleAudioBecomingNoisy(true)
                .setLoadControl(QuaraniaLoadControl())
                .setWakeMode(C.WAKE_MODE_LOCAL)
                .build()
        }
    }

    fun getPlaySpeed() : Float{
        return player.playbackParameters.speed
    }

    /**
     * Changing only the speed this way builds PlaybackParameters with the default pitch.
     */
    fun setPlaySpeed(speed: Float) {
        player.setPlaybackParameters(PlaybackParameters(speed))
    }

    /**
     * Caps adaptive video selection by copying the selector's current parameters and changing only
     * the max video bitrate, so other constraints already set are kept.
     */
    fun setMaxBitrate(bitrate: Int) {
        var param = (player.trackSelector as DefaultTrackSelector).buildUponParameters()
            .setMaxVideoBitrate(bitrate)
        (player.trackSelector as DefaultTrackSelector).setParameters(param)
    }

    /**
     * The media source must be set before prepare. The start position is applied to the first
     * window of the new source.
     */
    fun prepareMediaSource(mediaSource: MediaSource, startPositionMs:Long) {
        player.setMediaSource(mediaSource, startPositionMs)
        player.prepare()
    }

    fun release() {
        player.release()
        stop()
    }

    /**
     * Uses the first known value among average bitrate, peak bitrate and frame height, where -1
     * means unknown. For example, averageBitrate -1 with bitrate 3000000 returns 3000000. If both
     * are -1 and the height is 1080, it returns 1080. With no video format it returns 0.
     */
    fun getCurrentBitrate() : Long {
        return player.videoFormat?.let {
            if (it.averageBitrate > -1) it.averageBitrate.toLong()
            else if (it.bitrate > -1) it.bitrate.toLong()
            else it.height.toLong()
        } ?: 0
    }

    fun stop() {
        player.stop()
    }

    /**
     * With minBufferMs equal to maxBufferMs, the player keeps loading until about 50 s is
     * buffered. Playback starts after 2.5 s of media, or 5 s after a rebuffer.
     */
    private fun QuaraniaLoadControl() : DefaultLoadControl {
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 50000,
                /* maxBufferMs = */ 50000,
                /* bufferForPlaybackMs = */ 2500,
                /* bufferForPlaybackAfterRebufferMs = */ 5000,
            )
            .build()
    }

    /**
     * Rebuilds textTrackList with one entry per track of every text renderer, recording group and
     * track indices so changeTrack can target them later. It fails through checkNotNull when the
     * selector has no mapped track info yet.
     */
    fun buildTrackInfo(context: Context) {
        val mappedTrackInfo = Assertions.checkNotNull(
            (player.trackSelector as DefaultTrackSelector).currentMappedTrackInfo
        )
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
            val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
            if (rendererType == C.TRACK_TYPE_TEXT) {
                // The list is cleared only when a text renderer exists. Without one, the previous
                // entries stay in place.
                textTrackList?.clear()
                for (groupIndex in 0 until trackGroupArray.length) {
                    val trackGroup = trackGroupArray.get(groupIndex)
                    for (trackIndex in 0 until trackGroup.length) {
                        val trackName =
                            DefaultTrackNameProvider(context.resources).getTrackName(trackGroup.getFormat(trackIndex))

                        var trackLanguage:String? = null
                        if(currentUri.toString().indexOf(".m3u8") > -1) {
                            trackLanguage = trackGroup.getFormat(trackIndex).label
                        }
                        else if(currentUri.toString().indexOf(".mpd") > -1) {
                            trackLanguage = trackGroup.getFormat(trackIndex).language
                        }
                        // Dashes become underscores, so "ko-KR" is stored as "ko_KR". isSupported
                        // is true only when the renderer reports the format as handled.
                        val trackInfo = TrackInfoModel(
                            id = trackGroup.getFormat(trackIndex).id,
                            trackName = trackName.toString(),
                            language = trackLanguage?.replace("-","_"),
                            groupIndex = groupIndex,
                            trackIndex = trackIndex,
                            isTrackSupported = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED)

                        textTrackList.add(trackInfo)
                    }
                }
            }
        }
    }

    /**
     * Clears any override and disables every renderer of the given type, such as text, so nothing
     * of that type is shown. changeTrack re-enables the renderer.
     */
    fun disableTrack(changeTrackType: Int) {
        val mappedTrackInfo = Assertions.checkNotNull(
            (player.trackSelector as DefaultTrackSelector).getCurrentMappedTrackInfo()
        )
        val parameters = (player.trackSelector as DefaultTrackSelector).parameters
        val parametersBuilder = parameters.buildUpon()
        val rendererType = mappedTrackInfo.rendererCount
        for (rendererIndex in 0 until rendererType) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == changeTrackType) {
                parametersBuilder
                    .clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, true)
            }
        }
        (player.trackSelector as DefaultTrackSelector).setParameters(parametersBuilder)
    }


    /**
     * A null groupIndex means there is nothing to select, so the call returns before touching the
     * selector.
     */
    fun changeTrack(changeTrackType: Int, groupIndex:Int?, trackIndex:Int) {
        if(groupIndex == null) return

        val mappedTrackInfo = Assertions.checkNotNull(
            (player.trackSelector as DefaultTrackSelector).getCurrentMappedTrackInfo()
        )
        val parameters = (player.trackSelector as DefaultTrackSelector).parameters
        val parametersBuilder = parameters.buildUpon()
        val rendererType = mappedTrackInfo.rendererCount
        for (rendererIndex in 0 until rendererType) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == changeTrackType) {
                // The override pins exactly one track. It is bound to this renderer's own track
                // groups, so the indices must come from the same mapping, for example from
                // textTrackList.
                val override = DefaultTrackSelector.SelectionOverride(
                    groupIndex,
                    trackIndex
                )
                    parametersBuilder
                        .clearSelectionOverrides(rendererIndex)
                        .setRendererDisabled(rendererIndex, false)
                        .setSelectionOverride(
                            rendererIndex,
                            mappedTrackInfo.getTrackGroups(rendererIndex),
                            override
                        )
            }
        }

        (player.trackSelector as DefaultTrackSelector).setParameters(parametersBuilder)
    }

    /**
     * Finds which group in the renderer's mapping is the current selection's group, compared by
     * reference. The track index is always 0 because the inner loop returns on its first pass. For
     * example, if group 2 is selected, the result is (2, 0). Returns null when nothing is mapped
     * or selected.
     */
    fun getSelectedTrackIndex(trackType: Int): Pair<Int, Int>? {
        val selections: TrackSelectionArray = player.currentTrackSelections
        val trackSelector: DefaultTrackSelector = player.trackSelector as DefaultTrackSelector
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        if (mappedTrackInfo != null) {
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(rendererIndex) == trackType) {
                    val trackGroups: TrackGroupArray =
                        mappedTrackInfo.getTrackGroups(rendererIndex)
                    // Track selections are indexed by renderer, so this lines up with
                    // rendererIndex in the mapped info.
                    val selection: TrackSelection? = selections[rendererIndex]
                    val selectedTrackGroup =
                        selection?.trackGroup// Track group of the current selection
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup: TrackGroup = trackGroups[groupIndex]
                        for (trackIndex in 0 until trackGroup.length) {
                            if (trackGroup === selectedTrackGroup
                            ) {
                                // First track of the selected group
                                return Pair(groupIndex, trackIndex)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Language must match exactly, so "ko" does not match "ko_KR". Among matches it picks the most
     * channels, for example 6 over 2. On a tie it keeps the earlier track, and with no match it
     * returns null.
     */
    private fun findAudioTrackByLanguage(
        audioTracks: List<TrackInfoModel>,
        targetLanguage: String
    ): TrackInfoModel? {
        val filteredTracks = audioTracks.filter { it.language == targetLanguage }

        return filteredTracks
            .maxByOrNull { it.channelCount }
    }

    private fun findById(models:List<TrackInfoModel>, targetId: String?): TrackInfoModel? {
        return models.find { it.compareWithId(targetId) }
    }

    /**
     * Lists one entry per audio track group, described by the group's first format. Because of
     * this, trackIndex is always 0 and setAudioTrack selects whole groups. The list is empty
     * before tracks are mapped.
     */
    fun getAudioTrackGroups(): List<TrackInfoModel> {
        val audioTrackList = mutableListOf<TrackInfoModel>()

        val trackSelector = player.trackSelector ?: return emptyList()

        val tracks = (trackSelector as DefaultTrackSelector).currentMappedTrackInfo ?: return emptyList()

        for (rendererIndex in 0 until tracks.rendererCount) {
            if (tracks.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO) {
                val trackGroups = tracks.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val group = trackGroups[groupIndex]
                    if (group.length > 0) {
                        // Groups whose first track reports a support value of 1 are left out of
                        // the list.
                        if(tracks.getTrackSupport(rendererIndex, groupIndex, 0) == 1) {
                            continue
                        }
                        val trackFormat = group.getFormat(0)
                        val label = trackNameProvider.getTrackName(trackFormat)
                        // Unlike buildTrackInfo, a missing value becomes an empty string and
                        // dashes are not replaced.
                        val trackLanguage = if (currentUri.toString().indexOf(".m3u8") > -1) {
                            trackFormat.label ?: ""
                        } else if (currentUri.toString().indexOf(".mpd") > -1) {
                            trackFormat.language ?: ""
                        } else {
                            ""
                        }
                        val trackInfo = TrackInfoModel(
                            id = trackFormat.id,
                            trackName = label.toString(),
                            language = trackLanguage,
                            groupIndex = groupIndex,
                            trackIndex = 0,
                            isTrackSupported = true,
                            channelCount = trackFormat.channelCount
                        )
                        audioTrackList.add(trackInfo)
                    }
                }
            }
        }

        return audioTrackList
    }


    /**
     * Takes the first selected audio group from the player's current tracks and matches its first
     * format's id against the fresh list from getAudioTrackGroups. Returns null when nothing is
     * selected or no entry matches.
     */
    fun getSelectedAudioTrack() : TrackInfoModel? {
        val audioTrackList = getAudioTrackGroups()
        for (groupIndex in 0 until player.currentTracks.groups.size) {
            val tracks = player.currentTracks.groups[groupIndex]
            if (tracks.type == C.TRACK_TYPE_AUDIO) {
                if(tracks.isSelected && (tracks.length > 0)) {
                    return findById(audioTrackList, tracks.mediaTrackGroup.getFormat(0).id)
                }
            }
        }
        return null
    }

    /**
     * Depends on buildTrackInfo having filled textTrackList for the current media. Since
     * getSelectedTrackIndex always reports trackIndex 0, only an entry with trackIndex 0 in the
     * selected group can match.
     */
    fun getSelectedTextTrack() : TrackInfoModel? {
        val selectedTrack = getSelectedTrackIndex(C.TRACK_TYPE_TEXT) ?: return null
        val selectedGroupIndex = selectedTrack.first
        val selectedTrackIndex = selectedTrack.second

        textTrackList.forEach {
            if(it.groupIndex == selectedGroupIndex) {
                if(selectedTrackIndex == it.trackIndex) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * The language must equal the value getAudioTrackGroups produces, which is the label for HLS
     * and the language tag for DASH. If no track matches, nothing changes.
     */
    fun setAudioTrack(language: String) {
        val audioTrackList = getAudioTrackGroups()

        val groupIndex = findAudioTrackByLanguage(audioTrackList, language)?.groupIndex ?: return

        val trackSelector = player.trackSelector as DefaultTrackSelector
        trackSelector.currentMappedTrackInfo?.also {
            trackSelector.parameters.buildUpon().also { params ->
                (0 until it.rendererCount).forEach { index ->
                    val rendererType = it.getRendererType(index)
                    if (rendererType == C.TRACK_TYPE_AUDIO) {
                        val trackGroups = it.getTrackGroups(index)
                        // The group index came from the audio list, and that list is built from
                        // this same mapping; the bounds check guards against a renderer with fewer
                        // groups.
                        if (groupIndex < trackGroups.length) {
                            // 선택된 트랙그룹의 수만큼 해당 트랙 그룹의 길이만큼 트랙 인덱스 배열 생성
                            val trackNum = trackGroups[groupIndex].length
                            // Listing every index, for example [0, 1, 2] for a three-track group,
                            // lets adaptive selection switch between all tracks of the chosen
                            // group.
                            val trackIndexArray = IntArray(trackNum) { trackIndex -> trackIndex }
                            val override = DefaultTrackSelector.SelectionOverride(
                                groupIndex,
                                *trackIndexArray
                            )
                            params.clearSelectionOverrides(index)
                                .setRendererDisabled(
                                    index,
                                    false
                                )
                            params.setSelectionOverride(
                                /* rendererIndex = */ index,
                                /* trackGroups = */ it.getTrackGroups(index),
                                /* override = */ override
                            )
                        }
                    }
                }
                // Applied through the player rather than the selector. The builder already carries
                // the selector's existing parameters, so other settings survive.
                player.setTrackSelectionParameters(params.build())
            }
        }
    }

    fun getVideoScalingMode(): Int {
        return player.videoScalingMode
    }

    fun setVideoScalingMode(mode:Int) {
        player.videoScalingMode = mode
    }

    /**
     * Type 0 gives the container MIME type and type 1 the codecs string, both from the first
     * format of renderer 0's first group. Type 2 gives the sample MIME type from renderer 1. Any
     * other type, a missing value, or an index or cast failure yields "unknown".
     */
    fun getTrackInfo(type: Int) :String {
        if (type == 0) {
            try {
                val DecoderInfo =
                    (player.trackSelector as DefaultTrackSelector).currentMappedTrackInfo
                        ?.getTrackGroups(0)
                        ?.get(0)
                        ?.getFormat(0)
                        ?.containerMimeType
                return DecoderInfo ?: "unknown"
            } catch (e: Exception) {
                return "unknown"
            }
        } else if (type == 1) {
            try {
                val TracksFormatVideo =
                    (player.trackSelector as DefaultTrackSelector).currentMappedTrackInfo
                        ?.getTrackGroups(0)
                        ?.get(0)
                        ?.getFormat(0)
                        ?.codecs
                return TracksFormatVideo ?: "unknown"
            } catch (e: Exception) {
                return "unknown"
            }
        } else if (type == 2) {
            try {
                val TracksFormatAudio =
                    (player.trackSelector as DefaultTrackSelector).currentMappedTrackInfo
                        ?.getTrackGroups(1)
                        ?.get(0)
                        ?.getFormat(0)
                        ?.sampleMimeType
                return TracksFormatAudio ?: "unknown"
            } catch (e: Exception) {
                return "unknown"
            }
        }
        return "unknown"
    }

    companion object {
        /**
         * Fires a GET for the manifest on a new background thread and returns at once, so the
         * caller never sees the result or any error.
         */
        public fun showManifestInfo(uri: Uri, headers: Map<String, String>?) {

            Thread {
                try {
                    // Only the Cookie entry of the headers is forwarded. If it is absent, an empty
                    // Cookie header is still sent.
                    val request = Request.Builder()
                        .url(uri.toString())
                        .addHeader("Cookie", headers?.get("Cookie") ?: "")
                        .build()

                    // A new client is built per call. The Datadog interceptors and event listener
                    // trace requests to the configured hosts, so this fetch shows up in network
                    // tracing.
                    val client = OkHttpClient.Builder().also {
                        it.addInterceptor(DatadogInterceptor(
                            firstPartyHosts = DatadogConstants.TRACED_HOSTS,
                            traceSampler = RateBasedSampler<Span>(6.0f))
                        )
                        it.addNetworkInterceptor(TracingInterceptor(
                            tracedHosts = DatadogConstants.TRACED_HOSTS,
                            traceSampler = RateBasedSampler(6.0f)))
                        it.eventListenerFactory(DatadogEventListener.Factory())
                    }.build()

                    // Read the whole manifest body; the lines are not used
                    client.newCall(request).execute().body!!.byteStream().bufferedReader(Charsets.UTF_8).useLines { lines ->
                        lines.forEach { }
                    }
                } catch (e: Exception) {
                    // Any failure, including a missing response body, is only printed, and the
                    // thread then ends.
                    e.printStackTrace()
                }
            }.start()
        }
    }
}
