/*
 * Plays one video through an HttpMediaPlayer and draws it with a GvrView renderer, in either mono
 * or stereo (headset) mode. onCreate reads the playback settings from a bundle extra, creates the
 * player, builds the GvrView with its Renderer and TouchTracker, wires up the control panel, then
 * sets the source and DRM data and starts at the requested position. The activity also acts as the
 * media controller: each controller call is passed on to the player when one exists, and a fixed
 * default is returned otherwise. When the player reports it is prepared, the renderer creates a
 * Surface sized to the video and the player draws into it. The back key, panel back button and
 * GvrView close button all go through goBack, which closes help overlays first, then either
 * finishes or turns stereo mode off.
 */
package com.evtavik.symbiote.media.vr.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.vr.sdk.base.GvrView;
import com.google.vr.sdk.base.GvrActivity;
import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutVrMediaActivityBinding;
import com.evtavik.symbiote.media.HttpMediaPlayer;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.ui.HelpView;
import com.evtavik.symbiote.media.ui.event.IUiEventListener;
import com.evtavik.symbiote.media.utils.CommonUtils;
import com.evtavik.symbiote.media.vr.HmdSelectDialog;
import com.evtavik.symbiote.media.vr.TouchTracker;
import com.evtavik.symbiote.media.vr.util.SocialVRUtil;

import java.util.Map;

public class VrMediaActivity extends GvrActivity implements TouchTracker.OnTrackingEventListener, IUiEventListener,
        IMediaController, IMediaController.IMediaEventListener, HmdSelectDialog.OnHmdSelectListener {
    /**
     * Key in the result intent built by finishWithResult, holding whether the player was playing
     * when the activity closed.
     */
    public static final String EXTRA_IS_MEDIA_PLAYING = "com.evtavik.symbiote.media.vr.activity.VrMediaActivity.EXTRA_IS_MEDIA_PLAYING";
    /**
     * Key in the result intent holding the isComplete flag passed to finishWithResult.
     */
    public static final String EXTRA_IS_MEDIA_COMPLETE = "com.evtavik.symbiote.media.vr.activity.VrMediaActivity.EXTRA_IS_MEDIA_COMPLETE";
    /**
     * Key in the result intent holding the playback position; it is only added for content that is
     * not live.
     */
    public static final String EXTRA_MEDIA_POSITION = "com.evtavik.symbiote.media.vr.activity.VrMediaActivity.EXTRA_MEDIA_POSITION";

    private static final String TAG = "VrMediaActivity";

    /**
     * Set in onCreate before anything else uses it; it supplies the control panel, the help
     * overlay container and the container that holds the GvrView.
     */
    private LayoutVrMediaActivityBinding mBinding;

    /**
     * Created once in onCreate; every controller method checks it for null before passing the call
     * on.
     */
    private HttpMediaPlayer mMediaPlayer;
    private GvrView mGvrView;

    /**
     * Tutorial image shown by the help menu item; onCreate picks the second image when the device
     * has a gyroscope.
     */
    private int mHelpImageResId;

    private MediaParams mMediaParams;

    /**
     * Created in initGvrView; the field-of-view and yaw/pitch offset callbacks are ignored while
     * it is still null.
     */
    private Renderer mRenderer;

    /**
     * Stays 0 when the intent carries no MediaParams bundle; it decides the 2D behaviour, the
     * starting stereo state and the stereoscopic icon.
     */
    private int mVrType;
    private String mSourceUri;
    /**
     * Request headers passed to the player along with the source URI.
     */
    private Map<String, String> mHeader;
    /**
     * The DRM license URL and one request header key/value pair; these are passed to the player
     * together in onCreate.
     */
    private String mDrmLicenseUri;
    private String mDrmLicenseRequestHeaderKey;
    private String mDrmLicenseRequestHeaderValue;

    /**
     * Handles touches on the GvrView and reports single taps back to this activity; the renderer
     * also holds a reference to it.
     */
    private TouchTracker mTouchTracker;

    /**
     * Uses the application context and registers this activity as the player's event listener,
     * which is how onPrepared and the other player callbacks reach it.
     */
    private HttpMediaPlayer createMediaPlayer() {
        Log.d(TAG, "createMediaPlayer()");

        HttpMediaPlayer mp = new HttpMediaPlayer(getApplicationContext());
        mp.addOnMediaEventListener(this);
        return mp;
    }

    /**
     * Reports that playback did not complete; goBack calls it only for 2D video.
     */
    private void finishWithResult() {
        finishWithResult(false);
    }

    private void goBack() {
        Log.d(TAG, "goBack()");

        // An open help overlay takes priority, so the first back press only removes it and leaves
        // playback untouched.
        if (mBinding.helpContainer.getChildCount() > 0) {
            mBinding.helpContainer.removeAllViews();
        } else {
            if (is2DVideo()) {
                finishWithResult();
            } else {
                // For VR content in stereo mode, back switches to mono and deselects the HMD
                // button, so it takes a second back press to leave; that press finishes without
                // setting a result.
                if (mGvrView != null && mGvrView.getStereoModeEnabled()) {
                    mGvrView.setStereoModeEnabled(false);
                    mBinding.controlPanel.setHmdButtonSelected(false);
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Builds the view in the order it needs: register it with the activity, configure rendering,
     * attach the renderer and touch tracker, then add it to the layout. This relies on mBinding
     * already being set, because the view is added to gvrViewContainer.
     */
    private GvrView initGvrView(final int vrType) {
        Log.d(TAG, "initGvrView() " + vrType);

        GvrView gvr = new GvrView(this);
        // Registers the view with the GvrActivity base class before it is configured.
        setGvrView(gvr, false);
        gvr.setRenderTargetScale(0.5f);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil buffer.
        gvr.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        // Stereo rendering starts on only when vrType is VR_TYPE_2D_VIDEO, the same value
        // is2DVideo treats as 2D. The touch tracker is told the same starting state.
        boolean stereoEnabled = (vrType == MediaParams.VR_TYPE_2D_VIDEO);
        gvr.setStereoModeEnabled(stereoEnabled);

        // Renderer
        mRenderer = new Renderer();
        // The renderer is given the VR type before it is attached to the view.
        mRenderer.setVrType(vrType);
        gvr.setRenderer(mRenderer);

        // Gesture
        mTouchTracker = new TouchTracker(this, this);
        mTouchTracker.setOnSingleTapUpListener(this);
        mTouchTracker.notifyStereoRendering(stereoEnabled);
        // The renderer and the view share the same tracker, which also listens for touches on the
        // view.
        mRenderer.setTouchTracker(mTouchTracker);
        gvr.setOnTouchListener(mTouchTracker);

        // add view
        mBinding.gvrViewContainer.addView(gvr);

        // The close button follows the same path as the back key, so it too removes help overlays
        // first.
        gvr.setOnCloseButtonListener(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "gvr close button clicked.");

                goBack();
            }
        });

        return gvr;
    }

    private boolean is2DVideo() {
        return is2DVideo(mVrType);
    }

    /**
     * Only affects rendering once initGvrView has created the renderer; earlier calls do nothing.
     */
    @Override
    public void addFieldOfView(float fieldOfView) {
        if (mRenderer != null) {
            mRenderer.addFieldOfView(fieldOfView);
        }
    }

    /**
     * Registration is ignored; this activity remains the player's only listener registered here.
     */
    @Override
    public void addOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        // not support yet
    }

    /**
     * Like the other getters below, it returns a fixed default when there is no player: 0 for
     * position, duration, state, size and volume, 1.0 for speed, false for the live, paused and
     * playing flags.
     */
    @Override
    public int getCurrentPosition() {
        int position = 0;

        if (mMediaPlayer != null) {
            position = mMediaPlayer.getCurrentPosition();
        }

        return position;
    }

    @Override
    public int getDuration() {
        int duration = 0;

        if (mMediaPlayer != null) {
            duration = mMediaPlayer.getDuration();
        }

        return duration;
    }

    protected MediaParams getMediaParams() {
        return mMediaParams;
    }

    @Override
    public float getPlaySpeed() {
        float speed = 1.0f;

        if (mMediaPlayer != null) {
            speed = mMediaPlayer.getPlaySpeed();
        }

        return speed;
    }

    @Override
    public int getState() {
        // Returns 0 without a player; onStop acts only on states above 5.
        int stateIdle = 0;

        if (mMediaPlayer != null) {
            stateIdle = mMediaPlayer.getState();
        }

        return stateIdle;
    }

    @Override
    public int getVideoHeight() {
        int height = 0;

        if (mMediaPlayer != null) {
            height = mMediaPlayer.getVideoHeight();
        }

        return height;
    }

    @Override
    public int getVideoWidth() {
        int width = 0;

        if (mMediaPlayer != null) {
            width = mMediaPlayer.getVideoWidth();
        }

        return width;
    }

    @Override
    public float getVolume() {
        float volume = 0;

        if (mMediaPlayer != null) {
            volume = mMediaPlayer.getVolume();
        }

        return volume;
    }

    @Override
    public boolean isLive() {
        boolean isLive = false;

        if (mMediaPlayer != null) {
            isLive = mMediaPlayer.isLive();
        }

        return isLive;
    }

    @Override
    public boolean isPaused() {
        boolean isPaused = false;

        if (mMediaPlayer != null) {
            isPaused = mMediaPlayer.isPaused();
        }

        return isPaused;
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;

        if (mMediaPlayer != null) {
            isPlaying = mMediaPlayer.isPlaying();
        }

        return isPlaying;
    }

    @Override
    public boolean isStopped() {
        // Unlike the other flags, isStopped defaults to true when there is no player.
        boolean isStopped = true;

        if (mMediaPlayer != null) {
            isStopped = mMediaPlayer.isStopped();
        }

        return isStopped;
    }

    @Override
    public void onBackClick() {
        Log.d(TAG, "onBackClick()");

        goBack();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed()");

        goBack();
    }

    @Override
    public void onBufferingBegin() {
        Log.d(TAG, "onBufferingBegin()");
    }

    @Override
    public void onBufferingEnd() {
        Log.d(TAG, "onBufferingEnd()");
    }

    /**
     * Turns stereo on and keeps the HMD button in step. mGvrView is used without a null check
     * here, unlike in onHmdClick.
     */
    @Override
    public void onCardboardSelected() {
        Log.d(TAG, "onCardboardSelected()");

        mGvrView.setStereoModeEnabled(true);
        mBinding.controlPanel.setHmdButtonSelected(true);
    }

    @Override
    public void onCompletion() {
        Log.d(TAG, "onCompletion()");
    }

    @Override
    public void onControlDisplayVisibleChanged(boolean shown) {
        Log.d(TAG, "onControlDisplayVisibleChanged() " + shown);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before initGvrView, which adds the GvrView to a container taken from this
        // binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_vr_media_activity);

        int seekPosition = -1;

        String contentId = "";
        String controlUiTitle = "";

        Intent intent = getIntent();
        // Without this bundle all settings keep their defaults and the source URI stays null, so
        // playback never starts.
        Bundle mediaParamsBundle = intent.getBundleExtra("com.evtavik.symbiote.media.MediaParams.KEY");
        if (mediaParamsBundle != null) {
            mMediaParams = new MediaParams(mediaParamsBundle);

            mVrType = mMediaParams.getVrType();
            mSourceUri = mMediaParams.getSourceUri();
            mHeader = mMediaParams.getHeader();
            mDrmLicenseUri = mMediaParams.getDrmLicenseUri();
            mDrmLicenseRequestHeaderKey = mMediaParams.getDrmLicenseRequestHeaderKey();
            mDrmLicenseRequestHeaderValue = mMediaParams.getDrmLicenseRequestHeaderValue();
            seekPosition = mMediaParams.getSeekPosition();

            contentId = mMediaParams.getContentId();
            // Null content IDs and titles become empty strings before they reach the player and
            // the control panel.
            if (contentId == null) {
                contentId = "";
            }

            controlUiTitle = mMediaParams.getTitle();
            if (controlUiTitle == null) {
                controlUiTitle = "";
            }
        }

        // The player must exist before setContentId and setMediaController, because both act on
        // it.
        mMediaPlayer = createMediaPlayer();

        setContentId(contentId);

        // Runs after mVrType is read so that the renderer and the starting stereo state match the
        // content.
        mGvrView = initGvrView(mVrType);

        mBinding.controlPanel.setMediaController(mMediaPlayer);
        mBinding.controlPanel.setEventListener(this);
        // For 2D video the HMD button starts selected, which matches stereo mode being turned on
        // in initGvrView.
        mBinding.controlPanel.setHmdButtonSelected(is2DVideo());

        if (is2DVideo()) {
            mBinding.controlPanel.setVrInformVisibility(View.GONE);
            mBinding.controlPanel.setMoreMenuButtonVisibility(View.GONE);
        }

        // set title
        mBinding.controlPanel.setTitle(controlUiTitle);

        // VR types from 30 to 60 inclusive get the 3D icon; for example, 45 gets it and 61 does
        // not.
        if (isStereoscopic(mVrType)) {
            mBinding.controlPanel.setVrIconResId(R.drawable.ic_player_flag_vr_3_d);
        }

        // Playback starts only when a URI is present. The order is fixed: data source, then DRM
        // info, then start at seekPosition. With no URI only an error is logged.
        if (!TextUtils.isEmpty(mSourceUri)) {
            setDataSource(mSourceUri, mHeader);

            setDrmInfo(mDrmLicenseUri,
                    mDrmLicenseRequestHeaderKey, mDrmLicenseRequestHeaderValue);

            start(seekPosition);
        } else {
            Log.e(TAG, "onCreate() source uri is mandatory parameter.");
        }

        // Default tutorial image, replaced below when the sensor service reports a default
        // gyroscope.
        mHelpImageResId = R.drawable.img_tutorial_full_360_01;

        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {

            if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                mHelpImageResId = R.drawable.img_tutorial_full_360_02;
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");

        // Releases the player before the base class tears down the activity.
        release();

        super.onDestroy();
    }

    @Override
    public void onError(int errorCode) {
        Log.d(TAG, "onError() " + errorCode);
    }

    @Override
    public void onFF10Click() {
        Log.d(TAG, "onFF10Click()");
    }

    @Override
    public void onFlexibleMultiAudioClick() {
        // do nothing for vr
    }

    @Override
    public void onFlexibleMultiViewClick() {
        // do nothing for vr
    }

    /**
     * Starts the Gear VR social app only when both readiness checks pass; otherwise it hands off
     * to onVrInstallationNeeded.
     */
    @Override
    public void onGearVrSelected() {
        Log.d(TAG, "onGearVrSelected()");

        Context context = getApplicationContext();
        if (SocialVRUtil.isGearVRReady(context) && SocialVRUtil.isSocialVRReadyForGearVR(context)) {
            SocialVRUtil.startSocialVRForGearVR(context);
        } else {
            onVrInstallationNeeded();
        }
    }

    /**
     * For 2D video this acts like back. Otherwise it flips stereo mode and sets the HMD button to
     * the new state.
     */
    @Override
    public void onHmdClick() {
        Log.d(TAG, "onHmdClick()");

        if (is2DVideo()) {
            goBack();
        } else {
            if (mGvrView != null) {
                boolean isOn = mGvrView.getStereoModeEnabled();

                mGvrView.setStereoModeEnabled(!isOn);
                mBinding.controlPanel.setHmdButtonSelected(!isOn);
            }
        }
    }

    @Override
    public void onLockChanged(boolean isLocked) {
        Log.d(TAG, "onLockChanged() " + isLocked);
    }

    @Override
    public void onMoreClick() {
        Log.d(TAG, "onMoreClick()");
    }

    /**
     * Only the VR help item is handled. Each call adds another HelpView to the container, and one
     * back press removes all of them.
     */
    @Override
    public void onMoreMenuClick(String itemId) {
        Log.d(TAG, "onMoreMenuClick() " + itemId);

        if ("com.evtavik.symbiote.media.vr.activity.VrMediaControlPanelUi.MORE_MENU_TAG_VR_HELP".equals(itemId)) {

            HelpView helpView = new HelpView(this, mHelpImageResId);
            mBinding.helpContainer.addView(helpView);
        }
    }

    @Override
    public void onMultiViewClick() {
        Log.d(TAG, "onMultiViewClick()");
    }

    @Override
    public void onPauseClick() {
        Log.d(TAG, "onPauseClick()");
    }

    @Override
    public void onPaused() {
        Log.d(TAG, "onPaused()");
    }

    @Override
    public void onPitchOffsetChanged(float offset) {
        if (mRenderer != null) {
            mRenderer.setPitchOffset(offset);
        }
    }

    @Override
    public void onPlayClick() {
        Log.d(TAG, "onPlayClick()");
    }

    @Override
    public void onPlayerTxtSelect() {
        Log.d(TAG, "onPlayerTxtSelect: ");
    }

    /**
     * The display Surface is created only here, sized to the player's reported video width and
     * height, and handed back to the player. Nothing renders video until this callback arrives.
     */
    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared()");

        Surface surface = null;

        if (mRenderer != null && mMediaPlayer != null) {
            surface = mRenderer.createDisplay(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPreparing() {
        Log.d(TAG, "onPreparing()");
    }

    @Override
    public void onProgress(int currentPosition, int totalDuration) {
        // do nothing
    }

    /**
     * Formats the progress value as a VOD time string for the panel's left-side time text; the
     * boolean argument is not used.
     */
    @Override
    public void onProgressChanged(int progress, boolean type) {
        String formattedTime = CommonUtils.convertFormattedVODTimeString(progress);

        if (mBinding != null && mBinding.controlPanel != null) {
            mBinding.controlPanel.setLeftSideTimeText(formattedTime);
        }
    }

    @Override
    public void onRefreshClick() {
        Log.d(TAG, "onRefreshClick()");
    }

    @Override
    public void onRew10Click() {
        Log.d(TAG, "onRew10Click()");
    }

    @Override
    public void onSeekComplete() {
        Log.d(TAG, "onSeekComplete()");
    }

    @Override
    public void onSeekStart() {
        Log.d(TAG, "onSeekStart()");
    }

    @Override
    public void onShareClick() {
        Log.d(TAG, "onShareClick()");
    }

    /**
     * A single tap on the GvrView toggles the playback controls on or off.
     */
    @Override
    public void onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "onSingleTapUp()");

        if (mBinding != null && mBinding.controlPanel != null) {
            if (mBinding.controlPanel.isControlDisplayShown()) {
                mBinding.controlPanel.hideControlDisplay();
            } else {
                mBinding.controlPanel.showControlDisplay();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(int progress) {
        Log.d(TAG, "onStartTrackingTouch() " + progress);
    }

    @Override
    public void onStarted() {
        Log.d(TAG, "onStarted()");
    }

    /**
     * Acts only when the player's state is above 5: a live stream is stopped and other content is
     * paused. Any Throwable from these calls is caught and printed, so super.onStop() is still
     * reached.
     */
    @Override
    protected void onStop() {
        Log.d(TAG, "onStop()");

        try {
            int state = mMediaPlayer.getState();
            if (state > 5) {

                if (mMediaPlayer.isLive()) {
                    mMediaPlayer.stop();
                } else {
                    mMediaPlayer.pause();
                }

            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        Log.d(TAG, "onStopTrackingTouch() " + progress);
    }

    @Override
    public void onStopped() {
        Log.d(TAG, "onStopped()");
    }

    @Override
    public void onTimeShiftClick() {
        Log.d(TAG, "onTimeShiftClick()");
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "onVideoSizeChanged() " + width + ", " + height);
    }

    /**
     * Only logs here; it is protected, so a subclass can override it to offer installation when
     * Gear VR is not ready.
     */
    protected void onVrInstallationNeeded() {
        Log.d(TAG, "onVrInstallationNeeded()");
    }

    @Override
    public void onYawOffsetChanged(float offset) {
        if (mRenderer != null) {
            mRenderer.setYawOffset(offset);
        }
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause()");

        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        Log.d(TAG, "release()");

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    public void removeOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        // not support yet
    }

    /**
     * Passed on to the player unchanged; the value is a live start time in milliseconds.
     */
    @Override
    public void seekForTimeShift(long liveStartTimeInMills) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekForTimeShift(liveStartTimeInMills);
        }
    }

    @Override
    public void seekTo(int msec) {
        Log.d(TAG, "seekTo() " + msec);

        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void setContentId(String contentId) {
        Log.d(TAG, "setContentId() " + contentId);

        if (mMediaPlayer != null) {
            mMediaPlayer.setContentId(contentId);
        }
    }

    @Override
    public void setDataSource(String path) {
        Log.d(TAG, "setDataSource() " + path);

        if (mMediaPlayer != null) {
            mMediaPlayer.setDataSource(path);
        }
    }

    @Override
    public void setDrmInfo(String drmLicenseUrl, String requestHeaderKey, String requestHeaderValue) {
        Log.d(TAG, "setDrmInfo() " + drmLicenseUrl);

        if (mMediaPlayer != null) {
            mMediaPlayer.setDrmInfo(drmLicenseUrl, requestHeaderKey, requestHeaderValue);
        }
    }

    @Override
    public void setPlaySpeed(float speed) {
        Log.d(TAG, "setPlaySpeed() " + speed);

        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaySpeed(speed);
        }
    }

    /**
     * Scaling is not passed to the player; the call only logs a warning.
     */
    @Override
    public void setScalingMode(int mode) {
        Log.w(TAG, "setScalingMode() is not supported in vr");

        // not support in VR
    }

    @Override
    public void setVolume(float volume) {
        Log.d(TAG, "setVolume() " + volume);

        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume);
        }
    }

    /**
     * Always throws NameNotFoundException after logging, so VR mode can never be enabled through
     * this method.
     */
    @Override
    public void setVrModeEnabled(boolean enable, ComponentName vrListenerComponentName) throws PackageManager.NameNotFoundException {
        Log.d(TAG, "setVrModeEnabled() " + enable + ", " + vrListenerComponentName.toString());

        throw new PackageManager.NameNotFoundException();
    }

    @Override
    public void start() {
        Log.d(TAG, "start()");

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Unlike the other controls, this one does no logging.
     */
    @Override
    public void stop() {

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * A result is set only when both the player and the params exist; finish() is called in every
     * case. The position is added only for non-live content, and it stays 0 if reading it throws.
     */
    private void finishWithResult(boolean isComplete) {
        Log.d(TAG, "finishWithResult() " + isComplete);

        if (mMediaPlayer != null && mMediaParams != null) {
            Intent result = new Intent();

            result.putExtra(EXTRA_IS_MEDIA_PLAYING, mMediaPlayer.isPlaying());
            result.putExtra(EXTRA_IS_MEDIA_COMPLETE, isComplete);

            if (!mMediaPlayer.isLive()) {
                int position = 0;

                try {
                    position = mMediaPlayer.getCurrentPosition();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }

                result.putExtra(EXTRA_MEDIA_POSITION, position);
            }

            setResult(RESULT_OK, result);
        }

        finish();
    }

    private boolean is2DVideo(int vrType) {
        boolean is2dVideo = false;

        // Only VR_TYPE_2D_VIDEO counts as 2D. This value also decides the HMD button's first
        // state, the back behaviour and whether the VR inform and more-menu buttons are hidden.
        if (vrType == MediaParams.VR_TYPE_2D_VIDEO) {
            is2dVideo = true;
        }

        return is2dVideo;
    }

    /**
     * Used by onCreate to pass the request headers from MediaParams along with the URI.
     */
    @Override
    public void setDataSource(String path, Map<String, String> header) {
        Log.d(TAG, "setDataSource(with header) " + path);

        if (mMediaPlayer != null) {
            mMediaPlayer.setDataSource(path, header);
        }
    }

    /**
     * Used by onCreate with the seek position from MediaParams.
     */
    @Override
    public void start(int startPosition) {
        if (mMediaPlayer != null) {
            mMediaPlayer.start(startPosition);
        }
    }

    /**
     * The check is inclusive at both ends: 30 and 60 return true, while 29 and 61 return false.
     */
    private boolean isStereoscopic(int vrType) {
        return vrType >= 30 && vrType <= 60;
    }
}
