/*
 * Builds a DRM session manager for the given scheme UUID. Its license requests go through an HTTP
 * callback that uses the view's dataSourceFactory and optional extra headers. The provider lambda
 * creates the media DRM and also stores it in the view's exoMediaDrm. If the platform cannot
 * supply a DRM for that UUID, or creation throws anything else, a dummy DRM takes its place so the
 * manager is still built.
 */
package com.quarania.wavveplayer.player

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import com.quarania.wavveplayer.toolkit.PlayerLogUtils
import java.util.UUID

internal fun QuaraniaPlayerView.createDrmSessionManager(
    url: String,
    requestHeaders: Map<String, String>?,
    uuid: UUID
): DefaultDrmSessionManager {
    // License requests always go over HTTPS
    val mediaDrmCallback = HttpMediaDrmCallback(url.replace("http://", "https://"), dataSourceFactory).apply {
        // A null header map adds no key request properties. Otherwise every entry is sent as a
        // property on each license request.
        requestHeaders?.forEach { (k, v) ->
            this.setKeyRequestProperty(k, v)
        }
    }

    return DefaultDrmSessionManager.Builder()
        .setUuidAndExoMediaDrmProvider(uuid) {
            try {
                PlayerLogUtils.d(QuaraniaPlayerView.TAG, "setUuidAndExoMediaDrmProvider()")
                exoMediaDrm = FrameworkMediaDrm.newInstance(uuid)
                return@setUuidAndExoMediaDrmProvider exoMediaDrm as ExoMediaDrm
            } catch (e: UnsupportedDrmException) {
                exoMediaDrm =  DummyExoMediaDrm()
                return@setUuidAndExoMediaDrmProvider exoMediaDrm as DummyExoMediaDrm
            } catch (e: Exception) {
                exoMediaDrm =  DummyExoMediaDrm()
                return@setUuidAndExoMediaDrmProvider exoMediaDrm as DummyExoMediaDrm
            }
        }.build(mediaDrmCallback)
}
