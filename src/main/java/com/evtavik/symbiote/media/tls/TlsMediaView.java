/*
 * Wraps a TRSPlayer in a view that inflates a layout with a surface view, plays a live stream from
 * a stored URI, and relays player callbacks to a list of media event listeners through
 * MediaEventBridge. The player is created once in initialize, together with all its listeners.
 * setDataSource, setResolution and setDelayTimeMillis store values that start() hands to the
 * player, so start() uses whatever URI was last stored. start() moves mState to preparing, and the
 * player's start callback moves it to playing and starts a progress ticker. stop() and pause() set
 * it to stopped and reset the ticker and resolutions, while release() tears down the logger,
 * player, listeners and ticker.
 */
package com.evtavik.symbiote.media.tls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutTlsMediaViewBinding;
import com.evtavik.symbiote.media.AbsMediaView;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.MediaEventBridge;
import com.evtavik.symbiote.media.utils.AbsTimeTicker;
import com.evtavik.symbiote.statistic.IMediaInfoProvider;
import com.evtavik.symbiote.statistic.MediaLogger;
import com.evtavik.symbiote.statistic.NXLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.obsaren.trsplayer.TRSPlayer;

public class TlsMediaView extends AbsMediaView implements IMediaInfoProvider {

    /**
     * Reports progress on each tick, but only while mState is at least 5. getCurrentPosition here
     * always returns -1, so listeners receive -1 as the position together with the tick interval.
     */
    private class MediaProgressTimeTicker extends AbsTimeTicker {
        @Override
        public void onTick(int tickInterval) {
            if (mState >= 5) {
                int position = getCurrentPosition();
                MediaEventBridge.notifyProgress(mOnMediaEventListeners, position, tickInterval);
            }
        }
    }

    /**
     * Forwards the player's buffering start and stop to every registered listener without touching
     * mState or the ticker.
     */
    private class OnBufferingListenerImpl implements TRSPlayer.OnBufferingListener {
        @Override
        public void onStartBuffering() {
            Log.d(TAG, "onStartBuffering()");
            MediaEventBridge.notifyBufferingBegin(mOnMediaEventListeners);
        }

        @Override
        public void onStopBuffering() {
            Log.d(TAG, "onStopBuffering()");
            MediaEventBridge.notifyBufferingEnd(mOnMediaEventListeners);
        }
    }

    /**
     * Of these codes, only ERROR_START_FAILED is raised by this class itself; onError forwards
     * whatever extra code the player supplies.
     */
    public static final int ERROR_DECODER = 1001;
    public static final int ERROR_SYNC = 1002;
    public static final int ERROR_UNSUPPORTED = 1003;
    public static final int ERROR_BLOCKED = 2001;
    public static final int ERROR_SESSION = 2002;
    public static final int ERROR_ALREADY_PLAYING = 3001;
    public static final int ERROR_UNKNOWN_HOST = 3002;
    public static final int ERROR_CANNOT_CONNECTED = 3003;
    public static final int ERROR_NO_MEMORY = 3004;
    public static final int ERROR_END_OF_RESTART = 3005;
    public static final int ERROR_START_FAILED = 4000;

    /**
     * setResolution turns ids into resolutions with TRSPlayer.Resolution.fromId, and
     * getAvailableResolutions returns toId values.
     */
    public static final int RESOLUTION_FHD = 0;
    public static final int RESOLUTION_HD = 1;
    public static final int RESOLUTION_SD = 2;
    public static final int RESOLUTION_LD = 3;

    private static final String TAG = "TlsMediaView";

    /**
     * Passed as the delay argument to every TRSPlayer.start call unless setDelayTimeMillis has
     * replaced it.
     */
    public static final int DEFAULT_DELAY_TIME_MILLIS = 2500;

    private LayoutTlsMediaViewBinding mBinding;
    private MediaLogger mMediaLogger;

    /**
     * Shared by all callbacks; it is created once in initialize, can hold duplicates because add
     * does not check, and is emptied by release.
     */
    protected List<IMediaController.IMediaEventListener> mOnMediaEventListeners;
    private String mSourceUri;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mDelayTimeMillis;
    private float mVolume;

    /**
     * Filled by onPlayerStarted and set back to null by stop and release, so it is null whenever
     * no start has completed since the last stop.
     */
    private TRSPlayer.Resolution[] mResolutions;
    /**
     * Defaults to SD in initialize and is read by each start call.
     */
    private TRSPlayer.Resolution mSelectedResolution;

    private SurfaceHolder mSurfaceHolder;
    private TRSPlayer mTrsPlayer;
    private MediaProgressTimeTicker mTimeTicker;
    /**
     * Holds IMediaController state values; as an int field it starts at 0, so isStopped reports
     * true before the first start.
     */
    protected int mState;

    private TRSPlayer.OnRenderStartListener mRenderStartListener = new TRSPlayer.OnRenderStartListener() {
        @Override
        public void onAudioRenderStarted(TRSPlayer trsPlayer, long timeUs) {
            Log.d(TAG, "onAudioRenderStarted() " + timeUs);
            // Picks the first audio track once audio rendering begins, and only when the player
            // reports at least one track.
            if (mTrsPlayer != null && mTrsPlayer.getMaxCountOfAudioTrack() > 0)
            {
                mTrsPlayer.selectAudioTrack(0);
            }
        }

        @Override
        public void onVideoRenderStarted(TRSPlayer trsPlayer, long timeUs) {
            Log.d(TAG, "onVideoRenderStarted() " + timeUs);
        }
    };

    private TRSPlayer.OnErrorListener mErrorListener = new TRSPlayer.OnErrorListener() {
        @Override
        public void onError(int what, final int extra) {
            Log.e(TAG, "onMediaError() " + what + ", " + extra);
            // Listeners receive only extra, while what is logged and dropped. mState is left
            // unchanged, so after an error isStopped reflects the state that came before it, but
            // the ticker is halted.
            if (hasListeners()) {
                for (IMediaController.IMediaEventListener eventListener : mOnMediaEventListeners) {
                    eventListener.onError(extra);
                }
            }
            mTimeTicker.stop();
        }
    };

    private TRSPlayer.OnInitializePlayerListener onInitializePlayerListener = new TRSPlayer.OnInitializePlayerListener() {
        @Override
        public void onCheckVideoCodecByUrlBeforePlay(String url) {
            // String.contains is case-sensitive, so only a URL containing lowercase hevc switches
            // the video MIME type before playback; otherwise no MIME type is set here.
            if(url.contains("hevc") && mTrsPlayer!=null) {
                mTrsPlayer.setVideoMIMETYPE("video/hevc");
            }
        }
    };

    private TRSPlayer.OnPlayerInfoListener mInfoListener = new TRSPlayer.OnPlayerInfoListener() {
        @Override
        public void onAdaptiveBitrateChanged(TRSPlayer.Resolution resolution) {
            Log.d(TAG, "onAdaptiveBitrateChanged() " + resolution);
        }

        @Override
        public void onPlayerBufferChanged(int bufferMs) {
            Log.d(TAG, "onPlayerBufferChanged() " + bufferMs);
        }

        @Override
        public void onSourceAudioChanged(int sampleRate, int channels) {
            Log.d(TAG, "onSourceAudioChanged() " + sampleRate + ", " + channels);
        }

        @Override
        public void onSourceVideoChanged(int width, int height) {
            Log.d(TAG, "onSourceVideoChanged() " + width + ", " + height);
            // The reported height is discarded. With integer division, a width of 1920 gives
            // 1920/16*9 = 1080, while 1000 gives 62*9 = 558 rather than 562.5.
            mVideoWidth = width;
            // height is derived from the width as 16:9
            mVideoHeight = mVideoWidth / 16 * 9;
            Log.d(TAG, "onSourceVideoChanged() re-calculated : " + mVideoWidth + ", " + mVideoHeight);

            // The recalculated size goes to the surface view first, then to each listener.
            if (mBinding != null && mBinding.surfaceView != null) {
                mBinding.surfaceView.setVideoSourceSize(mVideoWidth, mVideoHeight);
            }
            if (hasListeners()) {
                for (IMediaController.IMediaEventListener eventListener : mOnMediaEventListeners) {
                    eventListener.onVideoSizeChanged(mVideoWidth, mVideoHeight);
                }
            }
        }

        @Override
        public void onTempoChanged(double tempo) {
            Log.d(TAG, "onTempoChanged() " + tempo);
        }
    };

    public TlsMediaView(Context context) {
        super(context);
        initialize(context);
    }

    public TlsMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TlsMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void clearOnMediaEventListeners() {
        if (mOnMediaEventListeners != null) {
            mOnMediaEventListeners.clear();
        }
    }

    private boolean hasListeners() {
        return mOnMediaEventListeners != null && mOnMediaEventListeners.size() > 0;
    }

    private void initialize(Context context) {
        Log.d(TAG, "initialize()");
        NXLog.getInstance().initialize(context);

        // Attaches the inflated layout to this view; its surfaceView supplies the holder the
        // player renders into.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_tls_media_view, this, true);

        mVolume = 1.0f;
        mDelayTimeMillis = DEFAULT_DELAY_TIME_MILLIS;
        mOnMediaEventListeners = new ArrayList<>();
        mTimeTicker = new MediaProgressTimeTicker();

        mSurfaceHolder = mBinding.surfaceView.getHolder();
        // Both z-order flags place the surface above the window and above other media surfaces.
        mBinding.surfaceView.setZOrderOnTop(true);
        mBinding.surfaceView.setZOrderMediaOverlay(true);

        // This callback only logs. The player already receives the holder at construction, and
        // further callbacks can be attached through addSurfaceCallback.
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged()");
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated()");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed()");
            }
        });

        mSelectedResolution = TRSPlayer.Resolution.SD;
        // One player is built per view, and every listener is registered here before any start
        // call.
        mTrsPlayer = new TRSPlayer(getContext(), mSurfaceHolder);
        mTrsPlayer.setOnRenderStartListener(mRenderStartListener);
        mTrsPlayer.setOnErrorListener(mErrorListener);
        mTrsPlayer.setOnInitializePlayerListener(onInitializePlayerListener);
        mTrsPlayer.setOnPlayerInfoListener(mInfoListener);
        mTrsPlayer.setOnBufferingListener(new OnBufferingListenerImpl());

        // The logger gets this view as its info provider, so it reads the getters below, several
        // of which return -1.
        mMediaLogger = new MediaLogger(context, this);
    }

    @Override
    public void addOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        if (mOnMediaEventListeners != null) {
            mOnMediaEventListeners.add(listener);
        }
    }

    @Override
    public void addSurfaceCallback(SurfaceHolder.Callback callback) {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.addCallback(callback);
        }
    }

    /**
     * Returns -1 for each metric this view does not measure.
     */
    @Override
    public int getBufferOccupied() {
        return -1;
    }

    @Override
    public int getBufferSize() {
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        return -1;
    }

    @Override
    public int getDownloadBandwidth() {
        return -1;
    }

    @Override
    public int getDuration() {
        return -1;
    }

    @Override
    public float getPlaySpeed() {
        // Fixed at 1.0, since setPlaySpeed does nothing.
        return 1.0f;
    }

    @Override
    public String getPlayerName() {
        return "tls_player";
    }

    @Override
    public String getProtocolAndMimeType() {
        return "TLS_HEVC";
    }

    /**
     * Converts each stored resolution with toId, keeping the player's order. It returns null, not
     * an empty array, before a start completes or after a stop.
     */
    public int[] getAvailableResolutions() {
        if (mResolutions != null) {
            int[] resolutions = new int[mResolutions.length];
            for (int i = 0; i < mResolutions.length; i++) {
                resolutions[i] = mResolutions[i].toId();
            }
            return resolutions;
        }
        return null;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getStreamBandwidth() {
        return -1;
    }

    /**
     * Returns 0 only when the ticker is absent; stop and release reset its count.
     */
    @Override
    public int getTickCount() {
        if (mTimeTicker != null) {
            return mTimeTicker.getTickCount();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        boolean playing = false;
        // Any Throwable from the player is printed and reported as not playing, so start and
        // setResolution treat a failing player as idle.
        try {
            playing = mTrsPlayer.isPlaying();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return playing;
    }

    @Override
    public boolean isStopped() {
        // True for state values of 1 and below, which covers the initial value of 0.
        return mState <= 1;
    }

    @Override
    public void pause() {
        // There is no real pause here. Pausing stops playback, resets the tick count and clears
        // the resolutions, and isPaused stays false.
        stop();
    }

    @Override
    public void release() {
        Log.d(TAG, "release()");
        // Teardown runs in this order: the logger first, then the player is stopped and released,
        // then listeners are cleared so later notifications reach no one, then the ticker. mState
        // is not changed here.
        mMediaLogger.destroy();

        mTrsPlayer.stop();
        mTrsPlayer.release();

        clearOnMediaEventListeners();
        mTimeTicker.stop();
        mTimeTicker.resetTickCount();
        mResolutions = null;
    }

    @Override
    public void removeOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        // A null listener is ignored. List.remove drops only the first matching entry, so a
        // listener added twice stays registered once.
        if (mOnMediaEventListeners != null && listener != null) {
            mOnMediaEventListeners.remove(listener);
        }
    }

    @Override
    public void removeSurfaceCallback(SurfaceHolder.Callback callback) {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(callback);
        }
    }

    /**
     * Seeking is a no-op for this live source.
     */
    @Override
    public void seekForTimeShift(long timeShiftSeconds) {}

    @Override
    public void seekTo(int milliseconds) {}

    @Override
    public void setContentId(String contentId) {
        if (mMediaLogger != null) {
            mMediaLogger.setCid(contentId);
        }
    }

    @Override
    public void setDataSource(String sourceUri) {
        // Headers are not used; the overload only stores the URI.
        setDataSource(sourceUri, null);
    }

    @Override
    public void setDrmInfo(String drmType, String licenseServer, String drmContentId) {}

    @Override
    public void setPlaySpeed(float speed) {}

    public void setDelayTimeMillis(int delayTimeMillis) {
        mDelayTimeMillis = delayTimeMillis;
    }

    public void setResolution(int resolutionId) {
        // The new resolution takes effect at once only while playing, by restarting through
        // start(). Otherwise the id is kept for the next start.
        mSelectedResolution = TRSPlayer.Resolution.fromId(resolutionId);
        // restart running playback so the new resolution takes effect
        if (isPlaying()) {
            start();
        }
    }

    @Override
    public void setScalingMode(int scalingMode) {
        Log.d(TAG, "setScalingMode() " + scalingMode);
        if (mBinding != null && mBinding.surfaceView != null) {
            mBinding.surfaceView.setScalingMode(scalingMode);
        }
    }

    @Override
    public void setVolume(float volume) {
        Log.d(TAG, "setVolume() " + volume);
        // Clamps the value to 0..1 before the player sees it, so 1.5 becomes 1.0 and -0.2 becomes
        // 0.0; mVolume records the clamped value.
        if (volume < 0.0f) {
            volume = 0.0f;
        } else if (volume > 1.0f) {
            volume = 1.0f;
        }
        mTrsPlayer.setVolume(volume);
        mVolume = volume;
    }

    @Override
    public void start() {
        // A running session is stopped first, so start doubles as a restart for setResolution.
        // This stop does not change mState or notify stopped.
        if (isPlaying()) {
            mTrsPlayer.stop();
        }
        // Passes the stored URI, selected resolution and delay, and the result comes back through
        // the listener below.
        mTrsPlayer.start(mSourceUri, mSelectedResolution, mDelayTimeMillis, false, new TRSPlayer.OnPlayerStartListener() {
            @Override
            public void onPlayerStartFailed(TRSPlayer trsPlayer, String message) {
                Log.d(TAG, "onPlayerStartFailed() " + message);
                // Start failures always use ERROR_START_FAILED (4000). The state stays at
                // STATE_PREPARING.
                MediaEventBridge.notifyError(mOnMediaEventListeners, ERROR_START_FAILED);
                mTimeTicker.stop();
            }

            @Override
            public void onPlayerStarted(TRSPlayer trsPlayer, String uri, TRSPlayer.Resolution[] resolutions, TRSPlayer.Resolution currentResolution) {
                Log.d(TAG, "onPlayerStarted() " + uri);
                // The order is prepared, then STATE_PLAYING, then started, then ticking, so
                // listeners reacting to started already see STATE_PLAYING.
                mResolutions = resolutions;
                MediaEventBridge.notifyPrepared(mOnMediaEventListeners);
                mState = IMediaController.STATE_PLAYING;
                MediaEventBridge.notifyStarted(mOnMediaEventListeners);
                mTimeTicker.start();
            }
        });
        // These lines run after the player's start call returns, so preparing is announced once
        // the request has been issued.
        mState = IMediaController.STATE_PREPARING;
        MediaEventBridge.notifyPreparing(mOnMediaEventListeners);
    }

    @Override
    public void start(int msec) {
        // The offset is ignored, and this behaves exactly like start().
        start();
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop()");
        // Unlike the stop inside start(), this path sets STATE_STOPPED and notifies listeners. The
        // tick count and resolutions are reset, so a later start counts from zero.
        mTrsPlayer.stop();
        mState = IMediaController.STATE_STOPPED;
        MediaEventBridge.notifyStopped(mOnMediaEventListeners);
        mTimeTicker.stop();
        mTimeTicker.resetTickCount();
        mResolutions = null;
    }

    @Override
    public void setDataSource(String sourceUri, Map<String, String> headers) {
        Log.d(TAG, "setDataSource() " + sourceUri);
        // The URI is only stored here; playback uses it on the next start().
        mSourceUri = sourceUri;
    }
}
