package kr.co.garmelix.pooqV2.presentation.playback.playerview;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priterix.QuaraniaPlayer;
import com.priterix.UserInfoSetter;
import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.ScaleType;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.GameInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.presentation.service.network.NetworkConnectReceiver;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaButtonService;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;

/**
 * Player fragment that binds its views with ButterKnife in onCreateView. It reopens or resumes
 * content according to activity results, configuration changes and picture-in-picture.
 */
public class BasePlayerFragment extends Fragment
        implements PlayerView2,
                ControllerDelegate {
    public static final String TAG = DebugLogger.INSTANCE.tagFor(BasePlayerFragment.class);

    @BindView(R.id.control_view)
    protected ControllerView controllerView;

    @BindView(R.id.autoplay_complete)
    protected AutoPlayCompleteView autoPlayCompleteView;

    @BindView(R.id.side_view)
    protected SideView sideView;

    /** 스킵 오프닝 컨테이너 바인딩 */
    @BindView(R.id.skip_opening)
    protected LinearLayout layoutSkipOpening;

    @BindView(R.id.layer_skip_opening_full)
    protected View layerSkipOpeningFull;

    protected FlexControllerView flexControllerView;

    @BindView(R.id.layout_thumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;

    protected ControllerView.ControllerListener controllerListener;

    protected PlaybackDetailView contentInfo;

    protected PlayFinishView playFinishView;

    private long startTime;

    private boolean viewsLoaded;

    private int orientation;

    protected boolean isScreenLocked;

    protected boolean exitToPortrait;

    private boolean cutoutApplied;

    private boolean viewDestroyed;

    private ActivityStateViewModel activityState;

    protected PlayerViewModel playerViewModel;

    private Map networkHeaders;

    /** 타임머신 재생 시 seek 파라미터로 붙는 위치 */
    private long savedPosition;

    @BindView(R.id.media_player)
    protected QuaraniaPlayer videoView;

    private Unbinder unbinder;

    private CastContext castContext;

    /** onResume 시각 (ms) */
    private long castPosition;

    private long adStartTime;

    private MediaBrowserHelper mediaBrowserHelper;

    private Handler controlHandler;

    private Handler backgroundHandler;

    private Handler bufferHandler;

    private Handler adHandler;

    private Handler seekHandler;

    private Handler handler;

    private Handler delayHandler;

    private BroadcastReceiver connectivityReceiver;

    private BroadcastReceiver localReceiver;

    private AlertDialog alertDialog;

    public String contentId;

    private UserInfoSetter.ContentListener contentListener;

    /** 터치 탐색(TalkBack) 사용 여부 */
    private boolean controlsLocked;

    public interface BackKeyListener {
        boolean isFullPlayer();

        void exitFullPlayer();

        void enterFullPlayer();
    }

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    public interface ControlListener {}

    public interface StateListener {}

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID channels);
    }

    public interface ClosePreviewListener {
        void onDismiss();
    }

    public interface ActionCallback {
        void onActionTriggered();
    }

    private DialogShownListener dialogShownListener;

    private LiveChannelListener channelListener;

    private FinishListener finishListener;

    private StateListener eventListener;

    private BackKeyListener backKeyListener;

    private ActionCallback closeListener;

    /**
     * Does nothing unless both the player view and content info exist. Audio focus is requested
     * before the player is configured and opened.
     */
    @Override
    public void loadPlaylist(String uri, Map headerMap, ArrayList playbackEntryList) {
        if (videoView == null) {
            return;
        }

        if (contentInfo == null) {
            return;
        }

        requestAudioFocus();

        // The scale mode comes from preferences and defaults to ASPECT_FIT when none is stored.
        ScaleType scaleType = ScaleType.Companion.fromName(PrefMgr.INSTANCE.getString("video_scale_type", ScaleType.ASPECT_FIT.toString()));
        videoView.setScaleMode(scaleType);

        // 타임머신 컨텐츠는 저장된 위치를 seek 파라미터로 전달
        if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
            Uri.Builder builder = Uri.parse(uri).buildUpon();
            builder.appendQueryParameter("seek", Long.toString(savedPosition));
            uri = builder.build().toString();
        }

        DebugLogger logger = DebugLogger.INSTANCE;
        logger.logDebug(TAG, "readyToPlayBack");
        logger.logDebug(TAG, "deviceModelId = " + Build.MODEL);
        logger.logDebug(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        logger.logDebug(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        logger.logDebug(TAG, "Config.publicIpAddress = " + AppFlags.lastUrl);
        logger.logDebug(TAG, "lastPlayId = " + AppFlags.playerType);
        logger.logDebug(TAG, "content type = " + contentInfo.getContentType());
        logger.logDebug(TAG, "content id = " + contentInfo.getContentId());
        PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());
        PlayerLogger.track(LogEventType.VideoStarted, "");

        // A rate from contentInfo.getVolume() is applied only when it differs from normal speed
        // and the player is still at normal speed. A rate already set on the player is never
        // overwritten.
        if (contentInfo.getVolume() != PlaybackSpeed.SPEED1.getSpeed()) {
            if (videoView.getPlayBackRate() == PlaybackSpeed.SPEED1.getSpeed()) {
                videoView.setPlayBackRate(contentInfo.getVolume());
            }
        }

        // Headers are set before openUri so the open request carries them. The same map is then
        // kept in networkHeaders.
        videoView.setNetworkHeader(headerMap);

        // A resume position from the view model takes precedence. getDuration2() is the start
        // position only when there is none.
        if (this.playerViewModel.hasResumePosition()) {
            videoView.openUri(uri, playerViewModel.getResumePosition());
        } else {
            videoView.openUri(uri, contentInfo.getDuration2());
        }

        this.networkHeaders = headerMap;

        pauseForAdPlaying();
        if (flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }
        if (closeListener != null) {
            closeListener.onActionTriggered();
        }
        // The screen lock state is cleared after every playlist load.
        isScreenLocked = false;
    }

    private AdPlayerViewController adPlayerController;

    @Override
    public void playContent(
            ContentType contentType,
            String contentId,
            String episodeId,
            boolean autoSelect,
            boolean seekToStart,
            boolean seekToEnd) {
        controllerView.hideNextEpisode();

        // seekToStart maps to -1L and seekToEnd to -2L; otherwise 0L is used. seekToStart wins
        // when both flags are true.
        if (contentInfo != null) {
            if (seekToStart) {
                contentInfo.seekTo(-1L);
            } else if (seekToEnd) {
                contentInfo.seekTo(-2L);
            } else {
                contentInfo.seekTo(0L);
            }
        }

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity) getActivity();
            // The activity is notified only while playing, in landscape, with no cutout applied
            // yet. playTrailer uses the same rule.
            if (AppFlags.isPlaying && !cutoutApplied) {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    notifyPlayerActivity(true);
                }
            }
            // this.contentId is the fragment's field, not the contentId parameter that shadows it.
            // The parameter is passed second, and the field is passed last.
            activity.reopenContent(contentType, contentId, episodeId, autoSelect, this.contentId);
        }
    }

    public void setChannelListener(LiveChannelListener listener) {
        channelListener = listener;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // The dialog cannot be cancelled by back or outside touch, so only its buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(
                        getContext().getString(R.string.preview_end_login),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), LoginActivity.class);
                                intent.setAction(DeepLinkHandler.intentActionStart);
                                // Request code 101 is handled in onActivityResult by reopening the
                                // current content.
                                getActivity().startActivityForResult(intent, 101);
                            }
                        })
                .setNegativeButton(
                        getContext().getString(R.string.str_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void playTrailer(
            ContentType contentType, String contentId, String id, boolean plateTrailer) {

        controllerView.hideNextEpisode();

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity) getActivity();

            if (AppFlags.isPlaying && !cutoutApplied) {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    notifyPlayerActivity(true);
                }
            }

            activity.openContent(contentType, contentId, id, plateTrailer, this.contentId);
        }
    }

    /** 컨트롤러 뷰를 반환합니다. */
    public ControllerView getControllerView() {
        return controllerView;
    }

    public void setEventListener(StateListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Both login result codes reopen the content. BBLIVE reopens by game state, and other
            // types reopen by id with autoplay "n".
            case 101:
            case 100:
                if (contentInfo != null) {
                    if (contentInfo.getContentType().equals(ContentType.BBLIVE)) {
                        GameInfo gameInfo = (GameInfo) contentInfo.getGameInfo();

                        MoveActivityUtils.openPlayerWithGameId(
                                getActivity(), ContentType.BBLIVE.getType(), gameInfo.getGameState());
                    } else {
                        MoveActivityUtils.openContentWithAutoplay(
                                getActivity(),
                                contentInfo.getContentType().getType(),
                                contentInfo.getContentId(),
                                "n",
                                contentId);
                    }

                    BusProvider.getBus().post(new NoOpEvent());
                }

                break;

            case 111:
                // A result code of 1013 closes the player activity; any other result hides the
                // recommendation.
                if (resultCode == 1013) {
                    getActivity().finish();
                } else {
                    if (contentInfo != null) {
                        contentInfo.hideRecommend();
                    }
                }

                break;

            case 1005:
            case 1002:
                if (contentInfo != null) {
                    contentInfo.showProduct();
                }
                break;

            case 10001:
                // Both preferences are written before the permission check, whatever its outcome.
                PrefMgr.INSTANCE.put("overlay_permission", "y");
                PrefMgr.INSTANCE.put("should_show_oreo_overlay_guide", false);

                if (Utils.canDrawOverlays(getActivity().getApplicationContext())) {
                    launchPopupPlayer();
                } else {
                    showToast(getResources().getString(R.string.overlay_permission_denied));
                }

                break;

            case 1004:
                if (contentInfo == null) {
                    return;
                }

                // On a non-Wi-Fi connection, a false shouldShowDataWarning() leaves the screen
                // unchanged. Otherwise the controller is shown over the hidden thumbnail.
                if (!Utils.isEthernetOrWifi(getContext())) {
                    if (!shouldShowDataWarning()) {
                        break;
                    } else {
                        contentInfo.hideRecommend();

                        controllerView.showController();
                        layoutThumbnailPlayContainer.setVisibility(View.GONE);

                        if (flexControllerView != null) {
                            flexControllerView.refreshButtons();
                        }

                        break;
                    }
                } else {
                    contentInfo.hideRecommend();

                    break;
                }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        castContext = CastContext.getSharedInstance(context);

        OnBackPressedCallback callback =
                new OnBackPressedCallback(true) {

                    @Override
                    public void handleOnBackPressed() {
                        controllerView.performBack();
                    }
                };

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onBtnFullScreenClicked() {
        if (controllerView != null) {
            controllerView.performFullScreen();
        }
    }

    @OnClick
    public void onClickBack() {
        releaseResources();
        getActivity().finish();
    }

    @OnClick
    public void onClickSkipOpening() {
        // The skip only runs when getCurrentTab() is above zero.
        if ((contentInfo != null)
                && (contentInfo.getCurrentTab() > 0) && videoView != null) {
            UIEventData.Builder builder = createUiEventBuilder(UiEventType.ACTION_TYPE_BUTTON_CLICK,
                    UiEventAction.ACTION_ITEM_BUTTON_SKIP, LandingPage.LANDING_NOT_DEFINED);
            if (builder != null) {
                UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
            }
            // The skip target is one second past getCurrentTab() seconds, in ms. For example, a
            // value of 90 seeks to 91,000 ms.
            videoView.seekTo((contentInfo.getCurrentTab() + 1) * 1000);
            layoutSkipOpening.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClickStreamingPlay() {
        if (contentInfo != null) {
            contentInfo.prepareStreamingPlay();

            resetFinishViews();

            // Without a quality the start position is set with seekTo(-1L), before the network is
            // checked.
            if (contentInfo.getQuality() == null) {
                contentInfo.seekTo(-1L);
            }

            if (!Utils.isEthernetOrWifi(getContext())) {
                // On a non-Wi-Fi connection, a false shouldShowDataWarning() shows a data warning
                // dialog and stops here. PREF_IS_ABROAD selects the abroad variant.
                if (!shouldShowDataWarning()) {
                    if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
                        showAbroadDataWarning();
                    } else {
                        showWifiWarning();
                    }

                    return;
                } else {
                    if (contentInfo.getQuality() == null) {
                        contentInfo.hideRecommend();
                    } else {
                        contentInfo.notifyDataChanged();
                    }

                    controllerView.showController();
                    layoutThumbnailPlayContainer.setVisibility(View.GONE);

                    if (flexControllerView != null) {
                        flexControllerView.refreshButtons();
                    }
                }
            } else {
                // On Wi-Fi with no quality, only the recommendation is hidden, and
                // notifyDataChanged is not called.
                if (contentInfo.getQuality() == null) {
                    contentInfo.hideRecommend();

                    return;
                }

                contentInfo.notifyDataChanged();
            }
        }
    }

    @OnClick
    public void onClickVideoView() {
        resetPlayerState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientation == newConfig.orientation) {
            DebugLogger.INSTANCE.logDebug(TAG, "onConfigurationChanged called but orientation not changed so return");
            return;
        }
        DebugLogger.INSTANCE.logDebug(TAG, "onConfigurationChanged called and orientation changed");
        // The orientation is stored before the null checks below. A rotation that arrives while
        // views are missing still becomes the baseline for the next comparison.
        orientation = newConfig.orientation;
        if (contentInfo == null || autoPlayCompleteView == null || controllerView == null) {
            return;
        }
        // Reset player layout and buttons on screen rotated
        resetPlayerState();
        updateFinishViews();
        autoPlayCompleteView.refresh();
        controllerView.refreshAll();
        if (flexControllerView != null) {
            flexControllerView.showProgressBar();
        }
        if (videoView != null) {
            updateSkipOpeningVisibility(videoView.getCurrentPosition());
        }

        // 시스템 자동 회전 설정에 따라 요청 방향을 정하며, exitToPortrait 가 켜져 있으면 한 번 건너뜀
        int accelerometer = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (getActivity() instanceof PlayerActivity) {
            // The setting read defaults to 0 when absent, which is treated the same as auto-rotate
            // off and pins the activity to sensor portrait.
            if (accelerometer == 0) {
                if (!exitToPortrait) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    exitToPortrait = false;
                }
            } else {
                if (!exitToPortrait) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    exitToPortrait = false;
                }
            }
        }

        if ((alertDialog != null) && alertDialog.isShowing()) {
            showOverlayPermissionDialog();
        }

        if (videoView != null && contentListener != null) {
            contentListener.onPositionChanged(videoView.getCurrentPosition());
        }
        // The cutout is applied last, after the controller, finish and skip views were refreshed
        // for the new orientation.
        applyDisplayCutout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogger.INSTANCE.logDebug(TAG, "onCreate");

        initMediaBrowser();

        // Baseline orientation for onConfigurationChanged, which ignores changes that keep it.
        orientation = getResources().getConfiguration().orientation;

        initViewModels();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_base_player, container, false);
        unbinder = ButterKnife.bind(this, view);
        attachViewModelStores();
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();

        // Failures while stopping logger jobs or unregistering are caught so the rest of
        // destruction still runs.
        try {
            PlayerLogger.stopJobs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            NetworkConnectReceiver.unregister(getContext());
        } catch (Exception e) {
            DebugLogger.INSTANCE.logDebug(TAG, "NetworkConnectReceiver Exception");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLogger.INSTANCE.logDebug(TAG, "onDestroyView");

        // handler is used without a null check, so it must be set by the time the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (adPlayerController != null) {
            adPlayerController.release();
            adPlayerController = null;
        }

        if (contentInfo != null) {
            contentInfo.clear();
            contentInfo = null;
        }

        if (sideView != null) {
            sideView.release();
        }

        // Handler 제거 및 널 처리
        if (controlHandler != null) {
            controlHandler.removeCallbacksAndMessages(null);
            controlHandler = null;
        }
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }
        // Only controlHandler and backgroundHandler are set to null. The remaining handlers keep
        // their instances and only have pending work cleared.
        if (bufferHandler != null) {
            bufferHandler.removeCallbacksAndMessages(null);
        }

        if (seekHandler != null) {
            seekHandler.removeCallbacksAndMessages(null);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
        }

        // 플레이어 서비스 해제 및 중지
        releaseMediaBrowser();
        if (Utils.isServiceRunning(getActivity(), AudioPlayService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), AudioPlayService.class);
            getActivity().stopService(intent);
        }
        if (Utils.isServiceRunning(getActivity(), MediaButtonService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            getActivity().stopService(intent);
        }

        viewDestroyed = true;

        // releaseResources also runs from onDestroy, so it must tolerate being called more than
        // once.
        releaseResources();

        // connectivityReceiver must still be registered on the activity here. unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(connectivityReceiver);
        unregisterListeners();
        unregisterLocalReceiver();

        unregisterNetworkReceiver();

        // unregisterLocalReceiver was already called above, so a second call must be harmless.
        unregisterLocalReceiver();
        abandonAudioFocus();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window updates controller visibility; leaving it shows the controller on
        // tap.
        if (isInMultiWindowMode) {
            updateControllerVisibility();
        } else {
            showControllerOnTap();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogger.INSTANCE.logDebug(TAG, "onPause");
        // In picture-in-picture the pause is ignored entirely, and castPosition keeps its onResume
        // value.
        if (playerViewModel != null && playerViewModel.isInPipMode(requireActivity())) {
            return;
        }
        // Reset on every pause outside picture-in-picture; onResume sets it again.
        castPosition = 0;
        if ((contentInfo != null) && (videoView != null)) {
            // Content allowed to keep playing in the background is left untouched: no
            // picture-in-picture, pause log or saved position.
            if (contentInfo.shouldKeepPlaying() && playerViewModel.isPlayingInBackground(contentInfo.getPlayKey())) {
                return;
            }

            enterPip();
            PlayerLogger.track(LogEventType.PlayPaused, "");
            // The position is saved into contentInfo only when the thumbnail container is hidden,
            // no cast content session is connected and the position is above zero.
            if (layoutThumbnailPlayContainer != null
                    && layoutThumbnailPlayContainer.getVisibility()
                            != View.VISIBLE) {
                if (!CastManager.getInstance().isConnectContentSession()
                        && getCurrentPlaybackPosition2() > 0) {
                    contentInfo.seekTo(getCurrentPlaybackPosition2());
                }
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        if (playerViewModel != null) {
            playerViewModel.setInPipMode(isInPictureInPictureMode);
        }

        if (adPlayerController != null) {
            adPlayerController.postIsInPictureInPictureMode(isInPictureInPictureMode);
        }

        // INVISIBLE rather than GONE keeps the layer's space in the layout while in
        // picture-in-picture.
        layerSkipOpeningFull.setVisibility(
                isInPictureInPictureMode ? View.INVISIBLE : View.VISIBLE);

        if (isInPictureInPictureMode) {
            dismissDialogHelper();

            CurrentPage currentPage = CurrentPage.CURRENT_HALF_PLAYER;

            // The event is logged as the half player unless a BackKeyListener reports the full
            // player.
            if (backKeyListener != null && backKeyListener.isFullPlayer()) {
                currentPage = CurrentPage.CURRENT_FULL_PLAYER;
            }

            UIEventData.Builder builder = buildEventBuilder(currentPage, UiEventType.ACTION_TYPE_GESTURE,
                    UiEventAction.ACTION_ITEM_PIP, LandingPage.LANDING_PIP);

            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLogger logger = DebugLogger.INSTANCE;
        logger.logDebug(TAG, "onResume");

        AccessibilityManager am = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // Read on every resume, so a change in accessibility settings takes effect on return.
        controlsLocked = am.isTouchExplorationEnabled();

        logger.logDebug(TAG, "isExploreByTouchEnabled = " + controlsLocked);

        castPosition = System.currentTimeMillis();
        // adStartTime 으로부터 5분 이상 지났으면 재생 화면을 다시 구성
        if (0 < adStartTime) {
            // For example, with adStartTime 1,000,000 and a resume at 1,300,000, the gap is
            // 300,000 ms (five minutes), so the screen is rebuilt. A zero adStartTime never
            // triggers this.
            if (TimeUnit.MINUTES.toMillis(5) <= (castPosition - adStartTime)) {
                release();
                updatePlaybackUi();
            }
        }

        // Cleared on every resume, so one recorded adStartTime is checked at most once.
        adStartTime = 0;
    }
}
