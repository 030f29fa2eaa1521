package kr.co.garmelix.pooqV2.presentation.playback.playerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priterix.QuaraniaPlayer;
import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.priterix.utils.ScaleType;
import com.google.android.gms.cast.framework.CastContext;
import com.quarania.mediaplayer.model.TrackItem;
import com.quarania.wvadplayer.AdPlayerViewController;
import com.quarania.wvadplayer.delegate.ControllerDelegate;
import com.quarania.wvbusiness.definition.ContentType;
import java.util.ArrayList;
import java.util.List;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseAudio;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.advertisement.AdMetadataChecker;
import kr.co.garmelix.pooqV2.presentation.playback.cast.CastManager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlayerView2;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.emergency.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.ControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishPreviewView;
import kr.co.garmelix.pooqV2.presentation.playback.view.finish.PlayFinishView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.LanguageSideView;
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView;
import kr.co.garmelix.pooqV2.presentation.service.playback.MediaBrowserHelper;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.DebugLogger;

/**
 * Player screen fragment that owns the video view, its controllers and the side and setting
 * panels. It also acts as the ad controller delegate.
 */
public class BasePlayerFragment extends Fragment implements PlayerView2, ControllerDelegate {

	public static final String TAG = DebugLogger.tagFor(BasePlayerFragment.class);

	@BindView
	protected QuaraniaPlayer videoView;
	protected FlexControllerView flexControllerView;
	@BindView
	protected ControllerView controllerView;
	@BindView
	protected FrameLayout playerSideListContainer;
	@BindView
	protected FrameLayout playerSubSideListContainer;
	@BindView
	protected SideView sideView;
	@BindView
	protected LanguageSideView languageSideView;
	@BindView
	protected Toolbar toolBar;
	@BindView
	protected PlayFinishPreviewView finishPreviewView;
	@BindView
	protected FrameLayout layoutThumbnailPlayContainer;
	protected PlaybackDetailView contentInfo;
	protected PlayFinishView playFinishView;
	protected PlayerViewModel playerViewModel;
	private CastContext castContext;
	private DismissListener dismissListener;
	private StateListener eventListener;
	private AdPlayerViewController adPlayerController;

	protected boolean isAudioOnly;
	private int currentIndex, retryCount;
	private boolean stateFlag;
	private long startTime, startTime2;

	private Resolution currentQuality;
	private long savedPosition;
	private String currentTitle;
	private boolean isCasting, adPlaying;

	private MediaBrowserHelper mediaBrowserHelper;

	private Handler handler;

	public interface StateListener {
		void onStateChanged();
	}

	public interface ActionCallback {
		void onActionTriggered();
	}

	public interface DismissListener {
	}

	public interface LiveChannelListener {
		void onChannelsLoaded(ResponseLiveChannelsID response);
	}

	public interface ControlListener {
	}

	/**
	 * enterPip() runs on every call. The subtitle panel itself opens only when its container is
	 * GONE, so repeated calls do not re-show it.
	 */
	public void showSubtitleSideView() {
		if (getActivity() != null && playerSubSideListContainer != null) {
			enterPip();
			if (playerSubSideListContainer.getVisibility() == View.GONE) {
				playerSubSideListContainer.setVisibility(View.VISIBLE);
				updateThumbnailVisibility(View.GONE);
				languageSideView.show(new LanguageSideView.Listener() {
					@Override
					public void setTextSize(float size) {
						if (videoView != null) {
							// The updated style is stored first and then read back, so the player
							// receives the style that includes the new text size.
							setSideView(BasePlayerFragment.this, getSideView(BasePlayerFragment.this).withTextSize(size));
							videoView.setSubtitleStyle(getSideView(BasePlayerFragment.this).toSubtitleStyle());
						}
					}

					@Override
					public void hide() {
						hideSubSideList();
					}

					@Override
					public void setTextTrack(String lang) {
						DebugLogger.logDebug(TAG, "subtitle setTextTrack : " + lang);
						handleContentIdEvent(BasePlayerFragment.this, lang);
						if (videoView != null && contentInfo != null) {
							List<ResponseSubtitle> subtitleList = null;
							switch (contentInfo.getContentType()) {
								case VOD:
								case QVOD:
									subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
									break;

								case MOVIE:
									subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;
									break;
								default:
									break;
							}
							for (ResponseSubtitle subtitle : subtitleList) {
								// Entries are matched case-insensitively. Every matching entry is
								// marked selected and every other entry is cleared.
								if (subtitle.getSubtitleLang().equalsIgnoreCase(lang)) {
									subtitle.setSelected(true);
									contentInfo.setThumbnail(subtitle.getSubtitleLang());
								} else {
									subtitle.setSelected(false);
								}
							}
							List<TrackItem> trackList = videoView.getTextTrackList();
							if (trackList == null) return;
							if (lang.equalsIgnoreCase("none")) {
								videoView.release();
							} else {
								// Only the first player track whose language matches is selected.
								for (TrackItem track : trackList) {
									if (lang.equalsIgnoreCase(track.getLanguage())) {
										videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
										break;
									}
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
				controllerView.setFloatMode(true);
				controllerView.hideHomeShopping();
				toolBar.setVisibility(View.VISIBLE);
				hideSkipOpening();
			}
		}
	}

	@Override
	public void release() {
		// The ad state is reported to the view model while the ad controller is still alive.
		// Releasing it first would lose the playing state and the commercial type.
		if (adPlayerController != null) {
			if (isAdPlaying2()) {
				playerViewModel.onAdReleasedWhilePlaying(adPlayerController.getCommercialType());
			} else {
				playerViewModel.onAdReleased();
			}

			adPlayerController.release();
		}
		if (videoView != null) {
			videoView.getBufferedPosition();
			if (flexControllerView != null) {
				flexControllerView.showPlayButton();
			}
		}
	}

	@Override
	public QuaraniaPlayer getPlayer() {
		return this.videoView;
	}

	public void hideSideView() {
		if (playerSideListContainer != null && playerSideListContainer.getVisibility() == View.VISIBLE) {
			toolBar.setVisibility(View.GONE);
			// The cleanup runs only after the hide animation ends. It is skipped entirely while an
			// ad is playing, so the container and controller float mode stay as they were.
			sideView.hide(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					if (!getAdPlaying(BasePlayerFragment.this)) {
						if (playerSideListContainer != null)
							playerSideListContainer.setVisibility(View.GONE);
						applyThumbnailVisibility(BasePlayerFragment.this, 0);
						controllerView.setFloatMode(false);
						controllerView.refreshHomeShopping();
						// A pending finish view takes precedence. The autoplay preview is
						// considered only when no finish view is pending and the preview is
						// INVISIBLE.
						if (playFinishView != null && playFinishView.getVisibility() != View.VISIBLE && !playFinishView.getFinishType().equals(PlayFinishView.FinishType.NONE)) {
							playFinishView.setVisibility(View.VISIBLE);
						} else if (contentInfo != null && contentInfo.isAutoPlay() && finishPreviewView.getVisibility() == View.INVISIBLE) {
							finishPreviewView.setVisibility(controllerView.isFloatMode() ? View.INVISIBLE : View.VISIBLE);
						}
					}
				}
			});
		}
	}

	public void showSettingView() {
		if (videoView == null || controllerView == null || contentInfo == null) {
			return;
		}

		String quality = currentQuality.getStr();
		String ratio = videoView.getCurrentScaleMode().getStr();
		// Live and time-shift types (LIVE, TIMEMACHINE, BBLIVE, BBTIMEMACHINE) pass -1 instead of
		// a rate. Every other type passes the player's current playback rate.
		float speed = (!contentInfo.getContentType().equals(ContentType.LIVE) && !contentInfo.getContentType().equals(ContentType.TIMEMACHINE) && !contentInfo.getContentType().equals(ContentType.BBLIVE) && !contentInfo.getContentType().equals(ContentType.BBTIMEMACHINE)) ? videoView.getPlayBackRate() : -1;


		// The controller is hidden before the channel-list check, so it stays hidden when the
		// method returns with the toast.
		controllerView.hideController();

		if (contentInfo.getChannelList() == null) {
			showToast(getString(R.string.no_quality_data));
			return;
		}

		SettingView.PlayerCallback playerCallback = new SettingView.PlayerCallback() {
			@Override
			public void setQuality(Resolution resolution) {
				// This branch handles a missing resolution, player or content. Without a content
				// type it only shows a toast. Without a channel list it is treated as audio-only.
				if (resolution == null || videoView == null || contentInfo == null) {
					if (contentInfo != null && contentInfo.getContentType() == null) {
						showToast(getString(R.string.can_not_play_video));
						return;
					} else if (contentInfo != null && contentInfo.getChannelList() == null) {
						isAudioOnly = true;
					}

					if (isAudioOnly && contentInfo != null) {
						switch (contentInfo.getContentType()) {
							case DRM_MOVIE:
								videoView.seekTo(0L);
								resumePlayer();
								break;
							default:
								contentInfo.hideRecommend();
								break;
						}
						// The audio-only flag is cleared after one use, so the next call goes back
						// to the normal resume path.
						isAudioOnly = false;
					} else {
						resumePlayer();
					}
				} else {
					// The resume position is read before the player view is shown again and before
					// the ad metadata is cleared.
					contentInfo.seekTo(getPositionFor(BasePlayerFragment.this));
					contentInfo.setSeasonName(resolution.getStr());
					AdMetadataChecker.instance.clearMetaData();
					contentInfo.showPlayerView();
					hideControls();
					UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_PLAYER_SETTING, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_QUALITY, LandingPage.LANDING_NOT_DEFINED);
					// The quality event is logged only when both the builder and the resolution
					// label are non-null.
					if (builder != null && resolution.getStr() != null) {
						builder.addOptionalActionParam("quality_type", resolution.getStr());
						UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
					}
				}
			}

			@Override
			public void setScaleType(ScaleType scaleType) {
				if (videoView != null) {
					videoView.setScaleMode(scaleType);
				}

				UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_PLAYER_SETTING, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_RATIO, LandingPage.LANDING_NOT_DEFINED);
				if (builder != null && scaleType != null) {
					builder.addOptionalActionParam("ratio_type", scaleType.getStr());
					UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
				}
			}

			@Override
			public void setSpeed(PlaybackSpeed speed) {
				// On API 28 and below, the first speed change shows a notice and sets the flag.
				// Later changes skip the toast until something resets the flag.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !getCastPaused(BasePlayerFragment.this)) {
					setCastPaused(BasePlayerFragment.this, true);
					Toast.makeText(getContext(), getString(R.string.alert_change_speed), Toast.LENGTH_SHORT).show();
				}
				if (contentInfo != null) {
					contentInfo.setPlaybackSpeed(speed.getSpeed());
				}
				if (videoView != null) {
					videoView.setPlayBackRate(speed.getSpeed());
				}

				UIEventData.Builder builder = buildDetailEventData(BasePlayerFragment.this, CurrentPage.CURRENT_PLAYER_SETTING, UiEventType.ACTION_TYPE_BUTTON_CLICK, UiEventAction.ACTION_ITEM_SPEED, LandingPage.LANDING_NOT_DEFINED);
				if (builder != null && speed != null) {
					builder.addOptionalActionParam("speed_type", speed.getSpeed());
					UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
				}
			}

			@Override
			public int getDevicePosture() {
				if (getActivityStateViewModelOf(BasePlayerFragment.this) == null) return 3;

				return getActivityStateViewModelOf(BasePlayerFragment.this).getDevicePosture();
			}

			@Override
			public void settingViewShow() {
				if (getActivity() instanceof PlayerActivity) {
					BaseActivity activity = (BaseActivity) getActivity();
					activity.setBottomViewVisible(View.INVISIBLE);
				}
				// This enters PiP only for types outside LIVE, BBLIVE and TIMEMACHINE.
				// BBTIMEMACHINE is not in this list.
				if (contentInfo != null && !contentInfo.getContentType().equals(ContentType.LIVE) && !contentInfo.getContentType().equals(ContentType.BBLIVE) && !contentInfo.getContentType().equals(ContentType.TIMEMACHINE)) {
					enterPip();
				}
			}

			@Override
			public void settingViewHide() {
				if (getActivity() instanceof PlayerActivity) {
					BaseActivity activity = (BaseActivity) getActivity();
					// The bottom view is restored only if the panel hid it (INVISIBLE) and the
					// orientation check returns 1.
					if (activity.getBottomViewVisible() == View.INVISIBLE && Utils.getOrientation(getContext()) == 1) {
						activity.setBottomViewVisible(View.VISIBLE);
					}
				}
				// Playback resumes only when the player is not buffering, no cast session is
				// connected and the thumbnail container is not visible.
				if (videoView != null && !videoView.isBuffering() && !CastManager.getInstance().isConnected() && layoutThumbnailPlayContainer.getVisibility() != View.VISIBLE) {
					resumePlayer();
				}
			}

			@Override
			public void setTextTrack(String lang) {
				DebugLogger.logDebug(TAG, "subtitle setTextTrack : " + lang);
				handleContentIdEvent(BasePlayerFragment.this, lang);
				if (videoView != null && contentInfo != null) {
					List<ResponseSubtitle> subtitleList = null;
					switch (contentInfo.getContentType()) {
						case VOD:
						case QVOD:
							subtitleList = ((ResponseVodContents) contentInfo.getExtraData()).subtitleList;
							break;

						case MOVIE:
							subtitleList = ((ResponseMovieID) contentInfo.getExtraData()).subtitleList;
							break;
						default:
							break;
					}
					for (ResponseSubtitle subtitle : subtitleList) {
						if (subtitle.getSubtitleLang().equalsIgnoreCase(lang)) {
							subtitle.setSelected(true);
							contentInfo.setThumbnail(subtitle.getSubtitleLang());
						} else {
							subtitle.setSelected(false);
						}
					}
					List<TrackItem> trackList = videoView.getTextTrackList();
					if (trackList == null) return;
					if (lang.equalsIgnoreCase("none")) {
						videoView.release();
					} else {
						for (TrackItem track : trackList) {
							if (lang.equalsIgnoreCase(track.getLanguage())) {
								videoView.selectAudioTrack(track.getGroupIndex(), track.getTrackIndex());
								break;
							}
						}
					}
				}
			}

			@Override
			public void setAudioTrack(String lang) {
				if (videoView != null && contentInfo != null) {
					List<ResponseAudio> audioList = null;
					switch (contentInfo.getContentType()) {
						case VOD:
						case QVOD:
							audioList = ((ResponseVodContents) contentInfo.getExtraData()).audioList;
							break;

						case MOVIE:
							audioList = ((ResponseMovieID) contentInfo.getExtraData()).audioList;
							break;
						default:
							break;
					}
					// Matching is case-insensitive. The selected flag ends up set only on entries
					// whose language equals lang.
					for (ResponseAudio audio : audioList) {
						if (audio.getAudioLang().equalsIgnoreCase(lang)) {
							audio.setSelected(true);
							contentInfo.setDirector(audio.getAudioLang());
						} else {
							audio.setSelected(false);
						}
					}
					List<TrackItem> trackList = videoView.getAudioTrackList();
					// Only the first player audio track whose language matches is selected. Later
					// tracks with the same language are ignored.
					for (TrackItem track : trackList) {
						if (lang.equalsIgnoreCase(track.getLanguage())) {
							videoView.selectTrack(track.getGroupIndex(), track.getTrackIndex());
							break;
						}
					}
				}
			}

			@Override
			public void copyLink() {
				((PlayerActivity) getActivity()).updateFragmentContent("copylink");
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
			public void shareTwitter() {
				((PlayerActivity) getActivity()).updateFragmentContent("twitter");
			}
		};

		// PlayerActivity and EmergencyPlayerActivity receive the same arguments, with empty
		// subtitle and audio lists. Any other host gets no settings panel.
		if (getActivity() instanceof PlayerActivity) {
			if (videoView != null)
				((PlayerActivity) getActivity()).showQualitySettings(contentInfo.getChannelList(), quality, ratio, speed, new ArrayList<>(), new ArrayList<>(), playerCallback);
		} else if (getActivity() instanceof EmergencyPlayerActivity) {
			((EmergencyPlayerActivity) getActivity()).showQualitySettings(contentInfo.getChannelList(), quality, ratio, speed, new ArrayList<>(), new ArrayList<>(), playerCallback);
		}
	}

	@Override
	public void setPlayUrl(String startFrom) {
		// seconds to milliseconds
		final int startPosition = Integer.parseInt(startFrom) * 1000;
		controllerView.setProgressEndTime(formatTime(startPosition));
	}

}
