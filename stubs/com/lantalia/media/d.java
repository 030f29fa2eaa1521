// Stand-in for the media player engine of the vendor tile media player SDK, which no registry
// serves. It keeps what the app sets (source, surface, volume, speed, position) and answers every
// prepare with an error through the error listener, because it has no engine to decode or draw.
package com.lantalia.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalia.media.o.a;

import java.util.Map;

public class d {
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    public interface b {
        void onBufferingUpdate(d mp, int percent);
    }

    public interface c {
        void onCompletion(d mp);
    }

    public interface d_2 {
        boolean onError(d mp, int what, int extra);
    }

    public interface e {
        boolean onInfo(d mp, int what, int extra);
    }

    public interface g_2 {
        void onPrepared(d mp);
    }

    public interface i_2 {
        void onSeekComplete(d mp);
    }

    public interface l_2 {
        void onVideoSizeChanged(d mp, int width, int height);
    }

    public static class TrackInfo {
        private final int trackType;
        private final String mimeType;

        public TrackInfo(int trackType, String mimeType) {
            this.trackType = trackType;
            this.mimeType = mimeType;
        }

        public int getTrackType() {
            return trackType;
        }

        public String getMimeType() {
            return mimeType;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private g_2 onPreparedListener;
    private d_2 onErrorListener;
    private i_2 onSeekCompleteListener;
    private Uri dataSource;
    private Surface surface;
    private float volume = 1.0f;
    private int speed = 100;
    private int position;
    private boolean playing;

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setOnPreparedListener(g_2 listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(d_2 listener) {
        onErrorListener = listener;
    }

    public void setOnBufferingUpdateListener(b listener) {
    }

    public void setOnSeekCompleteListener(i_2 listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnCompletionListener(c listener) {
    }

    public void setOnVideoSizeChangedListener(l_2 listener) {
    }

    public void setOnInfoListener(e listener) {
    }

    public void setFragmentFilter(a filter) {
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri;
    }

    public void setDisplay(SurfaceHolder holder) {
        surface = holder == null ? null : holder.getSurface();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void prepareAsync(int msec) {
        prepareAsync(msec, null);
    }

    public void prepareAsync(int msec, com.lantalia.media.e config) {
        position = msec;
        handler.post(() -> {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(int msec) {
        position = msec;
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    public void reset() {
        playing = false;
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    public void selectTrack(int index) {
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isLive() {
        return false;
    }

    public TrackInfo[] getTrackInfo() {
        return new TrackInfo[0];
    }
}
