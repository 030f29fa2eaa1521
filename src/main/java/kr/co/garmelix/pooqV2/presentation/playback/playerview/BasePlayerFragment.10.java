package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import java.util.concurrent.TimeUnit;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.PlayerLogEvent;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.service.network.BroadcastReceiverWifi;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils;
import kr.co.garmelix.pooqV2.presentation.util.UiEventLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.ContentEvent;
import kr.co.garmelix.pooqV2.utils.log.uievent.ActionItem;
import kr.co.garmelix.pooqV2.utils.log.uievent.ActionType;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;

import org.json.JSONException;

public class BasePlayerFragment extends Fragment implements PlayerView, ControllerDelegate {

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID response);
    }

    public interface ClosePreviewListener {
        void onDismiss();
    }
    public interface BackKeyListener {
        boolean isFullPlayer();
        void enterFullPlayer();
        void exitFullPlayer();
    }

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    private ClosePreviewListener finishListener;
    private DismissListener dismissListener;

    private BackKeyListener backKeyListener;
    protected boolean isAudioOnly;
    private long savedPosition;
    private int currentIndex = 0;
    private long startTime;
    private long endTime;

    private ActionCallback closeListener;

    private boolean isReleased = false;

    protected DialogShownListener callback;

    private BroadcastReceiverWifi wifiReceiver;

    protected PlaybackDetailView contentInfo;

    private int retryCount;

    protected PlayerViewModel playerViewModel;
    public interface DismissListener {
        void onDismiss();
    }

    public interface ActionCallback {
        void onActionTriggered();
    }

    public interface StateListener {
    }

    public interface ControlListener {

    }
    public interface PlaybackListener {

    }

    private StateListener eventListener;

    private final String tag;

    protected FlexControllerView flexControllerView;

    private AlertDialog alertDialog;

    private boolean adPlaying;
    private boolean adStarted;
    protected boolean exitToPortrait;

    private boolean dataWarningShown;
    private boolean resumePending;
    private boolean previewEnded;
    private boolean autoPlayNext;
    private boolean cutoutApplied;
    private boolean isCasting;

    private MediaBrowserHelper mediaBrowserHelper;
    @BindView protected QuaraniaPlayer videoView;
    @BindView protected View viewSkipBottomMargin;

    @BindView protected PlayFinishPreviewView finishPreviewView;
    protected PlayFinishView playFinishView;
    @BindView protected ImageView ivPlayerBg;
    @BindView FrameLayout layoutPreview;
    @BindView protected FrameLayout layoutPreviewBottom;
    protected ControllerView.ControllerListener controllerListener;

    @BindView protected ControllerView controllerView;

    public void setupControllerListener() {
        if (contentInfo != null && playerViewModel != null && playerViewModel.isDualModeSupported(contentInfo.getContentType())) {
            controllerView.setDualMode(false);
        } else {
            controllerView.setDualMode(cutoutApplied);
        }

        controllerListener = new ControllerView.ControllerListener() {
            // The state starts at 3, which neither logging branch handles, so the first report of
            // 0 or 2 is always logged.
            private int lastState = 3;


            @Override
            public void onPrevEpisode() {
                if (contentInfo != null) {
                    contentInfo.setLiked(true);
                }
            }

            @Override
            public void onNextEpisode() {
                if (contentInfo != null) {
                    contentInfo.setFavorite(true);
                }
            }

            @Override
            public void onSeekPreviousClick() {
                seekBackward();
            }

            @Override
            public void onCloseClick() {
                // Resources are released before the activity finishes, so nothing is left attached
                // to a finishing activity.
                releaseResources();
                getActivity().finish();
            }

            @Override
            public void onViewClick(View view) {
                try {
                    handleViewClick(BasePlayerFragment.this, view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Picture-in-picture is entered before the bus post. Any exception from the post is
            // caught and printed, so PlayPaused is always tracked.
            @Override
            public void pause() {
                enterPip();
                try {
                    if (isAutoPlayEnabled(BasePlayerFragment.this)) {
                        BusProvider.getBus().post(new ContentEvent(contentInfo.getContentType(), 127, null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                PlayerLogger.track(PlayerLogEvent.PlayPaused, "");
            }

            @Override
            public void play() {
                // Play is silently ignored until content info, the player view and the controller
                // view all exist.
                if (contentInfo == null || videoView == null || controllerView == null) return;
                if(contentInfo.getContentType() == null) {
                    showToast(getString(R.string.can_not_play_video));
                    return;
                }
                // Content without a channel list always takes the audio-only resume path below.
                if (contentInfo.getChannelList() == null) {
                    isAudioOnly = true;
                }
                // Leaving audio-only mode restores playback one of two ways. Non-DRM content seeks
                // to the saved position only when a quality is set and that position is positive.
                // DRM_MOVIE restarts from zero.
                if (isAudioOnly) {
                    if (!contentInfo.getContentType().equals(ContentType.DRM_MOVIE)) {
                        if (contentInfo.getQuality() != null && getPositionFor(BasePlayerFragment.this) > 0) {
                            contentInfo.seekTo(getPositionFor(BasePlayerFragment.this));
                        }
                        contentInfo.notifyDataChanged();
                    } else {
                        videoView.seekTo(0L);
                        resumePlayer();
                    }
                    // The flag is cleared here, so the audio-only path runs only once per switch.
                    isAudioOnly = false;
                } else {
                    resumePlayer();
                }

                // The finish overlay is cleared before the start is logged, on both the audio-only
                // and the normal resume path.
                playFinishView.setFinishType(PlayFinishView.FinishType.NONE);
                try {
                    PlayerLogger.track(PlayerLogEvent.PlayStarted, "");
                    // The bus event is posted only when auto play is enabled. A failure here is
                    // printed and does not undo the resume.
                    if (isAutoPlayEnabled(BasePlayerFragment.this)) {
                        BusProvider.getBus().post(new ContentEvent( contentInfo.getContentType(), 126,null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void seekForward() {
                performSeekForward();
            }

            @Override
            public void onMultiViewClick() {
                showMultiView(BasePlayerFragment.this);
            }

            @Override
            public void onTimeMachineOnClick() {

                if (contentInfo == null) {
                    return;
                }

                contentInfo.seekTo(0L);
                contentInfo.refreshInfo();
                setLastPosition(BasePlayerFragment.this, 0L);

            }

            @Override
            public void onTimeMachineOffClick() {
                hideAudioSideList();

            }


            @Override
            public void onEpisodeListClick() {
                showSideList();
            }

            @Override
            public void onLock() {
                if (flexControllerView != null) {
                    flexControllerView.disableTouch();
                }
            }

            @Override
            public void onUnlock() {
                if (flexControllerView != null) {
                    flexControllerView.showControls();
                }
            }

            @Override
            public void onZoomStart(float rate) {
                // In portrait, zooming goes on only when the posture is 4. In landscape it always
                // goes on.
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    if (getActivityStateViewModelOf(BasePlayerFragment.this).getPosture() != 4) {
                        return;
                    }
                }
                // Both dimensions scale by the same rate, so the aspect ratio is kept.
                int width = (int) (videoView.getPlayerViewWidth() * rate);
                int height = (int) (videoView.getPlayerViewHeight() * rate);
                int uplimit = ivPlayerBg.getHeight() + 200;
                int downlimit = ivPlayerBg.getHeight() - 100;

                // A resize only applies while the scaled height stays strictly inside the
                // background height -100 and +200 px. With a 600 px background, that is 501 to 799
                // px.
                if (height >= uplimit || height <= downlimit) return;

                videoView.setScaleMode(com.priterix.utils.ScaleType.ASPECT_FIT);
                videoView.setPlayerViewSize(width, height);
            }

            @Override
            public void hide() {
                // && binds tighter than ||, so either finish view being visible hides the bottom
                // preview layout.
                if (playFinishView != null && playFinishView.getVisibility() == View.VISIBLE || finishPreviewView != null && finishPreviewView.getVisibility() == View.VISIBLE) {
                    if (layoutPreviewBottom != null) layoutPreviewBottom.setVisibility(View.GONE);
                } else {
                    // With no finish view showing, the bottom layout is shown only for a positive
                    // getRotationLockState. Otherwise its visibility is left as is.
                    if (getRotationLockState(BasePlayerFragment.this) > 0) {
                        if (layoutPreviewBottom != null) layoutPreviewBottom.setVisibility(View.VISIBLE);
                    }
                }
                handleFinishAction(BasePlayerFragment.this);
                if(viewSkipBottomMargin != null) viewSkipBottomMargin.setVisibility(View.GONE);
            }


            @Override
            public void show() {
                if (layoutPreview != null) layoutPreview.setVisibility(View.GONE);
                if (layoutPreviewBottom != null) layoutPreviewBottom.setVisibility(View.GONE);
                if (videoView != null) {
                    updateOverlayViews(BasePlayerFragment.this);
                }

                if(viewSkipBottomMargin != null) {
                    Context c = viewSkipBottomMargin.getContext();
                    if(c != null) {
                        // The spacer height is 34 dp plus the controller bar margin; its width is
                        // a fixed 1 px.
                        int dp = DisplayUtils.Companion.dpToPx(c, 34);
                        dp += controllerView.getControllerBarMargin();

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, dp);

                        viewSkipBottomMargin.setLayoutParams(params);
                    }
                    viewSkipBottomMargin.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onControllerHidden() {
                // Landscape with the dual mode flag switches to dual mode. Every other case forces
                // portrait and starts the hide timer.
                if (AppFlags.dualModeSupported && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    if (controllerView != null)
                        controllerView.setDualMode(true);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Both this path and onFullScreenClick set exitToPortrait whenever they change
                    // the requested orientation.
                    exitToPortrait = true;
                    notifyPlayerActivity(true);
                    startHideTimer();
                }
                // The full-player listener is told after the orientation request, and the
                // controller state is reset only when a listener exists.
                if (getListener(BasePlayerFragment.this) != null) {
                    getListener(BasePlayerFragment.this).exitFullPlayer();
                    resetControllerState(BasePlayerFragment.this);
                }
            }

            @Override
            public void onSeekProgress(int progress) {
                if (controllerView == null || videoView == null || contentInfo == null)
                    return;

                long maxSeek = controllerView.getSeekBarMax();
                long totalDuration = videoView.getDuration();
                // A positive getRotationLockState value replaces the player duration and is scaled
                // by 1000 to milliseconds.
                if (getRotationLockState(BasePlayerFragment.this) > 0) {
                    totalDuration = getRotationLockState(BasePlayerFragment.this) * 1000;
                }

                if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    int totalDuration2 = contentInfo.getTimeMachineDuration() * 1000;
                    // The time-machine window is spread evenly over the bar. For 7200 s with max
                    // 1000 and progress 500, 7200000 / 1000 * 500 = 3600000 ms.
                    int time = totalDuration2 / controllerView.getSeekBarMax() * progress;

                    // The label is the position minus the window length. It reads zero at the
                    // right end of the bar and negative everywhere else, e.g. -3600000 ms at the
                    // midpoint above.
                    controllerView.showGestureMessage(formatDuration(BasePlayerFragment.this, time - totalDuration2));
                } else {
                    // The float cast keeps the ratio fractional: 3600000 ms over max 1000 at
                    // progress 250 gives 900000 ms.
                    int seekTime = (int) ((float) totalDuration / maxSeek * progress);
                    controllerView.showSeekThumbnail(seekTime, formatPosition(BasePlayerFragment.this, seekTime));
                }
            }

            @Override
            public void onSeekStop(int progress) {
                if (controllerView == null) return;

                UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, ActionType.ACTION_TYPE_BUTTON_CLICK, ActionItem.ACTION_ITEM_BUTTON_SEEK, LandingPage.LANDING_NOT_DEFINED);
                if (builder != null) UiEventLogger.sendEvent(EventSource.PLAYER, builder);

                long seekTime = convertSeekPositionFor(BasePlayerFragment.this, progress);

                seekToPosition(BasePlayerFragment.this, seekTime);

                controllerView.showCenterControls();
                controllerView.hideController();
            }

            @Override
            public void onGestureSeek(int progress) {
                // A missing or zero duration stops the gesture before any division by the duration
                // or the bar max.
                if (contentInfo == null || videoView == null || videoView.getDuration() <= 0) {
                    return;
                }

                // gesture seeking covers at most five minutes across the whole seek bar
                long gestureTime = 300000L;
                // For content other than the time-machine types, the five-minute span is capped at
                // the clip length. A 120000 ms clip therefore spans only 120000 ms across the full
                // bar.
                if (!contentInfo.getContentType().equals(ContentType.TIMEMACHINE) && !contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    if (videoView.getDuration() < gestureTime) {
                        gestureTime = videoView.getDuration();
                    }
                }

                // Scale the span by bar position: with a bar max of 1000 and progress 250, 300000
                // * 250 / 1000 = 75000 ms. The multiplication happens first, in long arithmetic,
                // so small progress values do not shrink to zero.
                gestureTime = gestureTime * progress / controllerView.getSeekBarMax();
                long currentTime = videoView.getCurrentPosition() + gestureTime;
                if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    // Time-machine positions move the other way. The offset is divided by 1000 and
                    // subtracted from getSeekPositionOf, then floored at zero so the result never
                    // goes negative.
                    currentTime = getSeekPositionOf(BasePlayerFragment.this) - gestureTime / 1000;
                    if (currentTime < 0) {
                        currentTime = 0;
                    }
                } else {
                    // Mirror the new position back onto the bar: with max 1000, position 600000
                    // and duration 1200000 ms, progress becomes 500. The duration <= 0 return
                    // above keeps this division from running on zero.
                    long seekPos = controllerView.getSeekBarMax() * currentTime / videoView.getDuration();
                    controllerView.setSeekBarProgress(seekPos);
                }
                // The overlay shows the position before the QVOD clamp below. The clamp only
                // changes the value passed to applyGestureSeek.
                controllerView.showSeekGesture(currentTime, formatDuration(BasePlayerFragment.this, gestureTime));
                // quvod 처리
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    long maxSeekPos = Integer.parseInt(contentInfo.getSeekRange()) * 1000;
                    if (currentTime > maxSeekPos) {
                        showToast(getString(R.string.can_seek_allow_range));
                        currentTime = maxSeekPos;
                    }
                }
                applyGestureSeek(BasePlayerFragment.this, currentTime);
            }

            @Override
            public void onSeekTo(int seekTime) {
                // This returns before logging, so an ignored skip sends no UI event.
                if (canShowControls(BasePlayerFragment.this))
                    return;

                // A seekTime of zero counts as a previous skip.
                ActionItem action = seekTime > 0 ? ActionItem.ACTION_ITEM_BUTTON_NEXT_SKIP : ActionItem.ACTION_ITEM_BUTTON_PREV_SKIP;
                UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, ActionType.ACTION_TYPE_GESTURE, action, LandingPage.LANDING_NOT_DEFINED);
                if (builder != null) {
                    // The logged "sec" value is unsigned; direction is carried by NEXT_SKIP versus
                    // PREV_SKIP. For example, -10000 ms logs 10 with PREV_SKIP.
                    builder.addOptionalActionParam("sec", Math.abs(TimeUnit.MILLISECONDS.toSeconds(seekTime)));
                    UiEventLogger.sendEvent(EventSource.PLAYER, builder);
                }

                if (videoView != null && contentInfo != null) {
                    long currentTime;
                    // In audio-only mode the skip is measured from contentInfo.getStartTime rather
                    // than the player's current position.
                    if (isAudioOnly) {
                        currentTime = contentInfo.getStartTime();
                    } else {
                        currentTime = videoView.getCurrentPosition();
                    }
                    currentTime += seekTime;

                    if (contentInfo.getContentType().equals(ContentType.TIMEMACHINE) || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        // The position computed above is replaced here. The skip is converted to
                        // seconds and its sign is flipped, so +10000 ms subtracts 10 from the seek
                        // position before adjustTimeMachinePosition. Nothing is stored or sought
                        // unless isSeekAllowed accepts the result.
                        currentTime = playerViewModel.adjustTimeMachinePosition(getSeekPositionOf(BasePlayerFragment.this) + seekTime / 1000 * -1);
                        if (playerViewModel.isSeekAllowed(currentTime)) {
                            setLastPosition(BasePlayerFragment.this, currentTime);
                            seekToPosition(BasePlayerFragment.this, getSeekPositionOf(BasePlayerFragment.this));
                        }
                    } else {
                        // For QVOD the seek range is treated as seconds and scaled to
                        // milliseconds. Later positions are clamped to it silently, without the
                        // toast the gesture path shows.
                        if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                            long maxSeekPos = Integer.parseInt(contentInfo.getSeekRange()) * 1000;
                            if (currentTime > maxSeekPos) {
                                currentTime = maxSeekPos;
                            }
                        }

                        seekToPosition(BasePlayerFragment.this, currentTime);
                        // A skip on paused content resumes playback and switches the flex
                        // controller to its pause button.
                        if (!videoView.isPlaying()) {
                            videoView.start();
                            if (flexControllerView != null)
                                flexControllerView.showPauseButton();
                        }
                    }
                    handleFinishAction(BasePlayerFragment.this);
                }
            }

            // The back key counts as handled only in multi-window mode.
            @Override
            public boolean isBackHandled() {
                return getActivity().isInMultiWindowMode();
            }

            @Override
            public void onBackKey() {
                if (contentInfo != null) {
                    contentInfo.handleBack();
                }
            }

            @Override
            public void onSpeedClick() {
                showPlaybackRateList();
            }

            @Override
            public void onAudioClick() {
                showAudioSideList();
            }

            @Override
            public void onSubtitleClick() {
                showSubtitleSideView();
            }

            @Override
            public void onMoreClick() {
                showSettingView();
            }

            @Override
            public void onSideViewClose() {
                hideSideView();
            }

            @Override
            public void onSubtitleSideListClose() {
                hideSubSideList();
            }

            @Override
            public void onZoomChange(float rate) {
                if (videoView == null) return;

                // 폴더블에서 펼침 상태 아닐 시 구현하지 않음
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    if (getActivityStateViewModelOf(BasePlayerFragment.this).getPosture() != 4) {
                        return;
                    }
                }

                int height = (int) (videoView.getPlayerViewHeight() * rate);
                int playerBgSize = ivPlayerBg.getHeight();
                // The explicit size from onZoomStart is cleared before a scale mode is chosen.
                videoView.setPlayerViewSize(-1, -1);

                // A pinch that ends taller than the background switches to fill, and that choice
                // is saved to preferences.
                if (height > playerBgSize) {
                    PrefMgr.INSTANCE.put("video_scale_type", com.priterix.utils.ScaleType.ASPECT_FILL.toString());
                    videoView.setScaleMode(com.priterix.utils.ScaleType.ASPECT_FILL);
                    Toast.makeText(getContext(), getString(R.string.player_setting_ratio_fit_fullscreen), Toast.LENGTH_SHORT).show();
                    UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, ActionType.ACTION_TYPE_GESTURE, ActionItem.ACTION_ITEM_RATIO, LandingPage.LANDING_NOT_DEFINED);
                    if(builder != null) {
                        builder.addOptionalActionParam("ratio_type", com.priterix.utils.ScaleType.ASPECT_FILL.getStr());

                        UiEventLogger.sendEvent(EventSource.PLAYER, builder);
                    }
                } else if (height < videoView.getHeight()) {
                    PrefMgr.INSTANCE.put("video_scale_type", com.priterix.utils.ScaleType.ASPECT_FIT.toString());
                    videoView.setScaleMode(com.priterix.utils.ScaleType.ASPECT_FIT);
                    Toast.makeText(getContext(), getString(R.string.player_setting_ratio_origin), Toast.LENGTH_SHORT).show();
                    UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, ActionType.ACTION_TYPE_GESTURE, ActionItem.ACTION_ITEM_RATIO, LandingPage.LANDING_NOT_DEFINED);
                    if(builder != null) {
                        builder.addOptionalActionParam("ratio_type", com.priterix.utils.ScaleType.ASPECT_FIT.getStr());

                        UiEventLogger.sendEvent(EventSource.PLAYER, builder);
                    }
                }
            }

            @Override
            public void onCallCustomer() {
                if (contentInfo == null) return;

                if (contentInfo.getShoppingInfo() == null) {
                    showToast(getString(R.string.there_is_no_data));
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getContext().getString(R.string.connect_consultant));
                builder.setMessage(contentInfo.getShoppingInfo().assistantNumber);
                builder.setCancelable(true);
                TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // If the phone type lookup reports no telephony or throws, the dialog offers
                    // only a close button.
                    if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call.
                                Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contentInfo.getShoppingInfo().assistantNumber));
                                getActivity().startActivity(intentCall);
                            }
                        });
                        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                }
                AlertDialog dialog = builder.create();
                // The same helper receives both the show and dismiss callbacks, so the two are
                // always paired.
                dialog.setOnShowListener(getDialogHelper(BasePlayerFragment.this));
                dialog.setOnDismissListener(getDialogHelper(BasePlayerFragment.this));
                dialog.show();

            }

            @Override
            public void onAutoOrderClick() {
                if (contentInfo == null) return;
                if (contentInfo.getShoppingInfo() == null) {
                    showToast(getString(R.string.there_is_no_data));
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getContext().getString(R.string.auto_order));
                builder.setMessage(contentInfo.getShoppingInfo().orderNumber);
                builder.setCancelable(true);
                TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                        builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contentInfo.getShoppingInfo().orderNumber));
                                getActivity().startActivity(intentCall);
                            }
                        });
                        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(getDialogHelper(BasePlayerFragment.this));
                dialog.setOnDismissListener(getDialogHelper(BasePlayerFragment.this));
                dialog.show();
            }

            @Override
            public void onPlaybackRate() {
                if (contentInfo == null) return;

                if (contentInfo.getShoppingInfo() == null) {
                    showToast(getString(R.string.there_is_no_data));
                    return;
                }
                String urlStr = contentInfo.getShoppingInfo().orderUrl;
                if (urlStr.length() > 0) {
                    if (urlStr.startsWith("m.")) {
                        urlStr = "http://" + urlStr;
                    } else if (!urlStr.startsWith("http")) {
                        urlStr = "https://" + urlStr;
                    }
                    // Only URLs that pass URLUtil.isValidUrl after that prefixing are opened.
                    if (URLUtil.isValidUrl(urlStr)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlStr));
                        getActivity().startActivity(intent);
                    } else {

                        showToast(getActivity().getString(R.string.wrong_url));
                    }
                } else {

                    showToast(getActivity().getString(R.string.wrong_url));
                }
            }

            @Override
            public void onFullScreenClick() {
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    if (controllerView != null) {
                        controllerView.setDualMode(false);
                    }
                } else {
                    if (getActivity() != null) {
                        // Portrait taps request sensor landscape, so either landscape direction is
                        // allowed. Taps already in landscape only turn dual mode off.
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        exitToPortrait = true;
                        notifyPlayerActivity(true);
                        startHideTimer();
                    }
                }
                if (getListener(BasePlayerFragment.this) != null) {
                    getListener(BasePlayerFragment.this).enterFullPlayer();
                    resetControllerState(BasePlayerFragment.this);
                }
            }

            @Override
            public void onMultiChannelClick() {
                if (getPlayFinishListener(BasePlayerFragment.this) != null) {
                    getPlayFinishListener(BasePlayerFragment.this).onDismiss();
                }
            }

            @Override
            public int getDevicePosture() {
                // A posture of 3 is reported when no activity state view model exists.
                if (getActivityStateViewModelOf(BasePlayerFragment.this) == null) {
                    return 3;
                }
                return getActivityStateViewModelOf(BasePlayerFragment.this).getPosture();
            }

            @Override
            public void onFullScreenButtonVisibilityChanged(int visibility) {
                if (getAdPlayerViewControllerOf(BasePlayerFragment.this) != null) {
                    getAdPlayerViewControllerOf(BasePlayerFragment.this).postfullScreenButtonVisibility(visibility);
                }
            }

            @Override
            public void onPopupPlayerClick() {
                // Popup play is ignored while content, view, loading or track-selection state
                // block it, and no message is shown in that case.
                if (contentInfo != null && videoView != null && (playerViewModel == null || !playerViewModel.isLoading()) && !isTrackSelected(BasePlayerFragment.this)) {
                    if (contentInfo.isBusy()) {
                        showAlertMessage(BasePlayerFragment.this, getResources().getString(R.string.notsupport_popup_player_preview));
                    } else if (contentInfo.getQuality() != null) {
                        // The popup needs the draw-over-apps permission. Without it, the
                        // permission is requested instead of starting the popup.
                        if (Settings.canDrawOverlays(getActivity().getApplicationContext())) {
                            startPopupPlayer(BasePlayerFragment.this);
                        } else {
                            requestOverlayPermission(BasePlayerFragment.this);
                        }
                    } else {
                        showToast(getString(R.string.popup_player_invalid_until_video_start));
                    }
                }
            }

            @Override
            public void onNextEpisodeStateChanged(int state) {
                // Repeated reports of the same state are dropped, so each event is logged once per
                // change. Other states only update lastState and log nothing.
                if (lastState != state) {
                    lastState = state;
                    if (state == 0) {
                        UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, ActionType.ACTION_TYPE_CONTENT_DISPLAY, ActionItem.ACTION_ITEM_DISPLAY_EPISODE_INFO, LandingPage.LANDING_NOT_DEFINED);
                        if (builder != null) {
                            String nextId = getNextContentIdFor(BasePlayerFragment.this);
                            if (nextId != null && contentInfo != null) {
                                builder.addOptionalLandingParam("id", nextId);
                                builder.addOptionalLandingParam("type", UiEventLogger.getContentTypeName(contentInfo.getContentType()));
                            }
                            UiEventLogger.sendEvent(EventSource.PLAYER, builder);
                        }
                    } else if (state == 2) {
                        UIEventData.Builder builder = buildPlayerEventData(BasePlayerFragment.this, ActionType.ACTION_TYPE_CONTENT_CLICK, ActionItem.ACTION_ITEM_DISPLAY_EPISODE_INFO, LandingPage.LANDING_NOT_DEFINED);
                        if (builder != null) {
                            String nextId = getNextContentIdFor(BasePlayerFragment.this);
                            if (nextId != null && contentInfo != null) {
                                builder.addOptionalLandingParam("id", nextId);
                                builder.addOptionalLandingParam("type", UiEventLogger.getContentTypeName(contentInfo.getContentType()));
                            }
                            UiEventLogger.sendEvent(EventSource.PLAYER, builder);
                        }
                    }


                }

            }
        };
        // The listener is attached before visibility is updated, so the first show or hide
        // callback already reaches it.
        controllerView.setControllerListener(controllerListener);
        if (isInMultiWindow()) {
            updateControllerVisibility();
        } else {
            showControllerOnTap();
        }
    }




}
