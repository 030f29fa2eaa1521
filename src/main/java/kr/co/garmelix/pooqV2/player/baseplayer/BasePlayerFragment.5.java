package kr.co.garmelix.pooqV2.player.baseplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.tracking.Analytics;
import kr.co.garmelix.pooqV2.tracking.event.AnalyticsEvent;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.baseball.BaseballDetailInfo;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.CastConnectionView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.rating.RatingView;
import kr.co.garmelix.pooqV2.player.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.player.service.AudioPlayService;
import kr.co.garmelix.pooqV2.player.service.MediaButtonService;
import kr.co.garmelix.pooqV2.player.service.PopupPlayerService;
import kr.co.garmelix.pooqV2.player.sideview.SideView;
import kr.co.garmelix.pooqV2.remote.model.ResponseAudio;
import kr.co.garmelix.pooqV2.remote.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.app.core.base.preference.AppPreferences;

public class BasePlayerFragment extends Fragment implements PlayerView {

	private Handler hideHandler = null;

	private Handler delayHandler = null;

	protected PlayerPresenter presenter;

	private Unbinder unbinder;

	@BindView(R.id.video_view)
	protected VideoView videoView;

	@BindView(R.id.player_controller_view)
	protected ControllerView controllerView;

	protected FlexControllerView flexControllerView;

	@BindView(R.id.relativeLayoutProgress)
	protected FrameLayout progressContainer;

	@BindView(R.id.layoutPreViewInfo)
	FrameLayout layoutPreview;

	@BindView(R.id.player_side_list_container)
	protected FrameLayout playerSideListContainer;

	@BindView(R.id.side_view)
	protected SideView sideView;

	@BindView(R.id.mid_ad_next_title_text)
	protected TextView tvMidAdNextProgramTitle;

	@BindView(R.id.mid_ad_status_time_text)
	protected TextView tvMidAdStatusTime;

	protected PlayFinishManager finishLayout;

	@BindView(R.id.layoutPreviewEndWrapper)
	protected PlayFinishPreviewView finishPreviewView;

	@BindView(R.id.layout_thumbnail_play_container)
	protected FrameLayout layoutThumbnailPlayContainer;

	@BindView(R.id.iv_quick_vod)
	protected ImageView ivToolbarQuickVod;

	@BindView(R.id.iv_audio_thumbnail)
	protected ImageView ivVideoViewBgThumbnail;

	@BindView(R.id.layout_midroll_ad_container)
	FrameLayout layoutMidRollAdContainer;

	@BindView(R.id.pre_roll_ad_play_view)
	PreRollAdPlayView preRollAdPlayView;

	@BindView(R.id.btn_mid_roll_ad_click)
	protected ImageButton btnMidRollAdClick;

	@BindView(R.id.toolbar)
	protected Toolbar toolBar;

	@BindView(R.id.layout_cast)
	CastConnectionView castConnectionView;

	@BindView(R.id.rating_view_group)
	protected RatingView ratingView;

	@BindView(R.id.related_content_layout)
	PlayerRelatedContentView relatedContentView;

	private PreviewLayoutListener previewListener;

	private AdPlayListener adPlayListener;

	private int timeMachineSeekPosition = 0;

	private boolean dataWarningShown = false;
	private boolean controllerLayoutShown = false;

	private boolean inPopup = false;

	private boolean buffering = false;

	private boolean destroyed = false;

	private AdPlayer adPlayer;

	@Override
	public VideoView getVideoView() {
		return videoView;
	}

	public PlayerPresenter getPresenter() {
		return presenter;
	}

	private void startAudioService() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), AudioPlayService.class);

		// Only the listed content types get a title extra; the service starts without one for
		// other types.
		switch (presenter.getContentType()) {
			case LIVE:
			case TIMEMACHINE:
				intent.putExtra("title", ((ResponseLiveChannelsID) presenter.getDetailInfo()).title);
				break;
			case VOD:
			case QVOD:
				intent.putExtra("title", ((ResponseVodContents) presenter.getDetailInfo()).programtitle);
				break;
			case MOVIE:
				intent.putExtra("title", ((ResponseMovieID) presenter.getDetailInfo()).title);
				break;
			case BBLIVE:
			case BBTIMEMACHINE:
				intent.putExtra("title", ((BaseballDetailInfo) presenter.getDetailInfo()).getTitle());
				break;
		}

		getActivity().startService(intent);
	}

	public ControllerView getControllerView() {
		return controllerView;
	}

	@Override
	public void hideAdLayout() {
		if (getActivity() != null) {
			if (preRollAdPlayView != null) {
				preRollAdPlayView.hide();
				// endAdPlay is reported only when the ad view exists to be hidden.
				if (adPlayListener != null)
					adPlayListener.endAdPlay();
			}
		}
	}

	@Override
	public int getCurrentVideoPosition() {
		// Returns 0 once the video view has been destroyed.
		return videoView != null ? videoView.getCurrentPosition() : 0;
	}

	@Override
	public void hidePreviewLayout() {
		if (layoutPreview != null) {
			layoutPreview.setVisibility(View.GONE);
		}

		if (previewListener != null) {
			previewListener.hidePreviewLayout();
		}
	}

	@Override
	public void hideStreamingPlayButton() {
		// Leaving the thumbnail play state brings back the controller and re-enables seeking.
		if (layoutThumbnailPlayContainer != null)
			layoutThumbnailPlayContainer.setVisibility(View.GONE);

		if (controllerView != null)
			controllerView.setVisibility(View.VISIBLE);

		if (flexControllerView != null)
			flexControllerView.enableSeekBar();

	}

	@Override
	public void hideQuickVodTag() {
		controllerView.setQuickVodTag(false);
		ivToolbarQuickVod.setVisibility(View.GONE);

		if (flexControllerView != null)
			flexControllerView.setQuickVodTag(false);
	}

	public void changeDeviceState(int state) {
		if (controllerView != null)
			controllerView.setOrientation();
	}


	/**
	 * Shows the spinner and hides the controllers until endBuffer() runs.
	 */
	@Override
	public void beginBuffer(boolean isBufferingError) {
		buffering = true;
		if (progressContainer != null) {

			if (progressContainer.getVisibility() != View.VISIBLE) {
				progressContainer.setVisibility(View.VISIBLE);
			}
		}

		if (controllerView != null) {
			controllerView.setVisibility(View.INVISIBLE);
			if (preRollAdPlayView != null)
				preRollAdPlayView.hideControllerLayout();
		}

		if (flexControllerView != null)
			flexControllerView.disableSeekBar();

		if (layoutPreview != null) {
			layoutPreview.setVisibility(View.GONE);
		}

		// A buffering error logs a bookmark entry, which endBuffer() removes again.
		if (isBufferingError){
			//bookmark bufferingError log
			presenter.sendBookmarkBufferErrorLog();
		}

	}

	@Override
	public void endBuffer() {
		buffering = false;
		if (progressContainer != null) {
			progressContainer.setVisibility(View.GONE);
		}

		if (layoutThumbnailPlayContainer != null) {
			layoutThumbnailPlayContainer.setVisibility(View.GONE);
		}

		if (controllerView != null)
			controllerView.enableGestureController();

		if (flexControllerView != null)
			flexControllerView.enableSeekBarAndController();

		// The view resets above still run when there is no presenter; only the playback-dependent
		// part is skipped.
		if (presenter == null) {
			return ;
		}

		// While a pre-roll ad plays, only the ad view is updated and the main controller stays
		// hidden. In float mode the ad view is hidden.
		if (presenter.isPreRollAdPlaying()) { // ad player 동작중인 경우.. ad player 만 동작 시킨다.
			if(controllerView.isFloatMode()) {
				preRollAdPlayView.hide();
			} else {
				preRollAdPlayView.show();
			}
			if (videoView.isPlaying()) {
				preRollAdPlayView.setPlayState();
			}
		} else { // play video

			updateSeekBar(videoView.getCurrentPosition());

			if(!controllerView.isFloatMode()) {
				controllerView.setVisibility(View.VISIBLE);
				controllerView.showControllerLayout();
				controllerView.enableGestureController();

				// controllerLayoutShown makes this first-time call happen once per fragment.
				if(!controllerLayoutShown) {
					controllerView.showControllerLayout();
					controllerLayoutShown = true;
				}
			}

			if (videoView.isPlaying()) {
				controllerView.setPlayState();

				if (flexControllerView != null) {
					flexControllerView.setPlayState();
				}
			}
		}

		// Balances sendBookmarkBufferErrorLog() from beginBuffer() once buffering ends.
		presenter.removeBookmarkBufferErrorLog();

	}

	@Override
	public void hideChromecastConnect() {
		if (controllerView != null) {
			controllerView.enableGestureController();
			castConnectionView.setVisibility(View.GONE);
		}
		if (flexControllerView != null) {
			flexControllerView.enableSeekBarAndController();
		}
	}


	@Override
	public void errorChromecastConnect(String message) {
		showToast(message);
		if (controllerView != null) {
			controllerView.showControllerLayout();
			castConnectionView.setVisibility(View.GONE);
		}
	}

	@Override
	public void hidePreviewEndLayout() {
		if (finishPreviewView != null) {
			finishPreviewView.setVisibility(View.GONE);
		}
	}


	/**
	 * The VideoEnded event is sent only if playback was prepared, so it must be checked before
	 * stop() and destroy().
	 */
	public void destroyVideoView() {

		if(videoView != null && videoView.isPrepared()) {
			Analytics.event(AnalyticsEvent.VideoEnded, "");
		}

		if (videoView != null) {
			videoView.stop();
			videoView.destroy();
			// Nulling the view makes the null checks elsewhere skip it after teardown.
			videoView = null;
		}

		if (unbinder != null) {
			// ButterKnife's unbind clears the bound view fields, so later callbacks must
			// null-check them.
			unbinder.unbind();
			unbinder = null;
		}

		removeLiveHandlerCallbacks();
		unregisterReceivers();
		stopMediaButtonService();
	}

	public void hideRelatedContent() {
		relatedContentView.setVisibility(View.GONE);
	}

	private boolean isSpecificLgModel() {

		// A substring match, so any model name containing this text counts.
		if (Build.MODEL.contains("LM-F100")) {
			return true;
		}
		else {
			return false;
		}
	}

	private boolean isFreeformLandscape() {
		// The SDK check comes first, so the freeform feature is queried only on API 24 and above.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
				requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT) &&
				CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * The media button service is stopped and then started again. A failure to start is ignored,
	 * so this never throws.
	 */
	private void stopMediaButtonService2() {
		stopMediaButtonService();

		if (getActivity() != null) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MediaButtonService.class);
			try {
				getActivity().startService(intent);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * start popup player from current video play video.
	 */
	private void startPopupPlayer() {
		// Everything the popup needs is read here first, because destroyVideoView() below nulls
		// videoView. Without a video view it sends size 0x0, position 0, seek bar -1 and normal
		// speed.
		int width = 0;
		int height = 0;
		int viewTime = 0;
		int seekBarPosition = -1;
		float speed = VideoView.PlaySpeed.SPEED1.getSpeed();
		if (videoView != null) {
			width = videoView.getVideoWidth();
			height = videoView.getVideoHeight();
			viewTime = videoView.getCurrentPosition();
			seekBarPosition = controllerView.getSeekBarProgress();
			speed = videoView.getSpeed().getSpeed();
		}

		// Set before the view is torn down and the activity finished.
		inPopup = true;
		destroyVideoView();

		// The cached ads are dropped before the activity finishes.
		AdCache.INSTANCE.clear();

		getActivity().finish();

		Intent intent = new Intent();
		intent.putExtra("contentType", presenter.getContentType().name());
		intent.putExtra("playUrl", presenter.getStreamingUrl());
		intent.putExtra("cookie", presenter.getStreamingCookie());
		intent.putExtra("authType", presenter.getStreamingAuthType());
		intent.putExtra("videoWidth", width);
		intent.putExtra("videoHeight", height);
		intent.putExtra("viewTime", viewTime);
		intent.putExtra("quality", presenter.getDefaultQuality());
		intent.putExtra("videoSpeed", speed);


		// contentId and detailInfo are sent for every listed type. Only LIVE and TIMEMACHINE add
		// seekBarPosition, BBHL repeats viewTime as videoPosition, and the baseball types add
		// gameid.
		switch (presenter.getContentType()) {
			case LIVE:
			case TIMEMACHINE:
				ResponseLiveChannelsID detailInfo = (ResponseLiveChannelsID) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo.channelId);
				intent.putExtra("detailInfo", detailInfo);
				intent.putExtra("seekBarPosition", seekBarPosition);
				break;
			case VOD:
			case QVOD:
				ResponseVodContents detailInfo2 = (ResponseVodContents) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo2.contentid);
				intent.putExtra("detailInfo", detailInfo2);
				// Only the first selected audio track is passed; if none is selected, audioLang is
				// left out.
				if (detailInfo2.audioList != null && detailInfo2.audioList.size() > 0) {
					for (ResponseAudio audio : detailInfo2.audioList) {
						if (audio.isSelected()) {
							intent.putExtra("audioLang", audio.getAudioLang());
							break;
						}
					}
				}

				// Same rule for subtitles: the first selected one wins, and subtitleLang is
				// omitted when none is selected.
				if (detailInfo2.subtitleList != null && detailInfo2.subtitleList.size() > 0) {
					for (ResponseSubtitle subtitle : detailInfo2.subtitleList) {
						if (subtitle.isSelected()) {
							intent.putExtra("subtitleLang", subtitle.getSubtitleLang());
							break;
						}
					}
				}
				break;
			case MOVIE:
				ResponseMovieID detailInfo3 = (ResponseMovieID) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo3.movieId);
				intent.putExtra("detailInfo", detailInfo3);
				if (detailInfo3.audioList != null && detailInfo3.audioList.size() > 0) {
					for (ResponseAudio audio : detailInfo3.audioList) {
						if (audio.isSelected()) {
							intent.putExtra("audioLang", audio.getAudioLang());
							break;
						}
					}
				}

				if (detailInfo3.subtitleList != null && detailInfo3.subtitleList.size() > 0) {
					for (ResponseSubtitle subtitle : detailInfo3.subtitleList) {
						if (subtitle.isSelected()) {
							intent.putExtra("subtitleLang", subtitle.getSubtitleLang());
							break;
						}
					}
				}
				break;
			case BBHL:
				ResponseHLContents detailInfo4 = (ResponseHLContents) presenter.getDetailInfo();
				intent.putExtra("contentId", detailInfo4.contentid);
				intent.putExtra("detailInfo", detailInfo4);
				intent.putExtra("videoPosition", viewTime);

				break;
			case BBLIVE:
			case BBTIMEMACHINE:
				BaseballDetailInfo baseballDetailInfo = (BaseballDetailInfo) presenter.getDetailInfo();
				intent.putExtra("contentId", baseballDetailInfo.getContentId());
				intent.putExtra("gameid", baseballDetailInfo.getGameId());
				intent.putExtra("detailInfo", baseballDetailInfo);

				break;
		}

		intent.setClass(getActivity(), PopupPlayerService.class);

		if (getActivity() != null) {
			getActivity().startService(intent);
		}
	}

	/**
	 * Any pending seek is cancelled first, so a burst of calls within 500 ms performs only the
	 * last seek.
	 */
	private void seekToWithDelay(int msec) {
		removeDelayHandlerCallbacks();
		delayHandler = new Handler(Looper.getMainLooper());
		delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (videoView != null) {
					if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
						// For time-machine types the target is kept so
						// getTimeMachineSeekPosition() reports it afterwards.
						timeMachineSeekPosition = msec;
						seekTo(timeMachineSeekPosition);
					} else {
						seekTo(msec);
					}
				}
				hideSkipOpening();
				if (controllerView != null) {
					controllerView.hideCurrentSeekTime();
					controllerView.hideGestureControlLayout();
				}

				removeDelayHandlerCallbacks();
			}
		}, 500);
	}

	/**
	 * Does nothing unless the side list is currently visible.
	 */
	public void hideSideList() {
		if (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) {
			toolBar.setVisibility(View.GONE);
			sideView.hide(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);

					// The hide animation can end after the fragment is destroyed; the views must
					// not be touched then.
					if (destroyed) {
						return;
					}

					if (playerSideListContainer != null)
						playerSideListContainer.setVisibility(View.GONE);
					if (ivVideoViewBgThumbnail != null) {
						ivVideoViewBgThumbnail.setVisibility(presenter.isAudioMode() ? View.VISIBLE : View.GONE);
					}

					controllerView.setFloatMode(false);
					controllerView.showHomeShoppingLayout();

					// A pending finish screen takes priority over the preview-end view.
					if (finishLayout.getVisibility() != View.VISIBLE && !finishLayout.getFinishType().equals(PlayFinishManager.FinishType.NONE)) {
						finishLayout.setVisibility(View.VISIBLE);
					} else if (presenter.isPreviewEndExist()) {
						if (finishPreviewView.getVisibility() == View.INVISIBLE) {
							finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
						}
					}
				}
			});
		}
	}

	/**
	 * Only one hide is ever pending: the earlier handler callbacks are removed before
	 * resetPlaybackState is posted 3000 ms out.
	 */
	protected void scheduleControllerHide() {
		removeLiveHandlerCallbacks();
		hideHandler = new Handler(Looper.getMainLooper());
		hideHandler.postDelayed(this::resetPlaybackState, 3000);
	}

	// Tells whether playback over mobile data may go on; shows the data warning toast once.
	protected boolean checkDataWarning() {
		Context context = getContext();
		AppPreferences preferences = AppPreferences.INSTANCE;
		// Abroad, the result depends only on whether the abroad warning was already shown, and no
		// toast appears here.
		if (preferences.getBoolean("PREF_IS_ABROAD", false)) {
			return preferences.getBoolean("PREF_ABROAD_DATA_WARNING_SHOWED", false);
		}
		// PREF_PLAY_LTE defaults to true, so mobile playback is allowed unless it was turned off.
		if (preferences.getBoolean("PREF_PLAY_LTE", true)) {
			// The toast appears at most once per fragment instance.
			if (!dataWarningShown) {
				Toast.makeText(context, context.getResources().getString(R.string.data_warning), Toast.LENGTH_LONG)
						.show();
				dataWarningShown = true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Told when the preview layout is hidden, after the fragment hides its own view.
	 */
	public interface PreviewLayoutListener {
		void hidePreviewLayout();
	}

	public interface PlayerResizeListener {
		void playerResize();

		void playerSizeInvisible();
	}

	/**
	 * endAdPlay is called when the pre-roll ad view is hidden.
	 */
	public interface AdPlayListener {
		void startAdPlay();

		void endAdPlay();
	}

	protected void hideMidRollAdLayout() {
		if (layoutMidRollAdContainer != null) {
			layoutMidRollAdContainer.setVisibility(View.GONE);
		}

		if (adPlayer != null) {
			adPlayer.stopMidRollAd();
		}

		if (controllerView != null) {
			btnMidRollAdClick.setVisibility(View.GONE);
		}

		if (tvMidAdNextProgramTitle != null)
			tvMidAdNextProgramTitle.setVisibility(View.GONE);

		if (tvMidAdStatusTime != null) {
			tvMidAdStatusTime.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideAudioModeThumbnail() {
		if (ivVideoViewBgThumbnail != null) {
			ivVideoViewBgThumbnail.setVisibility(View.GONE);
		}
		if (controllerView != null) {
			controllerView.hideAudioMode();
		}
	}

	public void changeRatingInfoForVod(ResponseVodContents detailInfo) {
		ratingView.initRatingSettings();
		ratingView.setRatingInfoData(detailInfo);
	}

	public void changeRatingInfoForMovie(ResponseMovieID detailInfo) {
		ratingView.initRatingSettings();
		ratingView.setRatingInfoData(detailInfo);
	}

	@Override
	public long getCurrentBitrate() {
		return videoView.getCurrentBitrate();
	}

	@Override
	public int getSeekBarMax() {
		return controllerView.getSeekBarMax();
	}

	public int getTimeMachineSeekPosition() {
		return timeMachineSeekPosition;
	}

}
