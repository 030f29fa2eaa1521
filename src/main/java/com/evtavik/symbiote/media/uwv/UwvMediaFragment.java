/*
 * Shows one live event from three simultaneous streams: a large main view and two smaller views in
 * a bottom strip, each with its own control overlay. An inner manager keeps the three views, their
 * controls, the HD and LD source lists and a slot-to-source map. A double tap swaps a small view's
 * source into the main slot, and a pinch zoom on the main view hides the bottom strip. Time-shift
 * mode is on while mTimeShiftStartTime is positive: it plays all views at a past moment and shows
 * a muted live preview. The seek bar counts milliseconds from the program start, and a ticker
 * advances it and stops once every view reports a stopped state.
 */
package com.evtavik.symbiote.media.uwv;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutUwvMediaFragmentBinding;
import com.evtavik.symbiote.databinding.ViewUwvBottomMediaControlUiBinding;
import com.evtavik.symbiote.media.HttpMediaView;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.ImplSimpleMediaEventListener;
import com.evtavik.symbiote.media.MediaEventBridge;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.SymMediaFragment;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;
import com.evtavik.symbiote.media.ui.MediaControlUi;
import com.evtavik.symbiote.media.ui.event.ScaleTouchEvent;
import com.evtavik.symbiote.media.utils.AbsTimeTicker;
import com.evtavik.symbiote.media.utils.CommonUtils;
import com.evtavik.symbiote.media.uwv.timeshift.OnTimeShiftItemSelectListener;
import com.evtavik.symbiote.media.uwv.timeshift.TimeShiftEventItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UwvMediaFragment extends SymMediaFragment {

    /**
     * Log tag; TimeTicker logs under its own fixed tag instead.
     */
    private static final String TAG = "UwvMediaFragment";

    private LayoutUwvMediaFragmentBinding mBinding;

    private ViewUwvBottomMediaControlUiBinding mUwvBottomMediaControlUiBinding;

    /**
     * Created in onCreate so it exists before any view callback can start or stop it.
     */
    private TimeTicker mTimeTicker;

    /**
     * Set up in onViewCreated and cleared and nulled in onDestroyView; start, stop and release
     * return early while it is null.
     */
    private UwvManager mUwvManager;

    /**
     * Muted preview of the current live picture, shown only in time-shift mode; a click on it
     * returns to live playback.
     */
    private HttpMediaView mMediaLiveView;

    /**
     * Wall-clock time at which time-shift mode was turned on, or 0 when live. nowTimeShiftMode
     * tests it, and every conversion between seek position and playback time is anchored on it.
     */
    private long mTimeShiftStartTime;

    /**
     * Cached with mGameName by updateTimeShiftEventItems so the panel can be filled when
     * time-shift mode is turned on later.
     */
    private List<TimeShiftEventItem> mTimeShiftEventItems;

    private String mGameName;

    /**
     * Outside listeners that UwvManager notifies, through MediaEventBridge, when playback starts
     * or fully stops.
     */
    private List<IMediaController.IMediaEventListener> mMediaEventListeners = new ArrayList<>();

    /**
     * Pinch-zoom handler for the main view's surface; its current scale decides whether the bottom
     * strip is shown.
     */
    private ScaleTouchEvent mScaleEvent;

    @Override
    public void addOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        mMediaEventListeners.add(listener);
    }

    /**
     * Adds the strip only when its container is empty, so repeated calls from touch events do
     * nothing. It slides the strip up from the container's height to its resting place over 500 ms
     * and hides the button that restores the zoom.
     */
    private void addBottomMediaView() {
        if (mBinding.uwvBottomMediaContainer.getChildCount() == 0) {
            mBinding.uwvBottomMediaContainer.addView(mUwvBottomMediaControlUiBinding.getRoot().getRootView());
            TranslateAnimation animation = new TranslateAnimation(0, 0, mBinding.uwvBottomMediaContainer.getHeight(), 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            mBinding.uwvBottomMediaContainer.startAnimation(animation);
            mBinding.uwvBottomMediaContainer.setVisibility(View.VISIBLE);
            mBinding.topBlankView.setVisibility(View.VISIBLE);
            mBinding.uwvMediaControlPanelView.setBtnPlayerTxtSelect(View.GONE);
        }
    }

    /**
     * Empties all of the manager's lists and drops it, so later start, stop and release calls
     * become no-ops.
     */
    public void destroyDataStorage() {
        if (mUwvManager != null) {
            mUwvManager.clear();
            mUwvManager = null;
        }
    }

    @Override
    protected ViewGroup getHelpViewContainer() {
        return mBinding.helpContainer;
    }

    @Override
    protected int getHelpViewImageResourceId() {
        return R.drawable.uwv;
    }

    @Override
    protected MediaControlPanelUi getMediaControlPanelUi() {
        return mBinding.uwvMediaControlPanelView;
    }

    /**
     * Inflates the strip that holds media views 2 and 3 and attaches it right away; this must run
     * before initUwvManager, which reads those views from this binding.
     */
    private void initBottomMediaView() {
        mUwvBottomMediaControlUiBinding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_uwv_bottom_media_control_ui, mBinding.uwvBottomMediaContainer, false);

        addBottomMediaView();
    }

    /**
     * Needs mUwvManager to be filled first, because it pairs each control overlay with the media
     * view at the same index and reads the view count from the manager.
     */
    private void initLayout() {
        // Only the main view's surface is zoomed; the scale text view shows the current zoom.
        mScaleEvent = new ScaleTouchEvent(getContext(), mBinding.mediaView1.getSurfaceView(), mBinding.tvUwvMediaScale);
        mScaleEvent.initializeScale();

        mBinding.uwvMediaControlPanelView.setEventListener(this);
        mBinding.uwvMediaControlPanelView.setTimeShiftItemSelectListener(mTimeShiftItemSelectListener);
        mBinding.uwvMediaControlPanelView.setTitle(getMediaParams().getTitle());
        mBinding.uwvMediaControlPanelView.setVisibility(View.VISIBLE);
        mBinding.uwvMediaControlPanelView.setProgramStartAndEndTime(getMediaParams().getProgramStartTime(), getMediaParams().getProgramEndTime());

        for (int i = 0; i < mUwvManager.size(); i++) {
            MediaControlUi controlUi = mUwvManager.controlUis.get(i);
            controlUi.setMediaController(mUwvManager.mediaViews.get(i));
            controlUi.hideControlDisplay();
            controlUi.useRefreshButton(true);

            HttpMediaView mediaView = mUwvManager.mediaViews.get(i);
            mediaView.getSurfaceView().setWillNotDraw(false);
        }

        // The live preview is created here but added to its container only when time-shift mode is
        // turned on.
        mMediaLiveView = new HttpMediaView(getContext());
        mBinding.mediaControlUiLive.setMediaController(mMediaLiveView);
        mMediaLiveView.getSurfaceView().setWillNotDraw(false);
        mMediaLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTimeShiftMode(false);
            }
        });

        mBinding.mediaControlUiLive.hideControlDisplay();
        mBinding.mediaControlUiLive.useRefreshButton(true);
    }

    /**
     * Builds the three parallel per-slot lists; index 0 is always the main view, and the manager
     * listens to each view's playback events.
     */
    private void initUwvManager() {
        mUwvManager = new UwvManager();

        mBinding.mediaView1.addOnMediaEventListener(mUwvManager);
        mUwvManager.mediaViews.add(mBinding.mediaView1);

        mUwvBottomMediaControlUiBinding.mediaView2.addOnMediaEventListener(mUwvManager);
        mUwvManager.mediaViews.add(mUwvBottomMediaControlUiBinding.mediaView2);

        mUwvBottomMediaControlUiBinding.mediaView3.addOnMediaEventListener(mUwvManager);
        mUwvManager.mediaViews.add(mUwvBottomMediaControlUiBinding.mediaView3);

        mUwvManager.controlUis.add(mBinding.mediaControlUi1);
        mUwvManager.controlUis.add(mUwvBottomMediaControlUiBinding.mediaControlUi2);
        mUwvManager.controlUis.add(mUwvBottomMediaControlUiBinding.mediaControlUi3);

        // Each touch listener knows its slot index so that a double tap can tell which view asks
        // to become the main one.
        for (int i = 0; i < mUwvManager.mediaViews.size(); i++) {
            mUwvManager.mediaViews.get(i).setOnTouchListener(new ImplOnTouchListener(i));
        }

        // Each source array must hold at least three entries, one per slot. A null array leaves
        // its list empty, and lookups in that list then go through the LD fallback or fail.
        String[] urls = getMediaParams().getUwvSourceUrls().fhdUrls;
        if (urls != null) {
            mUwvManager.hdUrls.add(urls[0]);
            mUwvManager.hdUrls.add(urls[1]);
            mUwvManager.hdUrls.add(urls[2]);
        }
        urls = getMediaParams().getUwvSourceUrls().ldUrls;
        if (urls != null) {
            mUwvManager.ldUrls.add(urls[0]);
            mUwvManager.ldUrls.add(urls[1]);
            mUwvManager.ldUrls.add(urls[2]);
        }

        // Starts as the identity map: slot i plays source i, until swipeToMain swaps entries.
        mUwvManager.composition.add(0);
        mUwvManager.composition.add(1);
        mUwvManager.composition.add(2);
    }

    /**
     * Turns a millisecond span into whole minutes padded to three digits, then adds a fixed
     * suffix. For example, 125000 ms becomes 125 s, which is 2 minutes, so the text is "002"
     * followed by the suffix; the remaining seconds are dropped.
     */
    private String makeTimeShiftTimeText(int timeMillis) {
        Log.d(TAG, "makeTimeShiftTimeText() " + timeMillis);

        int value = timeMillis / 1000 / 60;
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%03d", value)).append("분전");

        String result = sb.toString();

        Log.d(TAG, "makeTimeShiftTimeText() result : " + result);

        return result;
    }

    private boolean nowTimeShiftMode() {
        return mTimeShiftStartTime > 0;
    }

    /**
     * Moves the live-preview box down to 43 dp from the top while the control panel is shown and
     * back to 10 dp when it is hidden.
     */
    @Override
    public void onControlDisplayVisibleChanged(boolean shown) {
        Log.d(TAG, "onControlDisplayVisibleChanged() " + shown);
        if (shown) {
            FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) mBinding.flMediaLiveContainer.getLayoutParams();
            laParams.topMargin = CommonUtils.changeDP2Pixel(getContext(), 43);
            mBinding.flMediaLiveContainer.setLayoutParams(laParams);

        } else {
            FrameLayout.LayoutParams laParams = (FrameLayout.LayoutParams) mBinding.flMediaLiveContainer.getLayoutParams();
            laParams.topMargin = CommonUtils.changeDP2Pixel(getContext(), 10);
            mBinding.flMediaLiveContainer.setLayoutParams(laParams);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTimeTicker = new TimeTicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_uwv_media_fragment, container, false);
        return mBinding.getRoot();
    }

    /**
     * Order matters: release stops the views and the ticker while the manager still exists, and
     * then destroyDataStorage drops the manager. The listeners are cleared before the superclass
     * tears down the view.
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView()");

        release();

        destroyDataStorage();

        mMediaLiveView.release();

        mMediaEventListeners.clear();

        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed()");
        // An open help overlay takes the back press and is closed instead of leaving the screen.
        if (mBinding.helpContainer.getChildCount() > 0) {
            mBinding.helpContainer.removeAllViews();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onFlexibleMultiAudioClick() {

    }

    @Override
    public void onFlexibleMultiViewClick() {
    }

    @Override
    public void onMultiViewClick() {
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");

        stop();

        super.onPause();
    }

    @Override
    public void onPauseClick() {
        Log.d(TAG, "onPauseClick()");
        stop();

    }

    @Override
    public void onPlayClick() {
        Log.d(TAG, "onPlayClick()");

        start();

    }

    /**
     * When the main view is zoomed in, restores the bottom strip and resets the zoom to the
     * default scale; at the minimum zoom it does nothing.
     */
    @Override
    public void onPlayerTxtSelect() {
        Log.d(TAG, "onPlayerTxtSelect: ");
        if(mScaleEvent.getCurrentScale() > ScaleTouchEvent.MIN_ZOOM)
        {
            addBottomMediaView();
            mScaleEvent.setDefaultUWVScale();
        }
    }

    @Override
    public void onProgressChanged(int seekMax, boolean fromTouch) {
        Log.d(TAG, "onProgressChanged: " + seekMax);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(int progress) {
        Log.d(TAG, "onStartTrackingTouch: " + progress);
    }

    /**
     * In time-shift mode the seek bar's distance from its maximum is how far before
     * mTimeShiftStartTime to play. With a program start of 12:00 and time-shift turned on at
     * 12:30, seekMax is 1,800,000; a release at 1,200,000 gives an offset of 600,000, so playback
     * seeks to 12:20.
     */
    @Override
    public void onStopTrackingTouch(int progress) {
        Log.d(TAG, "onStopTrackingTouch: " + progress);

        if (nowTimeShiftMode()) {
            final int offset = mBinding.uwvMediaControlPanelView.getSeekMax() - progress;
            seekForTimeShift(mTimeShiftStartTime - offset);
        }
    }

    @Override
    public void onTimeShiftClick() {
        Log.d(TAG, "onTimeShiftClick()");
        final boolean enabled = !nowTimeShiftMode();
        toggleTimeShiftMode(enabled);
    }

    /**
     * Keeps the screen on while this fragment is shown, if the activity is still alive. It then
     * runs the setup steps in dependency order and starts playback.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        initBottomMediaView();
        initUwvManager();

        MediaParams mediaParams = getMediaParams();
        if (mediaParams != null) {
            setContentId(mediaParams.getContentId());
        }

        initLayout();

        start();
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void release() {
        if (mUwvManager == null)
            return;

        for (int i = 0; i < mUwvManager.size(); i++) {
            mUwvManager.mediaViews.get(i).release();
            mUwvManager.controlUis.get(i).destroy();
        }

        if (mMediaLiveView != null) {
            mMediaLiveView.release();
        }

        mTimeTicker.stop();
        mTimeTicker.resetTickCount();
    }

    @Override
    public void removeOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        mMediaEventListeners.remove(listener);
    }

    private void removeBottomMediaView() {
        if (mBinding.uwvBottomMediaContainer.getChildCount() > 0) {
            mBinding.topBlankView.setVisibility(View.GONE);
            mBinding.uwvBottomMediaContainer.removeAllViews();
            mBinding.uwvBottomMediaContainer.setVisibility(View.GONE);
            mBinding.uwvMediaControlPanelView.setBtnPlayerTxtSelect(View.VISIBLE);
        }
    }

    /**
     * Ignored unless time-shift mode is on. All three views seek to the same moment and only the
     * main view keeps its sound. The seek bar is set to the time since the program start, the same
     * scale that onStopTrackingTouch reads back.
     */
    @Override
    public void seekForTimeShift(long timeMillis) {
        Log.d(TAG, "seekForTimeShift() " + CommonUtils.getStringDate_ahhmm2(timeMillis));

        if (nowTimeShiftMode()) {
            for (int i = 0; i < mUwvManager.size(); i++) {
                HttpMediaView mediaView = mUwvManager.mediaViews.get(i);
                mediaView.seekForTimeShift(timeMillis);
                if (i == 0) {
                    mediaView.setVolume(1f);
                } else {
                    mediaView.setVolume(0f);
                }
            }

            long programStartTime = getMediaParams().getProgramStartTime();
            mBinding.uwvMediaControlPanelView.setSeekPosition((int) (timeMillis - programStartTime));
        }
    }

    /**
     * Passes one content id to every view; before the manager is built this does nothing.
     */
    @Override
    public void setContentId(String contentId) {
        if (mUwvManager != null && mUwvManager.mediaViews != null && !mUwvManager.mediaViews.isEmpty()) {
            for (HttpMediaView mediaView : mUwvManager.mediaViews) {
                mediaView.setContentId(contentId);
            }
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start()");

        start(0);
    }

    /**
     * The live preview plays only in time-shift mode, so it is stopped only then.
     */
    @Override
    public void stop() {
        if (mUwvManager == null)
            return;

        for (int i = 0; i < mUwvManager.size(); i++) {
            mUwvManager.mediaViews.get(i).stop();
        }

        if (nowTimeShiftMode()) {
            mMediaLiveView.stop();
        }
    }

    /**
     * Always caches the items, but the panel gets them only in time-shift mode. Turning the mode
     * on replays the cached values, and without media params the program start counts as 0.
     */
    public void updateTimeShiftEventItems(String gameName, List<TimeShiftEventItem> eventItems) {
        Log.d(TAG, "updateTimeShiftEventItems()");

        mGameName = gameName;
        mTimeShiftEventItems = eventItems;

        if (nowTimeShiftMode()) {
            long programStartTime = hasMediaParams() ? getMediaParams().getProgramStartTime() : 0;
            mBinding.uwvMediaControlPanelView.updateTimeShiftEventItems(gameName, eventItems, programStartTime);
        }
    }

    /**
     * Sources are set per slot through UwvManager in start(int), so this and the other
     * single-source controller methods below either do nothing or return fixed values.
     */
    @Override
    public void setDataSource(String path) {

    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {

    }

    @Override
    public void setDrmInfo(String type, String licenseUrl, String deviceId) {

    }

    @Override
    public int getState() {
        return 0;
    }

    /**
     * The msec argument is not used. In time-shift mode it seeks all views to the time shown by
     * the seek bar and restarts the muted live preview from slot 0's source. Otherwise it reloads
     * each view from its mapped source and starts it, so only the main view is audible.
     */
    @Override
    public void start(int msec) {
        Log.d(TAG, "start()");

        if (mUwvManager == null)
            return;

        if (nowTimeShiftMode()) {
            final int progress = mBinding.uwvMediaControlPanelView.getSeekPosition();
            seekForTimeShift(mTimeShiftStartTime - (mBinding.uwvMediaControlPanelView.getSeekMax() - progress));

            mMediaLiveView.setDataSource(mUwvManager.getLDUrlSafely(0));
            mMediaLiveView.start();
            mMediaLiveView.setVolume(0f);

        } else {
            for (int i = 0; i < mUwvManager.size(); i++) {
                HttpMediaView mediaView = mUwvManager.mediaViews.get(i);
                mediaView.setDataSource(mUwvManager.getUrl(i));
                mediaView.start();
                if (i == 0) {
                    mediaView.setVolume(1f);
                } else {
                    mediaView.setVolume(0f);
                }
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public float getPlaySpeed() {
        return 1f;
    }

    @Override
    public void setPlaySpeed(float playSpeed) {
    }

    /**
     * Always reports live content, whether or not time-shift mode is on.
     */
    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void seekTo(int seekMax) {
    }

    @Override
    public void setScalingMode(int scalingMode) {
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    /**
     * Turning the mode on does not seek the main views; they keep playing until the seek bar or an
     * event item is used. Turning it off clears the start time, hides the preview, resets the
     * panel's time range and restarts live playback of every view.
     */
    private void toggleTimeShiftMode(boolean enabled) {
        Log.d(TAG, "toggleTimeShiftMode() " + enabled);

        mBinding.uwvMediaControlPanelView.toggleTimeShiftMode(enabled);

        long programStartTime = getMediaParams().getProgramStartTime();

        if (enabled) {
            mTimeShiftStartTime = System.currentTimeMillis();
            // The seek bar's maximum and start position are both the time elapsed since the
            // program start. The cast to int holds only while that span stays below about 24.8
            // days of milliseconds.
            int seekMax = (int) (mTimeShiftStartTime - programStartTime);
            mBinding.uwvMediaControlPanelView.setSeekMax(seekMax);
            mBinding.uwvMediaControlPanelView.setSeekPosition(seekMax);

            mBinding.mediaLiveViewContainer.addView(mMediaLiveView);
            mBinding.mediaLiveViewContainer.setVisibility(View.VISIBLE);
            mBinding.flMediaLiveContainer.setVisibility(View.VISIBLE);

            mMediaLiveView.setDataSource(mUwvManager.getLDUrlSafely(0));
            mMediaLiveView.start();
            mMediaLiveView.setVolume(0f);

            updateTimeShiftEventItems(mGameName, mTimeShiftEventItems);

        } else {
            mTimeShiftStartTime = 0;
            mBinding.mediaLiveViewContainer.removeView(mMediaLiveView);
            mBinding.mediaLiveViewContainer.setVisibility(View.GONE);
            mBinding.flMediaLiveContainer.setVisibility(View.GONE);

            mBinding.uwvMediaControlPanelView.setProgramStartAndEndTime(programStartTime, getMediaParams().getProgramEndTime());

            mMediaLiveView.stop();

            start();
        }
    }

    /**
     * Jumps all views to the selected event's moment; seekForTimeShift ignores this outside
     * time-shift mode.
     */
    private OnTimeShiftItemSelectListener mTimeShiftItemSelectListener = new OnTimeShiftItemSelectListener() {
        @Override
        public void onTimeShiftItemSelected(TimeShiftEventItem eventItem) {
            Log.d(TAG, "onTimeShiftItemSelected()");

            seekForTimeShift(eventItem.momentTime);
        }
    };

    /**
     * Only touches on the main view feed the pinch zoom, but a touch on any view re-checks the
     * zoom and hides or shows the bottom strip to match.
     */
    private class ImplOnTouchListener implements View.OnTouchListener {

        private GestureDetector mGestureDetector;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d(TAG, "ImplOnTouchListener::onTouch");

            if (v.getId() == mUwvManager.mediaViews.get(0).getId()) {
                mScaleEvent.scaleTouchEvent(event);
            }

            if(mScaleEvent.getCurrentScale() > ScaleTouchEvent.MIN_ZOOM)
            {
                removeBottomMediaView();
            }
            else
            {
                addBottomMediaView();
            }

            // onDown in ScreenGestureListener returns true, so the first event of a gesture is
            // consumed and this view keeps receiving the rest of it for tap and double-tap
            // detection.
            return mGestureDetector.onTouchEvent(event);
        }

        private ImplOnTouchListener(int ownerIndex) {
            mGestureDetector = new GestureDetector(getContext(), new ScreenGestureListener(ownerIndex));
        }
    }

    private class ScreenGestureListener extends GestureDetector.SimpleOnGestureListener {

        private int mOwnerIndex;

        /**
         * Swaps this view's source into the main slot only when the screen is not locked, the
         * control panel is hidden and the view is not already the main one. The tap is consumed in
         * every case.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d(TAG, "ScreenGestureListener::onDoubleTap()");

            if (!isScreenLocked() && !mBinding.uwvMediaControlPanelView.isControlDisplayShown()) {
                if (mOwnerIndex != 0) {
                    mUwvManager.swipeToMain(mOwnerIndex);
                }
            }

            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.d(TAG, "ScreenGestureListener::onLongPress");
        }

        /**
         * A confirmed single tap (not the first half of a double tap) toggles the control panel.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d(TAG, "ScreenGestureListener::onSingleTapConfirmed");

            if (mBinding.uwvMediaControlPanelView.isControlDisplayShown()) {
                mBinding.uwvMediaControlPanelView.hideControlDisplay();
            } else {
                mBinding.uwvMediaControlPanelView.showControlDisplay();
            }

            return true;
        }

        private ScreenGestureListener(int ownerIndex) {
            mOwnerIndex = ownerIndex;
        }
    }

    /**
     * Moves the seek bar on each tick. In time-shift mode it adds 1000 ms to the current position;
     * live, it sets the position to the current time minus the program start.
     */
    private class TimeTicker extends AbsTimeTicker {

        @Override
        public void onTick(int totalTicks) {
            Log.d("AbsTimeTicker", "onTick() " + totalTicks);

            // Ticks can arrive when no view binding or panel exists; those ticks are skipped.
            if (mBinding == null || mBinding.uwvMediaControlPanelView == null)
                return;

            if (nowTimeShiftMode()) {
                int seekPosition = mBinding.uwvMediaControlPanelView.getSeekPosition();
                mBinding.uwvMediaControlPanelView.setSeekPosition(seekPosition + 1000);

            } else {
                MediaParams mediaParams = getMediaParams();
                if (mediaParams != null) {
                    long programStartTime = mediaParams.getProgramStartTime();
                    int seekValue = (int) (System.currentTimeMillis() - programStartTime);
                    mBinding.uwvMediaControlPanelView.setSeekPosition(seekValue);
                }
            }
        }
    }

    /**
     * Holds the per-slot lists that are indexed in parallel (views, control overlays,
     * slot-to-source map) and the per-source URL lists indexed by source. As the listener of all
     * three views, it runs the shared ticker and the start and stop notices.
     */
    private class UwvManager extends ImplSimpleMediaEventListener {

        private List<HttpMediaView> mediaViews = new ArrayList<HttpMediaView>();

        private List<MediaControlUi> controlUis = new ArrayList<MediaControlUi>();

        // 서로 다른 미디어뷰가 각각 어느 미디어뷰와 화면 구성을 맞바꾸었는지 알려준다.
        // unit is index.
        private List<Integer> composition = new ArrayList<Integer>();

        private List<String> hdUrls = new ArrayList<String>();

        private List<String> ldUrls = new ArrayList<String>();

        // 메인 화면이 다른 뷰와 바뀌었을 때 보여줄 메시지
        private int[] swipeToastTextResIds = new int[]{R.string.uwv_main_is_home, R.string.uwv_main_is_3rd, R.string.uwv_main_is_1st};

        /**
         * Empties every list, so size() returns 0 and loops over the views stop running.
         */
        private void clear() {
            composition.clear();
            mediaViews.clear();
            controlUis.clear();
            hdUrls.clear();
            ldUrls.clear();
        }

        /**
         * Looks up the LD URL of the source mapped to the slot and falls back to the HD URL of the
         * same source when the LD entry is empty or the lookup throws, for example on an empty LD
         * list.
         */
        private String getLDUrlSafely(int ownerIndex) {
            String url = null;
            try {
                url = ldUrls.get(composition.get(ownerIndex));
                if (TextUtils.isEmpty(url)) {
                    url = hdUrls.get(composition.get(ownerIndex));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                url = hdUrls.get(composition.get(ownerIndex));
            }
            return url;
        }

        /**
         * The main slot always gets HD; the smaller slots get LD where available.
         */
        private String getUrl(int ownerIndex) {
            return ownerIndex == 0 ? hdUrls.get(composition.get(ownerIndex)) : getLDUrlSafely(ownerIndex);
        }

        /**
         * Reports a stop only when no view has a state value of 5 or more; a single view at 5 or
         * above keeps the ticker running. The ticker is stopped and reset, then the panel and the
         * outside listeners are told.
         */
        private void handleStopState() {
            for (HttpMediaView mediaView : mediaViews) {
                if (mediaView.getState() >= 5) {
                    return;
                }
            }

            Log.d(TAG, "UwvManager::handleStopState()");

            mTimeTicker.stop();
            mTimeTicker.resetTickCount();

            mBinding.uwvMediaControlPanelView.onStopped();

            MediaEventBridge.notifyStopped(mMediaEventListeners);
        }

        /**
         * Indices outside the message table are ignored and no toast is shown.
         */
        private void showSwipeToast(int memberTypeIndex) {
            if (memberTypeIndex < 0 || memberTypeIndex >= swipeToastTextResIds.length)
                return;

            Toast.makeText(getContext(), swipeToastTextResIds[memberTypeIndex], Toast.LENGTH_SHORT).show();
        }

        private int size() {
            return mediaViews.size();
        }

        /**
         * Swaps the map entries of slot 0 and the tapped slot. From [0, 1, 2], a double tap on
         * slot 2 gives ownerVodType 2; set(0, 2) returns the old value 0, which is then written to
         * slot 2, giving [2, 1, 0]. Both views reload with the URL quality for their slot, the new
         * main view takes the sound, and the toast chosen by the source now in main is shown.
         */
        private void swipeToMain(int ownerIndex) {
            Log.d(TAG, "UwvManager::swipeToMain() " + ownerIndex);

            final int ownerVodType = composition.get(ownerIndex);
            final int driverVodType = composition.set(0, ownerVodType);

            composition.set(ownerIndex, driverVodType);

            mediaViews.get(0).setDataSource(getUrl(0));
            mediaViews.get(0).setVolume(1f);

            mediaViews.get(ownerIndex).setDataSource(getUrl(ownerIndex));
            mediaViews.get(ownerIndex).setVolume(0f);

            // In time-shift mode both reloaded views seek to the moment shown by the seek bar so
            // they match the untouched third view; live, they simply start.
            if (nowTimeShiftMode()) {
                int seekMax = mBinding.uwvMediaControlPanelView.getSeekMax();
                int seekPosition = mBinding.uwvMediaControlPanelView.getSeekPosition();
                final long timeMillis = mTimeShiftStartTime - (seekMax - seekPosition);

                mediaViews.get(0).seekForTimeShift(timeMillis);
                mediaViews.get(ownerIndex).seekForTimeShift(timeMillis);

            } else {
                mediaViews.get(0).start();
                mediaViews.get(ownerIndex).start();
            }

            showSwipeToast(ownerVodType);
        }

        @Override
        public void onCompletion() {
            Log.d(TAG, "UwvManager::onCompletion()");

            handleStopState();
        }

        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "UwvManager::onError()");

            handleStopState();
        }

        /**
         * Preparing is handled like a stop, so the ticker halts unless some other view is still in
         * a higher state.
         */
        @Override
        public void onPreparing() {
            Log.d(TAG, "UwvManager::onPreparing()");

            handleStopState();
        }

        /**
         * Any single view starting is enough to run the ticker and report a start; the ticker is
         * started only if it is not already running.
         */
        @Override
        public void onStarted() {
            Log.d(TAG, "UwvManager::onStarted()");

            if (!mTimeTicker.isOngoing()) {
                mTimeTicker.start();
            }

            mBinding.uwvMediaControlPanelView.onStarted();

            MediaEventBridge.notifyStarted(mMediaEventListeners);
        }

        @Override
        public void onStopped() {
            Log.d(TAG, "UwvManager::onStopped()");

            handleStopState();
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            Log.d(TAG, "onVideoSizeChanged: " + width + " , " + height);
        }
    }
}
