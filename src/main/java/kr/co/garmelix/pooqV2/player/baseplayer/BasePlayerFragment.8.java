package kr.co.garmelix.pooqV2.player.baseplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.analytics.Analytics;
import kr.co.garmelix.pooqV2.analytics.type.AnalyticsEvent;
import kr.co.garmelix.pooqV2.bus.event.DataRefreshEvent;
import kr.co.garmelix.pooqV2.bus.event.EventBus;
import kr.co.garmelix.pooqV2.cast.CastManager;
import kr.co.garmelix.pooqV2.player.EmergencyPlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.PreRollAdPlayView;
import kr.co.garmelix.pooqV2.player.baseball.BaseballDetailInfo;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.AutoPlayCompleteView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.network.NetworkConnectionMonitor;
import kr.co.garmelix.pooqV2.player.related.PlayerRelatedContentView;
import kr.co.garmelix.pooqV2.player.service.AudioPlayService;
import kr.co.garmelix.pooqV2.player.service.MediaButtonService;
import kr.co.garmelix.pooqV2.player.sideview.SideView;
import kr.co.garmelix.pooqV2.remote.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

import lib.base.common.core.pref.AppPreferences;
import lib.base.common.core.util.DeviceUtils;
import lib.base.common.core.util.LogTagHelper;

public class BasePlayerFragment extends Fragment implements PlayerView
{
	public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BasePlayerFragment.class);

	public interface FullScreenListener
	{
		/**
		 * fullScreen 일 아닐때 요청
		 */
		public void fullScreenOn();
		/**
		 * fullScreen 일때 요청
		 */
		public void fullScreenOff();
	}

	public interface MultiChannelListener
	{
		/**
		 * 멀티 채널 선택 버튼 클릭
		 */
		void clickMultiChannel();
	}

	// VideoView Member
	//--------------------------------------------------------------------------------------------------------
	@BindView protected VideoView videoView;

	// PlayerView Member
	//--------------------------------------------------------------------------------------------------------
	protected PlayerPresenter presenter;
	@BindView protected LinearLayout layoutSkipOpening;
	@BindView protected FrameLayout layoutThumbnailPlayContainer;
	@BindView protected ControllerView controllerView;
	protected FlexControllerView flexControllerView;
	@BindView protected AutoPlayCompleteView autoPlayCompleteView;
	protected PlayFinishManager finishLayout;
	@BindView PreRollAdPlayView preRollAdPlayView;
	@BindView protected SideView sideView;
	@BindView PlayerRelatedContentView relatedContentView;
	@BindView FrameLayout layoutMidRollAdContainer;
	protected boolean orientationChanging = false;
	private Unbinder unbinder;
	private AlertDialog alertDialog = null;
	private Handler callbackHandler;
	private Handler pauseHandler;
	private AdPlayer adPlayer;
	private boolean buffering = false;
	private boolean destroyed = false;
	public String supportStereoScopic = "n";
	private long lastPauseTime = 0L;
	private long lastProgressTime = 0L;

	@Override
	public boolean isAutoPlayStopped() { return !controllerView.getNextEpisodeEnable(); }

	@Override
	public boolean isViewExist()
	{
		return controllerView != null;
	}

	@Override
	public boolean isBuffering()
	{
		return buffering;
	}

	public boolean isRelatedContentViewVisible()
	{
		return relatedContentView != null && relatedContentView.getVisibility() == View.VISIBLE;
	}

	private boolean isMidRollAdPlayed = false; // midRollAd 의 상태 초기화
	@Override
	public boolean isMidRollAdEnded()
	{
		return isMidRollAdPlayed;
	}

	@Override
	public boolean isSupportHDR()
	{
		boolean isContentHDR = false;
		Object detailInfo = presenter.getDetailInfo();
		if(detailInfo != null)
		{
			ResponseListQualities qualities;
			// Only VOD and MOVIE details carry quality lists. Every other content type is never
			// reported as HDR.
			if(presenter.getContentType() == VideoView.ContentType.VOD)
			{
				qualities = ((ResponseVodContents) presenter.getDetailInfo()).qualities;
			}else if(presenter.getContentType() == VideoView.ContentType.MOVIE)
			{
				qualities = ((ResponseMovieID) presenter.getDetailInfo()).qualities;
			}else
			{
				qualities = null;
			}

			if(qualities != null)
			{
				String[] mediatypes = qualities.mediatypes;
				if(mediatypes != null && mediatypes.length > 0)
				{
					for(String mediatype : mediatypes)
					{
						if(mediatype.equalsIgnoreCase(VideoView.MediaType.HDR10.getValue()))
						{
							isContentHDR = true;
							break;
						}
					}
				}
			}
		}
		LogTagHelper.INSTANCE.d(TAG, "isContentHDR = " + isContentHDR);

		// HDR needs both an HDR display and an HDR decoder on the device, as well as HDR10 among
		// the content's media types.
		boolean isDeviceSupportHDR = DeviceUtils.isSupportHDRDisplay(getActivity()) && DeviceUtils.isSupportHDRDecoder();
		LogTagHelper.INSTANCE.d(TAG, "isDeviceSupportHDR = " + isDeviceSupportHDR);

		// 캐스트 연결 중에는 HDR 미지원
		return !CastManager.getInstance().isConnected() && isContentHDR && isDeviceSupportHDR;
	}

	@Override
	public void keepScreenOff()
	{
		if(getActivity() instanceof PlayerActivity)
		{
			((PlayerActivity) getActivity()).keepScreenOff();
		}else if(getActivity() instanceof EmergencyPlayerActivity)
		{
			((EmergencyPlayerActivity) getActivity()).keepScreenOff();
		}
	}

	@Override
	public void keepScreenOn()
	{
		if(getActivity() instanceof PlayerActivity)
		{
			((PlayerActivity) getActivity()).keepScreenOn();
		}else if(getActivity() instanceof EmergencyPlayerActivity)
		{
			((EmergencyPlayerActivity) getActivity()).keepScreenOn();
		}
	}

	protected void setFullScreenMode(boolean isFullScreenMode)
	{
		if(getActivity() instanceof PlayerActivity)
		{
			((PlayerActivity) getActivity()).setFullScreenModeRequest(isFullScreenMode);
		}
	}

	public void moviePurchaseActivity()
	{
		if(presenter.getContentType().equals(VideoView.ContentType.MOVIE)) // 무비일때
		{
			// When the device cannot play this DRM movie, only the notice is shown and the
			// purchase screen is never opened.
			if(presenter.isDrmContent() && !presenter.isSupportCurrentDrmContent())
			{
				if(!presenter.isSupportCurrentDrmContent())
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
					alertDialog.setMessage(getString(R.string.not_support_drm_content_movie));
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton(getString(R.string.str_confirm), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					alertDialog.create().show();
				}

				return;
			}
			NavigationUtils.moveProductListActivity(getActivity(), getResources().getString(R.string.purchase_title), presenter.getCpId(), presenter.getProgramId(), presenter.getChannelId(), presenter.getContentId(), presenter.getContentType().name().toLowerCase(), (presenter.isPlayy() ? "y" : "n"));
		} else
		{
			NavigationUtils.moveProductListActivity(getActivity(), getResources().getString(R.string.purchase_title), presenter.getCpId(), presenter.getProgramId(), presenter.getChannelId(), presenter.getContentId(), presenter.getContentType().name().toLowerCase(), (presenter.isPlayy() ? "y" : "n"));
		}
	}

	//--------------------------------------------------------------------------------------------------------------------
	// Handler [Callback Handler]
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		LogTagHelper.INSTANCE.d(TAG, "onCreate");
		// The retained instance keeps fields such as presenter across activity recreation, and
		// onDestroy is skipped then. The cleanup in onDestroy runs only when the fragment is
		// finally removed.
		setRetainInstance(true);

		initMediaButtonService();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View layout = inflater.inflate(R.layout.fragment_base_player, container, false);

		unbinder = ButterKnife.bind(this, layout);

		layout.setFocusableInTouchMode(true);
		layout.requestFocus();

		return layout;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		destroyVideoView();

		try
		{
			Analytics.stop();
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		// The network monitor is stopped only on API levels above KITKAT_WATCH.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
		{
			try
			{
				NetworkConnectionMonitor.stop(getContext());
			}catch (Exception e)
			{
				LogTagHelper.INSTANCE.d(TAG, "NetworkConnectReceiver Exception");
			}
		}

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		LogTagHelper.INSTANCE.d(TAG, "onDestroyView");

		// The presenter is cleared and dropped first, so later lifecycle callbacks see null and
		// return early.
		if(presenter != null)
		{
			presenter.clear();
			presenter = null;
		}

		if(sideView != null)
		{
			sideView.clear();
		}

		if(callbackHandler != null)
		{
			callbackHandler.removeCallbacksAndMessages(null);
			callbackHandler = null;
		}

		if(pauseHandler != null)
		{
			pauseHandler.removeCallbacksAndMessages(null);
			pauseHandler = null;
		}

		stopPlaybackSession();

		// Each service is stopped only if it is found running.
		if(CommonUtils2.isServiceRunningCheck(getActivity(), AudioPlayService.class.getName()))
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), AudioPlayService.class);
			getActivity().stopService(intent);
		}

		if(CommonUtils2.isServiceRunningCheck(getActivity(), MediaButtonService.class.getName()))
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), MediaButtonService.class);
			getActivity().stopService(intent);
		}
		// Once this is set, onPause no longer starts the audio service, so background audio does
		// not begin while the view is being torn down.
		destroyed = true;
		// destroyVideoView also runs from onDestroy and onClickBack, so it has to tolerate being
		// called more than once.
		destroyVideoView();
		hideMidRollAdLayout();

		LogTagHelper.INSTANCE.d("SMRMETA", "onDestroyView - midRollAdStopAndHide");

		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// headsetReceiver must already be registered by the time the view is destroyed.
		getActivity().unregisterReceiver(headsetReceiver);

		AdCache.INSTANCE.clear();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		LogTagHelper.INSTANCE.d(TAG, "onPause");

		if(videoView != null)
		{
			// The pause time is only recorded when a video view exists, but the progress time is
			// always reset.
			lastPauseTime = System.currentTimeMillis();
		}
		lastProgressTime = 0;

		if(presenter == null) return;

		// 프리롤 광고가 재생중이라면
		if(presenter.isPreRollAdPlaying())
		{
			if(videoView != null)
			{
				videoView.pause();
			}
			if(controllerView != null)
			{
				preRollAdPlayView.setPauseState();
			}
		}
		// 음성 전용모드라면
		else if(presenter.isAudioMode())
		{
			// 강제 종료 신호인 destroyed 가 전달되지 않았다면
			if(!destroyed)
			{
				startAudioService();
			}
		}
		else
		{
			// The resume position is saved only when playback has actually started (the thumbnail
			// overlay is hidden) and nothing is casting, since while casting the local player
			// position is not the one being watched.
			if(layoutThumbnailPlayContainer != null && layoutThumbnailPlayContainer.getVisibility() != View.VISIBLE && !CastManager.getInstance().isConnected())
			{
				presenter.setPauseTime(getCurrentPlaybackPosition());
			}
			if(videoView != null)
			{
				videoView.pause();
				Analytics.event(AnalyticsEvent.PlayPaused, "");
			}

			pauseHandler = new Handler(Looper.getMainLooper());
			// After ten seconds in the paused state the video is stopped outright. onDestroyView
			// removes this pending callback so it cannot run after the view is gone.
			pauseHandler.postDelayed(() -> stopVideoOnPause(), 10 * 1000);

			if(adPlayer != null)
			{
				hideMidRollAdLayout();

				if(videoView != null)
				{
					// If a mid-roll ad was on screen when paused, it counts as played, so
					// isMidRollAdEnded reports true afterwards.
					if(adPlayer.isCurrentAdPlay()) isMidRollAdPlayed = true;

					if(layoutMidRollAdContainer != null)
					{
						layoutMidRollAdContainer.removeAllViews();
					}
					videoView.reOrderVideoView();
				}

				LogTagHelper.INSTANCE.d("SMRMETA", "clearMidRollQueue - onPause");

				// Pending mid-roll ads, their timers and cached ads are dropped on pause, and a
				// new TID is created for the next request.
				AdManager.getInstance().clearMidRollQueue();
				presenter.createTID();
				presenter.removeMidRollCTHandler();
				presenter.removeMidRollRNHandler();

				AdCache.INSTANCE.clear();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch(requestCode)
		{
			// Request codes 100 and 101 both reopen the detail screen for the current content,
			// baseball live games by game id, and then post a data refresh.
			case 100:
			case 101:
				if(presenter.getContentType().equals(VideoView.ContentType.BBLIVE))
				{
					BaseballDetailInfo baseballDetailInfo = (BaseballDetailInfo) presenter.getDetailInfo();
					NavigationUtils.moveBaseballDetailActivity(getActivity(), VideoView.ContentType.BBLIVE.name(), baseballDetailInfo.getGameId());
				}else
				{
					NavigationUtils.moveDetailActivity(getActivity(), presenter.getContentType().name(), presenter.getContentId(), "n", supportStereoScopic);
				}
				EventBus.getInstance().post(new DataRefreshEvent());
				break;

			// 결과 코드가 1013 이면 재생 화면 종료
			case 111:
				if(resultCode == 1013)
				{
					getActivity().finish();
				}else
				{
					presenter.requestStreaming();
				}
				break;

			case 1002:
			case 1005:
				presenter.initStreamData();
				break;

			case 1004:
				if(CommonUtils2.isWifiAvailable(getContext()))
				{
					presenter.requestStreaming();
				} else
				{
					// A true result means streaming over mobile data is allowed. Otherwise nothing
					// is requested.
					if(checkMobileDataWarning())
					{
						presenter.requestStreaming();
						controllerView.showControllerLayout();
						layoutThumbnailPlayContainer.setVisibility(View.GONE);
						if(flexControllerView != null)
						{
							flexControllerView.enableSeekBar();
						}
					}
				}
				break;

			case 10001:
				// The preference is written before the permission is checked. Whether the popup
				// player starts depends only on canDrawOverlays.
				AppPreferences.INSTANCE.put("overlay_permission", "y");
				AppPreferences.INSTANCE.put("should_show_oreo_overlay_guide", false);

				if(CommonUtils2.canDrawOverlays(getActivity().getApplicationContext()))
				{
					startPopupPlayer();
				}else
				{
					showToast(getResources().getString(R.string.overlay_permission_denied));
				}
				break;

			default:
				break;
		}
	}

	@OnClick
	public void onClickBack()
	{
		destroyVideoView();
		getActivity().finish();
	}

	@OnClick
	public void onClickMidAdClick()
	{
		if(adPlayer != null)
		{

			String url = adPlayer.getCurrentAdVideoModel().getClickUrl();
			String clickLogUrl = adPlayer.getCurrentAdVideoModel().getClickLogUrl();

			if(URLUtil.isValidUrl(url))
			{
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
				getActivity().startActivity(viewIntent);

				if(presenter != null)
				{
					presenter.openAdInfo(url, clickLogUrl);
				}
			}
		}
	}

	@OnClick
	public void onClickSkipOpening()
	{
		// A position of 0 or less means there is no opening to skip.
		if(presenter != null && presenter.getSkipOpeningPosition() > 0)
		{
			if(videoView != null)
			{
				// The skip position is in seconds. The seek lands one second past it, converted to
				// milliseconds, so a position of 90 seeks to 91000 ms.
				videoView.seekTo((presenter.getSkipOpeningPosition() + 1) * 1000);
				layoutSkipOpening.setVisibility(View.GONE);
			}
		}
	}

	@OnClick
	public void onClickStreamingPlay()
	{
		// 다시 재시작한다는 의미로
		presenter.initRetryCount();

		removeAllVideoCompleteView();

		// Without a streaming URL the stored pause time is reset to -1 before the stream is first
		// requested.
		if(presenter.getStreamingUrl() == null)
		{
			presenter.setPauseTime(-1);
		}

		// On Wi-Fi the stream starts directly. On any other network the mobile-data check decides,
		// and when it refuses, the abroad preference chooses which warning to show.
		if(CommonUtils2.isWifiAvailable(getContext()))
		{
			if(presenter.getStreamingUrl() == null)
			{
				presenter.requestStreaming();
			} else
			{
				presenter.reloadStreaming();
			}
		} else
		{
			if(checkMobileDataWarning())
			{
				if(presenter.getStreamingUrl() == null)
				{
					presenter.requestStreaming();
				} else
				{
					presenter.reloadStreaming();
				}
				controllerView.showControllerLayout();
				layoutThumbnailPlayContainer.setVisibility(View.GONE);
				if(flexControllerView != null)
				{
					flexControllerView.enableSeekBar();
				}
			}
			else
			{
				if(AppPreferences.INSTANCE.getBoolean("PREF_IS_ABROAD", false))
				{
					showAbroadDataWarning();
				}
				else
					showWifiWarningDialog();
			}
		}
	}

	@OnClick
	public void onClickVideoView()
	{
		hideSideList();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// presenter is nulled in onDestroyView, so callbacks arriving after that do nothing.
		if(presenter == null) return;

		// Every step below needs all of these views bound. If any is null, the configuration
		// change is ignored entirely.
		if(preRollAdPlayView != null)
		{
			if(autoPlayCompleteView != null)
			{
				if(controllerView != null)
				{
					// 사이드뷰 종료
					hideSideList();

					showFinishScreen();

					showPlayerTutorial();

					// 프리롤 광고 방향 설정
					preRollAdPlayView.setOrientation();

					// 자동 이어보기 종료 화면
					autoPlayCompleteView.setOrientation();

					// 컨트롤 뷰 방향 설정
					controllerView.setOrientation();

					adjustMidAdMargin();

					// 건너뜀 관련
					if(videoView != null)
					{
						updateSkipOpening(videoView.getCurrentPosition());
					}

					// A value of 0 means the system auto-rotate setting is off. In that case the
					// player falls back to portrait, otherwise it follows the sensor.
					int isAutoRotate = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
					if(this.getActivity() instanceof PlayerActivity)
					{
						if(isAutoRotate == 0)
						{
							// 플레이어에서 수신한 수동 방향 전환이 아닐때만 세로 방향으로 고정함.
							if(!orientationChanging)
							{
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
							} else
							{
								orientationChanging = false;
							}
						} else
						{
							// 플레이어에서 수신한 수동 방향 전환이 아닐때만
							if (!orientationChanging)
							{
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
							else
							{
								orientationChanging = false;
							}
						}
					}

					// If the overlay permission guide is open during rotation, it is shown again.
					if(alertDialog != null && alertDialog.isShowing())
					{
						showOverlayPermissionGuide();
					}

					// Full screen is disabled while in multi-window mode, and the full-screen
					// button is shown only outside it.
					if(isInMultiWindow()) // 분할화면(멀티 윈도우) 모드일때
					{
						disableFullScreenIfAllowed();
					}
					else
					{
						showFullScreenButton();
					}

					applyCutoutLayout();
				}
			}
		}
	}
}
