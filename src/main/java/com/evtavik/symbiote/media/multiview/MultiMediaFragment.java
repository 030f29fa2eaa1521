/*
 * Hosts a tiled multi-view player inside a fragment. It picks a concrete multi-view for the media
 * params' type, adds it under the binding root and forwards playback calls to it; while no view
 * exists, the getters answer -1, false or true. Playback events from the view pass through one
 * shared event bridge, which updates the control panel's seek bar for live and time-shift playback
 * and limits live slow motion to a fixed number of progress callbacks. In time-shift mode the seek
 * bar maps onto wall-clock time: its max is the time since program start, capped at six hours, and
 * a position p means playing from now minus (max − p). The flexible tile list can rebuild the view
 * with a new tile composition, and a shared preference stores the multi-audio toggle.
 */
package com.evtavik.symbiote.media.multiview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMultiMediaFragmentBinding;
import com.evtavik.symbiote.media.HttpMediaPlayer;
import com.evtavik.symbiote.media.IFlexibleUIEvent;
import com.evtavik.symbiote.media.IMediaController;
import com.evtavik.symbiote.media.MediaEventBridge;
import com.evtavik.symbiote.media.MediaParams;
import com.evtavik.symbiote.media.SymMediaFragment;
import com.evtavik.symbiote.media.multiview.game.AbsGameMultiMediaView;
import com.evtavik.symbiote.media.multiview.game.GameFiveMultiMediaView;
import com.evtavik.symbiote.media.multiview.game.GameThreeMultiMediaView;
import com.evtavik.symbiote.media.multiview.game.GameTwelveMultiMediaView;
import com.evtavik.symbiote.media.multiview.music.MusicMultiMediaLandscapeView;
import com.evtavik.symbiote.media.multiview.music.MusicMultiMediaPortraitView;
import com.evtavik.symbiote.media.multiview.music.MusicMultiMediaPortraitView2;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;
import com.evtavik.symbiote.media.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the media controller and panel events by delegating to mMultiMediaView. It also
 * implements the flexible-list events, so the list it opens calls back into
 * setupCheckedListNumber, requestFlexibleUI and closeFlexibleVideoLists.
 */
public class MultiMediaFragment extends SymMediaFragment implements IFlexibleUIEvent.IFragmentEvent {

    private static final String TAG = "MultiMediaFragment";

    private static final int TIME_SHIFT_LIMIT = 1000*60*60;         // 60분
    private static final int TIME_SHIFT_LIMIT_DEV = 1000*60;        // 60초

    /**
     * Caps the seek bar max in progressInTimeShift at 21,600,000 ms. For a program that started
     * eight hours ago, the bar still spans only six hours.
     */
    private static final int TIME_SHIFT_SEEK_MAX = 1000*60*60*6;    // 6시간
    private static final int TIME_SHIFT_SEEK_MAX_DEV = 1000*60*60*6;// 6시간   rewind 버튼 테스트를 위해 2분으로 줄이려면 1000*60*2 로 하세요.

    // 슬로우 모션 중 onProgress 호출 횟수의 상한
    private static final int SLOW_MOTION_PROGRESS_MAX = 60;


    /**
     * Requested speed, kept even before the view is ready. onPrepared reapplies it, and
     * getPlaySpeed returns it until the view reaches state 5 or higher.
     */
    private float mPlaySpeed = 1.0f;
    /**
     * 0 means no live slow motion is being counted. setPlaySpeed sets it to 1 when a non-1x speed
     * is applied to live playback, onProgress then counts it up, and onStopped resets it to 0.
     */
    private int mLiveSlowMotionProgress;

    /**
     * Inflated in onCreateView. Nearly every method reaches the control panel through it, so none
     * of them may run before the view is created.
     */
    private LayoutMultiMediaFragmentBinding mBinding;
    /**
     * Null before initializeLayout, when the type matches no branch, on devices that fail the HEVC
     * tile check, and briefly while requestFlexibleUI swaps views.
     */
    private AbsMultiMediaView mMultiMediaView;

    /**
     * Registered on every view this fragment builds. Outside listeners attach to the bridge rather
     * than to a view, so they keep receiving events after requestFlexibleUI replaces the view.
     */
    private MediaEventBridge mMediaEventBridge = new MediaEventBridge() {

        @Override
        public void onError(int errorType) {
            super.onError(errorType);
            // The same fixed message is shown for every error type; errorType is passed on only to
            // the super implementation.
            Toast.makeText(getContext(), "알 수 없는 오류가 발생하여 영상을 재생할 수 없습니다. 잠시 후 이용해주세요.\n증상 지속 시 quarania 고객센터로 문의하세요.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPrepared() {
            // The seek bar accepts touch for VOD, and for live only in time-shift mode. Plain live
            // playback has no seekable range.
            boolean touchEnabled = !isLive() || mNowTimeShiftMode;
            mBinding.multiviewMediaControlPanel.getControlPanelSeekBar().setTouchEnabled(touchEnabled);
            // Reapplies a speed that was chosen while the view was not yet prepared, since
            // setPlaySpeed skips the view below state 5.
            if (null != mMultiMediaView) {
                mMultiMediaView.setPlaySpeed(mPlaySpeed);
            }

            super.onPrepared();
        }

        @Override
        public void onProgress(int currentPosition, int duration) {
            // The panel's live position is rewritten here only when a view exists and reports
            // live; VOD positions are left to the super call below.
            if (null != mMultiMediaView && mMultiMediaView.isLive()) {

                MediaParams mediaParams = getMediaParams();

                if (null != mediaParams) {
                    long programStartTime = mediaParams.getProgramStartTime();
                    if (mNowTimeShiftMode) {
                        // In time-shift mode the bar max grows with the clock, and the position
                        // advances by the same amount, so the distance behind now stays fixed.
                        // Example: max 600,000 and position 540,000 is 60 s behind; a second later
                        // max is 601,000, the increase is 1,000 and the position becomes 541,000,
                        // still 60 s behind.
                        int increasedTime = progressInTimeShift(programStartTime);
                        mBinding.multiviewMediaControlPanel.setSeekPosition(mBinding.multiviewMediaControlPanel.getSeekPosition() + increasedTime);

                    } else {//방송중인 현재시간을 구해서 업데이트한다.
                        // The position is the elapsed time since program start. Example: a start
                        // 30 minutes ago gives 1,800,000.
                        int timeBetween = (int)(System.currentTimeMillis() - programStartTime);
                        mBinding.multiviewMediaControlPanel.setSeekPosition(timeBetween);
                    }

                }
            }


            Log.d(TAG, "onProgress() " + currentPosition + ", " + duration+", "+mLiveSlowMotionProgress);

            // Trace: setPlaySpeed sets the counter to 1, and each callback below raises it while
            // forwarding progress. After 59 forwarded callbacks it reaches 60, and the next
            // callback lands here instead of reaching super.
            if (mLiveSlowMotionProgress >= SLOW_MOTION_PROGRESS_MAX) {
                // mPlaySpeed is set to 1.0 before start(), so the onPrepared that follows
                // reapplies normal speed rather than the slow one. The counter itself is cleared
                // when the view reports onStopped.
                stop();
                mPlaySpeed = 1.0f;
                start();
                Toast.makeText(getContext(), R.string.return_to_normal_speed, Toast.LENGTH_LONG).show();

            } else {
                // Counts only while live slow motion is active; a counter of 0 stays 0, so normal
                // playback never reaches the limit.
                if (mLiveSlowMotionProgress >= 1) {
                    mLiveSlowMotionProgress++;
                }
                super.onProgress(currentPosition, duration);
            }


        }

        @Override
        public void onStopped() {
            Log.d(TAG, "onStopped()");
            // Any stop ends the slow-motion count, including the stop and start that setPlaySpeed
            // uses to return live playback to 1x.
            mLiveSlowMotionProgress = 0;
            super.onStopped();
        }
    };

    @Override
    protected int getHelpViewImageResourceId() {
        MediaParams mediaParams = getMediaParams();

        Context context = getContext();
        if (null != mediaParams && null != context) {

            int resourceId = 0;
            int multiViewType = mediaParams.getMultiViewType();

            // MULTIVIEW_TYPE_LCK uses the live image when playing live or when a program start
            // time is set. The two music portrait types share one image. Unmatched types, or
            // missing params or context, give 0.
            if (mediaParams.isGameMultiView()) {
                switch (mediaParams.getMultiViewType()) {
                    case MediaParams.MULTIVIEW_TYPE_LCK:
                        // isLive() is false while no view exists, so before a view is built only
                        // the program start time picks the live image.
                        if (isLive() || mediaParams.getProgramStartTime() > 0) {
                            resourceId = R.drawable.img_tutorial_full_esports_lol_live;
                        } else {
                            resourceId = R.drawable.img_tutorial_full_esports_lol_vod;
                        }
                        break;

                    case MediaParams.MULTIVIEW_TYPE_PKL:
                        resourceId = R.drawable.img_tutorial_full_esports_pubg;
                        break;

                    case MediaParams.MULTIVIEW_TYPE_OWL:
                    case MediaParams.MULTIVIEW_TYPE_PNC:
                    case MediaParams.MULTIVIEW_TYPE_PGC:
                        resourceId = R.drawable.img_tutorial_full_esports_owl;
                        break;

                    case MediaParams.MULTIVIEW_TYPE_ASL:
                    case MediaParams.MULTIVIEW_TYPE_GSL:
                        resourceId = R.drawable.img_tutorial_full_esports_asl;
                        break;
                }
            } else {
                if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_LANDSCAPE) {
                    resourceId = R.drawable.img_tutorial_width_music;
                } else if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_PORTRAIT_OLD) {
                    resourceId = R.drawable.img_tutorial_height_music;
                } else if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_PORTRAIT) {
                    resourceId = R.drawable.img_tutorial_height_music;
                }
            }
            return resourceId;
        }
        return 0;
    }

    @Override
    protected ViewGroup getHelpViewContainer() {
        return mBinding.helpContainer;
    }

    @Override
    public int multiViewType() {
        // Calls getMediaParams() without a null check, so media params must already be set.
        return getMediaParams().getMultiViewType();
    }

    @Override
    protected MediaControlPanelUi getMediaControlPanelUi() {
        return mBinding.multiviewMediaControlPanel;
    }

    /**
     * Tile information is fetched from the view once and cached in mFlexibleUIMap until
     * onDestroyView clears it; with an empty cache a view must exist. The list receives this
     * fragment as its listener, and it gets the current tile ids only when the view is a
     * FlexibleMultiView, otherwise null. mCheckedNumber is null until the list has reported a
     * selection through setupCheckedListNumber.
     */
    @Override
    public void onFlexibleMultiViewClick() {

        if (null == mFlexibleUIMap)
            mFlexibleUIMap = mMultiMediaView.getTileInformation();

        if (null != mFlexibleUIMap) {
            // Removes any list opened earlier, so the container holds at most one list at a time.
            mBinding.flexibleUiContainer.removeAllViews();

            FlexibleVideoListsView flexibleVideoListsView = new FlexibleVideoListsView(getContext(), mCheckedNumber);
            flexibleVideoListsView.setFragmentEventListener(this);

            ArrayList<Integer> currentIds = null;
            if (mMultiMediaView instanceof FlexibleMultiView) {
                FlexibleMultiView flexibleMultiView = (FlexibleMultiView) mMultiMediaView;
                currentIds = flexibleMultiView.getTileComposition();
            }
            flexibleVideoListsView.setInformation(mFlexibleUIMap, currentIds, mCheckedNumber);

            mBinding.flexibleUiContainer.addView(flexibleVideoListsView);

            // Hides the panel controls so they do not sit over the list just added.
            hideControlDisplay();
        }
    }

    @Override
    public void onFlexibleMultiAudioClick() {
        setMultiAudioState();
    }

    @Override
    public void onPlayerTxtSelect() {

    }

    /**
     * Each step consumes the press, in this order: a dialog tagged "dialog" (the slow-motion
     * dialog uses that tag), then the help overlay, then leaving single display mode for the grid.
     * Only when none of these applies does the super handler run.
     */
    @Override
    public boolean onBackPressed() {
        //화면 상태를 확인해서 화면상태가 전체화면일 경우 이전 화면으로 되돌린다.
        Log.d(TAG, "onBackPressed()");

        Fragment fragScheduleSeekDialog = getChildFragmentManager().findFragmentByTag("dialog");
        if (fragScheduleSeekDialog instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragScheduleSeekDialog;
            dialogFragment.dismiss();
            return true;

        } else if (mBinding.helpContainer.getChildCount() > 0) {
            mBinding.helpContainer.removeAllViews();
            return true;

        }


        if (mMultiMediaView != null && mMultiMediaView.isSingleDisplayMode()) {
            mMultiMediaView.recoverDefaultDisplay();
            return true;
        }


        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");


        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_multi_media_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView()");
        // Teardown order: the list UI is removed, the tile cache is dropped, then the view is
        // released before the bridge loses its listeners.
        mBinding.flexibleUiContainer.removeAllViews();

        // Dropping the cache makes the next onFlexibleMultiViewClick refetch tile information from
        // whatever view exists then.
        if (null != mFlexibleUIMap) {
            mFlexibleUIMap.clear();
            mFlexibleUIMap = null;
        }
        //release media view.
        release();
        //media view의 release 이후에 event listener를 제거해야 한다.
        mMediaEventBridge.clear();
        super.onDestroyView();
    }

    @Override
    public void onMultiViewClick() {
        // Goes through onBackPressed, so a click first closes an open dialog or help overlay
        // before it leaves single display mode.
        onBackPressed();
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {

        MediaParams mediaParams = getMediaParams();
        if (null == mediaParams) {
            return;
        }

        //VOD일 경우 progress 바를 움직이는 도중(fromUser는 사용자조작일 때 true 값을 가진다.)에 재생시간을 좌측에 바로 업데이트 해준다.
        if (mediaParams.isVod()) {

            String formattedVODTimeString = CommonUtils.convertFormattedVODTimeString(progress);
            if (null != mBinding && null != mBinding.multiviewMediaControlPanel) {
                mBinding.multiviewMediaControlPanel.setLeftSideTimeText(formattedVODTimeString);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        Log.d(TAG, "onStopTrackingTouch() progress : " + progress);

        // Converts the thumb position to an absolute time: target = now − (max − progress).
        // Example: max 3,600,000 and progress 3,000,000 are 600,000 ms behind, so playback seeks
        // to now minus ten minutes. Outside time-shift mode a release does nothing here.
        if (mNowTimeShiftMode) {
            int rightSideTime = mBinding.multiviewMediaControlPanel.getSeekMax() - progress;
            long beforeTime = System.currentTimeMillis() - rightSideTime;

            Log.d(TAG, "onStopTrackingTouch() beforeTime : " + beforeTime);
            seekForTimeShift(beforeTime);
        }
    }

    @Override
    public void onMoreMenuClick(String menuTag) {
        Log.d(TAG, "onMoreMenuClick() " + menuTag);
        super.onMoreMenuClick(menuTag);
        // The super handler runs first; only the fully qualified slow-motion tag opens the speed
        // dialog.
        if ("com.evtavik.symbiote.media.ui.MediaControlPanelUi.MORE_MENU_TAG_SLOW_MOTION".equals(menuTag)) {
            showSlowMotionDialog();
        }
    }

    @Override
    public void onRew10Click() {
        Log.d(TAG, "onRew10Click()");
        if (mNowTimeShiftMode) {
            // Steps back 10 s, clamped at 0, which is the program start. Example: at 5,000 the
            // target becomes 0. It goes through seekByButton, so it uses the same conversion as a
            // drag.
            int time = Math.max(mBinding.multiviewMediaControlPanel.getSeekPosition() - 10 * 1000, 0);
            seekByButton(time);
        }
    }

    @Override
    public void onFF10Click() {
        Log.d(TAG, "onFF10Click()");
        if (mNowTimeShiftMode) {
            // Steps forward 10 s, clamped at the bar max, which is the current live edge. Example:
            // max 600,000 and position 595,000 give 600,000.
            int time = Math.min(mBinding.multiviewMediaControlPanel.getSeekPosition() + 10 * 1000, mBinding.multiviewMediaControlPanel.getSeekMax());
            seekByButton(time);
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");


        // Live playback is stopped outright, while VOD is only paused so its position is kept.
        if (null != mMultiMediaView) {
            if (mMultiMediaView.isLive()) {
                mMultiMediaView.stop();
            } else {
                mMultiMediaView.pause();
            }
        }

        super.onStop();
    }

    @Override
    public void onTimeShiftClick() {
        Log.d(TAG, "onTimeShiftClick()");
        // Each click flips the mode; toggleTimeShiftMode updates both the flag and the panel.
        toggleTimeShiftMode(!mNowTimeShiftMode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On an unsupported device no view is built and the panel is never wired, so
        // mMultiMediaView stays null and the delegating calls do nothing.
        if (!HttpMediaPlayer.isHevcTileSupportedDevice()) {
            Log.e(TAG, "multi view service is not supported on this device.");
            return;
        }

        // The activity is checked for null and finishing before its window gets the keep-screen-on
        // flag.
        Activity activity = getActivity();
        if (null != activity && !activity.isFinishing()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        initializeLayout();

        Log.d(TAG, "onViewCreated()");
    }

    @Override
    public void seekForTimeShift(long beforeTimeMillis) {
        Log.d(TAG, "seekForTimeShift() " + beforeTimeMillis);
        if (null != mMultiMediaView) {
            mMultiMediaView.seekForTimeShift(beforeTimeMillis);
        }
    }

    @Override
    protected boolean isTimeShiftMode() {
        return mNowTimeShiftMode;
    }

    /**
     * Package-private, so only classes in this package can reach it.
     */
    void setLoadingVisibility(int visibility) {
        mBinding.multiviewMediaControlPanel.setLoadingVisibility(visibility);
    }

    @Override
    public void closeFlexibleVideoLists() {
        mBinding.flexibleUiContainer.removeAllViews();
    }

    /**
     * Uses two guards: building the view needs both params and a context, while titles, times and
     * buttons need only params. The panel wiring at the end runs even when params are missing.
     */
    private void initializeLayout() {
        Log.d(TAG, "initializeLayout");
        MediaParams mediaParams = getMediaParams();
        Context context = getContext();
        if (null != mediaParams && null != context) {

            int multiViewType = mediaParams.getMultiViewType();

            AbsMultiMediaView absMultiMediaView = null;
            // Reset on every layout build and set only for MULTIVIEW_TYPE_FIXED_UI_BASEBALL.
            mBinding.multiviewMediaControlPanel.isBaseBallType = false;

            if (mediaParams.isGameMultiView()) {

                // Holds the same value as multiViewType above.
                int gameType = mediaParams.getMultiViewType();
                switch (gameType) {

                    case MediaParams.MULTIVIEW_TYPE_LCK:
                    case MediaParams.MULTIVIEW_TYPE_PKL:
                        absMultiMediaView = new GameTwelveMultiMediaView(getContext());
                        // Only LCK/PKL and the music landscape type show the flexible multi-view
                        // button.
                        mBinding.multiviewMediaControlPanel.setFlexibleMultiViewButtonVisibility(View.VISIBLE);
                        break;

                    case MediaParams.MULTIVIEW_TYPE_OWL:
                    case MediaParams.MULTIVIEW_TYPE_PNC:
                    case MediaParams.MULTIVIEW_TYPE_PGC:
                        absMultiMediaView = new GameFiveMultiMediaView(getContext());
                        break;

                    case MediaParams.MULTIVIEW_TYPE_ASL:
                    case MediaParams.MULTIVIEW_TYPE_GSL:
                        absMultiMediaView = new GameThreeMultiMediaView(getContext());
                        break;

                    case MediaParams.MULTIVIEW_TYPE_FIXED_UI_BASEBALL:
                        absMultiMediaView = new GameTwelveMultiMediaView(getContext(), true);
                        mBinding.multiviewMediaControlPanel.isBaseBallType = true;

                        break;

                    // The two Kartrider types use the flexible view, filled with the tile indices
                    // in the order of the tile descriptions.
                    case MediaParams.MULTIVIEW_TYPE_KARTRIDER_INDIVIDUAL_GAME:
                    case MediaParams.MULTIVIEW_TYPE_KARTRIDER_TEAM_GAME:
                        FlexibleMultiView flexibleMultiView = new FlexibleMultiView(getContext(), multiViewType);
                        absMultiMediaView = flexibleMultiView;

                        ArrayList<Integer> tileComposition = new ArrayList<>();
                        // Example: descriptions with indices 3, 0 and 1 give the composition [3,
                        // 0, 1].
                        for (int i = 0; i < mediaParams.getMultiViewTileDescriptions().size(); ++i) {
                            tileComposition.add(mediaParams.getMultiViewTileDescriptions().get(i).getIndex());
                        }

                        flexibleMultiView.setupTileComposition(tileComposition);
                        break;
                }
            } else {
                if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_LANDSCAPE) {
                    absMultiMediaView = new MusicMultiMediaLandscapeView(getContext());
                    mBinding.multiviewMediaControlPanel.setFlexibleMultiViewButtonVisibility(View.VISIBLE);
                    mBinding.multiviewMediaControlPanel.setBackButtonSource(R.drawable.ic_gnb_close_w);

                } else if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_PORTRAIT_OLD) {
                    absMultiMediaView = new MusicMultiMediaPortraitView(getContext());

                } else if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_PORTRAIT) {
                    absMultiMediaView = new MusicMultiMediaPortraitView2(getContext());
                    mBinding.multiviewMediaControlPanel.setBackButtonSource(R.drawable.ic_gnb_close_w);
                }
            }

            // An unmatched type leaves absMultiMediaView null. Nothing is then added to the root,
            // and mMultiMediaView keeps its earlier value.
            if (null != absMultiMediaView) {
                absMultiMediaView.setMediaParams(mediaParams);
                absMultiMediaView.setFragment(this);
                absMultiMediaView.addOnMediaEventListener(mMediaEventBridge);
                mBinding.root.addView(absMultiMediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mMultiMediaView = absMultiMediaView;

                // 멀티뷰 도움말 정보 공지 사항
                mMultiMediaView.checkTutorial("KEY_MULTIVIEW_TYPE_" + multiViewType);
            }
            // Forwards to the view, so it does nothing when no view was built.
            setContentId(mediaParams.getContentId());
        }

        if (null != mediaParams) {
            // 기본 UI의 구성값들을 설정하려면 여기에

            mBinding.multiviewMediaControlPanel.setTitle(mediaParams.getTitle());

            long programStartTime = mediaParams.getProgramStartTime();
            mBinding.multiviewMediaControlPanel.setProgramStartAndEndTime(programStartTime, mediaParams.getProgramEndTime());


            int drawableId = 0;
            // Every type that is not music, including non-game types, gets the game drawable.
            if (mediaParams.isMusicMultiView()) {
                drawableId = R.drawable.btn_player_multiview_music;

            } else {
                drawableId = R.drawable.btn_player_multiview_game;
            }
            mBinding.multiviewMediaControlPanel.setMultiViewButtonDrawable(drawableId);

            if (mediaParams.isGameMultiView()) {
                mBinding.multiviewMediaControlPanel.setupMoreMenu(true);
            }

            // 플레이어 파라미터에 프로그램 시작 시간이 존재하는 경우
            if (programStartTime > 0) {
                mBinding.multiviewMediaControlPanel.setBackButtonSource(R.drawable.ic_gnb_close_w);

                //타임시프트 버튼을 보이게 한다.
                if (mediaParams.isGameMultiView()) {
                    // The time-shift button appears only for game multi-views that also have a
                    // program start time.
                    mBinding.multiviewMediaControlPanel.setTimeShiftButtonVisibility(View.VISIBLE);
                }
            }
        }

        // The panel gets this fragment both as controller and as event listener, so its play, seek
        // and menu buttons land in start, onRew10Click, onMoreMenuClick and the other handlers
        // here.
        mBinding.multiviewMediaControlPanel.setMediaController(this);

        mBinding.multiviewMediaControlPanel.setEventListener(this);
        mBinding.multiviewMediaControlPanel.setVisibility(View.VISIBLE);
        mBinding.multiviewMediaControlPanel.showControlDisplay();

    }


    /**
     * Computes the available window as min(now, end) − start, capped at six hours. It stores that
     * window as the bar max, updates the right-hand text and returns how much the window grew
     * since the last call. Example: start 10:00, end 12:00 and now 11:00 give 3,600,000; with a
     * previous max of 3,599,000 it returns 1,000. After the end time the window stops growing and
     * it returns 0. Media params must be set.
     */
    private int progressInTimeShift(long programStartTime) {
        long programEndTime = getMediaParams().getProgramEndTime();

        long now = System.currentTimeMillis();
        long timeShiftEndTime = Math.min(now, programEndTime);

        Log.d(TAG, "progressInTimeShift() timeShiftEndTime : " + timeShiftEndTime);

        int currentAvailableTime = (int) (timeShiftEndTime - programStartTime);
        if (currentAvailableTime > TIME_SHIFT_SEEK_MAX) {
            currentAvailableTime = TIME_SHIFT_SEEK_MAX;
        }
        int increasedAvailableTime = currentAvailableTime - mBinding.multiviewMediaControlPanel.getSeekMax();

        Log.d(TAG, "progressInTimeShift() increasedAvailableTime : " + increasedAvailableTime);

        mBinding.multiviewMediaControlPanel.setSeekMax(currentAvailableTime);
        mBinding.multiviewMediaControlPanel.setRightSideTimeText(CommonUtils.getTimeShiftTimeText((int) currentAvailableTime));
        return increasedAvailableTime;
    }

    /**
     * Moves the thumb first, then reuses the release handler, so button seeks convert to
     * wall-clock time exactly like drags.
     */
    private void seekByButton(int progress) {
        Log.d(TAG, "seekByButton() " + progress);

        mBinding.multiviewMediaControlPanel.setSeekPosition(progress);
        onStopTrackingTouch(progress);
    }

    /**
     * The dialog opens preselected with the current speed, and its tag "dialog" is what
     * onBackPressed looks up. A chosen speed goes through the public setPlaySpeed, which shows a
     * toast.
     */
    private void showSlowMotionDialog() {
        Log.d(TAG, "showSlowMotionDialog()");
        hideControlDisplay();
        SlowMotionDialogFragment slowMotionDialogFragment = new SlowMotionDialogFragment();
        slowMotionDialogFragment.setSelectedPlaySpeed(getPlaySpeed());
        slowMotionDialogFragment.setOnSlowMotionSelectedListener(new SlowMotionDialogFragment.OnSlowMotionSelectedListener() {
            @Override
            public void onSlowMotionSelected(float speed) {
                Log.d(TAG, "onSlowMotionSelected() " + speed);
                setPlaySpeed(speed);

            }
        });
        slowMotionDialogFragment.show(getChildFragmentManager(), "dialog");

    }

    /**
     * Entering time-shift resets speed to 1x without a toast and sets the max to 0, so
     * progressInTimeShift returns the whole window and the thumb lands at the live edge. Example:
     * 45 minutes after start, the max and position are both 2,700,000, which means now. Entering
     * does not seek by itself. Leaving restores the program times and speed, then calls start()
     * with the flag already off.
     */
    private void toggleTimeShiftMode(boolean nowTimeShiftMode) {

        Log.d(TAG, "toggleTimeShiftMode() " + nowTimeShiftMode);

        mNowTimeShiftMode = nowTimeShiftMode;
        mBinding.multiviewMediaControlPanel.toggleTimeShiftMode(mNowTimeShiftMode);

        long programStartTime = getMediaParams().getProgramStartTime();

        if (nowTimeShiftMode) {
            if (mPlaySpeed != 1.0f) {
                setPlaySpeed(1f, false);
            }
            mBinding.multiviewMediaControlPanel.setSeekMax(0);
            mBinding.multiviewMediaControlPanel.setTimeShiftStartTimeText(CommonUtils.getStringDate_hhmm(programStartTime));

            int increasedAvailableTime = progressInTimeShift(programStartTime);
            // A negative window, such as a program start time still in the future, leaves the
            // position untouched.
            if (increasedAvailableTime >= 0) {
                mBinding.multiviewMediaControlPanel.setSeekPosition(increasedAvailableTime);
            }

        } else {
            //set back現在時刻
            mBinding.multiviewMediaControlPanel.setProgramStartAndEndTime(programStartTime, getMediaParams().getProgramEndTime());
            mPlaySpeed = 1.0f;
            start();
        }
    }

    @Override
    public void addOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        mMediaEventBridge.addOnMediaEventListener(listener);
    }

    @Override
    public int getCurrentPosition() {
        // Returns -1 when no view exists, as the other numeric getters below also do.
        if (null != mMultiMediaView) {
            return mMultiMediaView.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public int getDuration() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.getDuration();
        }
        return -1;
    }

    @Override
    public float getPlaySpeed() {
        int state = getState();
        // Below state 5, or without a view, returns the stored requested speed rather than asking
        // the view.
        if (null != mMultiMediaView && state >= 5) {
            return mMultiMediaView.getPlaySpeed();
        }
        return mPlaySpeed;
    }

    @Override
    public int getState() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.getState();
        }
        return -1;
    }

    @Override
    public int getVideoHeight() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.getVideoHeight();
        }
        return -1;
    }

    @Override
    public int getVideoWidth() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.getVideoWidth();
        }
        return -1;
    }

    @Override
    public float getVolume() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.getVolume();
        }
        return -1;
    }

    /**
     * Checks visibility first, so hiding controls that are already hidden does nothing on the
     * panel.
     */
    public void hideControlDisplay() {
        Log.d(TAG, "hideControlDisplay()");
        if (mBinding.multiviewMediaControlPanel.isControlDisplayShown()) {
            mBinding.multiviewMediaControlPanel.hideControlDisplay();
        }
    }

    @Override
    public boolean isLive() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.isLive();
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.isPaused();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isStopped() {
        if (null != mMultiMediaView) {
            return mMultiMediaView.isStopped();
        }
        // Reports stopped when no view exists; start() relies on this value to choose between
        // start(progress) and a plain resume.
        return true;
    }

    public boolean isControlDisplayShown() {
        return mBinding.multiviewMediaControlPanel.isControlDisplayShown();
    }

    @Override
    public void pause() {
        if (null != mMultiMediaView) {
            mMultiMediaView.pause();
        }
    }

    @Override
    public void release() {
        // Releases only the view; the field keeps pointing to the released instance.
        if (null != mMultiMediaView) {
            mMultiMediaView.release();
        }

    }

    @Override
    public void removeOnMediaEventListener(IMediaController.IMediaEventListener listener) {
        mMediaEventBridge.removeOnMediaEventListener(listener);
    }

    @Override
    public void seekTo(int seekPosition) {
        if (null != mMultiMediaView) {
            mMultiMediaView.seekTo(seekPosition);
        }
    }

    @Override
    public void setContentId(String contentId) {
        if (null != mMultiMediaView) {
            mMultiMediaView.setContentId(contentId);
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        if (null != mMultiMediaView) {
            mMultiMediaView.setDataSource(dataSource);
        }
    }

    @Override
    public void setDataSource(String dataSource, Map<String, String> multiAudioInfo) {
        if (null != mMultiMediaView) {
            mMultiMediaView.setDataSource(dataSource, multiAudioInfo);
        }
    }

    @Override
    public void setDrmInfo(String psshData, String licenseServerUrl, String contentID) {
        if (null != mMultiMediaView) {
            mMultiMediaView.setDrmInfo(psshData, licenseServerUrl, contentID);
        }
    }

    @Override
    public void setPlaySpeed(float playSpeed) {
        // Public entry point; it always asks for the speed toast.
        setPlaySpeed(playSpeed, true);
    }

    public void setRequestedOrientation(int requestedOrientation) {
        Activity activity = getActivity();
        // Skipped when the activity is gone or finishing.
        if (null != activity && !activity.isFinishing()) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void setScalingMode(int scalingMode) {
        if (null != mMultiMediaView) {
            mMultiMediaView.setScalingMode(scalingMode);
        }
    }

    /**
     * The multi-view and multi-audio buttons exclude each other. Showing the multi-view button
     * hides the audio button, and hiding it shows the audio button only for
     * MULTIVIEW_TYPE_MUSIC_LANDSCAPE. Showing is refused while the screen is locked, but hiding
     * always goes through. Media params must be set on the hide path.
     */
    public void setMultiViewButtonVisibility(int visibility) {
        Log.d(TAG, "setMultiViewButtonVisibility() " + visibility);

        if (View.VISIBLE == visibility && isScreenLocked()) {
            return;
        }

        mBinding.multiviewMediaControlPanel.setMultiViewButtonVisibility(visibility);

        MediaParams mediaParams = getMediaParams();
        if (View.VISIBLE == visibility) {
            visibility = View.GONE;
        }
        else {
            if (mediaParams.getMultiViewType() == MediaParams.MULTIVIEW_TYPE_MUSIC_LANDSCAPE) {
                visibility = View.VISIBLE;
            }
        }


        // Receives the swapped value: GONE when the multi-view button was shown, and VISIBLE or
        // the passed value otherwise.
        mBinding.multiviewMediaControlPanel.setMultiAudioButtonVisibility(visibility);
    }

    /**
     * Only MULTIVIEW_TYPE_MUSIC_LANDSCAPE has a multi-audio button, and other types ignore this.
     * Showing is refused while the screen is locked. Media params must be set.
     */
    public void setMultiAudioButtonVisibility(int visibility) {
        Log.d(TAG, "setMultiViewButtonVisibility() " + visibility);

        MediaParams mediaParams = getMediaParams();

        if (View.VISIBLE == visibility && isScreenLocked()) {
            return;
        }
        if (mediaParams.getMultiViewType() == MediaParams.MULTIVIEW_TYPE_MUSIC_LANDSCAPE) {
            mBinding.multiviewMediaControlPanel.setMultiAudioButtonVisibility(visibility);
        }
    }

    public void setShareBtnVisibility(int visibility) {
        mBinding.multiviewMediaControlPanel.setShareButtonVisibility(visibility);
    }

    @Override
    public void setVolume(float volume) {
        if (null != mMultiMediaView) {
            mMultiMediaView.setVolume(volume);
        }
    }

    public void toggleControlDisplayVisibility() {
        Log.d(TAG, "toggleControlDisplayVisibility()");
        if (mBinding.multiviewMediaControlPanel.isControlDisplayShown()) {
            mBinding.multiviewMediaControlPanel.hideControlDisplay();
        } else {
            mBinding.multiviewMediaControlPanel.showControlDisplay();
        }
    }

    /**
     * False by default and changed only by toggleTimeShiftMode; onProgress, the seek handlers and
     * start() all branch on it.
     */
    private boolean mNowTimeShiftMode;

    public void updateTileDescription(ArrayList<TileDescription> tileDescriptions) {
        //플레이어 파라미터 자체가 변하지는 않았지만, 상태값이 변했으므로 플레이어 파라미터도 업데이트 해 줍니다.
        Log.d(TAG, "updateTileDescription()");
        // The params are updated only when present, while the view is updated independently
        // whenever one exists.
        if (hasMediaParams()) {
            getMediaParams().setMultiViewTileDescriptions(tileDescriptions);
        }
        if (null != mMultiMediaView) {
            mMultiMediaView.updateTileDescription(tileDescriptions);
        }
    }

    /**
     * Always stores the speed, but applies it only when a view is at state 5 or higher; otherwise
     * onPrepared applies it later. For live playback, returning to 1x after slow motion is done by
     * stopping and starting again instead of changing the speed. Moving between two slow speeds
     * keeps the running counter, so the limit is not restarted. The toast appears only when the
     * speed was applied and needSubtitle is set.
     */
    private void setPlaySpeed(float playSpeed, boolean needSubtitle) {
        Log.d(TAG, "setPlaySpeed() " + playSpeed + ", " + needSubtitle);

        mPlaySpeed = playSpeed;

        if (null != mMultiMediaView && (getState() >= 5)) {
            if (isLive()) {


                if (playSpeed == 1.0f) {//1배속으로 전환할 때에는 stop start
                    if (mLiveSlowMotionProgress > 0) {
                        stop();
                        start();
                    } else {
                        mMultiMediaView.setPlaySpeed(playSpeed);
                    }

                } else {//셋팅
                    if (mLiveSlowMotionProgress <= 0) {
                        // Starts the count only if none is running.
                        mLiveSlowMotionProgress = 1;
                    }
                    mMultiMediaView.setPlaySpeed(playSpeed);
                }

            } else {
                mMultiMediaView.setPlaySpeed(playSpeed);
            }

            if (needSubtitle) {
                // Formats the toast with the speed as text. Example: 0.5 becomes "0.5".
                String text = String.format(getString(R.string.slow_motion_start), String.valueOf(playSpeed));
                Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void start() {

        Log.d(TAG, "start() nowTimeShiftMode : " + mNowTimeShiftMode);


        // Read before branching, because both paths start from the panel's thumb position.
        int progress = mBinding.multiviewMediaControlPanel.getSeekPosition();

        // Uses the same wall-clock conversion as onStopTrackingTouch, so pressing play in
        // time-shift mode seeks to the time under the thumb.
        if (mNowTimeShiftMode) {
            int rightSideTime = mBinding.multiviewMediaControlPanel.getSeekMax() - progress;
            long beforeTime = System.currentTimeMillis() - rightSideTime;

            seekForTimeShift(beforeTime);

        } else {//VOD test or LIVE
            // Once playback has completed, the panel position is reset to 0 before starting.
            if (getState() == IMediaController.STATE_COMPLETED) {
                mBinding.multiviewMediaControlPanel.setSeekPosition(0);
                progress = 0;
            }

            // A touchable bar outside time-shift mode means VOD. Example: a VOD stopped with the
            // thumb at 120,000 restarts with start(120000); anything else resumes with a plain
            // start().
            if (isStopped() && mBinding.multiviewMediaControlPanel.getControlPanelSeekBar().isTouchEnabled()) {
                start(progress);
            } else {
                if (null != mMultiMediaView) {
                    mMultiMediaView.start();

                }
            }
        }
    }

    @Override
    public void start(int msec) {

        if (null != mMultiMediaView) {
            mMultiMediaView.start(msec);
        }
    }

    @Override
    public void stop() {
        if (null != mMultiMediaView) {
            mMultiMediaView.stop();
        }
    }


    /**
     * Package-private cache of tile information, filled lazily by onFlexibleMultiViewClick and
     * cleared in onDestroyView.
     */
    HashMap<Integer, FlexibleUIData> mFlexibleUIMap;
    /**
     * The selection state the list reports back; it is handed to the next list that opens.
     */
    private HashMap<Integer, Integer> mCheckedNumber;

    @Override
    public void setupCheckedListNumber(HashMap<Integer, Integer> checked) {
        // Stores the map reference as given.
        mCheckedNumber = checked;

    }

    /**
     * Saves the current position into the params so the new view can resume there, detaches the
     * old view and removes everything under the root. If the grid has more cells than the
     * composition has tiles, a FlexibleMultiView is built; otherwise the fixed view for the type
     * is built. Example: 3×4 = 12 cells with 5 tiles chosen gives a flexible view, and with 12
     * tiles it gives GameTwelveMultiMediaView for LCK.
     */
    @Override
    public void requestFlexibleUI(ArrayList<Integer> tileComposition) {

        closeFlexibleVideoLists();

        MediaParams mediaParams = getMediaParams();

        mediaParams.setSeekPosition(mMultiMediaView.getCurrentPosition());
        // The old view loses its fragment and listener before removal. A view must exist when this
        // runs.
        mMultiMediaView.setFragment(null);
        mMultiMediaView.addOnMediaEventListener(null);
        mBinding.root.removeAllViews();
        mMultiMediaView = null;
        AbsMultiMediaView absMultiMediaView = null;

        int multiViewType = mediaParams.getMultiViewType();
        if (mediaParams.getMultiViewColumns() * mediaParams.getMultiViewRows() > tileComposition.size()) {
            absMultiMediaView = new FlexibleMultiView(getContext(), multiViewType);

        } else {

            if (mediaParams.isGameMultiView()) {

                int gameType = mediaParams.getMultiViewType();
                switch (gameType) {

                    case MediaParams.MULTIVIEW_TYPE_LCK:
                    case MediaParams.MULTIVIEW_TYPE_PKL:
                        absMultiMediaView = new GameTwelveMultiMediaView(getContext());
                        mBinding.multiviewMediaControlPanel.setFlexibleMultiViewButtonVisibility(View.VISIBLE);
                        break;

                    case MediaParams.MULTIVIEW_TYPE_OWL:
                    case MediaParams.MULTIVIEW_TYPE_PNC:
                    case MediaParams.MULTIVIEW_TYPE_PGC:
                        absMultiMediaView = new GameFiveMultiMediaView(getContext());
                        break;

                    case MediaParams.MULTIVIEW_TYPE_ASL:
                    case MediaParams.MULTIVIEW_TYPE_GSL:
                        absMultiMediaView = new GameThreeMultiMediaView(getContext());
                        break;

                    case MediaParams.MULTIVIEW_TYPE_FIXED_UI_BASEBALL:
                        absMultiMediaView = new GameTwelveMultiMediaView(getContext(), true);
                        break;

                }
            } else {
                if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_LANDSCAPE) {
                    absMultiMediaView = new MusicMultiMediaLandscapeView(getContext());
                    mBinding.multiviewMediaControlPanel.setFlexibleMultiViewButtonVisibility(View.VISIBLE);

                } else if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_PORTRAIT_OLD) {
                    absMultiMediaView = new MusicMultiMediaPortraitView(getContext());

                } else if (multiViewType == MediaParams.MULTIVIEW_TYPE_MUSIC_PORTRAIT) {
                    absMultiMediaView = new MusicMultiMediaPortraitView2(getContext());
                }
            }

        }

        mMultiMediaView = absMultiMediaView;

        // Only a flexible view receives the chosen composition; the fixed views use their own
        // layout.
        if (mMultiMediaView instanceof FlexibleMultiView) {
            FlexibleMultiView flexibleMultiView = (FlexibleMultiView) absMultiMediaView;
            flexibleMultiView.setupTileComposition(tileComposition);
        }

        if (null != mMultiMediaView) {
            mMultiMediaView.setMediaParams(mediaParams);
            mMultiMediaView.setFragment(this);
            mMultiMediaView.addOnMediaEventListener(mMediaEventBridge);
            mBinding.root.addView(mMultiMediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Hiding the multi-view button also shows the audio button, but only for the music
        // landscape type.
        setMultiViewButtonVisibility(View.GONE);
        setContentId(mediaParams.getContentId());
    }

    public static final String MULTI_AUDIO_STATE = "MULTI_AUDIO_STATE";

    /**
     * Flips the stored flag, which defaults to true, and reads it back. It then shows the matching
     * message and applies the value to the view. Example: with nothing stored it reads true,
     * stores false, and turns audio per tile off. A view must exist.
     */
    private void setMultiAudioState() {

        SharedPreferences pref = getContext().getSharedPreferences(MULTI_AUDIO_STATE, Context.MODE_PRIVATE);
        boolean multiSound = pref.getBoolean("isMultiSound", true);

        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("isMultiSound", !multiSound);

        // commit() writes synchronously, so the read that follows sees the new value.
        editor.commit();


        multiSound = pref.getBoolean("isMultiSound", true);

        String message = "멀티오디오 기능을 활성화합니다.\n화면 변경 시, 화면별 오디오가 재생됩니다.";
        if(!multiSound)
            message = "멀티오디오 기능을 비활성화 합니다.\n모든 화면에서 동일한 오디오가 재생됩니다.";

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

        mMultiMediaView.setupAudioTrackOnOff(multiSound);

    }


    public boolean getMultiAudioState() {

        SharedPreferences pref = getContext().getSharedPreferences(MULTI_AUDIO_STATE, Context.MODE_PRIVATE);
        // Defaults to true when the flag has never been toggled.
        return pref.getBoolean("isMultiSound", true);
    }

    public void onGameSetChanged(boolean isGameSetEnd) {
        // Only game views take part; other types ignore the call.
        if(mMultiMediaView != null && mMultiMediaView instanceof AbsGameMultiMediaView){
            ((AbsGameMultiMediaView)mMultiMediaView).onGameSetChanged(isGameSetEnd);
        }
    }

    @Override
    public void onLockChanged(boolean isLocked) {
        super.onLockChanged(isLocked);

        // Locking hides both buttons. Unlocking shows the multi-view button in single display
        // mode, and otherwise the audio button, which only the music landscape type accepts.
        if (isLocked) {
            setMultiViewButtonVisibility(View.GONE);
            setMultiAudioButtonVisibility(View.GONE);
        } else {
            if (mMultiMediaView != null && mMultiMediaView.isSingleDisplayMode()) {
                setMultiViewButtonVisibility(View.VISIBLE);
            }
            else if (mMultiMediaView != null && !mMultiMediaView.isSingleDisplayMode()) {
                setMultiAudioButtonVisibility(View.VISIBLE);
            }

        }

    }
}
