/*
 * Stand-in for the vendor HTTP streaming media player (obfuscated name "d" in the vendor jar,
 * which no registry serves). It keeps the vendor API the app calls and plays through the
 * platform MediaPlayer; the fragment filter and DRM settings are kept but not used by it.
 */
package com.lantalia.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalia.media.o.a;

import java.io.IOException;
import java.util.Map;

public class d {

    public interface g_2 {
        void onPrepared(d mp);
    }

    public interface d_2 {
        boolean onError(d mp, int what, int extra);
    }

    public interface b {
        void onBufferingUpdate(d mp, int percent);
    }

    public interface i_2 {
        void onSeekComplete(d mp);
    }

    public interface c {
        void onCompletion(d mp);
    }

    public interface l_2 {
        void onVideoSizeChanged(d mp, int width, int height);
    }

    public interface e {
        boolean onInfo(d mp, int what, int extra);
    }

    /** A track of the current source: 1 video, 2 audio, as the platform numbers them. */
    public static class TrackInfo {
        public final int trackType;
        public final String mimeType;

        public TrackInfo(int trackType, String mimeType) {
            this.trackType = trackType;
            this.mimeType = mimeType;
        }
    }

    protected final MediaPlayer player = new MediaPlayer();
    private a fragmentFilter;
    private com.lantalia.media.e config;
    private int startPosition;
    private int speed = 100;

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setOnPreparedListener(g_2 listener) {
        player.setOnPreparedListener(mp -> {
            if (startPosition > 0) {
                mp.seekTo(startPosition);
            }
            listener.onPrepared(this);
        });
    }

    public void setOnErrorListener(d_2 listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnBufferingUpdateListener(b listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(i_2 listener) {
        player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
    }

    public void setOnCompletionListener(c listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnVideoSizeChangedListener(l_2 listener) {
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
    }

    public void setOnInfoListener(e listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public TrackInfo[] getTrackInfo() {
        MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
        TrackInfo[] result = new TrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            android.media.MediaFormat format = tracks[i].getFormat();
            String mime = format != null ? format.getString(android.media.MediaFormat.KEY_MIME) : null;
            result[i] = new TrackInfo(tracks[i].getTrackType(), mime);
        }
        return result;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
    }

    public void setFragmentFilter(a filter) {
        this.fragmentFilter = filter;
    }

    public void prepareAsync(int msec) {
        startPosition = msec;
        player.prepareAsync();
    }

    public void prepareAsync(int msec, com.lantalia.media.e config) {
        this.config = config;
        prepareAsync(msec);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public void reset() {
        startPosition = 0;
        player.reset();
    }

    public void release() {
        player.release();
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void selectTrack(int index) {
        player.selectTrack(index);
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    /** The platform player reports no duration (-1) for a live stream. */
    public boolean isLive() {
        return player.getDuration() < 0;
    }

    /** Speed times 100, so 150 is 1.5x. */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        // Through the platform player, a non-zero speed on a prepared player also starts playback,
        // as start() does, and a speed of 0 pauses it. So setting the speed while paused resumes
        // play.
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed / 100.0f));
        this.speed = speed;
    }
}
