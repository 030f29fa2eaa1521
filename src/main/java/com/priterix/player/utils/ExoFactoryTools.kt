/*
 * Builds the Media3 pieces a player needs: a load control, a track selector with a custom adaptive
 * selection, and a media source that can use Widevine DRM. In buildMediaSource, an HTTP data
 * source factory is made from the user agent and headers. A DRM session manager is built only when
 * a license URI is present. That manager is then prepared and released once as a probe. If the
 * probe fell back to DummyExoMediaDrm, the listener gets an error and the result is null;
 * otherwise the media source is built. The mediaDrm field links buildMediaSource to the provider
 * lambda that sets it.
 */
package com.priterix.player.utils

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Clock
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.priterix.player.PlayerListener
import com.priterix.player.core.QuaraniaAdaptiveTrackSelection
import com.priterix.player.model.MediaRequest
import com.google.common.collect.ImmutableList

class ExoFactoryTools(private val context: Context) {
    private val tag = ExoFactoryTools::class.java.simpleName
    /**
     * Cleared at the start of each build and set when the provider runs.
     */
    private var mediaDrm : ExoMediaDrm? = null

    //region DefaultLoadControl
    fun createLoadControl(minBufferMs : Int, maxBufferMs : Int, bufferForPlaybackMs : Int, bufferForPlaybackAfterRebufferMs : Int, backBufferMs : Int) : DefaultLoadControl {
        // The buffer durations are in milliseconds. The builder rejects inconsistent values, such
        // as minBufferMs greater than maxBufferMs. Passing false means the back buffer is not kept
        // from the previous keyframe.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
            .setBackBuffer(backBufferMs, false)
            .build()
    }
    //endregion

    //region DefaultTrackSelector
    fun createDefaultTrackSelector(minDurationForIncreaseMs : Int, maxDurationForDecreaseMs : Int, minDurationToRetainMs : Int, bandwidthFraction : Float, bufferedFractionToSwitch : Float, onSelectedTrackChanged : ()->Unit) : DefaultTrackSelector {
        // Every adaptive selection becomes a QuaraniaAdaptiveTrackSelection with the same tuning
        // values plus the onSelectedTrackChanged callback.
        val adaptiveTrackSelectionFactory = object: AdaptiveTrackSelection.Factory(
            minDurationForIncreaseMs, maxDurationForDecreaseMs, minDurationToRetainMs, bandwidthFraction, bufferedFractionToSwitch, Clock.DEFAULT
        ){
            // The selector supplies the group, tracks, type, bandwidth meter and checkpoints for
            // each selection. The tuning values and the callback are captured from the arguments
            // of createDefaultTrackSelector.
            override fun createAdaptiveTrackSelection(
                group: TrackGroup,
                tracks: IntArray,
                type: Int,
                bandwidthMeter: BandwidthMeter,
                adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
            ): AdaptiveTrackSelection {
                return QuaraniaAdaptiveTrackSelection(
                    group, tracks, type, bandwidthMeter, minDurationForIncreaseMs, maxDurationForDecreaseMs, minDurationToRetainMs, bandwidthFraction,
                    bufferedFractionToSwitch, adaptationCheckpoints, Clock.DEFAULT, onSelectedTrackChanged)
            }
        }

        return DefaultTrackSelector(context, adaptiveTrackSelectionFactory).apply {
            // Lets audio tracks with more channels than the device supports stay selectable.
            parameters = buildUponParameters()
                .setConstrainAudioChannelCountToDeviceCapabilities(false)
                .build()
        }
    }
    //endregion

    //region MediaSource
    private fun createDataSourceFactory(userAgent: String?, requestHeaders: Map<String, String>?, defaultTransferListener: TransferListener?): DataSource.Factory {
        Logger.debug(tag, "info. create dataSource.Factory")

        // Falls back to a fixed user agent string when none is given.
        val userAgent = userAgent ?: "pooqV2"
        val feedDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent).apply {
            if (requestHeaders != null) {
                // These headers go on every HTTP request from this factory. The same factory is
                // passed to HttpMediaDrmCallback, so license requests carry them too.
                setDefaultRequestProperties(requestHeaders)
            }
        }
        // DefaultDataSource handles local and content URIs itself and sends http and https URIs to
        // the feed factory.
        return DefaultDataSource.Factory(context, feedDataSourceFactory).apply {
            if(defaultTransferListener != null){
                setTransferListener(defaultTransferListener)
            }
        }
    }
    /**
     * Returns null for a null or empty drmUri, and the content then plays with no DRM session
     * manager.
     */
    private fun createDrmSessionManager(mediaRequest: MediaRequest, dataSourceFactory: DataSource.Factory) : DrmSessionManager? {
        if (mediaRequest.drmUri.isNullOrEmpty()) {
            Logger.debug(tag, "info. License Url is null")
            return null
        }

        Logger.debug(tag, "info. create DrmSessionManager")
        // The scheme is always Widevine, whatever the request contains.
        val drmType = C.WIDEVINE_UUID
        val drmSchemeUuid = drmType
        val httpMediaDrmCallback = HttpMediaDrmCallback(mediaRequest.drmUri?.replace("http://", "https://") ?: "" , dataSourceFactory)
        // Each drmMetadata entry is sent as a header on every key request.
        mediaRequest.drmMetadata?.entries?.forEach{metaData ->
            httpMediaDrmCallback.setKeyRequestProperty(metaData.key, metaData.value)
        }

        // The provider runs each time the manager acquires an ExoMediaDrm. It records the instance
        // in mediaDrm so buildMediaSource can tell whether the real Widevine instance or the dummy
        // was used.
        return DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmSchemeUuid){
            try {
                Logger.debug(tag, "setUuidAndExoMediaDrmProvider()")
                val mediaDrm = FrameworkMediaDrm.newInstance(drmSchemeUuid)
                this.mediaDrm = mediaDrm
                mediaDrm
            }catch (error : UnsupportedDrmException){
                //기기가 지원하지 않는 DRM 이면 dummyDrm 설정
                val mediaDrm = DummyExoMediaDrm()
                this.mediaDrm = mediaDrm
                mediaDrm
            }catch (error : Exception){
                // Any other failure also falls back to the dummy, which buildMediaSource then
                // reports as a DRM error.
                val mediaDrm = DummyExoMediaDrm()
                this.mediaDrm = mediaDrm
                mediaDrm
            }
        }.setMultiSession(true).build(httpMediaDrmCallback)
    }
    private fun createMediaSource(mediaItem: MediaItem,dataSourceFactory: DataSource.Factory, drmSessionManager : DrmSessionManager?) : MediaSource {
        Logger.debug(tag, "info. create MediaSource")

        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setDataSourceFactory(dataSourceFactory)
            .apply {
                if(drmSessionManager != null){
                    // Returns the same manager for every media item, whatever item is passed in.
                    setDrmSessionManagerProvider{ mediaItem -> drmSessionManager }

                }

            }
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    /**
     *  mediaRequest 에 drmUri 가 있는 경우에만 drmSessionManager 를 설정하고 non-null 인 경우에만 정상적으로 동작하게 처리
     */
    fun buildMediaSource(mediaInfo: MediaRequest, userAgent: String?, defaultTransferListener: TransferListener?, listener: PlayerListener?): MediaSource? {
        val dataSourceFactory = createDataSourceFactory(userAgent, mediaInfo.headers, defaultTransferListener)
        // Cleared so that a dummy left over from an earlier build cannot fail this one.
        mediaDrm = null
        val drmSessionManager = createDrmSessionManager(mediaInfo, dataSourceFactory)
        // prepare makes the manager call the provider, which fills mediaDrm, and release frees
        // that instance again. Without prepare, mediaDrm would stay null and an unsupported device
        // would not be caught here. The player prepares the manager again later.
        drmSessionManager?.prepare()
        drmSessionManager?.release()

        // Reports to the listener with fixed values and returns null, so callers must handle a
        // null source.
        if (mediaDrm != null && mediaDrm is DummyExoMediaDrm) {
            listener?.onTrackChanged("ERROR_DRM_UNSPECIFIED", 6, 6000)
            return null
        }

        // The MediaItem carries only the URI, so DefaultMediaSourceFactory infers the stream type
        // from it.
        val mediaItem = MediaItem.Builder().setUri(Uri.parse(mediaInfo.contentUri)).build()
        return createMediaSource(mediaItem, dataSourceFactory, drmSessionManager)
    }
    //endregion
}
