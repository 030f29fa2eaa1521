package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.quarania.mediaplayer.model.TrackItem;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import java.util.ArrayList;
import java.util.List;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView;
import kr.co.garmelix.pooqV2.presentation.playback.utils.SubtitleLangUtils;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SubtitleStyleUiState;
import kr.co.garmelix.pooqV2.presentation.util.UiEventLogUtil;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventKind;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

public class BasePlayerFragment extends Fragment implements PlayerView, ControllerDelegate {

    private Handler controlHandler;
    protected FlexControllerView flexControllerView;
    @BindView
    protected ViewGroup adRootView;
    @BindView
    CastConnectionView castConnectionView;
    @BindView
    protected ControllerView controllerView;
    protected PlaybackDetailView contentInfo;
    @BindView
    protected ImageView ivPlayerBg;
    @BindView
    protected ImageView ivPlayerCompleteCover;
    @BindView
    protected ImageView ivVideoViewBgThumbnail;
    protected PlayFinishView playFinishView;
    private AlertDialog promptDialog;
    @BindView
    FrameLayout layoutPreview;
    @BindView
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView
    protected ImageView playerCover;
    protected DialogShownListener callback;
    private BackKeyListener backKeyListener;
    private DismissListener dismissListener;
    @BindView
    protected QuaraniaPlayer videoView;
    private Handler bufferHandler;
    private Handler adHandler;
    private long savedPosition;
    private boolean dataWarningShown;
    protected boolean previewClosed;
    private int retryCount;
    protected boolean exitToPortrait;
    private AlertDialog alertDialog;
    private boolean cutoutApplied;
    private boolean adPlaying;
    private long pausedPosition;
    private boolean castPaused;
    private SubtitleStyleUiState sideView;
    private DialogInterfaceHelper dialogHelper;
    private ActivityStateViewModel activityState;
    protected PlayerViewModel playerViewModel;
    private long adStartTime;

    public interface BackKeyListener {
        boolean isFullPlayer();

        void exitFullPlayer();

        void enterFullPlayer();
    }

    public interface StateListener {}

    public interface ActionCallback {
        void onActionTriggered();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface ControlListener {}

    /**
     * Picks a text track from the player's list and keeps each ResponseSubtitle selected flag in
     * step with it. A null or empty track list returns before the track controls are updated.
     */
    private void applySubtitleTrack() {
        ArrayList<TrackItem> textTrackList = videoView.getTextTrackList();

        if (textTrackList == null || textTrackList.size() <= 0) {
            return;
        }

        updateTrackControls();

        // 기본 자막 언어 설정 기능
        if (TextUtils.isEmpty(contentInfo.getChannelName())) {

            // An empty channel name triggers the default-language path. A non-empty one is read as
            // the requested language in the else branch.
            ArrayList<ResponseAudio> audioList = null;
            ArrayList<ResponseSubtitle> subtitleList = null;
            // Defaults to "n", so any content type other than VOD, QVOD or MOVIE returns at the
            // "y" check below.
            String subtitle = "n";
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    // Assumes VOD and QVOD extra data is a ResponseVodContents. A different type
                    // here throws ClassCastException.
                    audioList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                    subtitle = ((ResponseVodContents) contentInfo.getExtraData()).issubtitle;
                    break;
                case MOVIE:
                    audioList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                    subtitle = ((ResponseMovieID) contentInfo.getExtraData()).issubtitle;
                    break;
            }

            if (TextUtils.isEmpty(subtitle) || !subtitle.equalsIgnoreCase("y"))
                return;

            String defaultLang = "";
            // The first audio entry flagged as mother language wins. If none is flagged,
            // defaultLang stays "".
            if (audioList != null) {
                for (ResponseAudio item : audioList) {
                    if (item.isMotherLang().equalsIgnoreCase("y")) {
                        defaultLang = item.getAudioLang();
                        break;
                    }
                }
            }

            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
                    break;
                case MOVIE:
                    subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;
                    break;
            }

            // With no subtitle list there is nothing to mark, so this ends in videoView.release().
            if (subtitleList == null) {
                videoView.release();
                return;
            }

            String savedLang = SubtitleLangUtils.getSavedSubtitleLang(defaultLang);

            // The saved language is honored only when the mother language is "ko" and the saved
            // value is not "und". Otherwise the fixed "ko" order below is used.
            if ("ko".equalsIgnoreCase(defaultLang) && !"und".equalsIgnoreCase(savedLang)) {

                if ("none".equalsIgnoreCase(savedLang)) {
                    videoView.release();
                    for (ResponseSubtitle item : subtitleList) {
                        if ("none".equalsIgnoreCase(item.getSubtitleLang()))
                            item.setSelected(true);
                        else
                            item.setSelected(false);
                    }
                } else {
                    // Tried in order, and the first language that selectSubtitle accepts is
                    // applied. For example, with savedLang "en" the order is "en", its CC-toggled
                    // form, "ko", the CC-toggled "ko", then "none". If nothing matches, no track
                    // is selected.
                    String[] languages = {savedLang, SubtitleLangUtils.toggleCcSuffix(savedLang), "ko",
                            SubtitleLangUtils.toggleCcSuffix("ko"), "none"};
                    for (String lang : languages) {
                        if (selectSubtitle(lang, subtitleList)) {
                            selectSubtitleLanguage(lang, textTrackList);
                            return;
                        }
                    }
                }

            } else {
                String[] languages = {"ko", SubtitleLangUtils.toggleCcSuffix("ko"), "none"};
                for (String lang : languages) {
                    if (selectSubtitle(lang, subtitleList)) {
                        selectSubtitleLanguage(lang, textTrackList);
                        return;
                    }
                }
            }
        } else {
            // The channel name is matched case-insensitively against track and subtitle languages.
            ArrayList<ResponseSubtitle> subtitleList = null;
            if (TextUtils.isEmpty(contentInfo.getChannelName()))
                return;

            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD:
                    subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
                    break;
                case MOVIE:
                    subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;

                    break;
            }

            // A requested "none" releases the player and marks only the "none" subtitle entry, if
            // a list exists.
            if (contentInfo.getChannelName().equalsIgnoreCase("none")) {
                videoView.release();
                if (subtitleList != null) {
                    for (ResponseSubtitle subtitle : subtitleList) {
                        if ("none".equalsIgnoreCase(subtitle.getSubtitleLang()))
                            subtitle.setSelected(true);
                        else
                            subtitle.setSelected(false);
                    }
                }

            } else {
                boolean isSelected = false;
                // The loop does not break, so every matching track is passed to selectAudioTrack.
                // isSelected becomes true only if the subtitle list also has a matching entry;
                // otherwise the release below runs.
                for (TrackItem item : textTrackList) {
                    if (contentInfo.getChannelName().equalsIgnoreCase(item.getLanguage())) {
                        videoView.selectAudioTrack(item.getGroupIndex(), item.getTrackIndex());
                        if (subtitleList != null) {
                            for (ResponseSubtitle subtitle : subtitleList) {
                                if (contentInfo.getChannelName().equalsIgnoreCase(subtitle.getSubtitleLang())) {
                                    subtitle.setSelected(true);
                                    isSelected = true;
                                } else {
                                    subtitle.setSelected(false);
                                }
                            }
                        }
                    }
                }

                if (!isSelected) {
                    videoView.release();

                    if (subtitleList != null) {
                        for (ResponseSubtitle subtitle : subtitleList) {
                            if ("none".equalsIgnoreCase(subtitle.getSubtitleLang()))
                                subtitle.setSelected(true);
                            else
                                subtitle.setSelected(false);
                        }
                    }

                }
            }
        }
    }

    static boolean getCastPaused(BasePlayerFragment obj) {
        return obj.castPaused;
    }

    // State 1 keeps the current position before stopping playback.
    private void savePositionOnState(int state) {
        // Only a positive position is saved, so 0 never overwrites a stored position. stopPlayback
        // runs for state 1 whether or not a position was saved.
        if (state != 1) {
            return;
        }
        if (videoView != null && getCurrentPosition() > 0L) {
            contentInfo.saveViewPosition(getCurrentPosition());
        }
        stopPlayback();
    }

    private void showAdRootView() {
        if (adRootView != null) {
            adRootView.setVisibility(View.VISIBLE);
        }
    }

    static boolean getAdPlaying(BasePlayerFragment obj) {
        return obj.adPlaying;
    }

    private void makeAdRootVisible() {
        if (adRootView != null) {
            adRootView.setVisibility(View.VISIBLE);
        }
    }

    static DismissListener getPlayFinishListener(BasePlayerFragment obj) {
        return obj.dismissListener;
    }

    /**
     * Restores the non-ad layout: ad mode off, float mode cleared, thumbnail and controller shown,
     * video visible, cover and ad root hidden.
     */
    private void resetPlayerViews() {
        if (flexControllerView != null) {
            flexControllerView.enableAdType(false);
        }

        if (controllerView != null) {
            controllerView.applyFloatMode(false, false, true);
        }

        updateThumbnailVisibility(View.VISIBLE);

        showController(true);

        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }

        if (playerCover != null) {
            playerCover.setVisibility(View.GONE);
        }

        if (adRootView != null) {
            adRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns null, so callers must handle a null listener.
     */
    static ControlListener getPlayerListener(BasePlayerFragment obj) {
        return null;
    }

    private void restoreActivityOrientation() {
        if (getActivity() instanceof PlayerActivity) {
            // Full-sensor orientation is requested only when system auto-rotate is on (value 1).
            // Otherwise the requested orientation is left unchanged. The following resets run only
            // for a PlayerActivity host.
            if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            adHandler = null;
            exitToPortrait = false;
            notifyPlayerActivity(false);
        }
    }

    static int getRetryCount(BasePlayerFragment obj) {
        return obj.retryCount;
    }

    /**
     * "none" releases the player without searching tracks. Otherwise the first track whose
     * language matches case-insensitively is selected. No match changes nothing.
     */
    private void selectSubtitleLanguage(String language, List<TrackItem> audioTrackList) {
        if ("none".equalsIgnoreCase(language)) {
            videoView.release();
            return;
        }

        if (audioTrackList != null) {
            for (TrackItem item : audioTrackList) {
                if (language.equalsIgnoreCase(item.getLanguage())) {
                    videoView.selectAudioTrack(item.getGroupIndex(), item.getTrackIndex());
                    return;
                }
            }
        }
    }

    private void loadPlayerImages(String thumbnailUrl) {
        // Needs a non-empty URL and an attached context, because getContext() is null once the
        // fragment is detached. The one URL feeds three views: the blurred background, the
        // complete cover and the thumbnail.
        if (!TextUtils.isEmpty(thumbnailUrl) && getContext() != null) {
            ImageLoader.getInstance().loadBlurredImage(getContext(), thumbnailUrl, ivPlayerBg);
            ImageLoader.getInstance().loadImageSimple(getContext(), thumbnailUrl, ivPlayerCompleteCover);
            ImageLoader.getInstance().loadImageSimple(getContext(), thumbnailUrl, ivVideoViewBgThumbnail);
        }
    }

    static SubtitleStyleUiState getSideView(BasePlayerFragment obj) {
        return obj.sideView;
    }

    /**
     * Fits DialogInterface.OnClickListener. Any exception is printed and swallowed, so the steps
     * after the failing one are skipped.
     */
    private void onPreviewCloseClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.showThumbnailPlay();
            }
            PlayerLogger.onPreviewClosed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void setLastPosition(BasePlayerFragment obj, long pos) {
        obj.savedPosition = pos;
    }

    /**
     * Counts matching pairs, not distinct languages. For example, entries "ko" and "en" against
     * tracks "ko", "ko", "en" give 3.
     */
    private int countMatchingAudioTracks(List<ResponseAudio> audioList, List<TrackItem> audioTrackList) {
        int engCount = 0;
        if (audioList != null && audioTrackList != null) {
            for (ResponseAudio item1 : audioList) {
                for (TrackItem item2 : audioTrackList) {
                    if (item1.getAudioLang().equalsIgnoreCase(item2.getLanguage()))
                        engCount++;
                }
            }
        }
        return engCount;
    }

    // State 1 resumes from the paused position unless casting; other states stop playback.
    private void resumeOnState(int state) {
        if (state != 1) {
            stopPlayback();
            return;
        }
        // A pausedPosition of 0 means there is nothing to resume. While a cast session is
        // connected, the local player is left paused.
        if (pausedPosition > 0L && !CastManager.getInstance().isConnected()) {
            resumePlayer();
        }
    }

    static void setMessageHandler(BasePlayerFragment obj, Handler handler) {
        obj.controlHandler = handler;
    }

    /**
     * The audio-language control follows hasMultiAudio. The subtitle control is enabled only for a
     * case-insensitive "y". Other content types leave both controls unchanged.
     */
    private void updateTrackControls() {
        if (contentInfo != null && controllerView != null) {
            switch (contentInfo.getContentType()) {
                case VOD:
                case QVOD: {
                    ResponseVodContents contents = (ResponseVodContents) contentInfo.getExtraData();
                    controllerView.setEnableAudioLanguageEnable(hasMultiAudio(contents.ismultiaudiotrack,
                            contents.audioList, videoView.getAudioTrackList()));
                    controllerView.setEnableSubtitleLanguageEnable("y".equalsIgnoreCase(contents.issubtitle));
                    return;
                }
                case MOVIE: {
                    ResponseMovieID movie = (ResponseMovieID) contentInfo.getExtraData();
                    controllerView.setEnableAudioLanguageEnable(hasMultiAudio(movie.ismultiaudiotrack,
                            movie.audioList, videoView.getAudioTrackList()));
                    controllerView.setEnableSubtitleLanguageEnable("y".equalsIgnoreCase(movie.issubtitle));
                    return;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Page precedence is PiP, then full player, then the half player as default. requireActivity()
     * throws if the fragment is detached.
     */
    private UIEventData.Builder createUiEventBuilder(UiEventType eventType, UiEventAction action, LandingPage landingPage) {
        CurrentPage current = CurrentPage.CURRENT_HALF_PLAYER;
        if (playerViewModel != null && playerViewModel.isInPipMode(requireActivity())) {
            current = CurrentPage.CURRENT_PIP;
        } else if (backKeyListener != null && backKeyListener.isFullPlayer()) {
            current = CurrentPage.CURRENT_FULL_PLAYER;
        }
        return buildEventBuilder(current, eventType, action, landingPage);
    }

    static void setDataWarningShown(BasePlayerFragment obj, boolean shown) {
        obj.dataWarningShown = shown;
    }

    private void dismissDialogHelper() {
        if (dialogHelper != null) {
            dialogHelper.clearAllDialog();
        }
    }

    /**
     * Returns null when there is no content, the content type is unsupported, or the action is
     * ACTION_NOT_DEFINED. Callers must check for null before sending.
     */
    private UIEventData.Builder buildEventBuilder(CurrentPage current, UiEventType eventType, UiEventAction action, LandingPage landing) {

        if (contentInfo == null) {
            return null;
        }

        ContentType contentType = contentInfo.getContentType();
        if (!UiEventLogUtil.isSupportedContentType(contentType)) {
            return null;
        }

        final String contentId = contentInfo.getContentId();
        final UiEventAction mappedAction = action;

        if (mappedAction == UiEventAction.ACTION_NOT_DEFINED) {
            return null;
        }

        UiEventAction finalAction = mappedAction;
        // If controllerView is null, the generic toggle action is logged as is.
        if (finalAction == UiEventAction.ACTION_ITEM_TOGGLE_TIMEMACHINE) {
            // 타임머신 토글: 현재 상태에 따라 ON/OFF 동적 결정
            if (controllerView != null) {
                // When time machine is currently on, the click is logged as the OFF action.
                finalAction = controllerView.isTimeMachineOn()
                        ? UiEventAction.ACTION_ITEM_BUTTON_TIMEMACHINE_OFF
                        : UiEventAction.ACTION_ITEM_BUTTON_TIMEMACHINE;
            }
        }

        UIEventData.Builder builder = new UIEventData.Builder(current);
        builder.actionItem(finalAction);
        builder.actionType(eventType);
        builder.addRequiredActionParam("id", contentId);
        builder.addRequiredActionParam("type", UiEventLogUtil.contentTypeToString(contentType));
        builder.eventType(UiEventKind.CLICK);

        // 액션별 파라미터 매핑
        if (finalAction == UiEventAction.ACTION_ITEM_BUTTON_LOCK
                || finalAction == UiEventAction.ACTION_ITEM_BUTTON_UNLOCK) {
            String status = (finalAction == UiEventAction.ACTION_ITEM_BUTTON_LOCK) ? "lock" : "unlock";
            builder.addOptionalActionParam("status", status);
        }

        if (finalAction == UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP
                || finalAction == UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP) {
            // The log always reports a skip of 10 seconds.
            builder.addOptionalActionParam("sec", 10);
        }

        // Auto-play ignores the landing passed in and derives it from the current page.
        if (finalAction == UiEventAction.ACTION_ITEM_AUTO_PLAY) {
            landing = UiEventLogUtil.mapCurrentToLanding(current);
        }

        // LANDING_NOT_DEFINED leaves the builder's landing unset.
        if (landing != LandingPage.LANDING_NOT_DEFINED) {
            builder.landing(landing);
        }

        return builder;
    }

    static void setCastPaused(BasePlayerFragment obj, boolean paused) {
        obj.castPaused = paused;
    }

    private void handlePlaybackComplete() {
        if (controllerView != null) {
            controllerView.hidePopups();
            controllerView.hideSettingMenu();
            controllerView.resetProgress();
        }
        if (flexControllerView != null) {
            flexControllerView.resetState();
        }
        // Switches to the thumbnail-play layout only when the finish view is not already showing.
        if (playFinishView.getVisibility() != View.VISIBLE) {
            previewClosed = true;
            layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
            layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.showThumbnailPlay();
            }
            PlayerLogger.onPreviewClosed();
        }

        // A logging failure must not stop the cast handling below.
        try {
            logContentMode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This and the next check need opposite connection states, so at most one of them runs.
        if (castConnectionView.getVisibility() == View.VISIBLE && !CastManager.getInstance().isConnected()) {
            showComplete();
        }

        if (CastManager.getInstance().isConnected() && CastManager.getInstance().isPlaying()) {
            castConnectionView.setVisibility(View.VISIBLE);
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
            layoutPreview.setVisibility(View.GONE);
            if (flexControllerView != null) {
                flexControllerView.updateView();
            }
        }
    }

    static void setAlertDialog(BasePlayerFragment obj, AlertDialog dialog) {
        obj.alertDialog = dialog;
    }

    private void applyDisplayCutout() {
        // Short-edge cutout mode is applied only in landscape while cutoutApplied is false. The
        // insets step is posted, so it runs on a later turn of the handler's looper. Every other
        // case resets the padding to zero.
        if (Utils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE && !cutoutApplied) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getActivity().getWindow().setAttributes(layoutParams);
            }
            bufferHandler.post(() -> applyDisplayCutoutInsets());
            return;
        }
        applyPadding(0, 0, 0, 0);
    }

    static void setSideView(BasePlayerFragment obj, SubtitleStyleUiState view) {
        obj.sideView = view;
    }

    /**
     * LIVE, BBLIVE and TIMEMACHINE all log as "WLIVE". A null or unlisted type gives "".
     */
    private String getLogContentType() {
        if (contentInfo != null && contentInfo.getContentType() != null) {
            if (contentInfo.getContentType() == ContentType.VOD) {
                return "WVOD";
            }
            if (contentInfo.getContentType() == ContentType.LIVE) {
                return "WLIVE";
            }
            if (contentInfo.getContentType() == ContentType.BBLIVE) {
                return "WLIVE";
            }
            if (contentInfo.getContentType() == ContentType.TIMEMACHINE) {
                return "WLIVE";
            }
            if (contentInfo.getContentType() == ContentType.MOVIE) {
                return "WMOVIE";
            }
            if (contentInfo.getContentType() == ContentType.TLS) {
                return "WTLS";
            }
        }
        return "";
    }

    private void onControllerButtonClick(View view) {
        // A view id with no mapping ends in a null builder, and nothing is sent.
        UiEventAction action = UiEventLogUtil.mapViewIdToUiAction(view.getId());
        LandingPage landingPage = UiEventLogUtil.mapViewIdToLanding(view.getId());

        UIEventData.Builder builder = createUiEventBuilder(UiEventType.ACTION_TYPE_BUTTON_CLICK, action, landingPage);
        if (builder == null) return;

        UiEventLogUtil.sendUiEventLog(EventSource.PLAYER, builder);
    }

    static void setPromptDialog(BasePlayerFragment obj, AlertDialog dialog) {
        obj.promptDialog = dialog;
    }

    private void observeActivityState() {
        if (activityState == null) return;

        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        // getViewLifecycleOwner() throws if called before the view exists. Every change resets the
        // controller state, whatever the value.
        activityState.getContentTypeLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                BasePlayerFragment.resetControllerState(BasePlayerFragment.this);
            }
        });
    }

    static long computeElapsedTime(BasePlayerFragment obj, long value) {
        return obj.toSeekBarProgress(value);
    }
}
