package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.quarania.mediaplayer.model.TrackItem;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;
import java.util.ArrayList;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.logger.PlayerLogger;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.AudioSideView;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.setting.SettingsActivity;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {

    @BindView(R.id.video_view)
    protected QuaraniaPlayer videoView;

    @BindView(R.id.controllerView)
    protected ControllerView controllerView;

    protected PlaybackDetailView contentInfo;

    @BindView(R.id.layout_thumbnail_play)
    protected FrameLayout layoutThumbnailPlayContainer;

    @BindView(R.id.tv_movie_title)
    protected TextView tvTitle;

    private long startTime2 = 0;

    protected DialogShownListener callback;
    private DismissListener dismissListener;
    private ClosePreviewListener closeListener;
    private ControlListener2 controlListener2;

    private BackKeyListener backKeyListener;

    private long savedPosition;

    protected boolean isAudioOnly;

    @BindView(R.id.frame_container_audio_side_list)
    protected FrameLayout playerAudioSideListContainer;

    protected FlexControllerView flexControllerView;

    @BindView(R.id.audioSideView)
    protected AudioSideView audioSideView;

    private boolean dataWarningShown;

    @BindView(kr.co.garmelix.pooqV2.R.id.toolBar)
    protected Toolbar toolBar;
    private boolean stateFlag = false;

    private boolean viewStateFlag = false;

    private boolean isCasting = false;
    private Handler bufferHandler;
    private Handler handler;

    private AdPlayerViewController adPlayerController;
    private boolean adPlaying2 = false;

    private AlertDialog alertDialog2;

    private MediaBrowserHelper mediaBrowserHelper;

    @BindView(R.id.finishPreviewView)
    protected PlayFinishPreviewView finishPreviewView;
    protected PlayFinishView playFinishView;

    /**
     * Returns early while the fragment is not attached to an activity.
     */
    public void showAudioSideList() {
        if(getActivity() == null)
            return;

        // Acts only while the container is GONE, so repeated calls do not restart the animation or
        // enter PiP again.
        if(playerAudioSideListContainer != null && playerAudioSideListContainer.getVisibility() == View.GONE) {

            playerAudioSideListContainer.setVisibility(View.VISIBLE);

            updateThumbnailVisibility(View.GONE);

            // PiP is entered only after the side list container has been made visible.
            enterPip();

            audioSideView.showWithAnimation(new AudioSideView.AudioSideListener() {
                @Override
                public void hide() {
                    hideAudioSideList();
                }

                @Override
                public void setAudioTrack(String language) {
                    if(videoView != null && contentInfo != null) {
                        ArrayList<ResponseAudio> audioList;
                        // VOD and QVOD both carry ResponseVodContents as extra data, while MOVIE
                        // carries ResponseMovieID.
                        switch (contentInfo.getContentType()) {
                            case VOD:
                            case QVOD:
                                audioList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
                                break;
                            case MOVIE:
                                audioList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
                                break;
                            default:
                                audioList = null;
                                break;
                        }

                        // Every entry whose language matches case-insensitively is marked selected
                        // and all others are cleared; if several match, the last one decides the
                        // director value.
                        for (ResponseAudio audio : audioList) {
                            if (audio.getAudioLang().equalsIgnoreCase(language)) {
                                audio.setSelected(true);
                                contentInfo.setDirector(audio.getAudioLang());
                            } else {
                                audio.setSelected(false);
                            }
                        }

                        // 언어가 같은 첫 오디오 트랙을 선택
                        for (TrackItem item : videoView.getAudioTrackList()) {
                            // Called on the requested language, so a track with a null language
                            // never matches instead of throwing.
                            if (language.equalsIgnoreCase(item.getLanguage())) {
                                // Only the first matching player track is selected; later tracks
                                // in the same language are ignored.
                                videoView.selectTrack(item.getGroupIndex(), item.getTrackIndex());
                                break;
                            }
                        }
                    }
                }
            }, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });

            // Float mode keeps showController from making the controller visible on top of the
            // side list.
            controllerView.setFloatMode(true);
            controllerView.hideHomeShopping();

            toolBar.setVisibility(View.VISIBLE);

            hideSkipOpening();
        }
    }

    @Override
    public boolean isPlayerReady() {
        // Reports whether the device supports a Dolby Vision decoder.
        return DeviceCodecStorage.INSTANCE.isDolbyVisionDecoderSupport();
    }

    @Override
    public boolean isTablet() {
        // Reports whether the device supports EAC3.
        return DeviceCodecStorage.INSTANCE.isEac3Support();
    }

    public long getSavedPositionMs() {
        return savedPosition;
    }


    @Override
    public BookmarkInfoDao.Builder getBookmarkBuilder() {

        // Prepared time in milliseconds, sent as a string, e.g. 850 becomes "850".
        String playDelay = videoView.getPreparedTimeMs() + "";

        BookmarkInfoDao.Builder builder = new BookmarkInfoDao.Builder();
        builder.contentType(contentInfo.getContentType())
                .loginType(UserSessionManager.getInstance().getUserType())
                .programInfo(contentInfo.getContentType(), contentInfo.getExtraData())
                .subTitle(videoView.getCurrentSubtitleLanguage())
                .audio(videoView.getCurrentAudioLanguage())
                .screenRatio("" + videoView.getCurrentScaleMode().getValue())
                .position(videoView.getCurrentPosition())
                .videoSize(videoView.getVideoResolution())
                .currentBitrate(videoView.getBitrate())
                .errorCode("0")
                .playCode("0")
                .playDelay(playDelay)
                .isAbr(true)
                .playSpeed(videoView.getPlayBackRate())
                .playerStyle(getCurrentPlayerMode().getStyleName());

        // Ad fields are added only while an ad is playing; otherwise the builder leaves them
        // unset.
        if(isAdPlaying2()) {
            builder.isAdPlaying(true);
            builder.commercial(adPlayerController.getCommercialType());
        }
        return builder;
    }

    @Override
    public boolean isSeeking() {
        // Answers with the casting flag.
        return isCasting;
    }

    public void showController(boolean playerState) {

        // Player state is reset before any controller view is touched.
        resetPlayerState();

        if(layoutThumbnailPlayContainer != null) {
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        }

        if(controllerView != null) {
            controllerView.initGestureDetectors();
        }

        if(flexControllerView != null) {
            flexControllerView.updateVisibilityForLock();
        }

        // Progress and buttons are updated only once content info is present; before that, only
        // the thumbnail is hidden.
        if (contentInfo != null) {
            updateProgress(videoView.getCurrentPosition());

            // In float mode the side list is open, so the controller stays as it is.
            if (!controllerView.isFloatMode()) {
                controllerView.setVisibility(View.VISIBLE);
                controllerView.showController();
                // Gesture detectors are set up again after the controller becomes visible.
                controllerView.initGestureDetectors();
            }

            // true means playback is running, so the pause button is offered; false offers the
            // play button.
            if(playerState) {
                if(flexControllerView != null)
                    flexControllerView.showPauseButton();

            } else {
                if (flexControllerView != null) {
                    flexControllerView.showPlayButton();
                }
            }
        }
    }

    @Override
    public void setCdnUrl(String url) {
        // Image loading is posted to bufferHandler's queue instead of running in the caller.
        bufferHandler.post(() -> loadPlayerImages(url));
    }

    @Override
    public void showCastMenu() {

    }

    protected void showWifiWarning() {
        // A non-null alertDialog2 means the warning is already up; both buttons reset it to null
        // so it can be shown again later.
        if (alertDialog2 == null) {
            final String source = getString(R.string.wifi_warning);
            final SpannableString spannable = new SpannableString(source);

            // A failure while styling is only logged, so the dialog is still shown.
            try {
                // 설정 경로 부분을 굵게 표시
                final String key = "설정 > 모바일 데이터 사용 설정 > 일반 재생";
                final int startIndex = source.indexOf(key);
                // If the translated message lacks the settings path, the text is shown without
                // bold.
                if (startIndex != -1)
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.str_popup_notice));
            builder.setMessage(spannable)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                alertDialog2 = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent i = new Intent();
                            i.setClass(getActivity(), SettingsActivity.class);
                            i.setAction(DeepLinkHandler.intentActionStart);
                            // Started from the activity, so request code 1004 comes back to the
                            // activity's onActivityResult, not to this fragment.
                            getActivity().startActivityForResult(i, 1004);
                        }
                    });

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    try {
                        dialog.dismiss();
                        alertDialog2 = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (videoView != null) {
                        videoView.stopPlayback();
                    }

                    // On cancel, live content (LIVE or BBLIVE) switches to audio-only; other
                    // content just stays stopped.
                    if (contentInfo != null && (contentInfo.getContentType() == ContentType.LIVE || contentInfo.getContentType() == ContentType.BBLIVE)) {
                        isAudioOnly = true;
                    }

                    // Shows the thumbnail in place of the hidden controller after playback stops.
                    layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
                    controllerView.setVisibility(View.INVISIBLE);
                    if (flexControllerView != null) {
                        flexControllerView.hideSeekControls();
                    }

                    // Logging jobs are stopped because playback will not continue after the user
                    // cancels.
                    PlayerLogger.stopJobs();
                }
            });
            alertDialog2 = builder.create();

            alertDialog2.show();
        }
    }

    @Override
    public void setLicenseUrl(String url) {
        controllerView.setTitle(url);
        tvTitle.setText(url);
        setMessage(url);
    }

    public void hideAudioSideList() {

        // Acts only while the container is VISIBLE, so a second hide request while it is already
        // hidden does nothing.
        if(playerAudioSideListContainer != null && playerAudioSideListContainer.getVisibility() == View.VISIBLE) {

            toolBar.setVisibility(View.GONE);

            audioSideView.hideWithAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // If getAdPlaying reports true, the rest is skipped: the player is not resumed
                    // and the container stays visible.
                    if(BasePlayerFragment.getAdPlaying(BasePlayerFragment.this))
                        return;

                    resumePlayer();

                    if(playerAudioSideListContainer != null)
                        playerAudioSideListContainer.setVisibility(View.GONE);

                    updateThumbnailVisibility(View.VISIBLE);

                    controllerView.setFloatMode(false);
                    controllerView.refreshHomeShopping();

                    // A pending finish view (type other than NONE) takes priority over the
                    // autoplay preview.
                    if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
                        playFinishView.setVisibility(View.VISIBLE);
                    } else if(contentInfo != null && contentInfo.isAutoPlay() && finishPreviewView.getVisibility() ==View.INVISIBLE) {
                        // Float mode was cleared just above, so this reads the state after that
                        // change.
                        finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
        }
    }

    public void showControllerOnTap() {
        // While playing, a tap does nothing unless the orientation value is 1.
        if(AppFlags.isPlaying && Utils.getOrientation(getContext()) != 1)
            return;

        controllerView.showFullScreenButton();
    }

    @Override
    public void clearCache() {
        hideControls();
        controllerView.refreshViewState();
    }

    public interface ActionCallback {
        void onActionTriggered();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface DialogShownListener {
        void onPlaybackStart();
    }

    public interface ClosePreviewListener {
        void onDismiss();
    }

    public interface BackKeyListener {
        boolean isFullPlayer();
        void exitFullPlayer();
        void enterFullPlayer();
    }

    public interface ControlListener2 {
    }

    public interface PlayerStateListener {
    }

    public interface PlaybackCallback {
    }

    public interface LiveChannelListener {
        void onChannelsLoaded(ResponseLiveChannelsID channels);
    }

}
