/*
 * Translates MediaPlayer info events into IMA player callbacks and tracking events on the AdProxy
 * it holds, reading and writing that proxy's fields directly. Rendering start resets the paused
 * position, schedules tracking half a second later on the main thread and reports play. Buffering
 * start and end report buffering and dispatch tracking only while the paused position is not
 * negative.
 */
package com.lordevik.adproxyima;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lordevik.adproxyima.Utils.AdLog;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;

class AdProxyInfoListener implements MediaPlayer.OnInfoListener {
    final AdProxy adProxy;

    AdProxyInfoListener(AdProxy adProxy) {
        this.adProxy = adProxy ;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            this.adProxy.pausedPosition = 0 ;
            if (adProxy.adMediaInfo != null) {
                // The delayed call runs on the main looper, whichever thread delivers onInfo.
                new Handler(Looper.getMainLooper()).postDelayed(() -> adProxy.startTracking(), 500);

                //status onPlay
                for (VideoAdPlayer.VideoAdPlayerCallback listener : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.adProxy.listeners) {
                    listener.onPlay(this.adProxy.adMediaInfo);
                }
            } else {
                AdLog.error("onInfo onPlay error: adMediaInfo null");
            }
        }

        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Rendering start sets pausedPosition to 0, so buffering after playback has begun
            // passes this check. A negative value skips all buffering reports.
            if (this.adProxy.pausedPosition >= 0) {
                for (VideoAdPlayer.VideoAdPlayerCallback listener : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.adProxy.listeners) {
                    listener.onBuffering(this.adProxy.adMediaInfo);
                }

                if (this.adProxy.currentAd != null)
                adProxy.dispatchTrackingEvent(adProxy.currentAd, TrackingType.adBufferingStart);
                }
        }

        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (this.adProxy.pausedPosition >= 0) {
                if (this.adProxy.currentAd != null)
                adProxy.dispatchTrackingEvent(adProxy.currentAd, TrackingType.adBufferingEnd);
            }
        }
        // Returns false for every event, so none is reported as handled.
        return false;
    }
}
