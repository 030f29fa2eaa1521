package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.base.PooqApplication;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.app.common.util.pref.AppPreferences;
import lib.app.common.util.log.LogTagHelper;

public class BasePlayerFragment extends Fragment implements PlayerView {

    protected PlayerPresenter presenter;
    @BindView protected VideoView videoView;
    @BindView PreRollAdPlayView preRollAdPlayView;
    @BindView protected FrameLayout layoutMidAd;
    @BindView protected LinearLayout layoutSkipOpening;
    @BindView protected ControllerView controllerView;
    @BindView protected PlayFinishManager finishViewPortrait;
    protected FlexControllerView flexControllerView;
    protected PlayFinishManager finishLayout;
    @BindView CastConnectionView castConnectionView;

    @BindView protected FrameLayout layoutThumbnailPlayContainer;

    private FullScreenListener fullScreenListener;
    protected boolean headsetUnplugged = false;

    private int durationOverride = -1;

    protected StreamStartListener streamStartListener;

    protected boolean orientationChanging = false;

    public interface LiveDetailListener {
        void updateLiveDetail(ResponseLiveChannelsID liveChannel);
    }

    public interface FullScreenListener {
        void fullScreenOn();
        void fullScreenOff();
    }
    public interface PreviewLayoutListener {
        void hidePreviewLayout();
    }

    public interface AdPlayListener {
        void startAdPlay();
        void endAdPlay();
    }

    public interface StreamStartListener {
        void streamStartComplete();
    }

    public interface ShareListener {
        void shareClicked();
    }

    public interface MultiViewListener {
        void clickMultiView();
    }

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface PlayerResizeListener {
        void playerResize();
        void playerSizeInvisible();
    }

    private boolean dualMode = false;

    private int resumeState = 0;
    private boolean isMultiViewShown = false;

    private String getNetworkName() {
        // Wi-Fi is checked first, so it wins even when a cellular network is also up. Codes other
        // than "2", "3" and "4" report "ETC".
        if (CommonUtils2.isWifiAvailable(getContext())) {
            return "WIFI";
        } else {
            switch (CommonUtils2.getNetworkType(getContext())) {
                case "2":
                    return "3G";
                case "3":
                    return "LTE";
                case "4":
                    return "5G";
                default: return "ETC";
            }
        }
    }

    private void sendCurrentBookmark(String bookmarkType) {
        String playerType = "7";
        switch (videoView.getPlayerType()) {
            case NATIVE: playerType = "1"; break;
            default:
                break;
        }

        PooqApplication app = (PooqApplication) getContext().getApplicationContext();
        String loginUno = UserManager.getInstance().getLoginInfoUno();
        Profile profile = UserManager.getInstance().getProfileInfo();
        String profileId = (profile != null) ? profile.profileId : "";
        String pooqzoneType = "none";

        if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
            pooqzoneType = app.getPooqZoneInfo().getPooqzonetype();
        }

        // "3" when the video is prepared, "2" otherwise. The prepared-time argument is fixed at
        // "0" here.
        String prepare = videoView.isPrepared() ? "3" : "2" ;
        // Inside a zone, the zone login's uno is used instead of the user login.
        String uno = app.isPooqZone() ?  app.getPooqZoneLogIn().getUno() : loginUno;
        if (presenter != null && videoView != null) {
            presenter.setBookmarkExtraData(
                    uno,
                    profileId, videoView.getCurrentPosition(), videoView.getCurrentBitrate(), videoView.isAbr(),
                    playerType,
                    pooqzoneType.replace("none", ""),
                    bookmarkType,
                    prepare,
                    "0");
            presenter.sendBookmarkLog(presenter.getContentType(),
                    uno,
                    profileId, videoView.getCurrentPosition(), videoView.getVideoSizeString(), videoView.getCurrentBitrate(), videoView.isAbr(), pooqzoneType.replace("none", ""));
        }
    }

    private int getCurrentPlaybackPosition() {
        // Stays -1 when the content is not time machine and there is no videoView.
        int position = -1;
        if (presenter.getContentType() != null && (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) ) {
            // The float cast makes the product fractional before dividing, so it neither truncates
            // early nor overflows int. For example, shift 3600 at progress 500 of 1000 gives 1800.
            position = (int) ((float) presenter.getTimeMachineTimeShift() * controllerView.getSeekBarProgress() / controllerView.getSeekBarMax() );
        } else if(videoView != null){
            position = videoView.getCurrentPosition();
        }
        return position;
    }

    private void sendBookmarkWithPreparedTime() {
        String playerType = "7";
        switch (videoView.getPlayerType()) {
            case NATIVE: playerType = "1"; break;
            default:
                break;
        }

        PooqApplication app = (PooqApplication) getContext().getApplicationContext();
        String loginUno = UserManager.getInstance().getLoginInfoUno();
        Profile profile = UserManager.getInstance().getProfileInfo();
        String profileId = (profile != null) ? profile.profileId : "";
        String pooqzoneType = "none";

        if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
            pooqzoneType = app.getPooqZoneInfo().getPooqzonetype();
        }

        // Unlike sendCurrentBookmark, the bookmark type and prepare state are "0" and the prepared
        // time is sent as the last argument.
        String prepareTime = videoView.getVideoPreparedTimeMs();
        String uno = app.isPooqZone() ?  app.getPooqZoneLogIn().getUno() : loginUno;
        presenter.setBookmarkExtraData(
                uno,
                profileId, videoView.getCurrentPosition(), videoView.getCurrentBitrate(), videoView.isAbr(),
                playerType,
                pooqzoneType.replace("none", ""),
                "0",
                "0",
                prepareTime);
        presenter.sendBookmarkLog(presenter.getContentType(),
                uno,
                profileId, videoView.getCurrentPosition(), videoView.getVideoSizeString(), videoView.getCurrentBitrate(), videoView.isAbr(), pooqzoneType.replace("none", ""));
    }


    /**
     * SeekBar Progress를 Actual Played Time으로 변경함.
     * @param progress SeekBar Progress
     */
    private int seekProgressToPosition(int progress) {
        long max = controllerView.getSeekBarMax();
        int duration = videoView.getDuration();
        int seekTime = 0;

        // durationOverride is in seconds and is used only when positive; the default -1 keeps the
        // video's own duration. For example, 120 becomes 120000.
        if (durationOverride > 0) {
            duration = durationOverride * 1000;
        }

        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
            presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            // Time machine progress counts back from the live edge. For example, shift 3600 and
            // progress 250 of max 1000 give progressDur 900, so seekTime is 3600 - 900 = 2700.
            int progressDur = (int) ((float) presenter.getTimeMachineTimeShift() * progress / max);
            seekTime = presenter.getTimeMachineTimeShift() - progressDur;
        } else {
            // Progress at the bar's end maps exactly to duration, so float rounding cannot land
            // just short of the end.
            if (progress == max) {
                seekTime = duration;
            } else if (progress < 0) {
                seekTime = 0;
            } else {
                // Float division keeps the fraction. For example, duration 600000, max 1000 and
                // progress 250 give 150000.
                seekTime = (int)(duration / (float) max * progress);

                if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                    // getQvodDuration must be a decimal integer in seconds, or parseInt throws
                    // NumberFormatException. Seeks past it are clamped to it and a toast is shown.
                    int qvodDuration = Integer.parseInt(presenter.getQvodDuration()) * 1000;

                    if (seekTime > qvodDuration) {
                        seekTime = qvodDuration;
                        showToast(getString(R.string.can_seek_allow_range));
                    }
                }
            }
        }
        return seekTime;
    }

    private void updateNetworkType() {
        if (CommonUtils2.isWifiAvailable(getContext())) {
            isMultiViewShown = true;
        } else if (CommonUtils2.is3GAvailable(getContext())) {
            isMultiViewShown = false;
        }
    }

    private void disableFullScreenIfAllowed() {
        // Phones always disable the button. Tablets do so only when orientation is 1, which is
        // Configuration.ORIENTATION_PORTRAIT. While a pre-roll ad plays, the ad view owns the
        // button.
        if (!DeviceInfo2.isTablet || (DeviceInfo2.isTablet && CommonUtils2.getScreenOrientation(getContext()) == 1)) {
            if (presenter != null && presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.disableFullScreenButton();
            } else {
                controllerView.disableFullScreenButton();
            }
        }
    }

    private void hideSkipOpening() {
        // Pending main-handler callbacks are removed before the layout is hidden.
        removeMainHandlerCallbacks();
        if (layoutSkipOpening != null) {
            layoutSkipOpening.setVisibility(View.GONE);
        }
    }

    private void adjustMidAdMargin() {
        if (layoutMidAd != null && layoutMidAd.getVisibility() == View.VISIBLE) {
            // Changes apply only while the mid-roll ad is visible. Landscape uses 105 and portrait
            // 61, and setLayoutParams is needed for the new margin to take effect.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutMidAd.getLayoutParams();
            if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                params.bottomMargin = CommonUtils2.getPixelToDp(getContext(), 105.0F);
            } else {
                params.bottomMargin = CommonUtils2.getPixelToDp(getContext(), 61.0F);
            }
            layoutMidAd.setLayoutParams(params);
            layoutMidAd.invalidate();
        }
    }

    private void addQvodDuration(int duration) {
        int qvodDuration = Integer.parseInt(presenter.getQvodDuration());
        int qvodEndDuration = Integer.parseInt(presenter.getQvodEndTime());
        int newDuration = qvodDuration + duration;

        // An end time of 0 or less means no cap. For example, 300 + 60 = 360 with end 330 stores
        // 330, while end 0 stores 360. Both strings must parse as integers.
        if (qvodEndDuration > 0 && newDuration >= qvodEndDuration) {
            newDuration = qvodEndDuration;
        }

        presenter.setQvodDuration(Integer.toString(newDuration));
    }

    private AlertDialog confirmDialog;
    /**
     * 해외 데이터 사용 경고 다이얼로그 표시.
     */
    private void showAbroadDataWarning() {
        // The null check keeps a second warning from stacking while one is open. Both buttons
        // reset the field so the warning can appear again.
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.abroad_data_warning))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming records that the warning was shown before playback
                            // starts.
                            AppPreferences.INSTANCE.put("PREF_ABROAD_DATA_WARNING_SHOWED", true);
                            try {
                                dialog.dismiss();
                                confirmDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With no streaming URL yet, streaming is requested; otherwise the
                            // existing stream is reloaded.
                            if (presenter.getStreamingUrl() == null)
                                presenter.requestStreaming();
                            else
                                presenter.reloadStreaming();

                            controllerView.showControllerLayout();
                            layoutThumbnailPlayContainer.setVisibility(View.GONE);

                            if (flexControllerView != null)
                                flexControllerView.enableSeekBar();

                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                confirmDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (videoView != null)
                                videoView.pause();
                            if (presenter != null
                                    && (presenter.getContentType() == VideoView.ContentType.LIVE
                                    || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                                // For live content, declining marks playback as stopped by headset
                                // unplug and drops queued mid-roll ads, so none play after the
                                // pause.
                                headsetUnplugged = true;
                                hideMidRollAdLayout();
                                LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showAbroadDataWarningDialog");
                                AdManager.getInstance().clearMidRollQueue();
                            }
                            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                            controllerView.setVisibility(View.INVISIBLE);

                            if (flexControllerView != null)
                                flexControllerView.disableSeekBar();

                            Analytics.stop();
                        }
                    });
            confirmDialog = builder.create();
            confirmDialog.show();
            // streamStartComplete fires as soon as the dialog is shown, not after the user
            // answers.
            if (streamStartListener != null)
                streamStartListener.streamStartComplete();
        }
    }

    private void setupPreRollListeners() {
        preRollAdPlayView.setDualMode(dualMode);

        preRollAdPlayView.setControllerListener(new PreRollAdPlayView.ControllerListener() {
            @Override
            public void back() {
                // The video view is destroyed before the activity finishes.
                destroyVideoView();
                getActivity().finish();
            }

            @Override
            public void play() {
                setPlayViews();
            }

            @Override
            public void pause() {
                setPauseViews();
            }

            @Override
            public void fullscreenOn() {
                fullScreenListener.fullScreenOn();
                // Already landscape means only dual mode is turned off. Otherwise landscape is
                // requested and orientationChanging is set before the rotation arrives.
                if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    controllerView.setDualMode(false);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    orientationChanging = true;
                    setFullScreenMode(true);
                    scheduleControllerHide();
                }
            }

            @Override
            public void fullscreenOff() {
                fullScreenListener.fullScreenOff();
                // Only a tablet already in landscape stays in landscape and returns to dual mode.
                // Every other case forces portrait.
                if (DeviceInfo2.isTablet && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    controllerView.setDualMode(true);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    orientationChanging = true;
                    setFullScreenMode(true);
                    scheduleControllerHide();
                }
            }
        });

        preRollAdPlayView.setOnAdPlayButtonClickListener(new PreRollAdPlayView.AdPlayButtonListener() {
            @Override
            public void onInfoClicked(String url, String adTxt) {
                // Invalid URLs are ignored, and the ad-info report is sent only after the browser
                // intent starts.
                if (URLUtil.isValidUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getActivity().startActivity(intent);
                    presenter.openAdInfo(url, adTxt);
                }
            }

            @Override
            public void onSkipClicked() {
                skipAd();
            }
        });
    }

    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void setupCastListener() {
        castConnectionView.setButtonClickListener(new CastConnectionView.CastConnectionListener() {
            @Override
            public void onBackButtonClicked() {
                destroyVideoView();
                getActivity().finish();
            }
        });
    }

    private void updateFinishView() {
        if (finishViewPortrait == null) {
            return;
        }

        // The finish type carries over from the previous finish layout, defaulting to NONE, so
        // switching to the portrait view keeps the finish state while it starts hidden.
        PlayFinishManager.FinishType finishType = PlayFinishManager.FinishType.NONE;
        if (finishLayout != null) {
            finishType = finishLayout.getFinishType();
        }

        finishViewPortrait.setVisibility(View.GONE);
        finishLayout = finishViewPortrait;
        if (finishLayout != null) {
            finishLayout.setFinishType(finishType);
        }
    }

    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.popup_overlay_permission))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Started through the activity, so the result with code 10001 arrives in
                        // the activity's onActivityResult. The package URI opens this app's
                        // overlay setting.
                        getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getActivity().getPackageName())),
                                10001);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

}
