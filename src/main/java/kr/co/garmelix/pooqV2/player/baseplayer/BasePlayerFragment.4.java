package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import java.util.Map;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooq.player.videoview.VideoView.ContentType;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.events.AnalyticsEvent;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.advertisement.model.MidRollMetaData;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.service.MediaButtonService;
import kr.co.garmelix.pooqV2.player.sideview.SideView;
import kr.co.garmelix.pooqV2.player.tutorial.PlayerTutorialView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;

import lib.app.base.core.prefs.AppPreferences;
import lib.app.base.core.log.LogTagHelper;

/**
 * Player screen that binds the video view, controllers, ad layers, skip-opening button and finish
 * overlays. It routes flex controller input to controllerListener and the presenter.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {

    /**
     * Notified when the player area must be laid out again, for example after a mid-roll ad ends.
     */
    public interface PlayerResizeListener {
        void playerResize();
        void playerSizeInvisible();
    }

    @BindView(R.id.layout_mid_ad)
    protected FrameLayout layoutMidAd;
    @BindView(R.id.layout_mid_roll_ad_container)
    FrameLayout layoutMidRollAdContainer;
    @BindView(R.id.btn_mid_roll_ad_click)
    protected ImageButton btnMidRollAdClick;

    @BindView(R.id.videoview)
    protected VideoView videoView;
    @BindView(R.id.controllerview)
    protected ControllerView controllerView;

    @BindView(R.id.container_player_list)
    protected FrameLayout playerSideListContainer;
    @BindView(R.id.sideview)
    protected SideView sideView;

    @BindView(R.id.progress_container)
    protected FrameLayout progressContainer;
    protected ControllerView.ControllerListener controllerListener;
    protected PlayerPresenter presenter;

    protected PlayFinishManager finishLayout;
    @BindView(R.id.finish_preview_view)
    protected PlayFinishPreviewView finishPreviewView;

    @BindView(R.id.auto_play_complete_view)
    protected AutoPlayCompleteView autoPlayCompleteView;
    @BindView(R.id.select_preview_container)
    FrameLayout layoutPreview;

    @BindView(R.id.player_tutorial)
    protected PlayerTutorialView playerTutorialView;

    @BindView(R.id.layout_skip_opening)
    protected LinearLayout layoutSkipOpening;
    private Handler autoHideHandler;

    @BindView(R.id.view_skip_bottom_margin)
    protected View viewSkipBottomMargin;

    private PlayerResizeListener playerResizeListener;

    protected FlexControllerView flexControllerView;

    /**
     * The last seek target for time-machine streams, sent as the "seek" query parameter.
     */
    private int timeMachineSeekPosition = 0;
    private Map optionMap;

    private boolean dataWarningShown = false;

    /**
     * When true, seekTo restarts playback through the presenter instead of seeking in place.
     */
    protected boolean headsetUnplugged = false;

    private AlertDialog alertDialog = null;

    private boolean canShowSkipOpening = true;
    private boolean dualMode = false;

    /**
     * Read as a flag: "y", in any case, enables the stereoscopic coach mark.
     */
    public String supportStereoScopic = "n";

    private boolean isMidRollAdPlayed = false;

    private int currentState;
    private AdPlayer adPlayer;

    @BindView(R.id.preroll_ad_view)
    PreRollAdPlayView preRollAdPlayView;

    private void bindFlexControllerListener() {
        if (flexControllerView != null) {
            flexControllerView.setControllerListener(new FlexControllerView.ControllerListener() {
                @Override
                public void play() {
                    // While a pre-roll ad plays, play and pause only update the views. They are
                    // never forwarded to controllerListener.
                    if (presenter.isPreRollAdPlaying() && preRollAdPlayView != null) {
                        setPlayViews();
                        return;
                    }

                    if (controllerListener != null) {
                        controllerListener.play();
                    }
                }

                @Override
                public void pause() {
                    if (presenter.isPreRollAdPlaying() && preRollAdPlayView != null) {
                        setPauseViews();
                        return;
                    }

                    if (controllerListener != null) {
                        controllerListener.pause();
                    }
                }

                @Override
                public void requestSeekMoving(int progress) {
                    int seekMax = (int) controllerView.getSeekBarMax();

                    int totalDuration = videoView.getDuration();
                    int currentDuration;

                    if (presenter.getContentType().equals(ContentType.TIMEMACHINE)
                            || presenter.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                        int totalTimeShift = presenter.getTimeMachineTimeShift();
                        totalDuration = totalTimeShift * 1000;
                        // Time-machine progress is an offset behind the live edge, so the result
                        // is zero or negative. With a 3600 s shift, a max of 1000 and progress
                        // 750: 3,600,000 / 1000 * 750 - 3,600,000 = -900,000 ms.
                        currentDuration = (totalDuration / controllerView.getSeekBarMax() * progress) - totalDuration;
                        controllerView.showCurrentSeekTime(formatSignedTime(currentDuration));
                    } else {
                        // The float division keeps the ratio from truncating. With a 5,400,000 ms
                        // duration, a max of 1000 and progress 250, the result is 1,350,000 ms.
                        currentDuration = (int)(((float)totalDuration / (float)seekMax) * progress);
                        controllerView.showCurrentSeekTime(currentDuration, formatSignedTime(currentDuration));
                    }
                }

                @Override
                public void requestSeekChange(int progress) {
                    // The end-of-playback overlays are hidden only when a listener takes the seek.
                    // Without one, the seek is dropped and the overlays stay.
                    if (controllerListener != null) {
                        controllerListener.requestSeekChange(progress);
                        if (finishLayout != null) {
                            finishLayout.hide();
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
                public boolean onTouchEvent(MotionEvent event) {
                    if (controllerView != null) {
                        return controllerView.onTouchEvent(event);
                    }

                    return false;
                }

                @Override
                public void show() {
                    if (controllerListener != null) {
                        controllerListener.show();
                    }
                }

                @Override
                public void hide() {
                    if (controllerListener != null) {
                        controllerListener.hide();
                    }
                }

                @Override
                public void back() {
                    if (controllerListener != null) {
                        controllerListener.back();
                    }
                }

                @Override
                public void share() {
                    if (controllerListener != null) {
                        controllerListener.share();
                    }
                }

                @Override
                public void setting() {
                    if (controllerListener != null) {
                        controllerListener.setting();
                    }
                }

                @Override
                public void seekForward() {
                    if (controllerListener != null) {
                        controllerListener.seekForward();
                    }
                }

                @Override
                public void seekPrev() {
                    if (controllerListener != null) {
                        controllerListener.seekPrev();
                    }
                }
            });
        }
    }

    private void updateSkipOpening(int currentPosition) {
        if (layoutSkipOpening == null) {
            return;
        }

        if (layoutSkipOpening.getVisibility() == View.VISIBLE) {
            return;
        }

        if (presenter.isPreview()) {
            return;
        }

        if (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        if (presenter.isExistSkipOpening(currentPosition) && progressContainer.getVisibility() != View.VISIBLE) {
            // The bottom spacer is shown only in single-mode landscape.
            if (dualMode || CommonUtils2.getScreenOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                viewSkipBottomMargin.setVisibility(View.GONE);
            } else {
                viewSkipBottomMargin.setVisibility(View.VISIBLE);
            }

            // Drop any pending callbacks first so an older auto-hide cannot fire against this
            // showing.
            removeMainHandlerCallbacks();

            // The flag limits this to one showing and one auto-hide timer each time playback
            // enters the skip range. The else branch re-arms it once playback leaves the range.
            if (canShowSkipOpening) {
                canShowSkipOpening = false;
                // hide the skip-opening button again after six seconds
                autoHideHandler = new Handler(Looper.getMainLooper());
                autoHideHandler.postDelayed(this::hideSkipOpening, 6000);
                layoutSkipOpening.setVisibility(View.VISIBLE);
            }
        } else {
            hideSkipOpening();
            canShowSkipOpening = true;
        }
    }

    private PlaybackLifecycle mediaButtonReceiver;

    private void initMediaButtonService() {
        // The media button lifecycle is created only on the LG models this check matches.
        // Elsewhere mediaButtonReceiver stays null.
        if (!isSpecificLgModel()) {
            return;
        }

        mediaButtonReceiver = new PlaybackLifecycle(getContext(), requireActivity(), MediaButtonService.class);
    }


    private void showOverlayPermissionGuide() {
        // Only one guide dialog is kept. Any earlier one is dismissed before a new one is built.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE ? R.layout.view_oreo_overlay_guide_layout_landscape : R.layout.view_oreo_overlay_guide_layout, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setView(dialogLayout);
        // The dialog cannot be cancelled, so only the two buttons close it, and both clear
        // alertDialog.
        dialog.setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.set_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog = null;
                        // The request is started from the activity, so result code 10001 arrives
                        // in the activity's onActivityResult, not this fragment's.
                        getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName())), 10001);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        alertDialog = null;

                    }
                });

        alertDialog = dialog.create();
        // The window is sized after create() and before show(), and it is stretched to the full
        // screen width and height.
        alertDialog.getWindow().setLayout(CommonUtils2.getScreenWidth(getContext()), CommonUtils2.getScreenHeight(getContext()));
        alertDialog.show();
    }

    private void seekTo(int progress) {
        // While this flag is set, a seek only records the target as the pause time. It then
        // restarts playback through a fresh streaming request, or restarts the view directly for
        // DRM movies.
        if (headsetUnplugged) {
            presenter.setPauseTime(progress);

            if (!presenter.getContentType().equals(ContentType.DRM_MOVIE)) {
                presenter.requestStreaming();
            } else {
                videoView.start(0);
                controllerView.setPlayState();
                if (flexControllerView != null) {
                    flexControllerView.setPlayState();
                }
            }
        } else {
            // Time-machine streams seek by reloading the URL with a "seek" query parameter instead
            // of calling videoView.seekTo. appendQueryParameter adds it after any existing query
            // with '&'.
            timeMachineSeekPosition = progress;
            if (presenter.getContentType().equals(ContentType.TIMEMACHINE) || presenter.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                String streamingUrl = "";
                if (presenter.getContentType().equals(ContentType.TIMEMACHINE)) {
                    streamingUrl = presenter.getTimeMachineStreamingUrl();
                } else if (presenter.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                    streamingUrl = presenter.getStreamingUrl();
                }

                Uri.Builder builder = Uri.parse(streamingUrl).buildUpon();
                builder.appendQueryParameter("seek", Integer.toString(timeMachineSeekPosition));
                streamingUrl = builder.build().toString();

                // Pause before swapping the path so the old stream stops before the new URL with
                // the seek offset is loaded.
                videoView.pause();
                videoView.setVideoPath(presenter.getContentType(), streamingUrl, optionMap, isAutoPlayEnabled());
            } else {
                presenter.setPauseTime(progress);
                videoView.seekTo(progress);
            }
        }

        // Sent for every branch above, including the reload paths.
        Analytics.event(AnalyticsEvent.Seeking, "");
    }

    private void setupMidRollAd() {
        // Mid-roll ads are set up only for LIVE content.
        if (presenter.getContentType().equals(ContentType.LIVE)) {
            // Every call clears the container and drops the old player so a fresh AdPlayer is
            // built. If the container is null, neither happens and no player is created.
            if (layoutMidRollAdContainer != null) {
                layoutMidRollAdContainer.removeAllViews();
                adPlayer = null;
            }

            if (adPlayer == null && layoutMidRollAdContainer != null) {
                adPlayer = new AdPlayer();
                adPlayer.init(getContext(), new AdPlayer.MidRollAdListener() {
                    @Override
                    public void midRollAdClicked(String url, String adPoint) {
                        // Only well-formed URLs open a browser or reach presenter.openAdInfo.
                        if (URLUtil.isValidUrl(url)) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getActivity().startActivity(intent);
                            presenter.openAdInfo(url, adPoint);
                        }
                    }

                    @Override
                    public void midRollAdRequest(MidRollMetaData ad) {
                        if (presenter != null) {
                            presenter.requestMidRollAd(ad);
                        }
                    }

                    @Override
                    public void midRollAdStarted() {
                        if (flexControllerView != null) {
                            flexControllerView.setProgressType(FlexControllerView.ProgressType.AD);
                            flexControllerView.setTitle(getString(R.string.ad_playing));
                            flexControllerView.setSubtitle("");
                        }
                    }

                    @Override
                    public void midRollAdStopped() {
                        // Restores full volume and rebuilds the player layout once the ad ends.
                        // isMidRollAdPlayed records that a mid-roll has finished.
                        if (videoView != null) {
                            videoView.setVolume(1.0f);
                            isMidRollAdPlayed = true;
                            if (layoutMidRollAdContainer != null) {
                                layoutMidRollAdContainer.removeAllViews();
                            }

                            if (playerResizeListener != null) {
                                playerResizeListener.playerResize();
                            }

                            videoView.reOrderVideoView();
                        }

                        if (layoutMidRollAdContainer != null) {
                            layoutMidRollAdContainer.setVisibility(View.GONE);
                        }

                        if (controllerView != null) {
                            btnMidRollAdClick.setVisibility(View.GONE);
                        }

                        if (presenter != null && flexControllerView != null) {
                            switch (presenter.getContentType()) {
                                case LIVE:
                                case BBLIVE:
                                    flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                                    break;
                                // Time-machine types jump the seek bar to its maximum when the ad
                                // ends. Types not listed keep their current progress type.
                                case TIMEMACHINE:
                                    flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                                    flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
                                    break;
                                case BBTIMEMACHINE:
                                    flexControllerView.setProgressType(FlexControllerView.ProgressType.BBTIMEMACHINE);
                                    flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
                                    break;
                            }

                            // This cast requires the detail info to be a ResponseLiveChannelsID.
                            // Any other non-null type throws here.
                            ResponseLiveChannelsID detailInfo = (ResponseLiveChannelsID) presenter.getDetailInfo();

                            if (detailInfo != null) {
                                flexControllerView.setTitle(detailInfo.title);
                                flexControllerView.setSubtitle(detailInfo.channelName);
                                flexControllerView.setProgressStartTime(detailInfo.starttime);
                                flexControllerView.setProgressEndTime(detailInfo.endtime);
                            }
                        }
                    }

                    @Override
                    public void midRollAdImpression(String url) {
                        AdManager.getInstance().sendAdTrackingImpression(url);
                    }

                    // On expiry, the layout is hidden, the cached ad timer is expired, and both
                    // presenter mid-roll handlers are cancelled.
                    @Override
                    public void midRollAdTimerExpired() {
                        LogTagHelper.INSTANCE.d("SMRMETA", "Expire Timer Type 1 Ad playing");

                        if (layoutMidAd != null) {
                            layoutMidAd.setVisibility(View.GONE);
                        }

                        AdCache.INSTANCE.expiredCurrentAdTimer();

                        presenter.removeMidRollCTHandler();
                        presenter.removeMidRollRNHandler();
                    }
                });
            }
        }
    }

    private void showSkipOpeningIfNeeded() {
        if (layoutSkipOpening == null) {
            return;
        }

        if (layoutSkipOpening.getVisibility() == View.VISIBLE) {
            return;
        }

        if (presenter.isPreview()) {
            return;
        }

        if (sideView != null && sideView.isShown()) {
            return;
        }

        int position = videoView.getCurrentPosition();

        if (presenter.isExistSkipOpening(position) && progressContainer.getVisibility() != View.VISIBLE) {
            if (dualMode || CommonUtils2.getScreenOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                viewSkipBottomMargin.setVisibility(View.GONE);
            } else {
                viewSkipBottomMargin.setVisibility(View.VISIBLE);
            }

            // Clearing the flag stops updateSkipOpening from showing the button again or posting
            // its timer. No auto-hide is scheduled on this path, so the button stays until it is
            // hidden elsewhere.
            canShowSkipOpening = false;
            removeMainHandlerCallbacks();

            layoutSkipOpening.setVisibility(View.VISIBLE);
        }
    }

    private void resizeSideView() {
        ViewGroup.LayoutParams sideViewLayoutParams = sideView.getLayoutParams();
        // The side list takes the tablet width on tablets and the phone width elsewhere.
        sideViewLayoutParams.width = (int) (DeviceInfo2.isTablet ? getResources().getDimension(R.dimen.player_sidelist_with_tablet) : getResources().getDimension(R.dimen.player_sidelist_width));
        sideView.setLayoutParams(sideViewLayoutParams);
    }

    private void showPlayerTutorial() {
        if (playerTutorialView == null) {
            return;
        }

        // The tutorials never show in portrait.
        if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            playerTutorialView.hide();
        } else {
            // supportStereoScopic is compared case-insensitively against "y". The preference is
            // written before the tutorial is shown, so the coach mark appears at most once even if
            // it is interrupted.
            if (supportStereoScopic.equalsIgnoreCase("y") && !AppPreferences.INSTANCE.getBoolean("PREF_PLAYER_STEREO_SCOPIC_COACH_MARK", false)) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    controllerView.setPauseState();
                    Analytics.event(AnalyticsEvent.PlayPaused, "");

                    if (flexControllerView != null) {
                        flexControllerView.setPauseState();
                    }
                }
                AppPreferences.INSTANCE.put("PREF_PLAYER_STEREO_SCOPIC_COACH_MARK", true);
                playerTutorialView.show(PlayerTutorialView.TutorialType.STEREO_SCOPIC);
            } else if (!AppPreferences.INSTANCE.getBoolean("player_tutorial_landscape_gesture", false)) {
                // The gesture tutorial needs detail info, no pre-roll ad, and one of the listed
                // content types.
                if (  presenter != null
                        && !presenter.isPreRollAdPlaying()
                        && presenter.getDetailInfo() != null
                        && (presenter.getContentType().equals(ContentType.VOD)
                        || presenter.getContentType().equals(ContentType.QVOD)
                        || presenter.getContentType().equals(ContentType.LIVE)
                        || presenter.getContentType().equals(ContentType.MOVIE)
                        || presenter.getContentType().equals(ContentType.DRM_MOVIE)
                        || presenter.getContentType().equals(ContentType.TIMEMACHINE))) {

                    if (videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                        controllerView.setPauseState();

                        if (flexControllerView != null) {
                            flexControllerView.setPauseState();
                        }
                    }

                    // For live content, the headset flag is set so later seeks take the
                    // stream-restart path in seekTo. Queued mid-roll ads are also cleared.
                    if (presenter != null && (presenter.getContentType() == ContentType.LIVE || presenter.getContentType() == ContentType.BBLIVE)) {
                        headsetUnplugged = true;
                        hideMidRollAdLayout();

                        LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showTutorialLayout");
                        AdManager.getInstance().clearMidRollQueue();
                    }

                    // Like the coach mark, this is written before showing, so the tutorial appears
                    // once.
                    AppPreferences.INSTANCE.put("player_tutorial_landscape_gesture", true);

                    playerTutorialView.show(PlayerTutorialView.TutorialType.PLAYER_GESTURE);
                }
            }
        }
    }

    private boolean isAutoPlayEnabled() {
        // Live content always auto-plays. Other types auto-play only when the host activity is a
        // PlayerActivity that reports isAutoPlay().
        if (presenter.getContentType().equals(ContentType.LIVE) || presenter.getContentType().equals(ContentType.BBLIVE)) {
            return true;
        }

        if (getActivity() == null || !(getActivity() instanceof PlayerActivity)) {
            return false;
        }

        return ((PlayerActivity) getActivity()).isAutoPlay();
    }

    private void skipAd() {
        presenter.skipAd();
    }

    private boolean isInMultiWindow() {
        // isInMultiWindowMode exists only from API 24. The version check short-circuits before it
        // is called on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode();
    }
}
