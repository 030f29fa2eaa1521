/*
 * Stand-in for the vendor's low-latency TLS live player engine (kr.co.obsaren.trsplayer, not
 * served by any registry; only its Tempo helper is in the tree). It keeps the listeners and
 * settings the app gives it; the engine itself can't be had, so start reports a start failure
 * through the listener and nothing plays.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;
import android.view.SurfaceHolder;

public class TRSPlayer {

    public enum Resolution {
        SD(0), HD(1), FHD(2), UHD(3);

        private final int id;

        Resolution(int id) {
            this.id = id;
        }

        public int toId() {
            return id;
        }

        /** An unknown id gives SD. */
        public static Resolution fromId(int id) {
            for (Resolution resolution : values()) {
                if (resolution.id == id) {
                    return resolution;
                }
            }
            return SD;
        }
    }

    public interface OnBufferingListener {
        void onStartBuffering();

        void onStopBuffering();
    }

    public interface OnRenderStartListener {
        void onAudioRenderStarted(TRSPlayer player, long timeUs);

        void onVideoRenderStarted(TRSPlayer player, long timeUs);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface OnInitializePlayerListener {
        void onCheckVideoCodecByUrlBeforePlay(String url);
    }

    public interface OnPlayerInfoListener {
        void onAdaptiveBitrateChanged(Resolution resolution);

        void onPlayerBufferChanged(int bufferMs);

        void onSourceAudioChanged(int sampleRate, int channels);

        void onSourceVideoChanged(int width, int height);

        void onTempoChanged(double tempo);
    }

    public interface OnPlayerStartListener {
        void onPlayerStartFailed(TRSPlayer player, String message);

        void onPlayerStarted(TRSPlayer player, String uri, Resolution[] resolutions, Resolution currentResolution);
    }

    private final Context context;
    private final SurfaceHolder surfaceHolder;
    private OnRenderStartListener renderStartListener;
    private OnErrorListener errorListener;
    private OnInitializePlayerListener initializePlayerListener;
    private OnPlayerInfoListener playerInfoListener;
    private OnBufferingListener bufferingListener;
    private String videoMimeType;
    private float volume = 1f;
    private boolean playing;

    public TRSPlayer(Context context, SurfaceHolder surfaceHolder) {
        this.context = context;
        this.surfaceHolder = surfaceHolder;
    }

    public void setOnRenderStartListener(OnRenderStartListener listener) {
        renderStartListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInitializePlayerListener(OnInitializePlayerListener listener) {
        initializePlayerListener = listener;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener listener) {
        playerInfoListener = listener;
    }

    public void setOnBufferingListener(OnBufferingListener listener) {
        bufferingListener = listener;
    }

    public void setVideoMIMETYPE(String mimeType) {
        videoMimeType = mimeType;
    }

    public int getMaxCountOfAudioTrack() {
        // This stub always returns 0, so no audio track is ever reported. selectAudioTrack below
        // has an empty body, so a chosen index changes nothing.
        return 0;
    }

    public void selectAudioTrack(int index) {
    }

    public void setVolume(float volume) {
        // The volume is only kept: nothing plays here, so it reaches no output.
        this.volume = volume;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start(String uri, Resolution resolution, int delayTimeMillis, boolean lowLatency, OnPlayerStartListener listener) {
        if (initializePlayerListener != null) {
            initializePlayerListener.onCheckVideoCodecByUrlBeforePlay(uri);
        }
        // isPlaying stays false after every start, so callers never see a running player.
        playing = false;
        if (listener != null) {
            listener.onPlayerStartFailed(this, "TRS player engine is not available");
        }
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
        renderStartListener = null;
        errorListener = null;
        initializePlayerListener = null;
        playerInfoListener = null;
        bufferingListener = null;
    }
}
