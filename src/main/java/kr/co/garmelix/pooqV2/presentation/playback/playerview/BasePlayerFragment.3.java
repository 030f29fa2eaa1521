package kr.co.garmelix.pooqV2.presentation.playback.playerview;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.GameInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.presentation.service.playback.AudioPlayService;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaButtonService;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.flow.FlowUtil;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

import org.json.JSONException;

public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {
    public String contentId;
    @BindView
    protected QuaraniaPlayer videoView;
    protected PlaybackDetailView contentInfo;
    protected PlayerViewModel playerViewModel;
    protected boolean exitToPortrait;
    protected ControllerView.ControllerListener controllerListener;
    protected FlexControllerView flexControllerView;
    protected PlayFinishView playFinishView;
    @BindView
    protected SideView sideView;
    @BindView
    protected ControllerView controllerView;
    @BindView
    protected FrameLayout progressContainer;
    @BindView
    protected FrameLayout playerSideListContainer;
    @BindView
    protected FrameLayout playerSubSideListContainer;
    @BindView
    protected FrameLayout playerAudioSideListContainer;
    @BindView
    protected LinearLayout layoutSkipOpening;
    @BindView
    protected AutoPlayCompleteView autoPlayCompleteView;
    @BindView
    protected PlayFinishPreviewView finishPreviewView;
    @BindView
    FrameLayout layoutPreview;
    @BindView
    protected PlayFinishView finishViewPortrait;
    @BindView
    CastConnectionView castConnectionView;
    private boolean isAutoPlay;
    private Handler delayHandler;
    private Handler adHandler;
    private AdPlayerViewController adPlayerController;
    private Handler controlHandler;
    private MediaBrowserHelper mediaBrowserHelper;
    private boolean controlsLocked;
    private boolean adPlaying;
    private boolean cutoutApplied;
    private AudioFocusRequest audioFocusRequest;
    private Handler seekHandler;
    private PlayerFragmentListener fragmentListener;
    private AlertDialog alertDialog;
    private long lastPosition;

    /**
     * Static forwarders that take the fragment explicitly, each calling the matching instance
     * method on it.
     */
    static UIEventData.Builder buildDetailEventData(BasePlayerFragment basePlayerFragment,
                                                    CurrentPage currentPage,
                                                    UiEventType uiEventType,
                                                    UiEventAction uiEventAction,
                                                    LandingPage landingPage) {
        return basePlayerFragment.buildEventBuilder(currentPage, uiEventType, uiEventAction, landingPage);
    }

    static UIEventData.Builder buildPlayerEventData(BasePlayerFragment basePlayerFragment,
                                                    UiEventType uiEventType,
                                                    UiEventAction uiEventAction,
                                                    LandingPage landingPage) {
        return basePlayerFragment.createUiEventBuilder(uiEventType, uiEventAction, landingPage);
    }

    static void dispatchViewClick(BasePlayerFragment basePlayerFragment, View view) throws JSONException {
        basePlayerFragment.handleViewClick(view);
    }

    static void onPlaybackEndedFromFragment(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.onPlaybackEnded();
    }

    static void trackFinishPreviewClickFromFragment(BasePlayerFragment basePlayerFragment, String value) {
        basePlayerFragment.trackFinishPreviewClick(value);
    }

    static void seekToPosition(BasePlayerFragment basePlayerFragment, long value) {
        basePlayerFragment.seekTo(value);
    }

    static void cancelSeekTaskFromFragment(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.cancelSeekTask();
    }

    static void requestFinishPlayerActivity(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.finishPlayerActivity();
    }

    static void releasePlayerFromFragment(BasePlayerFragment basePlayerFragment, boolean isFinishPlayback) {
        basePlayerFragment.releasePlayer(isFinishPlayback);
    }

    static void showMessageFromFragment(BasePlayerFragment basePlayerFragment, String message) {
        basePlayerFragment.showMessage(message);
    }

    static void sendPlayLogFromFragment(BasePlayerFragment basePlayerFragment, String value) {
        basePlayerFragment.sendPlayLog(value);
    }

    static void showControllerFromFragment(BasePlayerFragment basePlayerFragment) {
        basePlayerFragment.showController();
    }

    /**
     * Closes all four side lists together.
     */
    private void hideAllSideLists() {
        hideSideView();
        hideSubSideList();
        hidePlaybackRateList();
        hideAudioSideList();
    }

    private void stopMediaButtonService() {
        // Stops only when the service is reported running.
        if (Utils.isServiceRunning(getActivity(), MediaButtonService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            getActivity().stopService(intent);
        }
    }

    private void restartMediaButtonService() {
        // Stops a running instance first, so the service is started fresh. A failed start is
        // swallowed.
        stopMediaButtonService();

        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            try {
                getActivity().startService(intent);
            } catch (Exception e) {
                // a failed service start is ignored
            }
        }
    }

    private void startAudioPlayService() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AudioPlayService.class);
        // With no content info the service is not started, although the intent is already built.
        if (contentInfo == null) {
            return;
        }
        // getContentData must hold the class that matches the content type, or the cast throws
        // ClassCastException. Other types start the service without a title.
        switch (contentInfo.getContentType()) {
            case VOD:
            case QVOD:
                intent.putExtra("title", ((ResponseVodContents) contentInfo.getContentData()).programtitle);
                break;
            case MOVIE:
                intent.putExtra("title", ((ResponseMovieID) contentInfo.getContentData()).title);
                break;
            case LIVE:
            case TIMEMACHINE:
                intent.putExtra("title", ((ResponseLiveChannelsID) contentInfo.getContentData()).title);
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                intent.putExtra("title", ((GameInfo) contentInfo.getContentData()).getTitle());
                break;
            default:
                break;
        }
        getActivity().startService(intent);
    }

    // Moves the current finish type over to the portrait finish view and hides it.
    private void switchToPortraitFinishView() {
        if (finishViewPortrait != null) {
            // The finish type is read before playFinishView is replaced. Otherwise the portrait
            // view would get its own type back. It falls back to NONE when there was no previous
            // view.
            PlayFinishView.FinishType finishType = playFinishView != null ? playFinishView.getFinishType() : PlayFinishView.FinishType.NONE;
            finishViewPortrait.setVisibility(View.GONE);
            playFinishView = finishViewPortrait;
            if (finishViewPortrait != null) {
                finishViewPortrait.setFinishType(finishType);
            }
        }
    }

    private void hideSkipOpening() {
        cancelSkipOpeningTimer();
        if (layoutSkipOpening != null) {
            layoutSkipOpening.setVisibility(View.GONE);
        }
    }

    private void updateSkipOpeningVisibility(long currentPosition) {

        // An already visible button is left alone, so its pending hide timer is not restarted.
        if (layoutSkipOpening == null || layoutSkipOpening.getVisibility() == View.VISIBLE)
            return;

        // While the detail view is busy or a side list is open, nothing changes, including
        // isAutoPlay, so the check repeats on the next call.
        if ((contentInfo != null && contentInfo.isBusy()) || (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) ||
                (playerSubSideListContainer != null && playerSubSideListContainer.getVisibility() == View.VISIBLE) || (playerAudioSideListContainer != null && playerAudioSideListContainer.getVisibility() == View.VISIBLE)) {
            return;
        }

        if (contentInfo == null || !contentInfo.isPlayableAt(currentPosition) || progressContainer.getVisibility() == View.VISIBLE) {
            hideSkipOpening();
            isAutoPlay = true;
            return;
        }

        cancelSkipOpeningTimer();
        // isAutoPlay lets the opening-skip button auto-show only once each time playback enters a
        // playable position. It is set back to true only by the branch above, when the position is
        // not playable or progressContainer is visible.
        if (isAutoPlay == true) {
            isAutoPlay = false;
            delayHandler = new Handler(Looper.getMainLooper());
            // The auto-shown button hides itself after 6000 ms unless another call cancels this
            // handler first.
            delayHandler.postDelayed(() -> hideSkipOpening(), 6000);
            layoutSkipOpening.setVisibility(View.VISIBLE);
        }
    }

    private void updateSkipOpeningOnProgress() {
        if (layoutSkipOpening == null || layoutSkipOpening.getVisibility() == View.VISIBLE)
            return;

        if ((contentInfo != null && contentInfo.isBusy()) || (sideView != null && sideView.isShown()))
            return;

        // This path shows the button with no hide timer. It clears isAutoPlay so the timed path
        // will not show it again until the position leaves the playable range.
        if (contentInfo != null && contentInfo.isPlayableAt(videoView.getCurrentPosition()) && progressContainer.getVisibility() != View.VISIBLE) {
            isAutoPlay = false;
            cancelSkipOpeningTimer();
            layoutSkipOpening.setVisibility(View.VISIBLE);
        }
    }

    private void cancelSkipOpeningTimer() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            // Cleared to null, so a new Handler is created on the next schedule.
            delayHandler = null;
        }
    }

    private void cancelHideTask() {
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
    }

    private void finishPlayerActivity() {
        // Activities other than these two get no call.
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).requestPublicIp();
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).requestIpCheck();
        }
    }

    private void abandonAudioFocus() {
        try {
            // Any exception here, including a null context after detach, is printed rather than
            // thrown. Without a stored request nothing is abandoned.
            final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 공용 오버레이 다이얼로그
     */
    private void showOverlayPermissionDialog() {

        // Only one overlay dialog exists at a time, because an earlier one is dismissed and
        // dropped first.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        View view;
        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            view = getLayoutInflater().inflate(R.layout.view_oreo_overlay_guide_layout_landscape, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.view_oreo_overlay_guide_layout, null);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.set_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons dismiss the dialog themselves, so only the field is
                        // cleared here.
                        BasePlayerFragment.setAlertDialog(BasePlayerFragment.this, null);

                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                        // The result for request code 10001 goes to the activity, not to this
                        // fragment.
                        getActivity().startActivityForResult(myIntent, 10001);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        BasePlayerFragment.setAlertDialog(BasePlayerFragment.this, null);
                    }
                });

        alertDialog = builder.create();
        // The window is sized to the full screen before show().
        alertDialog.getWindow().setLayout(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        alertDialog.show();
    }

    public interface DismissListener {
        void onDismiss();
    }

    private void setFlexControllerListener() {
        if (flexControllerView != null) {
            flexControllerView.setControllerListener(new FlexControllerView.ControllerListener() {
                @Override
                public void onViewClick(View controlView) {
                    try {
                        BasePlayerFragment.dispatchViewClick(BasePlayerFragment.this, controlView);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void play() {
                    controllerListener.play();
                }

                @Override
                public void pause() {
                    controllerListener.pause();
                }

                @Override
                public void seekForward() {
                    if (controllerListener != null) {
                        controllerListener.seekForward();
                    }
                }

                @Override
                public void onPreviousClick() {
                    if (controllerListener != null) {
                        controllerListener.onSeekPreviousClick();
                    }
                }

                @Override
                public void onMoreClick() {
                    if (controllerListener != null) {
                        controllerListener.onMoreClick();
                    }
                }

                @Override
                public void onSeekEnd(int progress) {
                    if (controllerListener != null) {
                        // Finish, preview and auto-play overlays are hidden only when a controller
                        // listener is set.
                        controllerListener.onSeekStop(progress);

                        if (playFinishView != null) {
                            playFinishView.hide();
                        }

                        if (finishPreviewView != null) {
                            finishPreviewView.setVisibility(View.GONE);
                        }

                        if (autoPlayCompleteView != null) {
                            autoPlayCompleteView.setVisibility(View.GONE);
                        }

                        if (layoutPreview != null) {
                            layoutPreview.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onSeekDragging(int progress) {
                    long max = controllerView.getSeekBarMax();
                    long duration = videoView.getDuration();
                    if (contentInfo != null && (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) ||
                            contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE))) {

                        int availableDurationInMs = contentInfo.getProgressPercent() * 1000;
                        // Division runs before multiplication, so the remainder is dropped.
                        // Example: availableDurationInMs 3,600,000, seekbar max 1000 and progress
                        // 250 give 3600 * 250 = 900,000. The text then shows 900,000 - 3,600,000 =
                        // -2,700,000 ms, so it is zero at full progress and negative everywhere
                        // below it.
                        int selectedDurationInMs = availableDurationInMs / controllerView.getSeekBarMax() * progress;
                        String durationText = BasePlayerFragment.formatDuration(BasePlayerFragment.this, selectedDurationInMs - availableDurationInMs);
                        controllerView.showGestureMessage(durationText);
                    } else {
                        // The float quotient keeps the fraction before the int cast. Example:
                        // duration 3,600,000, max 1000 and progress 250 give 900,000 ms. With max
                        // 0 the quotient is infinite or NaN, and the cast yields Integer.MAX_VALUE
                        // or 0.
                        long progressDuration = (int) ((float) duration / max * progress);
                        String durationText = BasePlayerFragment.formatDuration(BasePlayerFragment.this, progressDuration);
                        controllerView.showSeekGesture(progressDuration, durationText);
                    }
                }

                @Override
                public boolean onControllerTouch(MotionEvent event) {
                    // When canShowControls is true the touch is not consumed. Otherwise it is
                    // forwarded to controllerView.
                    if (BasePlayerFragment.canShowControls(BasePlayerFragment.this)) {
                        return false;
                    } else {
                        if (controllerView != null) {
                            return controllerView.onTouchEvent(event);
                        }
                    }

                    return false;
                }
            });
        }
    }

    // Waits briefly so that repeated seek gestures end in a single seek.
    private void seekAfterDelay(long seekPosition) {
        cancelSeekTask();

        // Each call drops any pending seek, so only the last position requested within 500 ms is
        // applied.
        seekHandler = new Handler(Looper.getMainLooper());
        seekHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoView != null && contentInfo != null) {
                    // Time-machine content stores the requested position with setLastPosition and
                    // seeks to getSeekPositionOf instead of the raw value. The store comes first.
                    if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        BasePlayerFragment.setLastPosition(BasePlayerFragment.this, seekPosition);
                        BasePlayerFragment.seekToPosition(BasePlayerFragment.this, BasePlayerFragment.getSeekPositionOf(BasePlayerFragment.this));
                    } else {
                        BasePlayerFragment.seekToPosition(BasePlayerFragment.this, seekPosition);
                    }

                    UIEventData.Builder eventBuilder = BasePlayerFragment.buildPlayerEventData(BasePlayerFragment.this, UiEventType.ACTION_TYPE_GESTURE, UiEventAction.ACTION_ITEM_BUTTON_SEEK, LandingPage.LANDING_NOT_DEFINED);
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, eventBuilder);
                }

                // Runs even when videoView or contentInfo is null, so the controls are always
                // restored after a gesture.
                BasePlayerFragment.handleFinishAction(BasePlayerFragment.this);
                if (controllerView != null) {
                    controllerView.showCenterControls();
                    controllerView.resetGestureState();
                }
                BasePlayerFragment.cancelSeekTaskFromFragment(BasePlayerFragment.this);
            }
        }, 500);
    }

    private void cancelSeekTask() {
        if (seekHandler != null) {
            seekHandler.removeCallbacksAndMessages(null);
            seekHandler = null;
        }
    }

    private void adjustTime(int seconds) {

        if (contentInfo == null) return;

        // Both strings must parse as ints, or parseInt throws NumberFormatException. getSeasonName
        // is read as the upper bound and the result is written with setTitle.
        int currentTime = Integer.parseInt(contentInfo.getCurrentTime());
        int maxTime = Integer.parseInt(contentInfo.getSeasonName());
        int newTime = currentTime + seconds;

        // Clamped only when the bound is positive, and there is no lower clamp. Example: 100 + 30
        // with bound 120 gives 120, and 100 - 130 gives -30.
        if (maxTime > 0) {
            newTime = newTime < maxTime ? newTime : maxTime;
        }
        contentInfo.setTitle(Integer.toString(newTime));
    }

    private void setupViewObservers() {
        if (controllerView != null && contentInfo != null) {
            // Applies the current value once right away, then collects later changes for this
            // lifecycle.
            controllerView.setMediaRouteEnable((Boolean) playerViewModel.getMediaRouteEnable().getValue());
        }

        FlowUtil.collectWithLifecycle(this, playerViewModel.getMediaRouteEnable(), value -> {
            applyMediaRouteEnable((Boolean) value);
        });

        castConnectionView.setButtonClickListener(new CastConnectionView.CastButtonListener() {
            @Override
            public void onBack() {
                // Resources are released before the activity finishes.
                releaseResources();
                getActivity().finish();
            }
        });
    }

    private void initMediaBrowser() {
        // On other devices mediaBrowserHelper stays null.
        if (!isLmF100Device()) return;
        mediaBrowserHelper = new MediaBrowserHelper(getContext(), requireActivity(), MediaButtonService.class);
    }

    private void releasePlayer(boolean isFinishPlayback) {
        if (adPlayerController != null) {
            // The ad or content release is reported before adPlayerController.release() runs,
            // while isAdPlaying and getCommercialType are read from the unreleased controller.
            if (isAdPlaying()) {
                playerViewModel.onAdReleased(adPlayerController.getCommercialType());
            } else {
                playerViewModel.onContentReleased();
            }

            adPlayerController.release();
        }

        if (contentInfo != null) {
            finishPlayerActivity();

            // Detail state is reset only when playback is finishing, not on every release.
            if (isFinishPlayback) {
                contentInfo.resetState();
            }

            contentInfo.showBbhl();
            // Pending control callbacks are dropped and the handler reference is cleared.
            controlHandler.removeCallbacksAndMessages(null);
            controlHandler = null;
        }
    }

}
