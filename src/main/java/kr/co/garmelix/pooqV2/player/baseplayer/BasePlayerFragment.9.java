package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.event.AnalyticsEvent;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.main.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.network.NetworkConnectionMonitor;
import kr.co.garmelix.pooqV2.player.tutorial.PlayerTutorialView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.android.app.util.log.LogTagHelper;

/**
 * 플레이어 화면 Fragment
 */
public class BasePlayerFragment extends Fragment implements PlayerView {
    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BasePlayerFragment.class);

    public interface MultiChannelListener {
        void clickMultiChannel();
    }

    public interface ShareListener {
        void shareClicked();
    }

    public interface FullScreenListener {
        void fullScreenOn();
        void fullScreenOff();
    }

    public interface StreamStartListener {
        void streamStartComplete();
    }

    public interface LiveDetailListener {
        void updateLiveDetail(ResponseLiveChannelsID info);
    }

    @BindView protected VideoView videoView;
    @BindView protected ControllerView controllerView;
    protected FlexControllerView flexControllerView;
    @BindView CastConnectionView castConnectionView;

    @BindView PreRollAdPlayView preRollAdPlayView;

    @BindView TextView tvPreviewLeftBtn;
    @BindView TextView tvPreviewRightBtn;
    @BindView FrameLayout layoutPreview;
    @BindView protected FrameLayout layoutThumbnailPlayContainer;

    @BindView protected PlayFinishPreviewView finishPreviewView;
    protected PlayFinishManager finishLayout;

    @BindView protected PlayerTutorialView playerTutorialView;

    protected PlayerPresenter presenter = null;
    private FullScreenListener fullScreenListener;

    private PlaybackLifecycle mediaButtonReceiver;

    private AdPlayer adPlayer;

    private AlertDialog confirmDialog = null;

    private boolean dataWarningShown = false;
    protected boolean headsetUnplugged = false;
    protected boolean orientationChanging = false;
    private Handler pauseHandler;
    /**
     * This handler holds the callbacks used when the connection switches from Wi-Fi to 3G.
     */
    private Handler callbackHandler; //WiFi -> 3G 전환 시 콜백 핸들러
    private boolean dualMode = false;

    /**
     * This value is passed unchanged to the activity when new content or the next episode opens.
     */
    public String supportStereoScopic = "n"; //지원하지 않는 경우 "n"

    private long lastPauseTime = 0L;
    private long lastProgressTime = 0L;
    private boolean accessibilityEnabled = false;
    private int stateValue = 0;

    @Override
    public void onStart() {
        super.onStart();

        try {
            // The Wi-Fi monitor is started only on API 21 and above.
            if (Build.VERSION.SDK_INT > 20) {
                NetworkConnectionMonitor.start(getContext(), new NetworkConnectionMonitor.WifiStateListener() {
                    @Override
                    public void onWifiAvailable() {

                    }

                    @Override
                    public void onWifiLosing() {
                        // Streaming is retried over cellular only when 3G is available and
                        // onResume has set a progress time. Any pending Wi-Fi to 3G callback is
                        // then dropped so it cannot run a second time.
                        if (CommonUtils2.is3GAvailable(getContext()) && lastProgressTime > 0) {
                            LogTagHelper.INSTANCE.d(TAG,"onWifiLosing -- reloadStreaming");
                            requestPlayerPublicIp();
                            presenter.retryStreaming();
                            if (callbackHandler != null) {
                                callbackHandler.removeCallbacksAndMessages(null);
                                callbackHandler = null;
                            }
                        }
                    }

                    @Override
                    public void onWifiLosingSwitchCellular() {

                    }

                    @Override
                    public void onWifiLost() {

                    }
                });
            }

            if (isSpecificLgModel() && mediaButtonReceiver != null)
                mediaButtonReceiver.onStart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogTagHelper.INSTANCE.d(TAG, "onResume");

        // Touch exploration is read again on every resume, so a change made while the app was in
        // the background takes effect.
        AccessibilityManager manager = (AccessibilityManager)getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityEnabled = manager.isTouchExplorationEnabled();
        LogTagHelper.INSTANCE.d(TAG, "isExploreByTouchEnabled = " + accessibilityEnabled);

        lastProgressTime = System.currentTimeMillis();
        // Playback resumes by itself only when the fragment comes back within 10,000 ms of the
        // recorded pause. For example, a pause at 5,000 and a resume at 14,000 gives 9,000, so the
        // video restarts. A resume at 16,000 gives 11,000, so the video stops and the thumbnail
        // covers it.
        if (lastPauseTime > 0 && lastProgressTime - lastPauseTime < 10 * 1000) {
            if (pauseHandler != null) {
                pauseHandler.removeCallbacksAndMessages(null);
                pauseHandler = null;
            }

            if (videoView != null && !CastManager.getInstance().isConnected()) {
                Analytics.event(AnalyticsEvent.PlayStarted, "");
                keepScreenOn();
                requestAudioFocus();
                videoView.start();
            }
        } else {
            if (videoView != null)
                videoView.stop();

            if (controllerView != null) {
                controllerView.setPauseState();
                controllerView.disableGestureController();
                controllerView.hideGestureControlLayout();
                controllerView.hideControllerLayout();
            }

            if (flexControllerView != null) {
                flexControllerView.setPauseState();
            }

            // While the finish layout is visible, it stays as it is. Otherwise the thumbnail
            // covers the player and analytics stop.
            if (finishLayout.getVisibility() != View.VISIBLE) {
                headsetUnplugged = true;
                layoutThumbnailPlayContainer.setVisibility(View.VISIBLE); // 플레이 화면 안나오게 처리
                layoutPreview.setVisibility(View.GONE);
                if (flexControllerView != null) {
                    flexControllerView.disableSeekBar();
                }

                Analytics.stop();
            }

            try {
                if (presenter != null && presenter.getContentType() != null) {
                    String stringContentMode = "";
                    // Maps the content type to an analytics mode: VOD gives WVOD, LIVE, BBLIVE and
                    // TIMEMACHINE give WLIVE, MOVIE gives WMOVIE and TLS gives WTLS. Any other
                    // type leaves the string empty, and no event is sent.
                    if (presenter.getContentType() == VideoView.ContentType.VOD) {
                        stringContentMode = "WVOD";
                    } else if (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE || presenter.getContentType() == VideoView.ContentType.TIMEMACHINE) {
                        stringContentMode = "WLIVE";
                    } else if (presenter.getContentType() == VideoView.ContentType.MOVIE) {
                        stringContentMode = "WMOVIE";
                    } else if (presenter.getContentType() == VideoView.ContentType.TLS) {
                        stringContentMode = "WTLS";
                    }
                    if (!TextUtils.isEmpty(stringContentMode))
                    Analytics.event(AnalyticsEvent.CONTENT_MODE, stringContentMode);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // The hide step comes before the show step, so a cast view left over from a session
            // that has since disconnected is removed. The view is shown again only while a cast
            // session is connected and playing.
            if (castConnectionView.getVisibility() == View.VISIBLE && !CastManager.getInstance().isConnected()) {
                hideChromecastConnect();
            }

            if (CastManager.getInstance().isConnected() && CastManager.getInstance().isPlaying()) {
                castConnectionView.setVisibility(View.VISIBLE);
                layoutThumbnailPlayContainer.setVisibility(View.GONE);
                layoutPreview.setVisibility(View.GONE);
                if (flexControllerView != null) {
                    flexControllerView.enableSeekBar();
                }
            }

            // This runs after the cast checks, so BBLIVE always restarts and removes the thumbnail
            // cover unless the finish preview is showing, even after the stop above.
            if (presenter != null && presenter.getContentType() != null && presenter.getContentType().equals(VideoView.ContentType.BBLIVE) && finishPreviewView.getVisibility() != View.VISIBLE) {
                layoutThumbnailPlayContainer.setVisibility(View.GONE);
                requestAudioFocus();
                videoView.start();

                if (adPlayer != null) {
                    adPlayer.userPlayResume();
                }

                if (flexControllerView != null) {
                    flexControllerView.enableSeekBar();
                }
            }
        }
        // Clearing the pause time means a later resume with no new pause recorded takes the stop
        // path.
        lastPauseTime = 0;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerNetworkReceiver();
        initVideoView();
        initControllerView();
        bindFlexControllerListener();
        resizeSideView();
        setupPreRollListeners();
        updateFinishView();
        setupCastListener();
        registerPhoneStateReceiver();
        registerHeadsetReceiver();
        showPlayerTutorial();
        // Google Cast is set up only when a presenter has been assigned.
        if(presenter != null ) presenter.initGoogleCast();
        keepScreenOn();
        requestPlayerPublicIp();
        applyCutoutLayout();
        updateNetworkType();
    }

    @Override
    public void openAdInfo(String adInfoUrl) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(adInfoUrl));
        startActivity(browserIntent);
    }

    @Override
    public void openNewVideo(VideoView.ContentType contentType, String ccId, String groupCode, boolean uhd) {
        controllerView.hideNextEpisode();

        // The activity opens the content only when the host is a PlayerActivity. Other hosts just
        // hide the next-episode view.
        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity)getActivity();

            //태블릿이고 듀얼모드가 아니며, 가로모드일 경우
            if (DeviceInfo2.isTablet && !dualMode && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreenMode(true);
            }

            activity.openNewVideo(contentType, ccId, groupCode, uhd, supportStereoScopic);
        }
    }

    @Override
    public void openNextEpisode(VideoView.ContentType contentType, String ccId, String groupCode, boolean uhd, boolean paused) {

        controllerView.hideNextEpisode();

        // A pause time of -1 makes the next episode open paused, and 0 lets it play at once.
        if (paused) {
            presenter.setPauseTime(-1);//next episode playing is pause
        } else {
            presenter.setPauseTime(0);
        }

        if (getActivity() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity)getActivity();

            //태블릿이고 듀얼모드가 아니며, 가로모드일 경우
            if (DeviceInfo2.isTablet && !dualMode && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreenMode(true);
            }

            activity.openNextEpisode(contentType, ccId, groupCode, uhd, supportStereoScopic);
        }
    }

    // 모바일 데이터 사용 경고 다이얼로그
    protected void showWifiWarningDialog() {
        // Only one warning dialog exists at a time. Both buttons reset the field to null so the
        // dialog can be built again later.
        if (confirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The dialog cannot be cancelled, so the user has to choose between opening settings
            // and cancelling.
            builder.setMessage(getResources().getString(R.string.wifi_warning)).setCancelable(false).setPositiveButton(
                    getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                                confirmDialog = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Intent i = new Intent();
                            i.setClass(getActivity(), SettingsActivity.class);
                            // The settings screen is started for a result with request code 1004
                            // on the host activity.
                            getActivity().startActivityForResult(i, 1004);
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel),  new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                        confirmDialog = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (videoView != null)
                        videoView.pause();

                    // For live content, a cancel also hides the mid-roll ad and empties its queue,
                    // because playback stays paused.
                    if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                        headsetUnplugged = true;
                        hideMidRollAdLayout();
                        LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showDataSettingDialog");
                        AdManager.getInstance().clearMidRollQueue();
                    }

                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE); // 플레이 화면 안나오게 처리
                    controllerView.setVisibility(View.INVISIBLE);
                    if (flexControllerView != null) flexControllerView.disableSeekBar();
                    Analytics.stop();
                }
            });
            this.confirmDialog = builder.create();
            this.confirmDialog.show();
        }
    }

    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
            if (presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.setPauseState();
                if(flexControllerView !=null)flexControllerView.setPauseState();
            } else {
                controllerView.setPauseState();
                if(flexControllerView !=null) flexControllerView.setPauseState();
            }

            // Pausing live content drops queued mid-roll ads and asks the presenter for a new TID.
            if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                headsetUnplugged = true;
                hideMidRollAdLayout();
                LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - pauseVideo");
                AdManager.getInstance().clearMidRollQueue();

                presenter.createTID();
            }
        }
    }

    @OnClick void previewButtonLeftClicked(View v) {
        videoView.pause();
        controllerView.setPauseState();
        if(flexControllerView != null) flexControllerView.setPauseState();

        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
            headsetUnplugged = true;
            hideMidRollAdLayout();
            LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - previewButtonLeftClicked");
            AdManager.getInstance().clearMidRollQueue();
        }

        // The tag of each preview button holds the action string passed to
        // processPreviewButtonAction.
        processPreviewButtonAction((String) tvPreviewLeftBtn.getTag());
    }

    @OnClick void previewButtonRightClicked() {
        videoView.pause();
        controllerView.setPauseState();
        if(flexControllerView !=null)flexControllerView.setPauseState();

        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
            headsetUnplugged = true;
            hideMidRollAdLayout();
            LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - previewButtonRightClicked");
            AdManager.getInstance().clearMidRollQueue();

        }
        processPreviewButtonAction((String) tvPreviewRightBtn.getTag());
    }

    public boolean processBackKey(int keyCode, KeyEvent keyEvent) {
        // Only the release of the back key is handled. Every other key or action returns false so
        // the caller can process it.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction()  == KeyEvent.ACTION_UP) {
            hideSideList();

            // On a tablet in landscape, back leaves the player when in dual mode. Otherwise it
            // switches to dual mode and turns full screen off.
            if (DeviceInfo2.isTablet && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {//태블릿 가로모드
                if (dualMode) { //듀얼모드에선 플레이어 종료.

                    getActivity().finish();
                    LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                    AdManager.getInstance().clearMidRollQueue();

                    if (presenter != null)
                        presenter.setPlayerQuality(null);
                } else {//듀얼모드로 교체
                    if (controllerView != null)
                        controllerView.setDualMode(true);

                    if (fullScreenListener != null)
                        fullScreenListener.fullScreenOff();
                }
            } else if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT || isInMultiWindow()) {//세로 모드 또는 화면 분할
                getActivity().finish();
                LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                AdManager.getInstance().clearMidRollQueue();

                if (presenter != null)
                    presenter.setPlayerQuality(null);
                return true;
            } else if (isInMultiWindow()) {
                getActivity().finish();
                LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                AdManager.getInstance().clearMidRollQueue();

                if (presenter != null)
                    presenter.setPlayerQuality(null);
                return true;
            } else if (getActivity() instanceof EmergencyPlayerActivity) {
                getActivity().finish();
                LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - processBackKey");
                AdManager.getInstance().clearMidRollQueue();

                if (presenter != null)
                    presenter.setPlayerQuality(null);
                return true;
            }
            //튜토리얼 처리
            else if (playerTutorialView.isShow()) {
                playerTutorialView.hide();
                return true;
            } else {// 나머지
                if (getActivity() instanceof PlayerActivity) {
                    // The value 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so back in this
                    // case rotates the player to portrait instead of closing it.
                    getActivity().setRequestedOrientation(1);
                }

                // This flag marks the coming rotation as one the fragment requested.
                orientationChanging = true;
                setFullScreenMode(true);
                scheduleControllerHide();
            }
            return true;
        }

        return false;
    }


}
