/*
 * Defines the contract for a media player: numeric scaling modes and playback states, transport
 * and query methods, and a listener interface for player events. Callers register and unregister
 * an IMediaEventListener through the add and remove methods.
 */
package com.evtavik.symbiote.media;

import java.util.Map;

public interface IMediaController {

    /**
     * Sentinel value of -1, which is outside both the scaling codes and the state codes below.
     */
    int NOT_SUPPORTED   = -1;

    int SCALING_NORMAL = 0;
    int SCALING_FIT_TO_SCREEN = 1;
    int SCALING_CROP_TO_FIT = 2;

    /**
     * State codes 0 to 6 overlap numerically with the scaling codes 0 to 2, so an int alone cannot
     * tell which set it belongs to.
     */
    int STATE_IDLE = 0;
    int STATE_STOPPED = 1;
    int STATE_COMPLETED = 2;
    int STATE_PREPARING = 3;
    int STATE_PAUSED = 4;
    int STATE_PREPARED = 5;
    int STATE_PLAYING = 6;

    void addOnMediaEventListener(IMediaEventListener listener);

    int getCurrentPosition();
    int getDuration();
    int getVideoWidth();
    int getVideoHeight();

    boolean isPlaying();
    boolean isPaused();
    boolean isStopped();

    int getState();
    boolean isLive();

    void pause();
    void release();
    void removeOnMediaEventListener(IMediaEventListener listener);
    /**
     * By parameter name, seekTo and start(int) take milliseconds as int, while seekForTimeShift
     * takes a long time value.
     */
    void seekTo(int msec);
    void setDataSource(String source);
    void setDataSource(String url, Map<String, String> headers);
    void setDrmInfo(String drmLicenseUri, String drmLicenseRequestHeaderKey, String drmLicenseRequestHeaderValue);
    void setContentId(String contentId);
    void setScalingMode(int mode);
    void start();
    void start(int msec);
    void stop();
    void setVolume(float volume);
    float getVolume();
    void setPlaySpeed(float playSpeed);
    float getPlaySpeed();
    void seekForTimeShift(long time);

    interface IMediaEventListener {
        void onBufferingBegin();

        void onBufferingEnd();

        void onCompletion();

        void onError(int errorType);

        void onPaused();

        void onPrepared();

        void onPreparing();

        void onProgress(int position, int duration);

        void onSeekComplete();

        void onSeekStart();

        void onStarted();

        void onStopped();

        void onVideoSizeChanged(int width, int height);
    }
}
