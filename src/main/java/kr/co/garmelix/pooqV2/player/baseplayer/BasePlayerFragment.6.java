package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.type.AnalyticsEvent;
import kr.co.garmelix.pooqV2.config.DeviceConfig;
import kr.co.garmelix.pooqV2.event.bus.EventBus;
import kr.co.garmelix.pooqV2.event.bus.PlaybackEvent;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.rating.RatingView;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

import lib.shared.base.core.preference.AppPreferences;
import lib.shared.base.core.log.LogTagHelper;

/**
 * Base fragment for the player screen. It wires the controller's callbacks to the video view, the
 * presenter and the optional host listeners, which stay null unless a host sets them.
 */
public class BasePlayerFragment extends Fragment implements PlayerView {

	@BindView
	protected FrameLayout layoutPreviewBottom;
	@BindView
	FrameLayout layoutPreview;
	@BindView
	protected VideoView videoView;
	@BindView
	protected ControllerView controllerView;
	protected FlexControllerView flexControllerView;
	@BindView
	protected RatingView ratingView;
	@BindView
	protected AutoPlayCompleteView autoPlayCompleteView;
	@BindView
	protected ImageView ivPlayerBg;
	@BindView
	protected PlayFinishPreviewView finishPreviewView;

	protected PlayerPresenter presenter;

	private boolean dualMode = false;

	/**
	 * Time-machine offset in seconds, not milliseconds. It is reset to 0 whenever time-machine
	 * streaming is requested.
	 */
	private int timeMachineSeekPosition = 0;

	/**
	 * When true, the next play() reloads the stream from the presenter's pause time instead of
	 * resuming the current one.
	 */
	protected boolean headsetUnplugged = false;
	private boolean inPopup = false;

	/**
	 * Length in seconds used in place of the content duration; values of 0 or below mean no
	 * override.
	 */
	private int durationOverride = -1;

	protected PlayFinishManager finishLayout;
	protected ControllerView.ControllerListener controllerListener;

	private MultiViewListener multiViewListener;
	private MultiChannelListener multiChannelListener;
	private FullScreenListener fullScreenListener;
	private ShareListener shareListener;

	protected boolean orientationChanging = false;

	private boolean accessibilityEnabled = false;
	private int retryCount = 0;

	public void initControllerView() {
		controllerView.setDualMode(dualMode);
		controllerListener = new ControllerView.ControllerListener() {
			@Override
			public void sideMenuShow() {
				showSideList();
			}

			@Override
			public void share() {
				if (shareListener != null) {
					presenter.setPauseTime(getCurrentPlaybackPosition());
					shareListener.shareClicked();
				}
			}

			@Override
			public void multiViewOn() {
				if (multiViewListener != null) {
					multiViewListener.clickMultiView();
				}
			}

			@Override
			public void multichannel() {
				if (multiChannelListener != null) {
					multiChannelListener.clickMultiChannel();
				}
			}

			@Override
			public void setting() {
				showSettingLayout();
			}

			@Override
			public void changeScaleFactor(float scaleFactor) {
				if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
					return;
				}

				int scaleWidth = (int) (videoView.getVideoViewWidth() * scaleFactor);
				int scaleHeight = (int) (videoView.getVideoViewHeight() * scaleFactor);

				// Pinch resizing is accepted only while the scaled height stays within a window
				// around the background height. For a 1080 px background, heights from 981 to 1279
				// are applied.
				int heightValueUp = ivPlayerBg.getHeight() + 200;
				int heightValueDown = ivPlayerBg.getHeight() - 100;

				if (scaleHeight < heightValueUp && scaleHeight > heightValueDown) {
					videoView.setVideoTempScaleType(VideoView.ScaleType.ASPECT_FIT);
					videoView.changeVideoViewSize(scaleWidth, scaleHeight);
				}
			}

			// On release, a taller-than-background result snaps to full-screen fill and a
			// shorter-than-view result snaps to fit. Either choice is stored in
			// "video_scale_type". Anything in between leaves the temporary size in place.
			@Override
			public void changeScaleFactorEnd(float scaleFactor) {
				if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
					return;
				}

				int scaleHeight = (int) (videoView.getVideoViewHeight() * scaleFactor);
				if (scaleHeight > ivPlayerBg.getHeight()) {
					videoView.changeVideoViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					AppPreferences.INSTANCE.put("video_scale_type", VideoView.ScaleType.ASPECT_FILL.toString());
					videoView.setVideoTempScaleType(VideoView.ScaleType.ASPECT_FILL);
					Toast.makeText(getContext(), getString(R.string.player_setting_ratio_fit_fullscreen), Toast.LENGTH_SHORT).show();
				}
				else if (scaleHeight < videoView.getHeight()) {
					videoView.changeVideoViewSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					AppPreferences.INSTANCE.put("video_scale_type", VideoView.ScaleType.ASPECT_FIT.toString());
					videoView.setVideoTempScaleType(VideoView.ScaleType.ASPECT_FIT);
					Toast.makeText(getContext(), getString(R.string.player_setting_ratio_origin), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void clickStereoScopic() {
				if (AppPreferences.INSTANCE.getBoolean("PERF_SUPPORT_VR", false)) {
					videoView.pause();
					presenter.launchFiveGxActivity(getActivity(), true);
				} else {
					showToast(getString(R.string.not_support_stereoscopic));
				}
			}

			@Override
			public void fullscreenOff() {
				// A landscape tablet leaves full screen by switching to dual mode rather than
				// rotating to portrait.
				if (DeviceConfig.isTablet && CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
					if (controllerView != null) {
						controllerView.setDualMode(true);
					}
				} else {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					// Set before the rotation takes effect so the configuration change can tell a
					// button-driven rotation from a user one.
					orientationChanging = true;
					setFullScreenMode(true);
					scheduleControllerHide();
				}

				if (fullScreenListener != null) {
					fullScreenListener.fullScreenOff();
					// The cutout layout is reapplied only when a host listener exists.
					applyCutoutLayout();
				}
			}

			@Override
			public void fullscreenOn() {
				if (CommonUtils2.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
					if (controllerView != null) {
						controllerView.setDualMode(false);
					}
				} else if (getActivity() != null) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					orientationChanging = true;
					setFullScreenMode(true);
					scheduleControllerHide();
				}

				if (fullScreenListener != null) {
					fullScreenListener.fullScreenOn();
					applyCutoutLayout();
				}
			}

			@Override
			public void back() {
				destroyVideoView();
				getActivity().finish();
			}

			@Override
			public void playPrevEpisode() {
				presenter.playPrevEpisode(true);
			}

			@Override
			public void timeMachineOn() {
				// The pause time and seek offset are cleared so the new time-machine stream starts
				// at offset 0.
				presenter.setPauseTime(0);
				presenter.requestTimeMachineStreaming();

				timeMachineSeekPosition = 0;
			}

			@Override
			public void timeMachineOff() {
				presenter.requestLiveStreaming();
			}

			@Override
			public void baseballTimeMachineOn() {
				controllerView.setBaseballTimeMachineMode(true);

				presenter.setPauseTime(0);
				presenter.requestTimeMachineStreaming();
				timeMachineSeekPosition = 0;
			}

			@Override
			public void baseballTimeMachineOff() {
				controllerView.setBaseballTimeMachineMode(false);
				presenter.requestBaseballLiveStreaming();
			}

			@Override
			public void seekForward() {
				seekVideoForward();
			}

			@Override
			public void seekPrev() {
				seekVideoPrev();
			}

			@Override
			public void playNextEpisode() {
				presenter.playNextEpisode(true);
			}

			@Override
			public void moveHorizontal(int step) {
				if (videoView == null || videoView.getDuration() <= 0) {
					return;
				}

				int duration;

				// Time-machine content and anything 5 minutes or longer use a fixed 5-minute span
				// for the whole seek bar. A shorter clip uses its own length.
				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE) ||
						videoView.getDuration() >= 300000) {
					duration = 300000;	// 5분 바로 설정.
				} else {
					duration = videoView.getDuration();
				}

				// Example: span 300000 ms, seek bar max 1000 and step 10 give a seek of 3000 ms.
				int seekMsec = duration * step / controllerView.getSeekBarMax();

				int currentPosition = videoView.getCurrentPosition() + seekMsec;

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
					// In time-machine mode the offset is in seconds and moves opposite to the
					// drag. A 3000 ms drag lowers it by 3, and it is clamped at 0.
					currentPosition = timeMachineSeekPosition - (seekMsec /1000);
					if (currentPosition < 0) {
						currentPosition = 0;
					}
				} else {
					// Maps the new position back onto the seek bar against the real duration.
					// Example: max 1000, position 600000, duration 1200000 gives 500.
					int progress = controllerView.getSeekBarMax() * currentPosition / videoView.getDuration();

					controllerView.setSeekBarProgress(progress);
				}
				controllerView.showCurrentSeekTime(currentPosition, formatSignedTime(seekMsec));

				if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
					// getQvodDuration() must be a decimal string of seconds, or parseInt throws.
					// The target is clamped to that limit in milliseconds.
					int qvodLimitPosition = Integer.parseInt(presenter.getQvodDuration()) * 1000;
					if (currentPosition > qvodLimitPosition) {
						showToast(getString(R.string.can_seek_allow_range));
						currentPosition = qvodLimitPosition;
					}
				}

				seekToWithDelay(currentPosition);
			}

			@Override
			public void requestSeekMoving(int target) {
				if (controllerView == null) {
					return;
				}

				int contentDuration = videoView.getDuration();

				long seekMax = controllerView.getSeekBarMax();
				int duration = contentDuration;

				// durationOverride is in seconds, so it is scaled to milliseconds to match the
				// video view's duration.
				if (durationOverride > 0) {
					duration = durationOverride * 1000;
				}

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
					int skipTime = presenter.getTimeMachineTimeShift() * 1000;
					// The division runs before the multiplication. Example: a 3600 s shift gives
					// 3600000 ms; with max 1000 that is 3600 per unit, so target 250 gives 900000.
					// The label then shows 900000 - 3600000 = -2700000.
					int seekPosition = skipTime / controllerView.getSeekBarMax() * target;
					controllerView.showCurrentSeekTime(formatSignedTime(seekPosition - skipTime));

				} else {
					// Float math keeps duration * target from being truncated. Example: duration
					// 3600000 with max 1000 and target 500 gives 1800000.
					controllerView.showSeekThumbnail((int) ((float) duration / seekMax * target), formatTime((int) ((float) duration / seekMax * target)));
				}
			}

			@Override
			public void requestSeekToSec(int step) {
				if (videoView == null) {
					return;
				}

				// After a stop, the live position is no longer meaningful, so the saved pause time
				// is used as the base.
				int currentPosition = headsetUnplugged ? presenter.getPauseTime() : videoView.getCurrentPosition();
				currentPosition += step;

				if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE) ||
						presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
					// The step is in milliseconds and the offset is in seconds with the opposite
					// sign. A +10000 step lowers the offset by 10.
					timeMachineSeekPosition += (step / 1000) * -1;

					seekTo(timeMachineSeekPosition);
				} else {
					if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
						int qvodLimitPosition = Integer.parseInt(presenter.getQvodDuration()) * 1000;
						if (currentPosition > qvodLimitPosition) {
							currentPosition = qvodLimitPosition;
						}
					}

					seekTo(currentPosition);

					// Seeking while paused also resumes playback from the new position.
					if (!videoView.isPlaying()) {
						videoView.start(currentPosition);
						controllerView.setPlayState();
						if (flexControllerView != null) {
							flexControllerView.setPlayState();
						}
					}
				}

				hideSkipOpening();
			}

			@Override
			public void mobileOrder() {
				if (presenter.getHomeShoppingInfo() == null) {
					showToast(getString(R.string.there_is_no_data));
					return;
				}

				String url = presenter.getHomeShoppingInfo().orderUrl;

				if (url.length() > 0) {
					// Bare "m." hosts get http. Any other value not starting with "http" gets
					// https. Values already starting with http or https are kept.
					if (url.startsWith("m.")) {
						url = "http://" + url;
					} else if (!url.startsWith("http")) {
						url = "https://" + url;
					}

					if (URLUtil.isValidUrl(url)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						getActivity().startActivity(intent);
					} else {
						showToast(getActivity().getString(R.string.wrong_url));
					}
				} else {
					showToast(getActivity().getString(R.string.wrong_url));
				}
			}

			@Override
			public void callCs() {
				if (presenter.getHomeShoppingInfo() == null) {
					showToast(getString(R.string.there_is_no_data));
					return;
				}

				String phone = presenter.getHomeShoppingInfo().assistantNumber ;
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getContext().getString(R.string.connect_consultant));
				builder.setMessage(phone);
				builder.setCancelable(true);

				TelephonyManager telManager = (TelephonyManager)  getContext().getSystemService(Context.TELEPHONY_SERVICE);
				// The dial button is offered only on devices with telephony. If the phone-type
				// query throws, a single close button is used instead.
				try {
					if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
						builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
								// The number is read again at click time. ACTION_DIAL only opens
								// the dialer and does not place the call.
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + presenter.getHomeShoppingInfo().assistantNumber));
								getActivity().startActivity(intent);
							}
						});

						builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					} else {
						builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					}
				} catch (Exception e) {
					builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int i){
							dlg.dismiss();
						}
					});
				}

				AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void callAutoOrder() {
				if (presenter.getHomeShoppingInfo() == null) {
					showToast(getString(R.string.there_is_no_data));
					return;
				}

				String phone = presenter.getHomeShoppingInfo().orderNumber ;
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getContext().getString(R.string.auto_order));
				builder.setMessage(phone);
				builder.setCancelable(true);

				TelephonyManager telManager = (TelephonyManager)  getContext().getSystemService(Context.TELEPHONY_SERVICE);
				try {
					if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
						builder.setPositiveButton(getContext().getString(R.string.call_phone), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + presenter.getHomeShoppingInfo().orderNumber));
								getActivity().startActivity(intent);
							}
						});

						builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					} else {
						builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dlg, int i){
								dlg.dismiss();
							}
						});
					}
				} catch (Exception e) {
					builder.setPositiveButton(getContext().getString(R.string.str_close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int i){
							dlg.dismiss();
						}
					});
				}

				AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void requestSeekChange(int target) {
				if (controllerView == null) {
					return;
				}
				int position = seekProgressToPosition(target);
				seekTo(position);

				controllerView.hideCurrentSeekTime();
				controllerView.hideControllerLayout();
			}

			@Override
			public int getDevicePosture() {
				if (getActivity() instanceof PlayerActivity) {
					return ((PlayerActivity) (getActivity())).getDevicePosture();
				} else {
					// Outside PlayerActivity there is no posture source, so the fixed value 3 is
					// returned.
					return 3;
				}
			}

			@Override
			public void play() {
				if (presenter == null || videoView == null || controllerView == null) {
					return;
				}

				if (presenter.getContentType() == null) {
					showToast(getString(R.string.can_not_play_video));
					return;
				}

				// Without quality data, the stream is treated as stopped so that play() reloads
				// it.
				if (presenter.getQualities() == null) {
					headsetUnplugged = true;
				}

				if (headsetUnplugged) {
					// DRM movies restart from 0 on the existing view instead of reloading the
					// stream.
					if (!presenter.getContentType().equals(VideoView.ContentType.DRM_MOVIE)) {
						if (presenter.getStreamingUrl() != null) {
							presenter.setPauseTime(getCurrentPlaybackPosition());
						}
						presenter.reloadStreaming();
					} else {
						videoView.start(0);
						controllerView.setPlayState();
						if (flexControllerView != null) {
							flexControllerView.setPlayState();
						}
						keepScreenOn();
					}
					// Cleared on both reload paths so the next play() resumes in place.
					headsetUnplugged = false;
				} else {
					requestAudioFocus();
					videoView.start();
					controllerView.setPlayState();
					if (flexControllerView != null) {
						flexControllerView.setPlayState();
					}
					keepScreenOn();
				}

				// Any finish screen state is cleared once playback starts again.
				finishLayout.setFinishType(PlayFinishManager.FinishType.NONE);

				// Analytics and event-bus failures are caught so they cannot stop playback.
				try {
					Analytics.event(AnalyticsEvent.PlayStarted, "");
					if (isSpecificLgModel()) {
						EventBus.getInstance().post(new PlaybackEvent(
								presenter.getContentType(),
								KeyEvent.KEYCODE_MEDIA_PLAY,
								null
						));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void pause() {
				if (presenter == null || videoView == null || controllerView == null) {
					return;
				}

				videoView.pause();
				controllerView.setPauseState();
				if (flexControllerView != null) {
					flexControllerView.setPauseState();
				}

				// Live streams cannot resume in place. The stop flag forces a reload on the next
				// play(), queued mid-roll ads are dropped, and a new TID is created.
				if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE
						|| presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
					headsetUnplugged = true;

					hideMidRollAdLayout();
					LogTagHelper.INSTANCE.d("SMRMETA", "clear Queue - controller pause");
					AdManager.getInstance().clearMidRollQueue();
					presenter.createTID();
				}

				keepScreenOff();
				try {
					if (isSpecificLgModel()) {
						EventBus.getInstance().post(new PlaybackEvent(
								presenter.getContentType(),
								KeyEvent.KEYCODE_MEDIA_PAUSE,
								null
						));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				Analytics.event(AnalyticsEvent.PlayPaused, "");
			}

			@Override
			public void popup() {
				if (presenter == null || videoView == null || inPopup) {
					return;
				}
				if (presenter.isPreview()) {
					showMessageDialog(getResources().getString(R.string.notsupport_popup_player_preview));
				} else {
					if (presenter.getStreamingUrl() == null) {
						showToast(getString(R.string.popup_player_invalid_until_video_start));
						return;
					}

					// API 26 and 27 show the overlay guide on first use or whenever the overlay
					// permission is missing.
					if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
						boolean shouldShowPopupGuide = AppPreferences.INSTANCE.getBoolean("should_show_oreo_overlay_guide", true);
						if (shouldShowPopupGuide || !Settings.canDrawOverlays(getActivity().getApplicationContext())) {
							showOverlayPermissionGuide();
						} else {
							startPopupPlayer();
						}
					} else if (Build.VERSION.SDK_INT >= 23) {
						if (Settings.canDrawOverlays(getActivity().getApplicationContext())) {
							startPopupPlayer();
						} else {
							showOverlayPermissionDialog();
						}
					} else {
						startPopupPlayer();
					}
				}
			}

			@Override
			public boolean isInMultiWindowMode() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					return getActivity().isInMultiWindowMode();
				} else {
					return false;
				}
			}

			@Override
			public boolean isAccessibilityEnabled() {
				return accessibilityEnabled;
			}

			@Override
			public void hide() {
				// While a finish screen is visible, the preview bar stays hidden even if the
				// controller hides.
				if ((finishLayout != null && finishLayout.getVisibility() == View.VISIBLE) ||
						(finishPreviewView != null && finishPreviewView.getVisibility() == View.VISIBLE)) {

					if (layoutPreviewBottom != null) {
						layoutPreviewBottom.setVisibility(View.GONE);
					}

					hideSkipOpening();
					return;
				}

				// A positive durationOverride marks a limited-length preview, so its bottom bar
				// returns when the controller hides.
				if (durationOverride > 0) {
					if (layoutPreviewBottom != null) {
						layoutPreviewBottom.setVisibility(View.VISIBLE);
					}
				}

				hideSkipOpening();
			}

			@Override
			public void show() {
				if (layoutPreview != null) {
					layoutPreview.setVisibility(View.GONE);
				}
				if (layoutPreviewBottom != null) {
					layoutPreviewBottom.setVisibility(View.GONE);
				}

				if (videoView != null) {
					showSkipOpeningIfNeeded();
				}
			}
		};
		controllerView.setControllerListener(controllerListener);
		// Full screen is turned off in multi-window mode.
		if (isInMultiWindow()) {
			disableFullScreenIfAllowed();
		} else {
			showFullScreenButton();
		}

		controllerView.setRatingView(ratingView);
	}

	@Override
	public void initNextEpisode() {
		if (controllerView == null) {
			return;
		}
		controllerView.disableNextEpisode();
	}

	/**
	 * Only guards against an unbound controller; the body does nothing else.
	 */
	@Override
	public void initProgressPosition() {
		if (controllerView == null) {
			return;
		}
	}

	/**
	 * initControllerView runs first so the listener and dual mode are set before the remaining
	 * views are prepared.
	 */
	public void initPlayerUI() {
		initControllerView();
		resizeSideView();
		setupPreRollListeners();
		updateFinishView();
		setupCastListener();
		hideSkipOpening();
		controllerView.cancelLockMode();
		autoPlayCompleteView.setVisibility(View.GONE);
		if (layoutPreviewBottom != null) {
			layoutPreviewBottom.setVisibility(View.GONE);
		}
	}

	public interface StreamStartListener {
		void streamStartComplete();
	}

	public interface LiveDetailListener {
		void updateLiveDetail(ResponseLiveChannelsID liveChannel);
	}

	public interface PlayerResizeListener {

		void playerResize();

		void playerSizeInvisible();
	}

	public interface MultiChannelListener {
		void clickMultiChannel();
	}

	public interface FullScreenListener {
		void fullScreenOn();

		void fullScreenOff();
	}

	public interface ShareListener {
		void shareClicked();
	}

	public interface MultiViewListener {

		void clickMultiView();
	}
}
