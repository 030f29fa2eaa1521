package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.UserInfoSetter;
import com.priterix.QuaraniaPlayer;
import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.priterix.utils.ScaleType;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.PlaybackRateSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

/**
 * Player fragment that drives the QuaraniaPlayer view and its overlays: the side list, the
 * playback-rate list, settings and the finish views. It also implements the PlayerView2 and
 * ControllerDelegate callbacks.
 */
public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {

    public static final String TAG = DebugLogger.INSTANCE.tagFor(BasePlayerFragment.class);
    private MediaBrowserHelper mediaBrowserHelper;
    protected boolean isAudioOnly;
    private boolean adPlaying;
    private boolean adStarted;

    protected FlexControllerView flexControllerView;

    public interface ControlListener2 {
    }

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID channels);
    }

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    protected DialogShownListener callback;

    public interface ActionCallback {
        void onActionTriggered();
    }

    @BindView
    protected QuaraniaPlayer videoView;

    private Handler delayHandler;

    protected PlaybackDetailView contentInfo;
    protected PlayFinishView playFinishView;

    private Handler backgroundHandler;

    protected PlayerViewModel playerViewModel;

    protected ControllerView.ControllerListener controllerListener;

    @BindView
    protected Toolbar toolBar;
    @BindView
    protected ControllerView controllerView;
    @BindView
    protected FrameLayout playerSideListContainer;
    @BindView
    protected FrameLayout playerSpeedSideListContainer;
    @BindView
    FrameLayout layoutPreview;
    @BindView
    protected FrameLayout progressContainer;
    @BindView
    protected PlayFinishPreviewView finishPreviewView;
    @BindView
    protected SideView sideView;
    @BindView
    protected PlaybackRateSideView playbackRateSideView;

    protected boolean exitToPortrait;
    private boolean rotationLocked;
    private boolean rotationRequested;
    private AlertDialog alertDialog;

    private boolean isCasting;
    private CastContext castContext;

    private String currentTitle;
    private BroadcastReceiver localReceiver;

    private DismissListener dismissListener;

    private UserInfoSetter.Callback userInfoCallback;

    private Handler handler;

    public void showSideList() {
        // Opens only from GONE. A repeat call while the list is VISIBLE or INVISIBLE is ignored,
        // so the show animation never restarts midway.
        if (getActivity() == null || playerSideListContainer == null || playerSideListContainer.getVisibility() != View.GONE) {
            return;
        }

        playerSideListContainer.setVisibility(View.VISIBLE);
        sideView.show(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resets to the main page only after the show animation ends, so the reset doesn't
                // happen while the panel is still sliding in.
                sideView.resetToMain();
            }
        });

        controllerView.setFloatMode(true);
        controllerView.hideHomeShopping();
        toolBar.setVisibility(View.VISIBLE);
        hideSkipOpening();
    }

    @Override
    public void startPlayback(String url,
                              Map headers,
                              String drmLicenseUrl,
                              Map drmLicenseHeader,
                              ArrayList subTitleUrlArrayList,
                              String drmCustomData) {
        // Both views are required. Returning here happens before audio focus is requested and
        // before anything is logged.
        if (videoView == null) return;
        if (contentInfo == null) return;

        requestAudioFocus();

        // Scale type is stored by name under "video_scale_type". ASPECT_FIT is used when nothing
        // has been stored yet.
        String persistedVideoViewType = PrefMgr.INSTANCE.getString("video_scale_type", ScaleType.ASPECT_FIT.toString());
        ScaleType scaleType = ScaleType.Companion.fromName(persistedVideoViewType);

        DebugLogger.INSTANCE.logDebug(TAG, "readyToPlayBackDrm");
        DebugLogger.INSTANCE.logDebug(TAG, "deviceModelId = " + Build.MODEL);
        DebugLogger.INSTANCE.logDebug(TAG, "android OS version = " + Build.VERSION.SDK_INT);
        DebugLogger.INSTANCE.logDebug(TAG, "cpu = " + Build.CPU_ABI.toLowerCase());
        DebugLogger.INSTANCE.logDebug(TAG, "content type = " + contentInfo.getContentType());
        DebugLogger.INSTANCE.logDebug(TAG, "content id = " + contentInfo.getContentId());

        PlayerLogger.track(LogEventType.ContentId, contentInfo.getContentId());
        PlayerLogger.track(LogEventType.VideoStarted, "");

        videoView.setScaleType(scaleType);
        // Reapplies the speed kept on contentInfo, so a rate chosen in the playback-rate list
        // carries over to the next startPlayback.
        videoView.setPlaybackSpeed(contentInfo.getPlaybackSpeed());

        videoView.setNetworkHeader(headers);

        // Copies the raw map into a typed HashMap for setDrm. Later changes to the caller's map
        // don't reach the player, and a null map throws here.
        HashMap<String, String> currentDrmLicenseHeader = new HashMap<>(drmLicenseHeader);
        videoView.setDrm(drmLicenseUrl, currentDrmLicenseHeader, drmCustomData);

        // A resume position held by the view model takes priority over the content's own start
        // position.
        if (playerViewModel.isResumePositionSet()) {
            videoView.play(url, playerViewModel.getResumePosition());
        } else {
            videoView.play(url, contentInfo.getStartPosition());
        }

        pauseForAdPlaying();
        hideControls();
        if (null != flexControllerView) flexControllerView.updateVisibilityForLock();

        // Reset on every start, so audio-only state never survives into a new stream.
        isAudioOnly = false;
    }

    public void hidePlaybackRateList() {
        // Closes only from VISIBLE, which mirrors the GONE check in showPlaybackRateList.
        if (playerSpeedSideListContainer == null || playerSpeedSideListContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        toolBar.setVisibility(View.GONE);

        playbackRateSideView.hide(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // If an ad is playing when the hide animation ends, nothing is restored. The
                // container stays VISIBLE and the player stays paused.
                if (!getAdPlaying(BasePlayerFragment.this)) {
                    resumePlayer();

                    // Rechecked because this runs when the animation ends, not when hide was
                    // requested.
                    if (playerSpeedSideListContainer != null)
                        playerSpeedSideListContainer.setVisibility(View.GONE);
                    applyThumbnailVisibility(BasePlayerFragment.this, View.VISIBLE);
                    controllerView.setFloatMode(false);
                    controllerView.refreshHomeShopping();
                    // A pending finish screen (type other than NONE) takes precedence. The
                    // autoplay preview is shown only when no finish screen is due and the preview
                    // was left INVISIBLE.
                    if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
                        playFinishView.setVisibility(View.VISIBLE);
                    } else {
                        if (contentInfo != null && contentInfo.isAutoPlay() && finishPreviewView.getVisibility() == View.INVISIBLE) {
                            finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void setMuted(boolean muted) {
        if (contentInfo != null) {
            // Only LIVE, UHD, TVOD and BBTIME change the progress type. Other content types keep
            // whatever type was set before.
            switch (contentInfo.getContentType()) {
                case LIVE:
                case UHD:
                    controllerView.setProgressType(ControllerView.ProgressType.LIVE);
                    break;
                case TVOD:
                    controllerView.setProgressType(ControllerView.ProgressType.TIMEMACHINE);
                    break;
                case BBTIME:
                    controllerView.setProgressType(ControllerView.ProgressType.BBTIMEMACHINE);
                    break;
            }
            controllerView.setContentTypeAndTimeMachine(contentInfo.getContentType(), muted);
            // Moves the seek bar to its maximum, the end of the bar.
            controllerView.setSeekBarProgress(controllerView.getSeekBarMax());

            if (flexControllerView != null) {
                switch (contentInfo.getContentType()) {
                    case LIVE:
                    case UHD:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                        break;
                    case TVOD:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                        break;
                    case BBTIME:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.BBTIMEMACHINE);
                        break;
                }
                flexControllerView.setContentType(contentInfo.getContentType(), muted);
                flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
            }
        }

    }

    public void dispatchGesture(GestureControllerView.SeekDirection seekDirection) {
        // The field is read once, so the null check and the call use the same reference.
        final ControllerView controllerView1 = controllerView;
        if (controllerView1 == null) {
            return;
        }
        controllerView1.setDoubleTapSeekListener(seekDirection);
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {
        // Set to true on every call, whatever isFullscreen is.
        isCasting = true;
        if (progressContainer != null && progressContainer.getVisibility() != View.VISIBLE) {
            progressContainer.setVisibility(View.VISIBLE);
        }

        if (controllerView != null) {
            controllerView.setVisibility(View.INVISIBLE);
        }

        if (flexControllerView != null) {
            flexControllerView.hideSeekControls();
        }

        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }

        // The TV cut is shown only for the fullscreen case and only when contentInfo exists.
        if (isFullscreen) {
            if (contentInfo != null) {
                contentInfo.showTvCut();
            }
        }
    }

    public void showSettingView2() {
        SettingView.PlayerCallback playerCallback = new SettingView.PlayerCallback() {
            @Override
            public void copyLink() {
                ((PlayerActivity) getActivity()).updateFragmentContent("copylink");
            }

            @Override
            public void settingViewHide() {
                if (getActivity() instanceof PlayerActivity) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    // The bottom view is restored only when settings had hidden it (INVISIBLE) and
                    // the device is in portrait.
                    if (baseActivity.getBottomViewVisible() == View.INVISIBLE && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                        baseActivity.setBottomViewVisible(View.VISIBLE);
                    }
                }
                // Playback resumes only when the player isn't buffering and no cast session is
                // connected.
                if (videoView != null && !videoView.isBuffering() && !CastManager.getInstance().isConnected()) {
                    resumePlayer();
                }
            }

            @Override
            public void setAudioTrack(String lang) {

            }

            @Override
            public void setTextTrack(String lang) {

            }

            @Override
            public void shareTwitter() {
                ((PlayerActivity) getActivity()).updateFragmentContent("twitter");
            }

            @Override
            public void shareFacebook() {
                ((PlayerActivity) getActivity()).updateFragmentContent("facebook");
            }

            @Override
            public void shareKakao() {
                ((PlayerActivity) getActivity()).updateFragmentContent("kakao");
            }

            @Override
            public void settingViewShow() {
                if (getActivity() instanceof PlayerActivity) {
                    ((BaseActivity) getActivity()).setBottomViewVisible(View.INVISIBLE);
                }
                // Every content type except LIVE enters PiP when settings open, UHD included.
                if (contentInfo != null && !contentInfo.getContentType().equals(ContentType.LIVE)) {
                    enterPip();
                }
            }

            @Override
            public void setSpeed(PlaybackSpeed speed) {

            }

            @Override
            public int getDevicePosture() {
                // Falls back to 3 when the activity state view model is absent.
                if (getActivityStateViewModelOf(BasePlayerFragment.this) == null) return 3;
                return getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
            }

            @Override
            public void setScaleType(ScaleType scaleType) {

            }

            @Override
            public void setQuality(Resolution quality) {


            }
        };

        // Only PlayerActivity and EmergencyPlayerActivity hosts receive the callback. Any other
        // host shows no settings.
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).showSettingOptions(playerCallback);
        } else if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).showSettingsPanel(playerCallback);
        }
    }

    @Override
    public void showMessage(String message) {
        // Both values are parsed as decimal integers, and a non-numeric value throws
        // NumberFormatException. For example, message "12" with season name "10" gives title "10",
        // and "7" gives "7".
        if (contentInfo == null) return;

        int rowMessage = Integer.parseInt(message);
        int totalLength = Integer.parseInt(contentInfo.getSeasonName());

        // Clamp the requested value to the upper bound.
        int pos = rowMessage > totalLength ? totalLength : rowMessage;
        contentInfo.setTitle(Integer.toString(pos));
    }

    public void showPlaybackRateList() {
        // Opens only from GONE. A repeat call while the list is shown is ignored.
        if (getActivity() == null || playerSpeedSideListContainer == null || playerSpeedSideListContainer.getVisibility() != View.GONE) {
            return;
        }

        playerSpeedSideListContainer.setVisibility(View.VISIBLE);

        // Thumbnails are hidden while the rate list is open. hidePlaybackRateList restores them
        // only when no ad is playing.
        updateThumbnailVisibility(View.GONE);
        enterPip();

        playbackRateSideView.show(new PlaybackRateSideView.Listener() {
            @Override
            public void hide() {
                hidePlaybackRateList();
            }

            @Override
            public void setSpeed(PlaybackSpeed playbackSpeed) {
                // Applies on API 28 (P) and lower. The cast-paused flag makes the toast appear
                // once, until something clears the flag again.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !isCastPaused(BasePlayerFragment.this)) {
                    setCastPaused(BasePlayerFragment.this, true);
                    Toast.makeText(getContext(), getString(R.string.alert_change_speed), Toast.LENGTH_SHORT).show();
                }

                if (contentInfo != null) {
                    // Stored on contentInfo as well as on the player, so the speed survives a
                    // restart through startPlayback.
                    contentInfo.setPlaybackSpeed(playbackSpeed.getSpeed());
                }

                if (videoView != null) {
                    videoView.setPlaybackSpeed(playbackSpeed.getSpeed());
                }

                // UI EVENT
                UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_FULL_PLAYER, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_SPEED, LandingPage.LANDING_NOT_DEFINED);
                // The UI event is sent only when a builder was produced. The speed change itself
                // is applied either way.
                if (builder != null && playbackSpeed != null) {
                    builder.addOptionalActionParam("speed_type", playbackSpeed.getSpeed());
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                }
                // Closes the list through hidePlaybackRateList, which resumes playback unless an
                // ad is playing.
                hide();
            }
        }, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        // Same overlay state as showSideList: float-mode controller, home shopping hidden, toolbar
        // shown and skip-opening hidden.
        controllerView.setFloatMode(true);
        controllerView.hideHomeShopping();
        toolBar.setVisibility(View.VISIBLE);
        hideSkipOpening();
    }
}
