package kr.co.garmelix.pooqV2.player.baseplayer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.event.AnalyticsEvent;
import kr.co.garmelix.pooqV2.manager.ImageLoader;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.advertisement.model.AdVideoModel;
import kr.co.garmelix.pooqV2.player.advertisement.model.MidRollMetaData;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.network.BecomingNoisyReceiver;
import kr.co.garmelix.pooqV2.player.service.MediaButtonService;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.app.common.core.prefs.AppPreferences;
import lib.app.common.core.log.LogTagHelper;

/**
 * Base player screen: it binds the video, controller, preview and ad views. It updates progress
 * for each content type, and it reacts to network, headset, call and audio focus changes.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {
    protected PlayerPresenter presenter;
    @BindView protected ControllerView controllerView;
    protected FlexControllerView flexControllerView;
    @BindView protected PlayFinishPreviewView finishPreviewView;
    @BindView protected ImageButton btnMidRollAdClick;
    @BindView FrameLayout layoutPreview;
    @BindView protected FrameLayout layoutThumbnailPlayContainer;
    @BindView protected FrameLayout layoutMidAd;
    @BindView FrameLayout layoutMidRollAdContainer;
    @BindView protected ImageView ivPlayerBg;
    @BindView protected ImageView ivPlayerCompleteCover;
    @BindView protected VideoView videoView;
    @BindView protected ImageView ivVideoViewBgThumbnail;
    @BindView PreRollAdPlayView preRollAdPlayView;

    private Handler autoHideHandler;
    private AdPlayer adPlayer;
    private PlayerResizeListener playerResizeListener;

    private BecomingNoisyReceiver becomingNoisyReceiver;
    private Handler hideHandler = null;
    private Handler delayHandler = null;
    private int timeMachineSeekPosition = 0;
    private boolean receiverRegistered = false;
    private boolean dataWarningShown = false;

    protected boolean headsetUnplugged = false;

    private int progressBaseTime = -1;

    private int durationOverride = -1;
    private long lastPlayTime = -1;
    protected boolean orientationChanging = false;

    private boolean dualMode = false;
    private long lastProgressTime = 0;
    private boolean isMidRollAdPlayed = false;

    private int pendingSeekCount = 0;
    private PhoneStateListener phoneStateListener;

    /**
     * Redraws seek bars and time labels for the current position on each progress tick. It also
     * enforces the durationOverride cutoff and, for live content, schedules the program detail
     * refresh.
     */
    private void updateSeekBar(int currentPosition) {
        int duration = videoView.getDuration();
        // The first position reported becomes the baseline for the durationOverride limit. It
        // stays fixed for every later tick.
        if(progressBaseTime == -1) {
            progressBaseTime = currentPosition;
        }
        // Live broadcast types have no usable duration, so it is forced to 1 to enter the progress
        // switch. A duration of 1 is then treated as "nothing to draw" in the VOD cases.
        if(presenter.getContentType().equals(VideoView.ContentType.BBLIVE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            duration = 1;
        }
        if (duration > 0) {
            long pos = 0;
            switch (presenter.getContentType()) {
                case VOD:
                case MOVIE: {
                    // durationOverride is in seconds and is compared with milliseconds played
                    // since the first position seen. For example, 180 stops playback once the
                    // position is more than 180000 ms past progressBaseTime.
                    if(durationOverride > 0 && currentPosition - progressBaseTime > durationOverride * 1000) {
                        controllerView.setVisibility(View.INVISIBLE);
                        videoView.pause();
                        if(adPlayer != null) {
                            adPlayer.userPlayPause();
                            AdManager.getInstance().clearMidRollQueue();
                        }
                        if(presenter.isPreviewEndExist()) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                        onPlaybackFinished();
                        return;
                    }
                    if(duration == 1) {
                        return;
                    }
                    this.controllerView.setProgressStartTime(formatTime(currentPosition));
                    if(durationOverride > 0) {
                        // With an override, the bar and end label use the override length instead
                        // of the stream duration, so the bar is full at the cutoff.
                        this.controllerView.setProgressEndTime(formatTime(durationOverride * 1000));
                        duration = durationOverride * 1000;
                    } else {
                        this.controllerView.setProgressEndTime(formatTime(duration));
                    }
                    // The cast to long comes before the multiply so seek-bar max times position
                    // cannot overflow int. For example, a max of 1000 at 1800000 ms of 3600000 ms
                    // gives 500.
                    pos = (long) this.controllerView.getSeekBarMax() * currentPosition / duration;
                    this.controllerView.setSeekBarProgress((int) pos);
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                        flexControllerView.setProgressStartTime(formatTime(currentPosition));
                        flexControllerView.setProgressEndTime(formatTime(duration));
                    }

                    if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                        // The secondary progress marks the QVOD length: seconds from the presenter
                        // times 1000, scaled like the main position.
                        long secondPos = (long) this.controllerView.getSeekBarMax() * (Integer.parseInt(
                                presenter.getQvodDuration()) * 1000) / duration;
                        this.controllerView.setSecondaryProgress((int) secondPos);
                        addQvodDuration(1);
                    }

                    if(!presenter.isPreRollAdPlaying() && presenter.isNextEpisodeExist() && !presenter.isPreview() && AppPreferences.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                        // The next-episode prompt receives the remaining time in milliseconds. It
                        // is suppressed during a pre-roll ad, in preview, or when auto play is
                        // turned off.
                        this.controllerView.setNextEpisode(duration - currentPosition);
                    }
                    break;
                }
                case LIVE: {
                    if(durationOverride > 0 && currentPosition - progressBaseTime > durationOverride * 1000) {
                        controllerView.setVisibility(View.INVISIBLE);
                        videoView.pause();
                        if(adPlayer != null) {
                            adPlayer.userPlayPause();
                            AdManager.getInstance().clearMidRollQueue();
                        }
                        if(presenter.isPreviewEndExist()) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                        onPlaybackFinished();
                        return;
                    }
                    // Without both program time labels there is nothing to measure against, so the
                    // bar and labels are hidden and no refresh is scheduled.
                    if(TextUtils.isEmpty(controllerView.getProgressStartTime()) || TextUtils.isEmpty(controllerView.getProgressEndTime())) {
                        controllerView.hideProgressAndTime();
                        return;
                    }
                    long total = controllerView.getSeekBarMax();
                    long startTime = CommonUtils2.getSecondFromHour(controllerView.getProgressStartTime());
                    long endTime = CommonUtils2.getSecondFromHour(controllerView.getProgressEndTime());
                    long now = CommonUtils2.getSecondFromHour(DateFormat.format("kk:mm:ss", new Date()).toString());
                    // A program whose end time is earlier than its start time runs past midnight
                    pos = endTime >= startTime ? (endTime - startTime > 0 ? (total * (now - startTime) / (endTime - startTime)) : 0) : (((CommonUtils2.getSecondFromHour("24:00") - (startTime - endTime)) > 0 ? ((CommonUtils2.getSecondFromHour("24:00") - (startTime - endTime))) : 0) > 0 ? (total * (now - startTime) / ((CommonUtils2.getSecondFromHour("24:00") - (startTime - endTime)))) : 0);
                    this.controllerView.setSeekBarProgress((int) pos);
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                    }
                    // The cast requires LIVE detail info to be a ResponseLiveChannelsID. A
                    // non-empty playType skips the program-end refresh entirely.
                    if (!TextUtils.isEmpty(((ResponseLiveChannelsID)presenter.getDetailInfo()).playType)) return;
                    long NOW_TIME = new Date().getTime();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);

                    // Once the current program has ended, refresh the live details after a random delay of up to 300 seconds
                    try {
                        // Formatting and reparsing the date drops the time of day, leaving
                        // midnight of the current day in the default time zone.
                        long currentDateLong = dateFormat.parse(dateFormat.format(new Date())).getTime();
                        // Despite its name, this is the program end as epoch milliseconds: today's
                        // midnight plus endTime seconds, moved one day ahead when the program
                        // wraps past midnight.
                        long startTimeLong = (startTime > endTime ? currentDateLong + (CommonUtils2.getSecondFromHour("24:00") * 1000) : currentDateLong) + (endTime * 1000);
                        // lastPlayTime -1 means no refresh is pending. After the program end
                        // passes, it becomes a due time 0 to 299 seconds ahead, because
                        // nextInt(300) excludes 300. When due, details are requested first. A
                        // later tick applies them and returns to -1.
                        if (lastPlayTime < 0) {
                            if (lastPlayTime == -1 && NOW_TIME > startTimeLong) {
                                lastPlayTime = NOW_TIME + (1000 * (new Random().nextInt(300)));
                            }
                        } else if (lastPlayTime <= NOW_TIME) {
                            if(!presenter.isUpdatedLiveDetailExist()) {
                                presenter.requestLiveDetails();
                            } else {
                                presenter.updateLiveDetail();
                                lastPlayTime = -1;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case BBLIVE: {
                    if(durationOverride > 0 && currentPosition - progressBaseTime > durationOverride * 1000) {
                        controllerView.setVisibility(View.INVISIBLE);
                        videoView.pause();
                        if(presenter.isPreviewEndExist()) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                        onPlaybackFinished();
                        return;
                    }
                    long total = controllerView.getSeekBarMax();
                    long startTime = CommonUtils2.getSecondFromHour(controllerView.getProgressStartTime());
                    long endTime = CommonUtils2.getSecondFromHour(controllerView.getProgressEndTime());
                    long now = CommonUtils2.getSecondFromHour(DateFormat.format("kk:mm:ss", new Date()).toString());
                    pos = endTime >= startTime ? (endTime - startTime > 0 ? (total * (now - startTime) / (endTime - startTime)) : 0) : (((CommonUtils2.getSecondFromHour("24:00") - (startTime - endTime)) > 0 ? ((CommonUtils2.getSecondFromHour("24:00") - (startTime - endTime))) : 0) > 0 ? (total * (now - startTime) / ((CommonUtils2.getSecondFromHour("24:00") - (startTime - endTime)))) : 0);
                    this.controllerView.setSeekBarProgress((int) pos);
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                    }
                    break;
                }
                case QVOD:
                case BBHL:
                case VR:
                case DRM_MOVIE: {
                    if(duration == 1) {
                        return;
                    }
                    pos = (long) this.controllerView.getSeekBarMax() * currentPosition / duration;
                    this.controllerView.setSeekBarProgress((int) pos);
                    this.controllerView.setProgressStartTime(formatTime(currentPosition));
                    this.controllerView.setProgressEndTime(formatTime(duration));
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int) pos);
                        flexControllerView.setProgressStartTime(formatTime(currentPosition));
                        flexControllerView.setProgressEndTime(formatTime(duration));
                    }
                    if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                        long secondPos = (long) this.controllerView.getSeekBarMax() * (Integer.parseInt(
                                presenter.getQvodDuration()) * 1000) / duration;
                        this.controllerView.setSecondaryProgress((int) secondPos);
                        if(flexControllerView != null) {
                            flexControllerView.setSecondaryProgress((int) secondPos);
                        }
                        addQvodDuration(1);
                    }

                    if(!presenter.isPreRollAdPlaying() && presenter.isNextEpisodeExist() && !presenter.isPreview() && AppPreferences.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)) {
                        this.controllerView.setNextEpisode(duration - currentPosition);
                    }
                    break;
                }
                case BBTIMEMACHINE: {
                    long total = controllerView.getSeekBarMax();
                    float pos1 = 0;
                    if (timeMachineSeekPosition != 0) {
                        // Time machine progress counts back from the right edge. A seek offset of
                        // a quarter of the time shift leaves the bar at 75% of max. An offset of 0
                        // keeps the bar full.
                        float percent = ((float) timeMachineSeekPosition / presenter.getTimeMachineTimeShift());
                        pos1 = percent * total;
                    }
                    this.controllerView.setSeekBarProgress((int)(total - pos1));
                    if(flexControllerView != null) {
                        flexControllerView.setSeekBarProgress((int)(total - pos1));
                    }
                    break;
                }
        }
        }
    }

    private void resetPlaybackState() {
        if(getActivity() instanceof PlayerActivity) {
            // Full-sensor orientation is restored only when the system auto-rotate setting is on.
            // Otherwise the requested orientation is left as it is.
            if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }

            hideHandler = null;
            orientationChanging = false;
            setFullScreenMode(false);
        }
    }

    private void loadBackgroundImage(String imageUrl) {
        // An empty URL leaves all three images as they are. A detached fragment with no context
        // loads nothing.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        if (getContext() != null) {
            ImageLoader.getInstance().getBlurImage(getContext(), imageUrl, ivPlayerBg);
            ImageLoader.getInstance().displayImage(getContext(), imageUrl, ivPlayerCompleteCover);
            ImageLoader.getInstance().displayImage(getContext(), imageUrl, ivVideoViewBgThumbnail);
        }
    }

    /**
     * Switches from the preview layout to the thumbnail container and stops analytics. Exceptions
     * are logged and otherwise ignored.
     */
    private void onPreviewDialogClick(DialogInterface dialog, int whichButton) {
        try {
            dialog.dismiss();
            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            if(flexControllerView != null) {
                flexControllerView.disableSeekBar();
            }
            Analytics.stop();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleFocusChange(int focusState) {
        if(focusState != AudioManager.AUDIOFOCUS_GAIN) {
            pauseVideo();
        } else {
            // Regaining focus resumes only if playback had progressed and no cast session is
            // active. Every other focus state, including transient loss, pauses.
            if(lastProgressTime > 0 && !CastManager.getInstance().isConnected()) {
                resumeVideo();
            }
        }
    }

    private void showMidRollAd(AdVideoModel.MidRollAdQueueType type, AdVideoModel adVideoModel, MidRollMetaData midRollData) {
        if(videoView != null) {
            // The main video keeps running muted under the mid-roll ad. hideMidRollAd restores
            // volume 1.
            videoView.setVolume(0);
            if(playerResizeListener != null) {
                playerResizeListener.playerSizeInvisible();
            }
        }

        layoutMidRollAdContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps a single ad view in the container and detaches a root view left
        // from an earlier mid-roll before it is added again.
        layoutMidRollAdContainer.removeAllViews();
        layoutMidRollAdContainer.addView(adPlayer.getRootView());

        adVideoModel.setCurrentMidRollQueueType(type);
        adPlayer.readyToPlayBack(adVideoModel, midRollData);

        layoutMidAd.setVisibility(View.VISIBLE);

        if(!TextUtils.isEmpty(adVideoModel.getClickUrl())) {
            btnMidRollAdClick.setVisibility(View.VISIBLE);
        } else {
            btnMidRollAdClick.setVisibility(View.GONE);
        }
    }

    private void hideMidRollAd(MidRollMetaData midRollMetaData) {
        layoutMidAd.setVisibility(View.GONE);
        // Volume, layout size and view order are restored only when the ad player was actually
        // playing. The ad overlay is hidden in every case.
        if(adPlayer != null && adPlayer.isCurrentAdPlay()) {
            hideMidRollAdLayout();
            if(videoView != null) {
                videoView.setVolume(1);
                isMidRollAdPlayed = true;
                if(layoutMidRollAdContainer != null) {
                    layoutMidRollAdContainer.removeAllViews();
                }

                if(playerResizeListener != null) {
                    playerResizeListener.playerResize();
                }
                videoView.reOrderVideoView();
            }
        }
    }


    private void setPauseViews() {
        videoView.pause();
        preRollAdPlayView.setPauseState();
        if(flexControllerView != null) {
            flexControllerView.setPauseState();
        }
    }

    private void onPlaybackFinished() {
        controllerView.hideGestureControlLayout();
        controllerView.hideControllerLayout();
        controllerView.setPauseState();
        // The controller is hidden and the video stopped before the presenter picks what plays
        // next.
        videoView.stop();

        if(flexControllerView != null) {
            flexControllerView.setPauseState();
        }

        // Moving to the next episode needs all four conditions. A pre-roll ad, auto play turned
        // off, no next episode or a preview-end screen all lead to playComplete instead.
        if(!presenter.isPreRollAdPlaying() && AppPreferences.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true) && presenter.isNextEpisodeExist() && !presenter.isPreviewEndExist()) {
            showToast(getString(R.string.play_next_episode));
            hideSideList();
            presenter.playNextEpisode(false);
        } else {
            presenter.playComplete();
        }
        // This is set after the next-episode or complete call.
        orientationChanging = true;
        Analytics.event(AnalyticsEvent.PlayStopped, "");
    }

    private void setPlayViews() {
        videoView.start();
        preRollAdPlayView.setPlayState();
        if(flexControllerView != null) {
            flexControllerView.setPlayState();
        }
    }

    public interface PlayerResizeListener {
        void playerResize();

        void playerSizeInvisible();
    }

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface PreviewLayoutListener {
        void hidePreviewLayout();
    }

    private void registerNetworkReceiver() {
        if(becomingNoisyReceiver == null) {
            becomingNoisyReceiver = new BecomingNoisyReceiver(getContext());
            becomingNoisyReceiver.setOnChangeNetworkStatusListener(new BecomingNoisyReceiver.NetworkStatusListener() {
                @Override
                public void OnChanged(int networkFlag) {
                    switch (networkFlag) {
                        case 1: {
                            Context context = getContext();
                            if(context != null) {
                                if (AppPreferences.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                                    // The data warning toast appears once per mobile connection. A
                                    // flag 3 event clears dataWarningShown so the next switch
                                    // warns again.
                                    if(!dataWarningShown) {
                                        Toast.makeText(context, context.getResources().getString(R.string.data_warning), Toast.LENGTH_LONG).show();
                                        dataWarningShown = true;
                                    }
                                    try {
                                        switch (CommonUtils2.getNetworkType(getContext())){
                                            case "2":
                                                Analytics.event(AnalyticsEvent.NETWORK, String.format("3G"));
                                                break;
                                            case "3":
                                                Analytics.event(AnalyticsEvent.NETWORK,  String.format("LTE"));
                                                break;
                                            case "4":
                                                Analytics.event(AnalyticsEvent.NETWORK,  String.format("5G"));
                                                break;
                                            default:
                                                Analytics.event(AnalyticsEvent.NETWORK,  String.format("ETC"));
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    if(!TextUtils.isEmpty(presenter.getStreamingUrl())) {
                                        showWifiWarningDialog();
                                    }
                                }
                            }
                            break;
                        }
                        case 3: {
                            Analytics.event(AnalyticsEvent.NETWORK, String.format("WIFI"));
                            dataWarningShown = false;
                        }
                    }
                }
            });
        }
        // One receiver instance serves both actions. The flag prevents registering it twice when
        // this method is called again.
        if(!receiverRegistered) {
            getActivity().registerReceiver(becomingNoisyReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            getActivity().registerReceiver(becomingNoisyReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
            receiverRegistered = true;
        }
    }

    private void registerHeadsetReceiver() {
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        getActivity().registerReceiver(headsetReceiver, headsetFilter);
    }

    private void registerPhoneStateReceiver() {
        if(phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if(state == TelephonyManager.CALL_STATE_RINGING) {
                        if(videoView != null) {
                            // The position is saved before pausing so playback can return to it
                            // after the call.
                            presenter.setPauseTime(getCurrentPlaybackPosition());
                            videoView.pause();
                            controllerView.setPauseState();
                            if(flexControllerView != null) {
                                flexControllerView.setPauseState();
                            }
                        }

                        // For live content, the ad overlay is also hidden and queued mid-roll ads
                        // are dropped. headsetUnplugged is set as well.
                        if(presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE ||
                                presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                            headsetUnplugged = true;
                            hideMidRollAdLayout();
                            LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - registerPhoneStateReceiver");
                            AdManager.getInstance().clearMidRollQueue();
                        }
                    }
                }
            };
        }
        TelephonyManager telephonyManager = ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void stopMediaButtonService() {
        // The service is stopped only when the running-service check finds it.
        if(CommonUtils2.isServiceRunningCheck(getActivity(), MediaButtonService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MediaButtonService.class);
            getActivity().stopService(intent);
        }
    }

    private void removeDelayHandlerCallbacks() {
        if(delayHandler != null) {
            // A null token removes every pending callback and message on this handler. The field
            // is then cleared.
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    private void removeLiveHandlerCallbacks() {
        if(hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    private void removeMainHandlerCallbacks() {
        if(autoHideHandler != null) {
            autoHideHandler.removeCallbacksAndMessages(null);
            autoHideHandler = null;
        }
    }

    private void requestPlayerPublicIp() {
        // Hosts other than these two activities make no request.
        if(getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).requestPublicIp();
        } else if(getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).requestPublicIp();
        }
    }

    private void applyCutoutLayout() {
        // 2: landscape
        if (CommonUtils2.getScreenOrientation(getActivity()) == 2 && !dualMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if(getActivity() != null && getActivity().getWindow() != null) {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getActivity().getWindow().setAttributes(lp);
                }

                // The padding is applied on a later main-loop pass, after the new window
                // attributes have been set.
                new Handler().post(()-> {
                    applyDisplayCutoutPadding();
                });
            }
        } else {
            setLayoutPadding(0, 0, 0, 0);
        }
    }

}
