package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.PooqApplication;
import kr.co.garmelix.pooqV2.common.DeviceInfo2;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.finish.PreviewListener;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import logging.LogTagHelper;

/**
 * Base player screen that implements PlayerView by forwarding presenter callbacks to the bound
 * views. The flex controller is never bound and is null-checked on every use, so each step that
 * touches it is optional. Views that are not null-checked must already be bound when those methods
 * run.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {

    public interface PlayerResizeListener{
        void playerResize();
        void playerSizeInvisible();
    }

    /**
     * 멀티채널 클릭 리스너
     */
    public interface MultiChannelListener{
        void clickMultiChannel();
    }

    public interface MultiViewListener{
        void clickMultiView();
    }

    public interface StreamStartListener{
        void streamStartComplete();
    }

    public interface LiveDetailListener{
        void updateLiveDetail(ResponseLiveChannelsID response);
    }

    public interface ShareListener{
        void shareClicked();
    }

    public interface AdPlayListener{
        void startAdPlay();
        void endAdPlay();
    }

    public interface PreviewLayoutListener{
        void hidePreviewLayout();
    }

    /**
     * Stored by setTimeMachineSeekPosition. It starts at 0 until a position is set.
     */
    private int timeMachineSeekPosition = 0;
    /**
     * This is set to true wherever this class stops playback: on a streaming error, on a denied
     * preview, and when the preview end screen is hidden.
     */
    protected boolean headsetUnplugged = false;
    /**
     * It stays -1 until setPreviewTime supplies a duration.
     */
    private int durationOverride = -1;

    /**
     * Kept as a string flag with default "n". setSupportStereoScopic replaces it with the caller's
     * value as given.
     */
    public String supportStereoScopic = "n";

    private int stateFlag = 0;

    @BindView(R.id.vod__controller_view)
    protected ControllerView controllerView;

    protected FlexControllerView flexControllerView;

    @BindView(R.id.vod__preroll_ad_player_view)
    PreRollAdPlayView preRollAdPlayView;

    @BindView(R.id.video_view)
    protected VideoView videoView;

    @BindView(R.id.castConnectionView)
    CastConnectionView castConnectionView;

    /**
     * 오디오 모드 배경
     */
    @BindView(R.id.ivVideoViewBgThumbnail)
    protected ImageView ivVideoViewBgThumbnail;

    @BindView(R.id.autoPlayCompleteView)
    protected AutoPlayCompleteView autoPlayCompleteView;

    @BindView(R.id.finishPreviewView)
    protected PlayFinishPreviewView finishPreviewView;

    @BindView(R.id.layoutThumbnail_play_container)
    protected FrameLayout layoutThumbnailPlayContainer;

    /**
     * 종료 화면
     */
    @BindView(R.id.ivPlayerCompleteCover)
    protected ImageView ivPlayerCompleteCover;

    @BindView(R.id.layoutPreviewBottom)
    protected FrameLayout layoutPreviewBottom;
    @BindView(R.id.layoutPlayer_preview_container)
    FrameLayout layoutPlayerPreviewContainer;
    @BindView(R.id.tvPreviewBottom)
    protected TextView tvPreviewBottom;

    /**
     * 재생 종료, 추천 화면, 제목 있는 뒤로 가기 배경 layout
     */
    @BindView(R.id.layout_thumbnail_back_container)
    protected FrameLayout layoutThumbnailBackContainer;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    /**
     * 미리보기 버튼 영역
     *
     * 최대 2개의 버튼 (왼쪽, 오른쪽)을 표시한다.
     */
    @BindView(R.id.layoutPreview)
    FrameLayout layoutPreview;

    @BindView(R.id.layoutPreviewLeftBtnContainer)
    FrameLayout layoutPreviewLeftBtnContainer;
    @BindView(R.id.tvPreviewLeftBtn)
    TextView tvPreviewLeftBtn;

    @BindView(R.id.layoutPreviewRightBtnContainer)
    FrameLayout layoutPreviewRightBtnContainer;
    @BindView(R.id.tvPreviewRightBtn)
    TextView tvPreviewRightBtn;

    @BindView(R.id.tvPreviewTitle)
    TextView tvPreviewTitle;

    /**
     * 재생 종료, 추천 화면
     */
    protected PlayFinishManager finishLayout;

    protected PlayerPresenter presenter;

    private PlayerResizeListener playerResizeListener;
    private MultiChannelListener multiChannelListener;
    private MultiViewListener multiViewListener;
    private ShareListener shareListener;
    private LiveDetailListener liveDetailListener;
    protected StreamStartListener streamStartListener;
    private AdPlayListener adPlayListener;
    private PreviewLayoutListener previewListener;

    /**
     * Created once per fragment. Every "not supported" cast dialog shares it, so cancelling any of
     * them runs restartCastAfterCancel.
     */
    private DialogInterface.OnCancelListener cancelListener = dialog -> restartCastAfterCancel(dialog);

    @BindView(R.id.layout_toolbar_container)
    protected RelativeLayout layoutToolbarContainer;

    /**
     * Applies the same inset to every overlay layer so they stay aligned with each other. Each
     * layer is null-checked because this can run before views are bound or before finishLayout
     * exists.
     */
    public void setLayoutPadding(int left, int top, int right, int bottom) {
        if (controllerView != null) {
            controllerView.setLayoutControllerPadding(left, top, right, bottom);
        }
        // 썸네일 백, 홈 버튼 레이아웃
        if(layoutThumbnailBackContainer != null) {
            layoutThumbnailBackContainer.setPadding(left, top, right, bottom);
            layoutThumbnailBackContainer.invalidate();
        }
        // 상단 툴바 레이아웃
        if (layoutToolbarContainer != null) {
            layoutToolbarContainer.setPadding(left, top, right, bottom);
            layoutToolbarContainer.invalidate();
        }
        if (layoutPlayerPreviewContainer != null) {
            layoutPlayerPreviewContainer.setPadding(left, top, right, bottom);
            layoutPlayerPreviewContainer.invalidate();
        }
        if (finishPreviewView != null){
            finishPreviewView.setPadding(left, top, right, bottom);
        }
        if(finishLayout != null) {
            finishLayout.setPadding(left, top, right, bottom);
            finishLayout.invalidate();
        }
        if (autoPlayCompleteView != null) {
            autoPlayCompleteView.setPadding(left, top, right, bottom);
            autoPlayCompleteView.invalidate();
        }
        if (castConnectionView != null) {
            castConnectionView.setPadding(left, top, right, bottom);
            castConnectionView.invalidate();
        }
    }

    @Override
    public void setMediaRouteEnable(boolean enable) {
        // Outside PlayerActivity, or without a context, the controller is left unchanged.
        if(getContext() != null && getActivity() instanceof PlayerActivity) {
            // Inside a Pooq zone the route button is always disabled, whatever the caller
            // requested.
            enable = !((PooqApplication) getContext().getApplicationContext()).isPooqZone() && enable;
            if (controllerView != null) {
                controllerView.setMediaRouteEnable(enable);
            }
        }
    }

    @Override
    public void setMovieSeriesButton(boolean enable) {
        if(controllerView != null) {
            controllerView.setMovieSeriesEnable(enable);
        }
    }

    public void setMultiChannelClickListener(MultiChannelListener multiChannelListener) {
        this.multiChannelListener = multiChannelListener;
    }

    public void setMultiViewClickListener(MultiViewListener multiViewListener) {
        this.multiViewListener = multiViewListener;
    }

    @Override
    public void setNextEpisode(int id, String thumbnailUrl, String title) {
        // Before binding this returns silently, so the next episode info is dropped, not queued.
        if(controllerView == null) return;
        controllerView.enableNextEpisode();
        controllerView.setNextEpisode(id, thumbnailUrl, title);
    }

    public void setPlayerSizeListener(PlayerResizeListener listener) {
        playerResizeListener = listener;
    }

    @Override
    public void setPopupPlayerEnable(boolean enable) {
        if(controllerView == null) return;
        // The popup player is offered only when hosted by PlayerActivity.
        controllerView.setPopupPlayerEnable(enable && getActivity() instanceof PlayerActivity);
    }

    /**
     * An empty or null label hides its button container. The raw label is kept as the view tag
     * while the mapped display string is shown. The button area is made visible only in landscape;
     * in portrait its current visibility is left as is. The bound text views are used without null
     * checks.
     */
    public void setPreviewInfo(String previewText, String leftText, String rightText) {
        tvPreviewTitle.setText(previewText);

        if (!TextUtils.isEmpty(leftText)) {
            tvPreviewLeftBtn.setText(CommonUtils2.getPreviewButtonString(getContext(), leftText));
            tvPreviewLeftBtn.setTag(leftText);
            layoutPreviewLeftBtnContainer.setVisibility(View.VISIBLE);
        } else {
            layoutPreviewLeftBtnContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightText)) {
            tvPreviewRightBtn.setText(CommonUtils2.getPreviewButtonString(getContext(), rightText));
            tvPreviewRightBtn.setTag(rightText);
            layoutPreviewRightBtnContainer.setVisibility(View.VISIBLE);
        } else {
            layoutPreviewRightBtnContainer.setVisibility(View.GONE);
        }

        if(CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            layoutPreview.setVisibility(View.VISIBLE);
        }
    }

    public void setPreviewListener(PreviewLayoutListener listener) {
        previewListener = listener;
    }

    @Override
    public void setPreviewTime(int duration) {
        durationOverride = duration;
    }

    public void setRefreshLiveDetailListener(LiveDetailListener listener) {
        liveDetailListener = listener;
    }

    public void setShareClickListener(ShareListener listener) {
        shareListener = listener;
    }

    public void setSpeed(VideoView.PlaySpeed playSpeed) {
        if(videoView != null) {
            videoView.setSpeed(playSpeed);
        }
    }

    public void setSupportStereoScopic(String value) {
        supportStereoScopic = value;
    }

    @Override
    public void setTimeMachineEnable(boolean enable) {
        // The main controller is not null-checked here, so this requires bound views.
        controllerView.setTimeMachineEnable(enable);

        if (flexControllerView != null){
            flexControllerView.setTimeMachineEnable(enable);
        }
    }

    @Override
    public void setTimeMachineMode(boolean isTimeMachine) {
        // LIVE and BB_LIVE share the LIVE progress bar. Any other content type keeps the previous
        // progress type. The flex controller below uses the same mapping.
        switch(presenter.getContentType()) {
            case LIVE:
            case BB_LIVE:
                controllerView.setProgressType(ControllerView.ProgressType.LIVE);
                break;
            case BB_TIME_MACHINE:
                controllerView.setProgressType(ControllerView.ProgressType.BBTIMEMACHINE);
                break;
            case TIME_MACHINE:
                controllerView.setProgressType(ControllerView.ProgressType.TIMEMACHINE);
                break;
        }
        controllerView.setTimeMachineMode(presenter.getContentType(), isTimeMachine);
        // After the mode is applied, the seek bar is moved to its maximum.
        controllerView.setSeekBarProgress(controllerView.getSeekBarMax());

        if (flexControllerView != null){
            switch(presenter.getContentType()) {
                case LIVE:
                case BB_LIVE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.LIVE);
                    break;
                case BB_TIME_MACHINE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.BBTIMEMACHINE);
                    break;
                case TIME_MACHINE:
                    flexControllerView.setProgressType(FlexControllerView.ProgressType.TIMEMACHINE);
                    break;
            }
            flexControllerView.setTimeMachineMode(presenter.getContentType(), isTimeMachine);
            flexControllerView.setSeekBarProgress(flexControllerView.getSeekBarMax());
        }
    }

    public void setTimeMachineSeekPosition(int position) {
        timeMachineSeekPosition = position;
    }

    @Override
    public void setTitle(String title) {
        controllerView.setTitle(title);
        tvTitle.setText(title);

        updateFlexControllerTitle(title);
    }

    /**
     * 광고 시작
     */
    @Override
    public void showAdLayout() {
        // A detached fragment skips the whole ad setup.
        if(getActivity() == null) return;

        if (preRollAdPlayView != null) {
            // The skip display receives both the total ad count and the current ad index, so each
            // pre-roll in a sequence is configured separately.
            preRollAdPlayView.setSkipDuration(presenter.totalAdCount(), presenter.currentAdPlayCount(), AdManager.getInstance().getPreRollAdSkip());
            preRollAdPlayView.setEndDuration(AdManager.getInstance().getPreRollAdDuration());
            preRollAdPlayView.setAdInfoUrl(AdManager.getInstance().getPreRollAdInfoUrl());
            preRollAdPlayView.setAdInfoLogUrl(AdManager.getInstance().getPreRollAdInfoLogUrl());
            // The main controller is hidden for the length of the ad. Finished-state views are
            // cleared so they cannot cover the ad.
            controllerView.setVisibility(View.INVISIBLE);
            removeAllVideoCompleteView();

            if (adPlayListener != null) {
                adPlayListener.startAdPlay();
            }

            // Multi Window 사용시 Wide 전체보기 Button 사용 Portrait 에서는 제거한다.
            if(isInMultiWindow()) {
                // This is true for every phone, and for tablets only in portrait. The same rule
                // decides the full-screen button in showFullScreenButton.
                if(!DeviceInfo2.isTablet || (DeviceInfo2.isTablet && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)) {
                    preRollAdPlayView.disableFullScreenButton();
                }
            }

            // 광고 시작 설정
            if (flexControllerView != null){
                flexControllerView.setProgressType(FlexControllerView.ProgressType.AD);
                flexControllerView.setTitle(getString(R.string.ad_playing));
                flexControllerView.setSubtitle("");
            }
        }
    }

    /**
     * 시스템 공통 팝업 띄우기 OK 버튼만 있다
     * @param strMessage
     */
    @Override
    public void showAlertDialog(String strMessage, DialogInterface.OnCancelListener listener) {
        // No dialog is shown once the fragment is detached, and the listener is then never called.
        if (getActivity() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert));
        builder.setMessage(strMessage);
        // OK calls cancel(), not dismiss(), so the cancel listener runs for OK as well as for back
        // or outside touches.
        builder.setNegativeButton(getString(R.string.str_ok), (dialog, id) -> {
            dialog.cancel();
        });
        builder.setOnCancelListener(listener);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * 오디오 모드에서 사용, 썸네일만 표시
     */
    @Override
    public void showAudioModeThumbnail() {
        if(ivVideoViewBgThumbnail != null) {
            ivVideoViewBgThumbnail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 종료 화면과 미리보기 종료 화면을 숨기고 Flex 컨트롤러를 비활성화한다.
     */
    @Override
    public void showAutoPlayCompleteLayout(){
        finishLayout.setVisibility(View.GONE);
        finishPreviewView.setVisibility(View.GONE);

        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    @Override
    public void showChromecastConnect(String deviceName, Uri iconUri) {
        if(controllerView != null) {
            controllerView.disableGestureController();
            controllerView.hideGestureControlLayout();
            controllerView.hideControllerLayout();
        }

        if(castConnectionView != null) {
            castConnectionView.setCastName(deviceName, iconUri);

            // deviceName must be non-null because trim() is called on it. A blank name still
            // passes through setCastName but hides the cast view.
            if(TextUtils.isEmpty(deviceName.trim())) {
                castConnectionView.setVisibility(View.GONE);
            } else {
                castConnectionView.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are told the stream started even though playback moves to the cast device.
        if (streamStartListener != null) {
            streamStartListener.streamStartComplete();
        }

        if (layoutThumbnailPlayContainer != null) {
            layoutThumbnailPlayContainer.setVisibility(View.GONE);
        }

        if (flexControllerView != null) {
            flexControllerView.enableSeekBar();
        }
        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    /**
     * VOD, LIVE, TIMEMACHINE 모든 Streaming 오류시
     */
    @Override
    public void showErrorStreaming(String message) {
        // Local playback is stopped and both controllers show the paused state before the dialog
        // appears.
        videoView.stop();
        controllerView.setPauseState();

        if (flexControllerView != null) {
            flexControllerView.setPauseState();
        }

        headsetUnplugged = true;

        hideMidRollAdLayout();
        LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - showErrorStreaming");
        //오류가 발생한 경우 mid-roll을 전부 삭제한다.
        AdManager.getInstance().clearMidRollQueue();

        // The dialog is not cancelable, so only OK, through onPreviewDialogClick, closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, id) -> {
                    onPreviewDialogClick(dialog, id);
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 영상 추천
     */
    @Override
    public void showFinishRecommendedList() {
        // This does nothing if the finish layout or presenter is missing.
        if (finishLayout != null && presenter != null) {
            finishLayout.setRecommendedData(presenter.getRecommendedItems());
        }
    }

    /**
     * 전체보기 Button
     * 프리롤 광고 재생 중이면 광고 화면의 전체 보기 버튼 보이기
     * 그 외에는 컨트롤러의 전체 보기 버튼 보이기
     */
    public void showFullScreenButton() {
        if(!DeviceInfo2.isTablet || (DeviceInfo2.isTablet && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)) {
            if(presenter != null && presenter.isPreRollAdPlaying()) {
                preRollAdPlayView.enableFullScreenButton();
            } else {
                controllerView.enableFullScreenButton();
            }
        }
    }

    /**
     * 로그인 안내 팝업
     * '예' 선택시 로그인 화면으로 이동, '아니오' 선택시 플레이어 종료
     *
     * @param strMessage
     */
    @Override
    public void showLoginDialog(String strMessage) {
        // The dialog is not cancelable, so the user must pick one button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(strMessage)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        // It is started from the activity with request code 101, so the result
                        // goes to the activity's onActivityResult, not to this fragment.
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The video view is destroyed before the activity finishes.
                        destroyVideoView();
                        getActivity().finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 로그인 안내 팝업
     * 로그인 선택시 로그인 화면으로 이동, 취소 선택시 팝업만 닫는다.
     *
     * @param contentType
     */
    @Override
    public void showLoginDialogUsingNewFeature(String contentType) {
        // The argument is shown as the dialog message. Cancel only closes the dialog and leaves
        // playback state untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(contentType)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.preview_end_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Google Cast 미지원 안내
     */
    @Override
    public void showNotSupportGoogleCast() {
        // 실시간 오디오 채널
        if(presenter.getContentType().equals(VideoView.ContentType.LIVE) && presenter.getType().equals("audio")) {
            // A live audio channel gets the channel-not-supported message. Every other case gets
            // the audio-mode message.
            showAlertDialog(getString(R.string.not_support_channel), cancelListener);
        } else {
            showAlertDialog(getString(R.string.cast_not_support_in_audio_mode), cancelListener);
        }
    }

    /**
     * 영상 재생이 모두 끝난 후 재생화면을 출력하는 함수
     *
     * @param finishType PlayFinishManager.FinishType
     */
    @Override
    public void showPlayCompleteLayout(PlayFinishManager.FinishType finishType) {
        // NONE returns before any view changes, so the current screen remains.
        if(finishType.equals(PlayFinishManager.FinishType.NONE)) return;

        finishPreviewView.setVisibility(View.GONE);
        autoPlayCompleteView.setVisibility(View.GONE);

        finishLayout.show(finishType);

        // In float mode the finish layout is still prepared by show() but kept invisible.
        if(controllerView.isFloatMode()) {
            finishLayout.setVisibility(View.INVISIBLE);
        }
        controllerView.setVisibility(View.INVISIBLE);

        // 추천 목록 요청
        if(finishType.equals(PlayFinishManager.FinishType.RECOMMENDATION) ||
                finishType.equals(PlayFinishManager.FinishType.RECOMMENDATION_MOVIE)) {
            presenter.requestMostWith(0, 20);
        }

        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    /**
     * 재생 종료시 표시되는 커버 이미지 표시
     */
    @Override
    public void showPlayerCompleteCoverImage() {
        ivPlayerCompleteCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPreviewDeniedAlert() {
        // The dialog only informs the user. Playback is stopped right after it is shown, whatever
        // the user presses.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.preview_denied)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_ok), (dialog, id) -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

        // 스트리밍을 stop 해야함
        if (videoView != null) {
            videoView.stop();
        }
        headsetUnplugged = true;

        // The thumbnail play container is shown over the stopped video, and the controller is
        // hidden.
        layoutThumbnailPlayContainer.setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.INVISIBLE);

        if (flexControllerView != null) {
            flexControllerView.disableSeekBar();
        }
    }

    /**
     * 예비시청 종료 화면
     * @param contentType
     */
    @Override
    public void showPreviewEndLayout(VideoView.ContentType contentType, String payloadType, String qualityType, String buttonInfo) {
        // Parses "left,right" button labels. For example, "a,b" gives left "a" and right "b"; "a"
        // gives left "a" and no right button; "a,b,c" ignores "c". A string of only commas splits
        // to an empty array, and like empty input it falls back to a single CONFIRM button. ",b"
        // gives an empty left label.
        String labelLeft = "";
        String labelRight = null;
        if(!TextUtils.isEmpty(buttonInfo)) {
            String[] s = buttonInfo.split(",");
            if(s.length > 1) {
                labelLeft = s[0];
                labelRight = s[1];
            } else if(s.length == 1) {
                labelLeft = s[0];
            } else {
                labelLeft = PlayFinishPreviewView.PreviewButtonType.CONFIRM.toString();
            }
        } else {
            labelLeft = PlayFinishPreviewView.PreviewButtonType.CONFIRM.toString();
        }

        // 하단 미리보기 안내를 숨긴다.
        if (layoutPreviewBottom != null ){
            layoutPreviewBottom.setVisibility(View.GONE);
        }

        finishPreviewView.setPreviewInfo(contentType, payloadType, qualityType, labelLeft, labelRight, new PreviewListener() {
            @Override
            public void onPreviewButtonClicked(String type) {
                // The end screen is hidden before the chosen action runs.
                hidePreviewEndLayout();
                processPreviewButtonAction(type);
            }

            @Override
            public void onPreviewEndHide() {
                hidePreviewEndLayout();
                headsetUnplugged = true;
            }

            @Override
            public void onPreviewExist() {
                // Leaving the preview destroys the video view, then finishes the host activity.
                destroyVideoView();
                getActivity().finish();
            }
        });
        // In float mode the preview end view is prepared but kept invisible.
        finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);

        finishLayout.setVisibility(View.GONE);
        autoPlayCompleteView.setVisibility(View.GONE);

        if (layoutPreview != null) {
            layoutPreview.setVisibility(View.GONE);
        }

        if (flexControllerView != null) {
            flexControllerView.disableSeekBarAndController();
        }
    }

    /**
     * 미리보기 안내 표시
     */
    @Override
    public void showPreviewLayout(String previewText, String previewDrm) {
        // Pre-roll Ad play 동안은 미리보기 안내 메시지가 출력되면 안됩니다.
        if (!presenter.isPreRollAdPlaying()) {
            // The previewDrm argument is not used.
            tvPreviewBottom.setText(previewText);
            layoutPreviewBottom.setVisibility(View.VISIBLE);
        }
    }
}
