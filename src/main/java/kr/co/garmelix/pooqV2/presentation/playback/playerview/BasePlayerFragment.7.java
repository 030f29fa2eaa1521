package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;
import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.LanguageSideView;
import kr.co.garmelix.pooqV2.presentation.service.network.BroadcastReceiverWifi;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.ScreenStyle;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventArea;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {
    private MediaBrowserHelper mediaBrowserHelper;
    protected FlexControllerView flexControllerView;
    private BroadcastReceiverWifi wifiReceiver;
    @BindView(R.id.autoPlayCompleteView)
    protected AutoPlayCompleteView autoPlayCompleteView;
    @BindView(R.id.controllerView)
    protected ControllerView controllerView;
    @BindView(R.id.finishPreviewView)
    protected PlayFinishPreviewView finishPreviewView;
    @BindView(R.id.finishViewPortrait)
    protected PlayFinishView finishViewPortrait;
    protected PlaybackDetailView contentInfo;
    protected PlayFinishView finishView;
    private AlertDialog abroadWarningDialog;
    @BindView(R.id.languageSideView)
    protected LanguageSideView languageSideView;
    @BindView(R.id.layoutThumbnailPlayContainer)
    protected FrameLayout layoutThumbnailPlayContainer;
    private PlayerEventListener playerEventListener;
    @BindView(R.id.playerSubSideListContainer)
    protected FrameLayout playerSubSideListContainer;
    protected DialogShownListener callback;
    @BindView(R.id.toolBar)
    protected Toolbar toolBar;
    @BindView(R.id.videoView)
    protected QuaraniaPlayer videoView;
    private boolean isWifiReceiverRegistered;
    protected boolean isLiveStopped;
    private boolean playRequested;
    private int fixedDurationSec;
    private long savedPosition;
    protected boolean isFinished;
    private boolean stopRequested;
    private boolean pipActive;
    private boolean isViewModelReceiverRegistered;
    protected PlayerViewModel playerViewModel;
    private String localActionSecondary;
    private String localActionPrimary;
    private BroadcastReceiver viewModelReceiver;
    private BroadcastReceiver localReceiver;
    private BroadcastReceiver headsetReceiver;
    private boolean inBackground;
    private Handler handler;

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    public interface ControlListener2 {
    }

    /**
     * Wi-Fi is checked first, so it wins over any cellular code. Unlisted codes map to "ETC".
     */
    private String getNetworkTypeName() {
        if (Utils.isWifiConnected(getContext())) {
            return "WIFI";
        }
        String networkType = Utils.getNetworkType(getContext());
        switch (networkType) {
            case "2":
                return "3G";
            case "3":
                return "LTE";
            case "4":
                return "5G";
            default:
                return "ETC";
        }
    }

    /**
     * Only VOD and QVOD carry ResponseVodContents as extra data. Other types, missing data, or no
     * next episode return null.
     */
    private String getNextContentId() {
        if (contentInfo != null) {
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD: {
                    ResponseVodContents data = (ResponseVodContents) contentInfo.getExtraData();
                    if (data != null && data.nextEpisode != null) {
                        return data.nextEpisode.contentid;
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return null;
    }

    private long getCurrentPlayPosition() {
        if (contentInfo != null && contentInfo.getContentType() != null
                && (contentInfo.getContentType().equals(ContentType.TIMEMACHINE)
                || contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE))) {
            // Time-machine position comes from the seek bar's fraction of the time-shift window,
            // not from the player clock. For example, a window of 3600000 with progress 250 of max
            // 1000 gives 900000.
            return (int) ((float) contentInfo.getTimeShiftDuration() * controllerView.getSeekBarProgress()
                    / controllerView.getSeekBarMax());
        }
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        // -1 means there is no player, and the content is not a time-machine type.
        return -1L;
    }

    /**
     * Auto-play needs the preference on, a next episode, and non-preview content. Previews and
     * every other case stop the player and hide VR instead. Both paths mark the fragment finished
     * and log PlayStopped.
     */
    private void onPlaybackEnded() {
        if (videoView != null && contentInfo != null) {
            controllerView.resetGestureState();
            controllerView.hideController();
            if (flexControllerView != null) {
                flexControllerView.showPlayButton();
            }

            // The preference defaults to true, so auto-play applies unless it was stored as false.
            if (PrefMgr.INSTANCE.getBoolean("PREF_NEXT_AUTO_PLAY", true)
                    && contentInfo.hasNextEpisode() && !contentInfo.isPreview()) {
                videoView.releasePlayer();
                showToast(getString(R.string.play_next_episode));
                resetPlayerState();
                contentInfo.setFavorite(false);

                UIEventData.Builder logBuilder = createUiEventBuilder(
                        UiEventType.ACTION_TYPE_AUTO_PLAY,
                        UiEventAction.ACTION_ITEM_AUTO_PLAY,
                        LandingPage.LANDING_NOT_DEFINED);

                if (logBuilder != null && contentInfo != null) {
                    // For non-VOD/QVOD types, or when there is no next episode, the id logged here
                    // is null.
                    logBuilder.addOptionalLandingParam("id", getNextContentId());
                    logBuilder.addOptionalLandingParam("type",
                            UiEventUtil.contentTypeToString(contentInfo.getContentType()));
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, logBuilder);
                }
            } else {
                videoView.stop();
                contentInfo.hideVr();
            }

            isFinished = true;
            PlayerLogger.track(LogEventType.PlayStopped, "");
        }
    }

    /**
     * A new dialog is built only while none is held. Both buttons clear the field, so the warning
     * can appear again after a choice. It is not cancelable, so closing it always goes through one
     * of the two handlers. The callback fires only when a new dialog is created.
     */
    private void showAbroadDataWarningDialog() {
        if (abroadWarningDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.abroad_data_warning))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.str_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the confirm path stores the shown flag; cancelling
                                    // leaves it unchanged.
                                    PrefMgr.INSTANCE.put("PREF_ABROAD_DATA_WARNING_SHOWED", true);
                                    try {
                                        dialog.dismiss();
                                        BasePlayerFragment.this.abroadWarningDialog = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (contentInfo != null) {
                                        // Without a play URL the play info is requested first;
                                        // otherwise playback starts directly.
                                        if (contentInfo.getPlayUrl() == null) {
                                            contentInfo.requestPlayInfo();
                                        } else {
                                            contentInfo.startPlayback();
                                        }
                                    }
                                    controllerView.showPlayingState();
                                    layoutThumbnailPlayContainer.setVisibility(View.GONE);
                                    if (flexControllerView != null) {
                                        flexControllerView.onPlayConfirmed();
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        dialog.dismiss();
                                        BasePlayerFragment.this.abroadWarningDialog = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (videoView != null) {
                                        videoView.stop();
                                    }
                                    if (contentInfo != null && (contentInfo.getContentType() == ContentType.LIVE
                                            || contentInfo.getContentType() == ContentType.BBLIVE)) {
                                        // Only LIVE and BBLIVE are marked as stopped live; other
                                        // types just stop.
                                        isLiveStopped = true;
                                    }
                                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                                    controllerView.setVisibility(View.INVISIBLE);
                                    if (flexControllerView != null) {
                                        flexControllerView.onPlayCanceled();
                                    }
                                    PlayerLogger.pause();
                                }
                            });
            abroadWarningDialog = builder.create();
            abroadWarningDialog.show();
            if (callback != null) {
                callback.onPlaybackStart();
            }
        }
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    private ScreenStyle getCurrentPlayerMode() {
        if (requireActivity().isInPictureInPictureMode()) {
            return ScreenStyle.PIP;
        }
        return ScreenStyle.MAIN;
    }

    private void sendPreviewButtonLog(String buttonType) {
        // LOGIN is always logged. PURCHASE is logged only when not abroad (default false). Any
        // other button type sends nothing.
        if (PlayFinishPreviewView.ButtonType.LOGIN.toString().equals(buttonType)) {
            UIEventData.Builder builder = createAreaUiEventBuilder(UiEventArea.CURRENT_PLAYER_PREVIEW,
                    UiEventType.ACTION_TYPE_BUTTON_CLICK,
                    UiEventAction.ACTION_ITEM_LOGIN, LandingPage.LANDING_NOT_DEFINED);
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
            return;
        }
        if (PlayFinishPreviewView.ButtonType.PURCHASE.toString().equals(buttonType)
                && !PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
            UIEventData.Builder builder = createAreaUiEventBuilder(UiEventArea.CURRENT_PLAYER_PREVIEW,
                    UiEventType.ACTION_TYPE_BUTTON_CLICK,
                    UiEventAction.ACTION_ITEM_PURCHASE, LandingPage.LANDING_EVENT_PURCHASE);
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }

    /**
     * Unlike the abroad warning, this dialog can be dismissed with back or an outside touch.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.str_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private long convertSeekPosition(long progress) {
        if (videoView != null && contentInfo != null) {
            long seekBarMax = controllerView.getSeekBarMax();
            long duration = videoView.getDuration();
            // A positive fixedDurationSec replaces the player's duration, converted from seconds
            // to milliseconds.
            if (fixedDurationSec > 0) {
                duration = fixedDurationSec * 1000;
            }
            if (!contentInfo.getContentType().equals(ContentType.TIMEMACHINE)
                    && !contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) {
                // Progress at max returns the full duration exactly, so float rounding in the
                // division below cannot stop short of the end.
                if (progress == seekBarMax) {
                    return duration;
                }
                if (progress < 0L) {
                    return 0L;
                }
                // Maps the bar onto the duration. For example, 600000 ms over max 1000 at progress
                // 250 gives 150000.
                long position = (int) ((float) duration / seekBarMax * progress);
                if (contentInfo.getContentType().equals(ContentType.QVOD)) {
                    // QVOD may only be seeked up to the allowed range
                    long allowedPosition = Integer.parseInt(contentInfo.getSeekableSeconds()) * 1000;
                    if (position > allowedPosition) {
                        showToast(getString(R.string.can_seek_allow_range));
                        return allowedPosition;
                    }
                }
                return position;
            }
            // For time-machine types the result counts back from the right end of the bar. For
            // example, a window of 3600000 with progress 750 of 1000 gives an offset of 2700000,
            // so 900000 is returned. Progress at max returns 0.
            int offset = (int) ((float) contentInfo.getTimeShiftDuration() * progress / seekBarMax);
            return contentInfo.getTimeShiftDuration() - offset;
        }
        // -1 is returned when either the player or the content info is missing.
        return -1L;
    }

    /**
     * The receiver object is created once and reused. The flag stops repeated calls from
     * registering it again. The same receiver is registered under two separate filters.
     */
    private void registerWifiReceiver() {
        if (wifiReceiver == null) {
            wifiReceiver = new BroadcastReceiverWifi(getContext());
            wifiReceiver.setListener(new BroadcastReceiverWifi.NetworkStateListener() {
                @Override
                public void onNetworkStateChanged(int state) {
                    // 1: mobile network, 3: wifi
                    if (state == 1) {
                        Context context = getContext();
                        if (context != null) {
                            // With mobile playback allowed (default true), playback continues. The
                            // data warning toast appears once, until a Wi-Fi event clears the
                            // shown flag. Then only the network type is logged.
                            if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                                if (!BasePlayerFragment.isDataWarningShown(BasePlayerFragment.this)) {
                                    Toast.makeText(context,
                                            context.getResources().getString(R.string.data_warning),
                                            Toast.LENGTH_LONG).show();
                                    BasePlayerFragment.setDataWarningShown(BasePlayerFragment.this, true);
                                }
                                try {
                                    String networkType = Utils.getNetworkType(getContext());
                                    String networkName = "ETC";
                                    // This uses the same code-to-label mapping as
                                    // getNetworkTypeName, without the Wi-Fi check. Unlisted codes
                                    // stay "ETC".
                                    if (networkType.equals("2")) {
                                        networkName = "3G";
                                    } else if (networkType.equals("3")) {
                                        networkName = "LTE";
                                    } else if (networkType.equals("4")) {
                                        networkName = "5G";
                                    }
                                    PlayerLogger.track(LogEventType.NETWORK, networkName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // With mobile playback disallowed, blocking happens only when a play
                            // URL is set. Casting is stopped before the block.
                            if (contentInfo != null && !TextUtils.isEmpty(contentInfo.getPlayUrl())) {
                                if (playerViewModel != null && playerViewModel.isCasting(requireActivity())) {
                                    playerViewModel.stopCasting(requireActivity());
                                }
                                onMobileDataBlocked();
                            }
                        }
                    } else if (state == 3) {
                        PlayerLogger.track(LogEventType.NETWORK, "WIFI");
                        // Clearing the flag lets the data warning show again on the next switch to
                        // mobile.
                        BasePlayerFragment.setDataWarningShown(BasePlayerFragment.this, false);
                    }
                }
            });
        }
        if (!isWifiReceiverRegistered) {
            // Context.RECEIVER_EXPORTED and its overload exist only from API 33; older versions
            // use the two-argument call.
            if (Build.VERSION.SDK_INT >= 33) {
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), Context.RECEIVER_EXPORTED);
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"), Context.RECEIVER_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                getActivity().registerReceiver(wifiReceiver,
                        new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
            }
            isWifiReceiverRegistered = true;
        }
    }

    /**
     * Every entry's selected flag is rewritten, so only case-insensitive matches stay selected.
     * The language must be non-null when the list has entries. Returns true on a match, or when
     * the language is "none" even with a null or empty list.
     */
    private boolean selectSubtitle(String language, ArrayList list) {
        boolean found = false;
        if (list != null) {
            for (ResponseSubtitle subtitle : (ArrayList<ResponseSubtitle>) list) {
                subtitle.setSelected(language.equalsIgnoreCase(subtitle.getSubtitleLang()));
                if (subtitle.isSelected()) {
                    if (contentInfo != null) {
                        contentInfo.setSubtitleLanguage(subtitle.getSubtitleLang());
                    }
                    found = true;
                }
            }
        }
        return found || "none".equalsIgnoreCase(language);
    }

    private void registerHeadsetReceiver() {
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(headsetReceiver, filter, Context.RECEIVER_EXPORTED);
            return;
        }
        getActivity().registerReceiver(headsetReceiver, filter);
    }

    /**
     * Both local actions share one filter, so one receiver handles either.
     */
    private void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(localActionPrimary);
        filter.addAction(localActionSecondary);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(localReceiver, filter);
    }

    /**
     * On non-tablets, or when the orientation value is 1, the button is always shown. Otherwise a
     * view model and content whose type allows rotation are required.
     */
    private void updateRotateButton() {
        // On tablets outside portrait, the button is shown only for supported content types
        if (AppFlags.isTablet && Utils.getScreenOrientation(getContext()) != 1) {
            if (playerViewModel == null) {
                return;
            }
            if (contentInfo == null || !playerViewModel.isRotationAllowed(contentInfo.getContentType())) {
                return;
            }
        }
        controllerView.showRotateButton();
    }

    /**
     * The flag is set before registering. With a null view model, or when registration throws (the
     * exception is swallowed), later calls still see it set and do not try again.
     */
    private void registerViewModelReceiver() {
        if (!isViewModelReceiverRegistered) {
            try {
                isViewModelReceiverRegistered = true;
                if (playerViewModel != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        requireContext().registerReceiver(viewModelReceiver,
                                playerViewModel.getReceiverFilter(), Context.RECEIVER_EXPORTED);
                        return;
                    }
                    requireContext().registerReceiver(viewModelReceiver, playerViewModel.getReceiverFilter());
                }
            } catch (Exception e) {
            }
        }
    }

    private void showOverlayPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.popup_overlay_permission))
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The settings result goes back to the host activity under request
                                // code 10001, not to this fragment.
                                getActivity().startActivityForResult(
                                        new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                                Uri.parse("package:" + getActivity().getPackageName())),
                                        10001);
                            }
                        })
                .setNegativeButton(getContext().getString(R.string.answer_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    @Override
    public void onControllerEvent() {
    }

    /**
     * Nothing happens unless the container is visible. Once the animation ends, all restoring is
     * skipped while the side list is locked.
     */
    public void hideSubSideList() {
        if (playerSubSideListContainer != null && playerSubSideListContainer.getVisibility() == View.VISIBLE) {
            toolBar.setVisibility(View.GONE);
            languageSideView.hideWithAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!BasePlayerFragment.isSideListLocked(BasePlayerFragment.this)) {
                        resumePlayer();
                        if (playerSubSideListContainer != null) {
                            playerSubSideListContainer.setVisibility(View.GONE);
                        }
                        BasePlayerFragment.setSideViewType(BasePlayerFragment.this, 0);
                        controllerView.setFloatMode(false);
                        controllerView.refreshLayout();
                        // A finish view with a pending finish type takes precedence, and the
                        // return skips the preview check below.
                        if (finishView != null && finishView.getVisibility() != View.VISIBLE
                                && !finishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
                            finishView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The preview view is reshown only for preview content, and only when it
                        // was left INVISIBLE rather than GONE.
                        if (contentInfo != null && contentInfo.isPreview()
                                && finishPreviewView.getVisibility() == View.INVISIBLE) {
                            finishPreviewView.setVisibility(
                                    controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isHevcSupported() {
        return DeviceCodecStorage.INSTANCE.isHEVCSupport();
    }

    /**
     * Only the two player activity types are finished; any other host is left open.
     */
    public void closePlayerActivity() {
        if (getActivity() instanceof PlayerActivity) {
            ((PlayerActivity) getActivity()).finishPlayer();
            return;
        }
        if (getActivity() instanceof EmergencyPlayerActivity) {
            ((EmergencyPlayerActivity) getActivity()).finishPlayer();
        }
    }

    public void resetFinishViews() {
        autoPlayCompleteView.hide();
        finishPreviewView.setVisibility(View.GONE);
        finishViewPortrait.setVisibility(View.GONE);
        // Resetting the type to NONE, along with hiding, clears any pending finish state on the
        // portrait view.
        finishViewPortrait.setFinishType(PlayFinishView.FinishType.NONE);
        controllerView.hideNextEpisode();
    }
}
