/*
 * Builds the player's control panel over the base media UI: the constructor inflates the panel
 * layout into the control container, lets the subclass finish the layout, wires the seek bar and
 * shows the controls. Visibility runs on one Handler timer: showing the panel cancels any pending
 * hide and posts a new one, so the controls vanish three seconds after the last interaction unless
 * a seek drag or the open more menu cancels it. The seek-bar updates in onPrepared and onProgress
 * are skipped for live streams, while button handlers restart the timer and forward each action to
 * the event listener.
 */
package com.evtavik.symbiote.media.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMediaControlPannelUiBinding;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.ui.event.IUiEventListener;
import com.evtavik.symbiote.media.utils.CommonUtils;

public abstract class MediaControlPanelUi extends MediaControlUi {
    public static final String TAG = MediaControlPanelUi.class.getSimpleName();

    /**
     * Delay before the panel hides itself, in milliseconds, since Handler.postDelayed takes
     * milliseconds.
     */
    private static final int DISPLAY_DELAY_TIME = 3000;

    public static final String MORE_MENU_TAG_MULTI_AUDIO = "com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_MULTI_AUDIO";
    public static final String MORE_MENU_TAG_SLOW_MOTION = "com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SLOW_MOTION";
    public static final String MORE_MENU_TAG_SCREEN_LOCK = "com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SCREEN_LOCK";
    public static final String MORE_MENU_TAG_HELP = "com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_HELP";

    protected LayoutMediaControlPannelUiBinding mBinding;

    /**
     * True between the start and stop of a user drag on the seek bar; while set, setSeekPosition
     * ignores playback progress so the thumb stays under the finger.
     */
    private boolean mIsSeekBarDragging;
    private Context mContext;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view; every delayed hide goes through it, and cancelDelayedHide clears everything
     * queued on it.
     */
    private Handler mHandler = new Handler();

    /**
     * Ties seek-bar touches to the auto-hide timer and the player: touching suspends hiding,
     * releasing seeks and restarts the timer.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        private int mSeekDragStartPosition = -1;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Restarts the three-second hide timer that onStartTrackingTouch cancelled.
            showControlDisplay();
            int position = seekBar.getProgress();
            Log.d(TAG, "onStopTrackingTouch() " + position);
            mIsSeekBarDragging = false;
            // Copies the field to a local before the null and live checks; live streams are not
            // seeked, so releasing the thumb on a live stream only informs the listener.
            IMediaController mediaController = mMediaController;
            if ((mediaController != null) && !mediaController.isLive()) {
                mMediaController.seekTo(position);
            }
            IUiEventListener eventListener = mEventListener;
            if (eventListener != null) {
                eventListener.onStopTrackingTouch(seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.d(TAG, "onStartTrackingTouch()");
            // Stops the panel from hiding while the user is still dragging.
            cancelDelayedHide();
            mIsSeekBarDragging = true;
            mSeekDragStartPosition = seekBar.getProgress();
            IUiEventListener eventListener = mEventListener;
            if (eventListener != null) {
                eventListener.onStartTrackingTouch(seekBar.getProgress());
            }

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for user drags and for programmatic setProgress calls from setSeekPosition
            // alike; fromUser lets the listener tell them apart.
            Log.d(TAG, "onProgressChanged() " + progress + ", " + fromUser);
            IUiEventListener eventListener = mEventListener;
            if (eventListener != null) {
                eventListener.onProgressChanged(progress, fromUser);
            }

        }
    };

    public MediaControlPanelUi(Context context) {
        super(context);
        mContext = context;

        // initLayout calls the abstract setLayoutInit from here, so a subclass override runs
        // before the subclass's own field initializers and constructor body and must not rely on
        // them.
        initLayout();
    }

    public MediaControlPanelUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initLayout();
    }

    public MediaControlPanelUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initLayout();
    }

    /**
     * Posts a one-shot hide without removing earlier posts, so a caller that needs a single fresh
     * timer calls cancelDelayedHide first, as showControlDisplay does.
     */
    private void hideControlDisplayDelayed() {
        Log.d(TAG, "hideControlDisplayDelayed()");

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d(TAG, "do delayed hide!");
                try {
                    // Visibility is checked again when the timer fires because the panel may
                    // already be hidden; exceptions from hiding are printed instead of propagating
                    // on the looper thread.
                    if (isControlDisplayShown()) {
                        hideControlDisplay();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, DISPLAY_DELAY_TIME);
    }

    private void initLayout() {
        // Inflates the panel layout and attaches it to the base class's control container; the
        // binding gets this panel as its owner variable.
        mBinding = LayoutMediaControlPannelUiBinding.inflate(LayoutInflater.from(mContext), getControlContainer(), true);
        mBinding.setOwner(this);
        setLayoutInit();

        // Attached after setLayoutInit, so progress changes made during subclass setup are not
        // forwarded to the event listener.
        mBinding.bottomSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // Showing the panel at construction also starts the first three-second hide timer.
        showControlDisplay();

        // Icon state comes from the private MULTI_AUDIO_STATE preferences; with no stored
        // isMultiSound value it defaults to true and the on icon.
        SharedPreferences pref = getContext().getSharedPreferences("MULTI_AUDIO_STATE", Context.MODE_PRIVATE);
        boolean state = pref.getBoolean("isMultiSound", true);

        int defaultResource = R.drawable.btn_player_btn_multi_audio_off;
        if (state) {
            defaultResource = R.drawable.btn_player_btn_multi_audio_on;
        }

        mBinding.ibPlayerMultisound.setBackgroundResource(defaultResource);


    }

    protected abstract void setLayoutInit();

    public void cancelDelayedHide() {
        Log.d(TAG, "cancelDelayedHide()");
        // Passing null removes every pending callback and message on this handler, not only the
        // hide runnables.
        mHandler.removeCallbacksAndMessages(null);
    }

    public ControlPanelSeekBar getControlPanelSeekBar() {
        // Returns null only while the binding has not been created yet.
        if (mBinding != null) {
            return mBinding.bottomSeekbar;
        }

        return null;
    }

    public int getSeekMax() {
        return mBinding.bottomSeekbar.getMax();
    }

    public int getSeekPosition() {
        return mBinding.bottomSeekbar.getProgress();
    }

    @Override
    public void hideControlDisplay() {
        Log.d(TAG, "hideControlDisplay()");
        super.hideControlDisplay();
        // Hiding the panel also closes the more menu, and the listener hears false on every call,
        // even when the panel was already hidden.
        mBinding.moreMenuContainer.setVisibility(View.GONE);
        if (mEventListener != null) {
            mEventListener.onControlDisplayVisibleChanged(false);
        }
    }

    protected boolean isLocked() {
        // Lock state is read from the unlock button, which setLock shows exactly when locked.
        return mBinding.btnUnlock.getVisibility() == View.VISIBLE;
    }

    public boolean isMoreMenuShown() {
        return (mBinding != null) && (mBinding.moreMenuContainer.getVisibility() == View.VISIBLE);
    }

    public void onBackClick() {
        if (mEventListener != null) {
            mEventListener.onBackClick();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

        // On completion the left label shows the full duration, the same string the right label
        // got in onPrepared.
        setLeftSideTimeText(CommonUtils.getFormattedVODTimeString(mMediaController.getDuration()));
    }

    public void onFF10Click() {
        showControlDisplay();

        if (mEventListener != null) {
            mEventListener.onFF10Click();
        }
    }

    public void onFlexibleMultiAudioClick() {

        // Draws the icon opposite to the stored preference, e.g. stored true or absent shows the
        // off icon; the preference is only read here, and the listener is told after the icon
        // changes.
        SharedPreferences pref = getContext().getSharedPreferences("MULTI_AUDIO_STATE", Context.MODE_PRIVATE);
        boolean state = pref.getBoolean("isMultiSound", true);
        int changeResource = R.drawable.btn_player_btn_multi_audio_on;
        if (state) {
            changeResource = R.drawable.btn_player_btn_multi_audio_off;
        }

        mBinding.ibPlayerMultisound.setBackgroundResource(changeResource);

        if (mEventListener != null) {
            mEventListener.onFlexibleMultiAudioClick();
        }
    }

    public void onFlexibleMultiViewClick() {
        if (mEventListener != null) {
            mEventListener.onFlexibleMultiViewClick();
        }
    }

    public void onMoreClick() {
        // Toggles the menu; setMoreMenuVisibility then pauses or restarts the hide timer.
        setMoreMenuVisibility(isMoreMenuShown() ? View.GONE : View.VISIBLE);
        if (mEventListener != null) {
            mEventListener.onMoreClick();
        }
    }

    public void onMultiViewClick() {
        showControlDisplay();

        if (mEventListener != null) {
            mEventListener.onMultiViewClick();
        }
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "onPrepared()");
        super.onPrepared();

        // Live streams leave the seek bar untouched; otherwise the seek maximum becomes the
        // controller's duration and the labels start at 0 and the duration.
        if ((mMediaController != null) && !mMediaController.isLive()) {
            int duration = mMediaController.getDuration();
            setSeekMax(duration);
            setLeftSideTimeText(CommonUtils.getFormattedVODTimeString(0));
            setRightSideTimeText(CommonUtils.getFormattedVODTimeString(duration));
        }
    }

    @Override
    public void onProgress(int position, int duration) {
        super.onProgress(position, duration);

        if ((mMediaController != null) && !mMediaController.isLive()) {
            // Only the seek bar moves here; the time labels are not updated by this method.
            setSeekPosition(position);
        }
    }

    public void onRew10Click() {
        showControlDisplay();

        if (mEventListener != null) {
            mEventListener.onRew10Click();
        }
    }

    public void onShareClick() {
        showControlDisplay();

        if (mEventListener != null) {
            mEventListener.onShareClick();
        }
    }

    public void onTimeShiftClick() {
        showControlDisplay();

        if (mEventListener != null) {
            mEventListener.onTimeShiftClick();
        }
    }

    public void onUnlockClick() {
        // Restores the play/pause button and control container and hides the unlock button, then
        // shows the panel so the hide timer restarts.
        setLock(false);

        showControlDisplay();

        if (mEventListener != null) {
            mEventListener.onLockChanged(false);
        }
    }

    public void setBackButtonSource(int resourceId) {
        mBinding.layoutTopControl.ibBack.setImageResource(resourceId);
    }

    public void setFlexibleMultiAudioButtonVisibility(int visibility) {
        if (mBinding != null) {
            setVisibility(mBinding.ibPlayerMultisound, visibility);
        }
    }

    public void setFlexibleMultiViewButtonVisibility(int visibility) {
        if (mBinding != null) {
            setVisibility(mBinding.layoutTopControl.ibPlayerMultiview, visibility);
        }
    }

    public void setLeftSideTimeText(String timeString) {
        Log.d(TAG, "setLeftSideTimeText() " + timeString);
        // Null or empty strings are ignored, leaving the previous label text.
        if ((mBinding != null) && (mBinding.tvStartTime != null) && !TextUtils.isEmpty(timeString)) {
            mBinding.tvStartTime.setText(timeString);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        Log.d(TAG, "setLoadingVisibility() " + visibility);
        super.setLoadingVisibility(visibility);

        // The base class may make the play/pause button visible again, so while locked it is
        // hidden once more.
        if (isLocked()) {
            setPlayPauseButtonVisibility(View.GONE);
        }
    }

    public void setLock(boolean locked) {
        Log.d(TAG, "setLock() " + locked);
        // The three views switch together; isLocked depends on btnUnlock matching this state.
        mBaseBinding.btnPlayPause.setVisibility(locked ? View.GONE : View.VISIBLE);
        mBinding.controlContainer.setVisibility(locked ? View.GONE : View.VISIBLE);
        mBinding.btnUnlock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    public void setMoreMenuVisibility(int visibility) {
        if (mBinding != null) {
            mBinding.moreMenuContainer.setVisibility(visibility);

            // An open menu keeps the panel up with no timer; closing it posts a new hide after
            // three seconds.
            if (visibility == View.VISIBLE) {
                cancelDelayedHide();

            } else {
                hideControlDisplayDelayed();
            }
        }
    }

    public void setProgramStartAndEndTime(long startTime, long endTime) {
        Log.d(TAG, "setProgramStartAndEndTime() " + startTime + ", " + endTime);

        mBinding.tvStartTime.setText(CommonUtils.getStringDate_hhmm(startTime));
        mBinding.tvEndTime.setText(CommonUtils.getStringDate_hhmm(endTime));
        // The seek range is the difference of the two times, e.g. start 1000 and end 5000 give a
        // maximum of 4000; the int cast keeps only the low 32 bits of that difference.
        setSeekMax((int) (endTime - startTime));
    }

    public void setRightSideTimeText(String timeString) {
        Log.d(TAG, "setRightSideTimeText() " + timeString);
        if ((mBinding != null) && (mBinding.tvEndTime != null) && !TextUtils.isEmpty(timeString)) {
            mBinding.tvEndTime.setText(timeString);
        }
    }

    public void setSeekButtonVisibility(int visibility) {
        Log.d(TAG, "setSeekButtonVisibility() " + visibility);
        setVisibility(mBinding.btnRew10, visibility);
        setVisibility(mBinding.btnFf10, visibility);
    }

    public void setSeekMax(int max) {
        mBinding.bottomSeekbar.setMax(max);
    }

    public void setSeekPosition(int position) {
        Log.d(TAG, "setSeekPosition() " + position);

        // Playback updates are dropped while a drag is in progress so they do not move the thumb
        // away from the user's finger.
        if (!mIsSeekBarDragging) {
            mBinding.bottomSeekbar.setProgress(position);
        }
    }

    public void setTimeShiftButtonVisibility(int visibility) {
        if (mBinding != null) {
            setVisibility(mBinding.timeShiftContainer, visibility);
        }
    }

    public void setTimeShiftStartTimeText(String timeString) {
        Log.d(TAG, "setTimeShiftStartTimeText() " + timeString);
        if ((mBinding != null) && (mBinding.tvTimeShiftStartTime != null) && !TextUtils.isEmpty(timeString)) {
            mBinding.tvTimeShiftStartTime.setText(timeString);
        }
    }

    public void setTitle(String title) {
        mBinding.layoutTopControl.topControlTitle.setText(title);
    }

    @Override
    public void showControlDisplay() {
        Log.d(TAG, "showControlDisplay()");

        cancelDelayedHide();

        // Read before super shows the panel, so the listener hears true only on a hidden-to-shown
        // change.
        boolean needUpdate = !isControlDisplayShown();
        super.showControlDisplay();

        if (needUpdate) {
            if (mEventListener != null) {
                mEventListener.onControlDisplayVisibleChanged(true);
            }
        }

        // Every show, including repeated button presses, restarts the countdown from three
        // seconds.
        hideControlDisplayDelayed();
    }

    public void toggleTimeShiftMode(boolean enabled) {
        Log.d(TAG, "toggleTimeShiftMode() " + enabled);

        // Enabling time-shift hides the start and end labels, shows the time-shift position views
        // and the rewind and forward buttons, and enables touch on the seek bar; disabling
        // reverses this and also passes null to setMarks.
        mBinding.icTimeShift.setSelected(enabled);
        if (!enabled) {
            getControlPanelSeekBar().setMarks(null);
        }

        setVisibility(mBinding.tvStartTime, enabled ? View.GONE : View.VISIBLE);
        setVisibility(mBinding.tvEndTime, enabled ? View.GONE : View.VISIBLE);
        setVisibility(mBinding.timeShiftPositionContainer, enabled ? View.VISIBLE : View.GONE);
        setSeekButtonVisibility(enabled ? View.VISIBLE : View.GONE);
        mBinding.bottomSeekbar.setTouchEnabled(enabled);

        // Shows the panel so the mode change is visible and the hide timer restarts.
        showControlDisplay();
    }
}
