package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.priterix.QuaraniaPlayer;
import com.priterix.utils.Resolution;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.logger.data.LogEventType;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishCallback;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.RatingView;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

/**
 * Hosts the player and its overlays, and answers the ad controller's delegate queries for layouts,
 * position, duration and play id.
 */
public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {

    @BindView
    protected RelativeLayout layoutToolbarContainer;
    @BindView
    FrameLayout layoutPlayerPreviewContainer;
    @BindView
    FrameLayout layoutPreview;
    @BindView
    protected FrameLayout layoutPreviewBottom;

    @BindView
    protected RatingView ratingView;
    @BindView
    protected FrameLayout layoutThumbnailBackContainer;
    @BindView
    protected FrameLayout layoutThumbnailPlayContainer;
    @BindView
    protected AutoPlayCompleteView autoPlayCompleteView;
    @BindView
    protected PlayFinishPreviewView finishPreviewView;
    @BindView
    CastConnectionView castConnectionView;
    @BindView
    protected ViewGroup adContainer;
    @BindView
    protected ViewGroup adRootView;
    @BindView
    protected ViewGroup companionContainer;
    @BindView
    protected Toolbar toolBar;
    @BindView
    protected ControllerView controllerView;
    @BindView
    protected QuaraniaPlayer videoView;

    private Unbinder unbinder;

    private Resolution currentQuality;
    protected boolean isAudioOnly;

    protected PlaybackDetailView contentInfo;
    protected PlayerViewModel playerViewModel;
    protected PlayFinishView playFinishView;
    protected FlexControllerView flexControllerView;

    private CastContext castContext;

    private String drmToken;
    private long startTime;

    private AdPlayerViewController adPlayerController;

    private boolean adPlaying2;

    private boolean flagV;
    private boolean dataWarningShown;
    private MediaBrowserHelper mediaBrowserHelper;
    private BroadcastReceiver localReceiver;
    private BroadcastReceiver actionReceiver;

    private boolean isReleased = false;

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    protected DialogShownListener callback;

    public interface DismissListener{
        void onDismiss();
    }
    public interface ControlListener2 {

    }
    private DismissListener dismissListener;

    /**
     * Home shopping is enabled when any one of the order number, assistant number or order URL is
     * non-empty. Null data, or data with all three empty, disables it. The content view is only
     * updated in the enabling case.
     */
    public void showHomeShopping(ResponseHomeShopping shoppingData) {
        if( shoppingData != null &&
            (
                !TextUtils.isEmpty(shoppingData.orderNumber) ||
                !TextUtils.isEmpty(shoppingData.assistantNumber) ||
                !TextUtils.isEmpty(shoppingData.orderUrl)
            )
        ) {
            if (this.contentInfo != null) {
                this.contentInfo.setHomeShopping(shoppingData);

            }
            controllerView.setHomeShoppingEnable(true);
            controllerView.setHomeShoppingInfo(shoppingData.orderNumber, shoppingData.assistantNumber, shoppingData.orderUrl);

            if (flexControllerView != null) {
                flexControllerView.setHomeShoppingEnable(true);
            }
        } else {
            controllerView.setHomeShoppingEnable(false);

            if (flexControllerView != null) {
                flexControllerView.setHomeShoppingEnable(false);
            }
        }
    }

    @Override
    public ViewGroup getCompanionLayout() {
        return companionContainer;
    }

    /**
     * Returns -1 once released or when there is no player view, so callers must treat negative
     * values as "no media".
     */
    @Override
    public double getMediaDuration() {
        if (isReleased == true) {
            return -1;
        }

        if (videoView == null) {
            return -1;
        }
        return videoView.getDuration();
    }

    /**
     * Returns -1 when no content is set, otherwise the content's getDuration2() value.
     */
    @Override
    public double getMediaOffset() {
        if (contentInfo == null) {
            return -1;
        }
        DebugLogger.logDebug("AdProxy", "getMediaOffset : " + contentInfo.getDuration2());
        return contentInfo.getDuration2();

    }

    /**
     * Same -1 rule as getMediaDuration.
     */
    @Override
    public double getMediaPosition() {
        if (isReleased == true) {
            return -1;
        }

        if (videoView == null) {
            return -1;
        }
        return videoView.getCurrentPosition();
    }

    /**
     * Null when there is no content or no streaming video yet.
     */
    @Override
    public String getPlayId() {
        return (contentInfo != null && contentInfo.getStreamingVideo() != null) ? contentInfo.getStreamingVideo().getPlayid() : null;
    }

    @Override
    public ViewGroup getPlayerLayout() {
        return adContainer;
    }

    @Override
    public String getTitle() {
        // Empty string rather than null when the controller is not bound.
        return controllerView == null ? "" : controllerView.getTitle();
    }

    /**
     * Playback is released before the dialog appears. The dialog cannot be cancelled, so it closes
     * only through OK, which routes to onPreviewCancel.
     */
    @Override
    public void showBottomSheet(String unPlayableType, String messageBody) {
        release();
        if (callback != null) {
            callback.onPlaybackStart();
        }

        isAudioOnly = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if(unPlayableType != null)
            builder.setTitle(unPlayableType);
        builder.setMessage(messageBody)
            .setCancelable(false)
            .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, which) -> this.onPreviewCancel(dialog, which));
        builder.create().show();
    }

    /**
     * The message is shown as a login prompt. Because the login screen is started from the
     * activity with request code 101, the result goes to the activity's onActivityResult.
     */
    @Override
    public void setDrmToken(String toString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(toString)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //로그인 페이지로 이동
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        intent.setAction(DeepLinkHandler.intentActionStart);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //finish
                        releaseResources();
                        getActivity().finish();
                    }
                });

        builder.create().show();
    }

    /**
     * A live audio channel gets the channel-not-supported message; all other content, including a
     * null content, gets the audio-mode message.
     */
    @Override
    public void showSettings() {

        if (this.contentInfo != null && this.contentInfo.getContentType().equals(ContentType.LIVE) && this.contentInfo.getType().equals("audio")) {

            showAlertDialog(getString(R.string.not_support_channel), cancelListener);
        } else {
            showAlertDialog(getString(R.string.cast_not_support_in_audio_mode), cancelListener);
        }
    }

    @Override
    public void hideSettings() {
        updateThumbnailVisibility(View.VISIBLE);
    }

    public void setPlayerEventListener(ActionCallback eventListener) {
        this.closeListener = eventListener;
    }

    /**
     * Only what was actually running gets paused, and the flex controller is told only if
     * something was paused.
     */
    @Override
    public void enterPip() {
        boolean pause = false;
        if (isAdPlaying2()) {
            adPlayerController.pause();
            pause = true;
        }

        if (videoView != null && contentInfo != null) {
            videoView.pause();
            // For live content the audio-only flag ends up false only when an ad is playing whose
            // commercial type the view model does not support; every other live path sets it true.
            if (contentInfo != null && ( contentInfo.getContentType() == ContentType.LIVE || contentInfo.getContentType() == ContentType.BBLIVE )) {
                if (adPlayerController != null) {
                    if (isAdPlaying2() == true) {
                        if ( !playerViewModel.isSupportedCommercialType(adPlayerController.getCommercialType()) ) {
                            isAudioOnly = false;
                        } else {
                            isAudioOnly = true;
                        }
                    } else {
                        isAudioOnly = true;
                    }
                } else {
                    isAudioOnly = true;
                }

                contentInfo.onEnterPip();
            }
            pause = true;
        }

        if (pause && flexControllerView != null) {
            flexControllerView.onPaused();
        }
    }



    /**
     * Stores the quality and forwards it to the controller when one is bound.
     */
    @Override
    public void setEventListener(Resolution quality) {
        if(controllerView != null) {
            controllerView.setCurrentQuality(quality);
        }
        currentQuality = quality;
    }

    /**
     * title must not be null because it is trimmed. A blank or whitespace-only title hides the
     * cast view.
     */
    @Override
    public void loadImage(String title, Uri thumb) {
        if (controllerView != null) {
            controllerView.hideControls();
            controllerView.hideLoading();
            controllerView.hideError();
        }

        if (castConnectionView != null) {
            castConnectionView.setCastInfo(title, thumb);
            if (TextUtils.isEmpty(title.trim())) {
                castConnectionView.setVisibility(View.GONE);
            } else {
                castConnectionView.setVisibility(View.VISIBLE);
            }
        }

        if (callback != null) {
            callback.onPlaybackStart();
        }

        if (layoutThumbnailPlayContainer != null) {
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        }
        if (flexControllerView != null) {
            flexControllerView.hideLoading();
        }

        if (flexControllerView != null) {
            flexControllerView.hide();
        }

    }

    public void setMovieSeriesEnable(boolean movieSeriesEnable) {
        if (controllerView != null) {
            controllerView.setMovieSeriesEnable(movieSeriesEnable);
        }
    }

    @Override
    public void startStream(ContentType contentType, String title, String message, String actions) {
        // actions holds up to two comma-separated button actions
        String firstAction;
        String secondaryAction = null;
        // Entries after the second are ignored, so "a,b,c" gives "a" and "b". An input of only
        // commas such as "," splits to an empty array, because Java drops trailing empty strings,
        // and falls back to CONFIRM like an empty string.
        if (!TextUtils.isEmpty(actions)) {
            String[] actionList = actions.split(",");
            if (actionList.length > 1) {
                secondaryAction = actionList[1];
                firstAction = actionList[0];
            } else if (actionList.length == 1) {
                firstAction = actionList[0];
            } else {
                firstAction = PlayFinishPreviewView.PreviewAction.CONFIRM.toString();
            }
        } else {
            firstAction = PlayFinishPreviewView.PreviewAction.CONFIRM.toString();
        }
        if(layoutPreviewBottom != null){
            layoutPreviewBottom.setVisibility(View.GONE);
        }
        // Both close and select reload first. Close then sets the audio-only flag, while select
        // hands the action to the instance handler and then to the static handler, in that order.
        finishPreviewView.show(contentType, title, message, firstAction, secondaryAction, new PlayFinishCallback() {
            @Override
            public void onClose() {
                reload();
                isAudioOnly = true;
            }

            @Override
            public void onSelect(String actionType) {
                reload();
                handlePreviewAction(actionType);
                BasePlayerFragment.handleStringEvent(BasePlayerFragment.this, actionType);
            }


            @Override
            public void onExit() {
                releaseResources();
                getActivity().finish();
            }
        });

        // In float mode the preview is made INVISIBLE rather than GONE, so it keeps its layout
        // space but is not drawn.
        finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);

        // Hides the other end-of-playback overlays so only the preview is shown.
        playFinishView.setVisibility(View.GONE);
        autoPlayCompleteView.setVisibility(View.GONE);
        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }
        if (flexControllerView != null) {
            flexControllerView.hide();
        }


    }

    @Override
    public void logNetworkState() {
        PlayerLogger.setNetwork(Utils.getConnectivityStatus(getContext()), getNetworkType());
    }

    public void setFinishListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;

    }

    /**
     * The same insets go to every overlay, except the rating view, which computes its own left and
     * top.
     */
    public void applyPadding(int left, int top, int right, int bottom) {
        if(controllerView != null) {
            controllerView.setContentPadding(left, top, right, bottom);
        }
        if (layoutThumbnailBackContainer != null) {
            layoutThumbnailBackContainer.setPadding(left, top, right, bottom);
            layoutThumbnailBackContainer.invalidate();
        }
        if (layoutToolbarContainer != null) {
            layoutToolbarContainer.setPadding(left, top, right, bottom);
            layoutToolbarContainer.invalidate();
        }
        if (layoutPlayerPreviewContainer != null) {
            layoutPlayerPreviewContainer.setPadding(left,top,right,bottom);
            layoutPlayerPreviewContainer.invalidate();
        }
        if (finishPreviewView != null) {
            finishPreviewView.setPadding(left,top,right,bottom);
        }
        if (playFinishView != null) {
            playFinishView.setPadding(left, top, right, bottom);
            playFinishView.invalidate();
        }
        if (autoPlayCompleteView != null) {
            autoPlayCompleteView.setPadding(left, top, right, bottom);
            autoPlayCompleteView.invalidate();
        }
        if (castConnectionView != null) {
            castConnectionView.setPadding(left, top, right, bottom);
            castConnectionView.invalidate();
        }
        if (ratingView != null) {

            // The rating view sits below the toolbar: toolbar height plus the top inset plus
            // dpToPx(10). Without a controller only the inset is used.
            int rTop = controllerView == null ? top : controllerView.getToolbarHeight() + top + Utils.dpToPx(this.controllerView.getContext(), 10f);

            int rLeft = Utils.dpToPx(ratingView.getContext(), ratingView.getResources().getDimension(R.dimen.toolbar_back_button_margin));

            // While playing, the left offset follows the toolbar's own left padding plus dpToPx(8)
            // instead of the back-button margin.
            if (AppFlags.isPlaying) {
                rLeft = toolBar.getPaddingLeft() + Utils.dpToPx(ratingView.getContext(), 8f);
            }

            ratingView.setPadding(rLeft, rTop, right, bottom);
            ratingView.invalidate();
        }
        if (adRootView != null) {
            adRootView.setPadding(left, top, right, bottom);
            adRootView.invalidate();
        }
    }

    /**
     * Abroad users get the stored one-time flag back and no toast here. Others with PREF_PLAY_LTE
     * on, which is the default, get true every time, but the toast appears at most once per
     * fragment instance.
     */
    protected boolean shouldShowDataWarning() {

        Context context = getContext();
        // 해외유저 - 데이터 경고 1회성
        if (PrefMgr.INSTANCE.getBoolean("PREF_IS_ABROAD", false)) {
            return PrefMgr.INSTANCE.getBoolean("PREF_ABROAD_DATA_WARNING_SHOWED", false);
        } else {
            if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                if (!dataWarningShown) {
                    Toast.makeText(context, context.getResources().getString(R.string.data_warning), Toast.LENGTH_LONG).show();
                    dataWarningShown = true;
                }
                return true;
            }

            return false;
        }
    }

    /**
     * The playing state is read before stop() so that VideoEnded is logged only when playback was
     * still running. videoView and unbinder are nulled, so a second call skips them and the media
     * getters then return -1.
     */
    public void releaseResources() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                PlayerLogger.track(LogEventType.VideoEnded, "");
            }
        }

        if (videoView != null) {
            videoView.stop();
            videoView.release();
            videoView = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (ratingView != null) {
            ratingView.stop();
        }

        cancelHideTask();


        unregisterListeners();

        stopMediaButtonService();
    }

    public interface ActionCallback {
        void onActionTriggered();
    }

    private ActionCallback closeListener;
    private DialogInterface.OnCancelListener cancelListener;

    private ClosePreviewListener finishListener;

    public void setContentListener(ClosePreviewListener previewListener) {
        this.finishListener = previewListener;
    }

    public interface ClosePreviewListener {
        void onDismiss();
    }

    public void setPlayerContent(PlaybackDetailView current) {
        contentInfo = current;
    }

    /**
     * Maps the content type to the flex controller's progress style; types not listed leave the
     * current style unchanged.
     */
    @Override
    public void exitPip() {
        if (flexControllerView != null) {
            // View Type Set
            if (contentInfo != null) {
                switch (contentInfo.getContentType()) {
                    case MOVIE:
                    case VOD:
                    case BBHL:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.NORMAL);
                        break;
                    case BBTIMEMACHINE:
                    case TIMEMACHINE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                        break;
                    case QVOD:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.QVOD);
                        break;
                    case LIVE:
                    case BBLIVE:
                        flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                        break;
                }
            }
        }
    }


    // Opens the purchase screen for the current content
    public void showPurchaseDialog() {

        if (contentInfo != null) {

            if (!contentInfo.getContentType().equals(ContentType.MOVIE)) {
                // The adult flag is passed as "y" or "n".
                MoveActivityUtils.startPurchaseActivity(getActivity(),
                        getResources().getString(R.string.purchase_title),
                        contentInfo.getSynopsis(), contentInfo.getPosterUrl(),
                        contentInfo.getPreviewUrl(),
                        contentInfo.getContentId(),
                        contentInfo.getContentType().getType(),
                        contentInfo.isAdult() ? "y" : "n");
            } else {

                // A DRM movie on a device without DRM support gets an information dialog instead
                // of the purchase screen.
                if (contentInfo.isDrmContent() && !contentInfo.isDrmSupported()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.not_support_drm_content_movie));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    MoveActivityUtils.startPurchaseActivity(getActivity(),
                            getResources().getString(R.string.purchase_title),
                            contentInfo.getSynopsis(), contentInfo.getPosterUrl(),
                            contentInfo.getPreviewUrl(),
                            contentInfo.getContentId(),
                            contentInfo.getContentType().getType(),
                            contentInfo.isAdult() ? "y" : "n");
                }

            }
        }

    }

}
