/*
 * Shows a floating, draggable and pinch-resizable video window over other apps, run as a
 * foreground service that also acts as the PlayerView for a DefaultPlayerPresenter. onCreate
 * builds the presenter and media session. Each onStartCommand then inflates and binds the layout,
 * reads the launch extras, sets the content-type mode, seek bar and overlay window, registers
 * phone, screen and network listeners, and posts presenter.requestStreaming(). The presenter
 * answers through readyToPlayBack or readyToPlayBackDrm, which hand a URL to the VideoView. From
 * then on, VideoEventListener callbacks drive buffering UI, progress, error retries and, for live
 * streams, mid-roll ads triggered by stream metadata. Shared fields such as layoutParams,
 * timeMachineOffset and pausedForReload connect the touch, button and player callbacks, and
 * closePopup tears everything down before the service stops.
 */
package kr.co.garmelix.pooqV2.player.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.garmelix.pooq.player.videoview.VideoEventListener;
import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.main.IntroActivity;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.notification.AotNotificationBuilder;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.advertisement.AdCache;
import kr.co.garmelix.pooqV2.player.advertisement.AdManager;
import kr.co.garmelix.pooqV2.player.advertisement.AdPlayer;
import kr.co.garmelix.pooqV2.player.advertisement.model.AdVideoModel;
import kr.co.garmelix.pooqV2.player.advertisement.model.MidRollMetaData;
import kr.co.garmelix.pooqV2.player.baseball.BaseballDetailInfo;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.player.baseplayer.PlayerPresenter;
import kr.co.garmelix.pooqV2.player.baseplayer.PlayerView;
import kr.co.garmelix.pooqV2.player.controller.ControllerView;
import kr.co.garmelix.pooqV2.player.finish.PlayFinishManager;
import kr.co.garmelix.pooqV2.player.receiver.BecomingNoisyReceiver;
import kr.co.garmelix.pooqV2.remote.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.remote.model.user.Profile;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import lib.app.common.util.log.LogTagHelper;
import com.priterix.player.model.TrackInfo;

/**
 * Acts both as a media browser service, so the media session token can be published with
 * setSessionToken, and as the PlayerView that the presenter calls back into. Nearly every player
 * callback dereferences presenter without a check, so onCreate must have run first; Android always
 * calls onCreate before onStartCommand.
 */
public class PopupPlayerService extends MediaBrowserServiceCompat implements PlayerView {

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(PopupPlayerService.class);
    /**
     * Filled lazily by getInstance; nothing else in this class assigns it.
     */
    private static PopupPlayerService instance = null;
    /**
     * Set once in onCreate through setPresenter and read by almost every callback below.
     */
    protected PlayerPresenter presenter;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.controller_view)
    FrameLayout controllerView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back_popup)
    ImageButton btnBack;
    @BindView(R.id.btn_close_popup)
    ImageButton btnClose;
    @BindView(R.id.btn_play_popup)
    ImageButton btnPlay;
    @BindView(R.id.btn_pause_popup)
    ImageButton btnPause;
    @BindView(R.id.btn_popup_player_replay)
    ImageButton btnReplay;
    @BindView(R.id.btn_seek_previous_popup)
    ImageButton btnSeekPrev;
    @BindView(R.id.btn_seek_forward_popup)
    ImageButton btnSeekNext;
    @BindView(R.id.seek_bar_n)
    SeekBar seekBarNormal;
    @BindView(R.id.seek_bar_q)
    SeekBar seekBarQvod;
    @BindView(R.id.layout_progress)
    FrameLayout layoutProgress;
    @BindView(R.id.layout_seek_container)
    FrameLayout layoutSeekContainer;
    @BindView(R.id.progress_container)
    FrameLayout progressContainer;
    @BindView(R.id.view_progress_left_margin)
    View viewProgressLeftMargin;
    @BindView(R.id.layout_seek_play_container)
    FrameLayout layoutSeekPlayContainer;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_player_complete_cover)
    protected ImageView ivPlayerCompleteCover;
    @BindView(R.id.layout_timemachine_dot)
    FrameLayout layoutTimemachineDot;
    @BindView(R.id.layout_progress_container)
    FrameLayout layoutProgressContainer;
    @BindView(R.id.layout_midroll_ad_container)
    FrameLayout layoutMidRollAdContainer;
    private Unbinder unbinder;
    private LayoutInflater layoutInflater;
    private View popupView;
    private WindowManager windowManager;
    private RelativeLayout popupLayout;
    private WindowManager.LayoutParams layoutParams;
    private SeekBar seekBar;
    private MediaSessionCompat mediaSession;
    private AdPlayer midRollAdController;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Pointer and window origin captured on ACTION_DOWN. A drag sets the window origin to the
     * start origin plus the raw pointer delta, so the window follows the finger without building
     * up rounding drift.
     */
    private float touchStartX, touchStartY;
    private int startWindowX, startWindowY;
    /**
     * videoWidth and videoHeight come from the launch intent and only give the aspect ratio used
     * in resizeWindow; 0 by 0 is replaced by 16 by 9 in setupWindow. screenHeight is not the
     * display height but a 16:9 height derived from screenWidth, and it is recomputed whenever the
     * window is laid out again.
     */
    private int videoWidth = 0, videoHeight = 0, screenWidth = 0, screenHeight = 0;
    private String contentId, quality, gameId;
    private VideoView.ContentType contentType;
    /**
     * Play position handed to the player through getPlayTime. readIntentExtras sets it to the
     * intent value or 0, and onError overwrites it with the current position so a retried stream
     * resumes at the point of failure.
     */
    private int viewTime = -1;
    /**
     * Seek bar progress to restore at startup. The intent default of -1 means none, and
     * setupSeekBar applies it only when it is greater than -1.
     */
    private int seekBarPosition = 0;
    private float playbackSpeed = VideoView.PlaySpeed.SPEED1.getSpeed();
    private Object detailInfo;
    /**
     * controllerHandler holds the pending 5-second auto-hide of the controller. retryHandler being
     * non-null means an error retry is scheduled; onError uses that to pause and clear ads only on
     * the first error of a burst.
     */
    private Handler controllerHandler, retryHandler;
    /**
     * True from the start of a pinch until 300 ms after it ends; while it is true, touches neither
     * drag the window nor toggle the controller.
     */
    private boolean isScaling = false;
    private boolean isSeekLocked = false;
    /**
     * Set when the network receiver is registered. unregisterReceivers uses it to decide whether
     * to undo all three registrations, and it keeps them from being undone twice when closePopup
     * runs again from onDestroy.
     */
    private boolean receiversRegistered = false;
    private BroadcastReceiver screenReceiver;
    private PhoneStateListener phoneStateListener;
    private BecomingNoisyReceiver networkReceiver;
    /**
     * Computed by updateLayoutVisibility from the window size. It decides whether the title,
     * progress row and seek buttons fit in the window.
     */
    private boolean isWideLayout = false;
    /**
     * Largest on-screen window origin, computed by updateWindowBounds. A value of -1 means not
     * computed yet, and the touch listener checks for it on the first touch.
     */
    private int maxWindowX = -1, maxWindowY = -1;
    /**
     * Minimum window size is screenWidth and screenHeight divided by this value.
     * onConfigurationChanged sets it to 2 in portrait and 4 otherwise, so a landscape window can
     * shrink further.
     */
    private int sizeDivisor = 2;
    private ControllerView.ProgressType controllerMode = ControllerView.ProgressType.NORMAL;
    /**
     * True when a live stream was paused. Pressing play then reloads the stream through the
     * presenter instead of resuming the stale buffer.
     */
    protected boolean pausedForReload = false;
    private boolean playComplete;
    private boolean buffering;
    private String audioLang, subtitleLang;
    private Map streamHeaders;
    /**
     * How far behind the live edge time-machine playback sits. It is sent to the server as the
     * "seek" query parameter on every time-machine URL, and 0 means the live edge.
     */
    private int timeMachineOffset = 0;
    /**
     * Set when a mid-roll ad finishes and the main video is shown again.
     */
    private boolean midRollEnded = false;
    /**
     * Single touch handler for the whole overlay. It feeds the pinch and double-tap detectors,
     * moves the window on drag and treats a short touch as a tap that toggles the controller.
     * While the loading spinner is visible, the gesture detectors get no events and a touch never
     * starts as a tap.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        private boolean isTap = false;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Both detectors are created in onStartCommand; before that, every touch is ignored.
            if (scaleGestureDetector != null && gestureDetector != null) {

                if (progressContainer != null) {
                    if (progressContainer.getVisibility() != View.VISIBLE) {
                        // Gestures are only recognised when not loading, so a pinch or double tap
                        // cannot resize the window or open the full player mid-buffer.
                        scaleGestureDetector.onTouchEvent(event);
                        gestureDetector.onTouchEvent(event);
                    }

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:

                            // Window bounds are computed lazily on the first touch, once
                            // layoutParams holds the real window size.
                            if (maxWindowX == -1) updateWindowBounds();

                            touchStartX = event.getRawX();
                            touchStartY = event.getRawY();
                            startWindowX = layoutParams.x;
                            startWindowY = layoutParams.y;
                            // A touch starts as a possible tap only when the spinner is hidden;
                            // moving more than 10 px later clears it.
                            isTap = progressContainer.getVisibility() != View.VISIBLE;
                            break;

                        case MotionEvent.ACTION_UP:

                            // Finishing a touch that was never turned into a drag or pinch flips
                            // the controller between shown and hidden.
                            if (isTap && !isScaling && !isSeekLocked) {
                                if (controllerView.getVisibility() != View.VISIBLE) {
                                    showController();
                                } else {
                                    hideController();
                                }
                            }
                            return false;

                        case MotionEvent.ACTION_MOVE:

                            // During a pinch the window is resized by PinchZoomListener instead of
                            // moved.
                            if (isScaling) return false;

                            int deltaX = (int) (event.getRawX() - touchStartX);
                            int deltaY = (int) (event.getRawY() - touchStartY);

                            // Example: start origin (216, 121) and a pointer moved by (+30, -12)
                            // places the window at (246, 109). Nothing clamps the origin against
                            // maxWindowX or maxWindowY here.
                            layoutParams.x = startWindowX + deltaX;
                            layoutParams.y = startWindowY + deltaY;

                            if (!scaleGestureDetector.isInProgress()) videoView.invalidate();

                            // Applies the new origin to the overlay window immediately on every
                            // move event.
                            windowManager.updateViewLayout(popupLayout, layoutParams);

                            if (progressContainer.getVisibility() != View.VISIBLE) {
                                // The 10 px slop separates a tap from a drag. A 6 px wobble keeps
                                // isTap true and returns early, while a 15 px move marks a drag
                                // and hides the controller.
                                if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
                                    isTap = false;
                                    hideController();
                                } else {
                                    isTap = true;
                                    return false;
                                }
                            }

                            // 로딩 중 이동이면 탭 상태에 따라 컨트롤러를 토글한다
                            if (isTap && !isScaling && !isSeekLocked) {
                                // Reached only while the spinner is visible, when isTap was
                                // already false at ACTION_DOWN.
                                if (controllerView.getVisibility() != View.VISIBLE) {
                                    showController();
                                } else {
                                    hideController();
                                }
                            }
                            return false;
                    }
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Creates an instance with new on first call and returns the same one after that.
     */
    public static PopupPlayerService getInstance() {
        if (instance == null) {
            instance = new PopupPlayerService();
        }
        return instance;
    }

    /**
     * Hands the presenter the application context rather than the service itself.
     */
    @Override
    public Context getContext() {
        return super.getApplicationContext();
    }

    /**
     * Runs on every onStartCommand, so each start rebinds all view fields to a fresh inflated
     * layout. The bare RelativeLayout wrapper is what gets added to the window manager and
     * receives the touch listener.
     */
    private void createPopupView() {
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popupView = layoutInflater.inflate(R.layout.layout_popup_player, null);
        unbinder = ButterKnife.bind(this, popupView);

        popupLayout = new RelativeLayout(getApplicationContext());
        popupLayout.setOnTouchListener(touchListener);
    }

    /**
     * The session claims media buttons and transport controls, and its token is published through
     * the browser service. It is created once per service instance in onCreate and released in
     * onDestroy.
     */
    private void initMediaSession() {
        mediaSession = new MediaSessionCompat(getApplicationContext(), MediaButtonService.class.getSimpleName());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        setSessionToken(mediaSession.getSessionToken());
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

                String intentAction = mediaButtonEvent.getAction();
                // Only genuine media-button intents are handled; returning false lets the session
                // fall back to its default handling.
                if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                    return false;
                }

                KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent == null) return false;
                // Only key releases are acted on, so one physical press toggles playback once
                // rather than on both down and up.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) return false;

                // Toggles playback here, then still returns the framework's default result for the
                // event.
                handleMediaKey(keyEvent.getKeyCode());
                return super.onMediaButtonEvent(mediaButtonEvent);
            }
        });
    }

    /**
     * Mid-roll ads exist only for LIVE and BBLIVE. When the container view is bound, any previous
     * controller and its views are dropped, so every successful stream start (onStartComplete)
     * gets a new AdPlayer.
     */
    private void initMidRollAd() {
        if (presenter.getContentType().equals(VideoView.ContentType.LIVE)
                || presenter.getContentType().equals(VideoView.ContentType.BBLIVE)) {

            if (layoutMidRollAdContainer != null) {
                layoutMidRollAdContainer.removeAllViews();
                midRollAdController = null;
            }

            if (midRollAdController == null && layoutMidRollAdContainer != null) {
                midRollAdController = new AdPlayer();
                midRollAdController.init(getContext(), new AdPlayer.MidRollAdListener() {
                    @Override
                    public void midRollAdStarted() {
                    }

                    @Override
                    public void midRollAdClicked(String url, String webUrl) {
                        // Ad clicks open the URL in whatever app handles ACTION_VIEW. NEW_TASK is
                        // required because the activity is started from a service context; the
                        // click is also reported to the presenter.
                        if (URLUtil.isValidUrl(url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            presenter.openAdInfo(url, webUrl);
                        }
                    }

                    @Override
                    public void midRollAdImpression(String url) {
                        AdManager.getInstance().sendAdTrackingImpression(url);
                    }

                    @Override
                    public void midRollAdStopped() {

                        if (videoView != null) {
                            videoView.setVolume(1.0f);
                            videoView.setVisibility(View.VISIBLE);
                            if (layoutMidRollAdContainer != null) {
                                layoutMidRollAdContainer.setVisibility(View.GONE);
                                layoutMidRollAdContainer.removeAllViews();
                            }
                            midRollEnded = true;
                            videoView.reOrderVideoView();
                        }
                    }

                    @Override
                    public void midRollAdTimerExpired() {
                        LogTagHelper.INSTANCE.d("SMRMETA", "exipired Timer type 1 Ad");
                        // A type 1 ad timer ran out, so the ad cache is told to expire the current
                        // ad timer.
                        AdCache.INSTANCE.expiredCurrentAdTimer();
                    }

                    @Override
                    public void midRollAdRequest(MidRollMetaData metaData) {
                        if (presenter != null) {
                            // The ad player asks for another ad; the request goes through the
                            // presenter, which may be null during teardown.
                            presenter.requestMidRollAd(metaData);
                        }
                    }
                });
            }
        }
    }

    /**
     * Cancels any pending hide before scheduling a new one, so only one 5-second timer is live and
     * every show restarts the countdown.
     */
    private void showController() {
        cancelControllerHide();
        controllerView.setVisibility(View.VISIBLE);
        controllerHandler = new Handler(Looper.getMainLooper());
        controllerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideController();
            }
        }, 5000);
    }

    private void hideController() {
        // Also cancels the pending auto-hide, so a later timer cannot fire against a controller
        // the user already closed.
        cancelControllerHide();

        if (controllerView != null)
            controllerView.setVisibility(View.GONE);
    }

    /**
     * End or error state: controller and spinner are hidden and only the replay button remains.
     */
    private void showReplayLayout() {
        hideController();
        btnReplay.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
    }

    private void hideReplayButton() {
        btnReplay.setVisibility(View.GONE);
    }

    /**
     * Hands playback to the full-screen player with the current content, position, quality, speed
     * and track languages, then closes the popup. For TIMEMACHINE the position sent is
     * timeMachineOffset instead of the player position. DRM_MOVIE always goes straight to
     * PlayerActivity; other types go there with play_direct when the app is in the foreground, and
     * otherwise to IntroActivity in a cleared task.
     */
    private void openFullPlayer() {

        String packageName = getContext().getPackageName();
        int position = videoView != null ? videoView.getCurrentPosition() : 0;
        // contentType was read from the intent in readIntentExtras; this line assumes it is set.
        position = contentType.equals(VideoView.ContentType.TIMEMACHINE) ? timeMachineOffset : position;
        float speed = videoView != null ? videoView.getSpeed().getSpeed() : VideoView.PlaySpeed.SPEED1.getSpeed();
        Class cls;

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.putExtra("popupPlayer", true);
        intent.putExtra("contentType", contentType.name());
        intent.putExtra("contentId", contentId);
        intent.putExtra("videoPosition", position);
        intent.putExtra("quality", quality);
        intent.putExtra("gameid", gameId);
        intent.putExtra("autoplay", true);
        intent.putExtra("videoSpeed", speed);
        intent.putExtra("audioLang", audioLang);
        intent.putExtra("subtitleLang", subtitleLang);

        if (contentType.equals(VideoView.ContentType.DRM_MOVIE)) {
            cls = PlayerActivity.class;
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {

            if (CommonUtils2.isAppOnForeground(getContext())) {
                cls = PlayerActivity.class;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("play_direct", true);
            } else {
                cls = IntroActivity.class;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, the level after
                // GINGERBREAD_MR1.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }
        }

        // An explicit component makes the ACTION_MAIN launcher intent open exactly the chosen
        // activity.
        intent.setComponent(new ComponentName(packageName, cls.getName()));
        // The popup is torn down before the launch, so the two players never hold the stream at
        // the same time.
        closePopup();
        launchActivity(intent);
    }

    /**
     * Post 예약후 전체화면 액티비티를 실행 시켜준다.
     *
     * @param intent 전체화면을 실행시키기 위한 Intent
     */
    private void launchActivity(final Intent intent) {

        // Starting the activity is posted to the main looper, so it runs after closePopup has
        // returned and the current click handling has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
            }
        });
    }

    /**
     * Shared teardown for the close button, the full-player hand-off, task removal and onDestroy.
     * Order matters: the player is destroyed and ads stopped before the listeners go, and
     * stopForeground(true) also removes the notification before stopSelf. stopSelf leads to
     * onDestroy, which calls this method again; unregisterReceivers is guarded by
     * receiversRegistered for that second pass.
     */
    private void closePopup() {

        if (videoView != null) {
            videoView.destroy();
        }

        resetMidRollAd();
        hideController();
        unregisterReceivers();

        stopForeground(true);
        AdCache.INSTANCE.clear();
        stopSelf();
    }

    /**
     * Needs controllerMode from configureForContentType, so it must run after it. QVOD uses its
     * own bar view and every other mode the normal one.
     */
    private void setupSeekBar() {

        Context context = getApplicationContext();

        if (controllerMode.equals(ControllerView.ProgressType.QVOD)) {
            seekBar = seekBarQvod;
        } else {
            seekBar = seekBarNormal;
        }

        seekBar.setVisibility(View.VISIBLE);

        int padSize;
        if (!controllerMode.equals(ControllerView.ProgressType.LIVE)) {
            padSize = 10;

            Drawable thumb = context.getResources().getDrawable(R.drawable.iv_seekbar_thumb_white);
            // Shrinks the thumb to half its size, centred on the origin. A 40 px drawable gives
            // half-width 20 and bounds (-10, -10, 10, 10), a 20 px thumb.
            thumb.setBounds(new Rect((int) ((thumb.getIntrinsicWidth() / 2) * -0.5), (int) ((thumb.getIntrinsicHeight() / 2) * -0.5), (int) ((thumb.getIntrinsicWidth() / 2) * 0.5), (int) ((thumb.getIntrinsicHeight() / 2) * 0.5)));
            seekBar.setThumb(thumb);

            if (controllerMode.equals(ControllerView.ProgressType.TIMEMACHINE)) {
                // Time-machine bars get wider side padding and no left margin view.
                padSize = 15;
                viewProgressLeftMargin.setVisibility(View.GONE);
            }
        } else {

            padSize = 10;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Live bars show no thumb and are disabled, so the user cannot seek a live stream
                // from the bar.
                seekBar.setThumb(null);
            }

            seekBar.setEnabled(false);
            viewProgressLeftMargin.setVisibility(View.VISIBLE);
        }

        seekBar.setPadding(Utils.dpToPx(context, padSize), 0, Utils.dpToPx(context, padSize), 0);

        // The bar's range is a pixel count rather than a time: the screen width on tablets or in
        // portrait, otherwise the screen height. convertProgressToPosition and onProgressListener
        // scale between this range and milliseconds.
        if (AppFlags.isTablet || Utils.getScreenOrientation(context) != Configuration.ORIENTATION_LANDSCAPE) {
            seekBar.setMax(Utils.getScreenWidth(context));
        } else {
            seekBar.setMax(Utils.getScreenHeight(context));
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the release of a drag seeks. Time-machine content cannot seek inside the
            // stream, so it reloads the streaming URL with the new "seek" offset; other types seek
            // in place.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int position = convertProgressToPosition(seekBar.getProgress());

                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    String seekStreamingUrl = presenter.getTimeMachineStreamingUrl();
                    seekStreamingUrl = Uri.parse(seekStreamingUrl).buildUpon().appendQueryParameter("seek", Integer.toString(position)).build().toString();
                    timeMachineOffset = position;
                    videoView.pause();
                    videoView.setVideoPath(presenter.getContentType(), seekStreamingUrl, streamHeaders, true);
                } else {
                    videoView.seekTo(position);
                }
            }
        });

        if (seekBarPosition > -1) {
            seekBar.setProgress(seekBarPosition);
        }
    }

    /**
     * Maps bar progress to a playback position in milliseconds, or to a time-machine offset. For
     * time machine the bar is mirrored so the right end is live: with a time shift of 3600, max
     * 1080 and progress 270, current is 900 and the offset returned is 2700.
     */
    private int convertProgressToPosition(int progress) {

        long seekBarMax = seekBar.getMax();
        int duration = videoView.getDuration();

        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {

            int current = (int) ((float) presenter.getTimeMachineTimeShift() * progress / seekBarMax);
            return presenter.getTimeMachineTimeShift() - current;
        }

        // Progress at the very end returns the exact duration, avoiding float rounding just short
        // of the end.
        if (progress != seekBarMax) {
            if (progress < 0) {
                return 0;
            }

            // Linear scaling: duration 600000 ms, max 1080 and progress 540 give 300000 ms.
            int position = (int) ((float) duration / seekBarMax * progress);

            if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                // Quick VOD only allows seeking inside a limit given in seconds, as a string that
                // Integer.parseInt must be able to read. Example: a limit of 120 s in a 600000 ms
                // video with max 1080 snaps the bar back to progress 216 and returns 120000.
                int limitTime = Integer.parseInt(presenter.getQvodDuration()) * 1000;

                if (position > limitTime) {
                    showToast(getString(R.string.can_seek_allow_range));
                    position = (int) (limitTime * (long) seekBar.getMax() / duration);
                    seekBar.setProgress(position);
                    return limitTime;
                }
            }

            return position;
        }
        return duration;
    }

    /**
     * Attaches the listener through which the VideoView reports every playback event. Most
     * callbacks forward to the presenter or to the buffering and controller helpers, and the live
     * mid-roll ad flow starts in metadataReceived.
     */
    private void setupVideoListener() {

        videoView.setVideoListener(new VideoEventListener() {
            @Override
            public String getDefaultResolution() {
                return presenter.getDefaultQuality();
            }

            @Override
            public boolean isQvod() {
                return presenter.isQvod();
            }

            // The popup reports itself as foreground and non-tablet regardless of device.
            @Override
            public boolean isForeground() {
                return true;
            }

            @Override
            public boolean isTablet() {
                return false;
            }

            // VOD-like content resumes at viewTime when it is positive, otherwise at the
            // presenter's time; live always uses the presenter's time.
            @Override
            public int getPlayTime() {

                if (!presenter.getContentType().equals(VideoView.ContentType.LIVE)
                        && !presenter.getContentType().equals(VideoView.ContentType.BBLIVE)) {
                    return viewTime > 0 ? viewTime : presenter.getViewTime();
                }

                return presenter.getViewTime();
            }

            @Override
            public boolean isPreRollAdPlaying() {
                return presenter != null && presenter.isPreRollAdPlaying();
            }

            @Override
            public void onBufferBegin() {
                LogTagHelper.INSTANCE.d(TAG, "onBufferBegin");
                beginBuffer(true);
            }

            @Override
            public void onFileNotFound() {
                LogTagHelper.INSTANCE.d(TAG, "onFileNotFound");
            }

            // Each error logs a bookmark and saves the current position to viewTime. Only the
            // first error of a burst pauses playback and clears mid-roll ads, since retryHandler
            // is still null then. After 2 s the handler either shows the replay layout once the
            // presenter reports the retry maximum, or shows buffering, counts the retry and asks
            // the presenter to stream again from the saved position.
            @Override
            public void onError(String errorCode) {
                LogTagHelper.INSTANCE.d(TAG, "onError");
                sendErrorBookmarkLog(errorCode);

                viewTime = videoView.getCurrentPosition();

                if (retryHandler == null) {
                    videoView.pause();
                    resetMidRollAd();
                    AdManager.getInstance().clearMidRollQueue();
                }

                retryHandler = new Handler(Looper.getMainLooper());
                retryHandler.postDelayed(() -> {

                    if (presenter.isRetryMax()) {
                        showToast(getString(R.string.videoview_error_unknown));
                        playComplete = false;
                        showReplayLayout();
                    } else {
                        // Calling onBufferBegin shows the spinner and, through beginBuffer(true),
                        // also sends the buffer-error log.
                        onBufferBegin();
                        presenter.increaseRetryCount();
                        presenter.retryStreaming();
                        presenter.setPauseTime(getPlayPosition());
                        retryHandler.removeCallbacksAndMessages(null);
                        retryHandler = null;
                    }

                }, 2000);
            }

            @Override
            public void onBufferEnd() {
                LogTagHelper.INSTANCE.d(TAG, "onBufferEnd");
                endBuffer();
            }

            @Override
            public void changeBitrate(long bitrate) {

            }

            // The stream really started: the retry count is reset, buffering ends and the mid-roll
            // ad player is rebuilt for live content.
            @Override
            public void onStartComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onStartComplete");

                PrefMgr.INSTANCE.put("should_show_oreo_overlay_guide", false);

                presenter.initRetryCount();
                endBuffer();

                if (!midRollEnded) {
                    midRollEnded = false;
                }

                initMidRollAd();
            }

            // Redraws the bar and time labels on each progress tick, with progress in
            // milliseconds. Baseball types have no usable duration, so duration is forced to 1
            // just to pass the positive-duration check.
            @Override
            public void onProgressListener(int progress) {

                if (videoView == null) {
                    return;
                }

                long seekBarMax = seekBar.getMax();
                int duration = videoView.getDuration();

                if (presenter.getContentType().equals(VideoView.ContentType.BBLIVE) || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE))
                    duration = 1;

                if (duration > 0) {

                    long current = 0;
                    switch (presenter.getContentType()) {
                        case BBLIVE:
                            BaseballDetailInfo info = (BaseballDetailInfo) presenter.getDetailInfo();
                            current = seekBarMax;
                            long start_time = Utils.timeToSeconds(info.getMatchStartTime());
                            long end_time = Utils.timeToSeconds(info.getMatchEndTime());
                            // Baseball live progress is the share of the scheduled match window
                            // that has passed, using the same midnight wrap-around as the LIVE
                            // case below.
                            long now = Utils.timeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());

                            long term_time;
                            if (start_time > end_time) {
                                term_time = Utils.timeToSeconds("24:00") - (start_time - end_time);
                            } else {
                                term_time = (end_time - start_time);
                            }

                            if (term_time > 0) {
                                current = (current * ((now - start_time + Utils.timeToSeconds("24:00")) % Utils.timeToSeconds("24:00"))) / term_time;
                            } else {
                                current = 0;
                            }

                            seekBar.setProgress((int) current);

                            break;
                        // Baseball time machine mirrors the offset onto the bar, with the bar full
                        // at the live edge. Example: offset 900, time shift 3600 and max 1080 give
                        // progress 810.
                        case BBTIMEMACHINE:

                            float maxLength = (long) seekBar.getMax();
                            float currentLength = 0;

                            if (timeMachineOffset == 0) {
                                currentLength = timeMachineOffset;
                            } else {
                                currentLength = ((float) timeMachineOffset / (float) presenter.getTimeMachineTimeShift()) * maxLength;
                            }

                            seekBar.setProgress((int) (maxLength - currentLength));

                            break;
                        case VOD:
                        case QVOD:
                        case MOVIE:
                        case BBHL:
                        case VR:
                            // VOD-like types: progress 300000 of 600000 ms on a 1080 bar sets 540,
                            // with labels 05:00 and 10:00.
                            current = (seekBarMax * progress) / duration;
                            seekBar.setProgress((int) current);
                            tvCurrentTime.setText(formatTime(progress));
                            tvEndTime.setText(formatTime(duration));

                            break;
                        // Live progress is the share of the programme's start to end window that
                        // has passed, where times are seconds since midnight. Example: start 23:00
                        // (82800), end 01:00 (3600), so term is 86400 - 79200 = 7200. At 00:30
                        // (1800), (1800 - 82800 + 86400) % 86400 = 5400, so a 1080 bar shows 810.
                        // If term is 0, progress stays at 0.
                        case LIVE:
                            ResponseLiveChannelsID liveInfo = (ResponseLiveChannelsID) presenter.getDetailInfo();
                            current = 0;
                            start_time = parseTimeToSeconds(liveInfo.starttime);
                            end_time = parseTimeToSeconds(liveInfo.endtime);
                            now = parseTimeToSeconds(DateFormat.format("kk:mm:ss", new Date()).toString());

                            if (start_time > end_time) {
                                term_time = parseTimeToSeconds("24:00") - (start_time - end_time);
                            } else {
                                term_time = (end_time - start_time);
                            }

                            if (term_time > 0) {
                                current = (seekBarMax * ((now - start_time + parseTimeToSeconds("24:00")) % parseTimeToSeconds("24:00"))) / term_time;
                            }

                            seekBar.setProgress((int) current);
                            tvCurrentTime.setText(liveInfo.starttime);
                            tvEndTime.setText(liveInfo.endtime);

                            break;
                    }
                }
            }

            @Override
            public void onBufferUpdate(int percent) {
                LogTagHelper.INSTANCE.d(TAG, "onBufferUpdate percent = " + percent);

                // Buffer fill above 99 percent ends the spinner even if onBufferEnd never arrives.
                if (percent > 99) {
                    endBuffer();
                }
            }

            @Override
            public void onResumeComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onResumeComplete");
            }

            // Seek이 완료되면AD 재시작
            @Override
            public void onSeekComplete(boolean isPlaying) {
                LogTagHelper.INSTANCE.d(TAG, "onSeekComplete");
                // A finished seek lets a paused live mid-roll ad resume.
                if ((presenter.getContentType().equals(VideoView.ContentType.LIVE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBLIVE)) && midRollAdController != null) {
                    midRollAdController.userPlayResume();
                }
            }

            @Override
            public void onStopComplete() {
                LogTagHelper.INSTANCE.d(TAG, "onStopComplete");
            }

            // Sends the prepare bookmark log. For time machine it puts the bar at the mirrored
            // offset: offset 900, shift 3600 and max 1080 give 270, so progress is 810. The local
            // seekBarPosition here hides the field of the same name.
            @Override
            public void onPrepare() {
                LogTagHelper.INSTANCE.d(TAG, "onPrepare");
                sendPrepareBookmarkLog();

                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    if (controllerView != null) {
                        int seekBarPosition = (timeMachineOffset * seekBar.getMax()) / presenter.getTimeMachineTimeShift();
                        seekBar.setProgress(seekBar.getMax() - seekBarPosition);
                    }
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogTagHelper.INSTANCE.d(TAG, "onVideoSizeChanged");
            }

            @Override
            public void onComplete() {
                // Completion is decided by the presenter, which calls back one of the
                // showPlayCompleteLayout variants.
                presenter.playComplete();
            }

            // Picks the first audio track whose language contains audioLang as a substring; with
            // no preference, the player keeps its default.
            @Override
            public void requestDefaultAudioTrack(ArrayList<TrackInfo> list) {
                if (list == null || TextUtils.isEmpty(audioLang))
                    return;

                for (TrackInfo info : list) {
                    if (!TextUtils.isEmpty(info.getLanguage()) && info.getLanguage().contains(audioLang)) {
                        videoView.changeAudioTrack(info.getTrackGroupIndex(), info.getTrackIndex());
                        break;
                    }
                }
            }

            @Override
            public void requestDefaultTextTrack(ArrayList<TrackInfo> list) {
                if (list == null || TextUtils.isEmpty(subtitleLang))
                    return;

                // The value "none", in any case, turns subtitles off; otherwise the language must
                // match exactly, ignoring case.
                if (subtitleLang.equalsIgnoreCase("none")) {
                    videoView.disableTextTrack();
                } else {
                    for (TrackInfo info : list) {
                        if (subtitleLang.equalsIgnoreCase(info.getLanguage())) {
                            videoView.changeTextTrack(info.getTrackGroupIndex(), info.getTrackIndex());
                            break;
                        }
                    }
                }
            }

            // Stream metadata frames drive the live mid-roll ads. Frames are ignored for anything
            // but LIVE content, in audio mode and on blacklisted models. Any exception thrown in
            // the flow is logged and swallowed, so a bad frame cannot stop playback.
            @Override
            public void metadataReceived(TextInformationFrame metaData) {

                try {
                    LogTagHelper.INSTANCE.d("SMRMETA", metaData.value);

                    if (!presenter.getContentType().equals(VideoView.ContentType.LIVE)) {
                        return;
                    }

                    if (presenter.isAudioMode()) {
                        return;
                    }

                    // 중간 광고 블랙리스트 기기에서는 처리하지 않는다.
                    String[] blacks = getResources().getStringArray(R.array.midRollAdDeviceBlackList);
                    for (int i = 0; i < blacks.length; i++) {
                        // Blacklist entries match as substrings of the device model name.
                        if (Build.MODEL.contains(blacks[i])) {
                            return;
                        }
                    }

                    // The ad cache records the frame against the current play position and later
                    // calls back to request, start or stop an ad.
                    AdCache.INSTANCE.putMetaData(metaData, videoView.getCurrentPosition(), new AdCache.AdMetaListener() {
                        @Override
                        public void adRequest(MidRollMetaData metaData) {
                            presenter.requestMidRollAd(metaData);
                        }

                        // Only one ad plays at a time. A MID_CM section plays from the CT queue
                        // and any other section from the RN queue; when the chosen queue is empty,
                        // the ad container is hidden. Types 1 and 2 take the same path, and other
                        // types start nothing.
                        @Override
                        public void adStart(MidRollMetaData metaData) {
                            if (midRollAdController != null) {
                                if (midRollAdController.isCurrentAdPlay()) {
                                    return;
                                }

                                AdVideoModel adQueueCT = AdManager.getInstance().getNextMidRollAd(AdVideoModel.MidRollAdQueueType.CT);
                                AdVideoModel adQueueRN = AdManager.getInstance().getNextMidRollAd(AdVideoModel.MidRollAdQueueType.RN);

                                if (metaData.getType() == 1) {
                                    // Type-1에서 !CT 일때 RN 광고 재생
                                    if (metaData.getSectionType().equalsIgnoreCase("MID_CM")) {
                                        if (adQueueCT != null) {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - CT AdStart");
                                            startMidRollAd(AdVideoModel.MidRollAdQueueType.CT, adQueueCT, metaData);
                                        } else {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "CT Queue is empty");
                                            layoutMidRollAdContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (adQueueRN != null) {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - RN AdStart");
                                            startMidRollAd(AdVideoModel.MidRollAdQueueType.RN, adQueueRN, metaData);
                                        } else {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "RN Queue is empty");
                                            layoutMidRollAdContainer.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (metaData.getType() == 2) {
                                    if (metaData.getSectionType().equalsIgnoreCase("MID_CM")) {
                                        if (adQueueCT != null) {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - CT AdStart");
                                            startMidRollAd(AdVideoModel.MidRollAdQueueType.CT, adQueueCT, metaData);
                                        } else {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "CT Queue is empty");
                                            layoutMidRollAdContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (adQueueRN != null) {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - RN AdStart");
                                            startMidRollAd(AdVideoModel.MidRollAdQueueType.RN, adQueueRN, metaData);
                                        } else {
                                            LogTagHelper.INSTANCE.d("SMRMETA", "RN Queue is empty");
                                            layoutMidRollAdContainer.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }

                        // A stop marker ends only an ad that is actually playing, then empties the
                        // pending mid-roll queue.
                        @Override
                        public void adStop(MidRollMetaData metaData) {

                            LogTagHelper.INSTANCE.d("SMRMETA", "receive Meta - adStop");
                            if (midRollAdController != null && midRollAdController.isCurrentAdPlay()) {
                                endMidRollAd(metaData);
                                LogTagHelper.INSTANCE.d("SMRMETA", "adStop - clear Queue");
                                AdManager.getInstance().clearMidRollQueue();
                            }
                        }
                    });
                } catch (Exception e) {
                    LogTagHelper.INSTANCE.d("SMRMETA", e.toString());
                }
            }

            @Override
            public void onAdProgressListener(int time) {
                // Playback time is passed to the ad cache so it can fire metadata that is due, for
                // live types only.
                if (presenter.getContentType().equals(VideoView.ContentType.LIVE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBLIVE)) {
                    AdCache.INSTANCE.checkMetaData(time);
                }
            }

            @Override
            public void onDurationListener() {

            }

            // Periodic bookmark with the current position, resolution and bitrate, sent only for a
            // logged-in user; an empty uno skips it. A zone value of "none" is sent as an empty
            // string.
            @Override
            public void onBookmarkListener() {
                PooqApplication app = (PooqApplication) getContext().getApplicationContext();
                String uno = UserManager.getInstance().getLoginInfoUno();
                Profile userProfile = UserManager.getInstance().getProfileInfo();
                String profileId = userProfile != null ? userProfile.profileId : "";

                if (uno.isEmpty()) {
                    return;
                }

                String pooqZone = app.getPooqZone();
                presenter.sendBookmarkLog(presenter.getContentType(), uno, profileId, videoView.getCurrentPosition(), videoView.getVideoSizeString(), videoView.getCurrentBitrate(), videoView.isAbr(), pooqZone.replace("none", ""));
            }
        });
    }

    /**
     * Builds the initial overlay window at 60 percent of the screen size and centred. Example:
     * screenWidth 1080 and a derived screenHeight of 607 give a 648 by 364 window at (216, 121).
     * The content view is added to its wrapper and the wrapper to the window manager.
     */
    private void setupWindow() {

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (videoWidth == 0 && videoHeight == 0) {
            videoWidth = 16;
            videoHeight = 9;
        }

        screenWidth = Utils.getScreenWidth(getApplicationContext());
        screenHeight = (int) Utils.getRatioLength(screenWidth, 16, 9);

        int windowWidth = (int) (screenWidth * 0.6f);
        int windowHeight = (int) (screenHeight * 0.6f);

        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // From Android O, overlays over other apps must use TYPE_APPLICATION_OVERLAY; older
        // releases use TYPE_PHONE.
        layoutParams.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        // Not focusable, so keys and the back button go to the app underneath. Not touch-modal, so
        // touches outside the window pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;

        layoutParams.x = (screenWidth - windowWidth) / 2;
        layoutParams.y = (screenHeight - windowHeight) / 2;

        // Must come after width and height are set, because the layout choice is made from
        // layoutParams.
        updateLayoutVisibility();

        Utils.getStatusBarHeight(getApplicationContext());

        WindowManager.LayoutParams relLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        popupLayout.addView(popupView, relLayoutParams);
        windowManager.addView(this.popupLayout, layoutParams);

        // view is ready.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Re-centres and resizes the window once the view has been attached and measured.
            refreshWindowLayout();
        }, 100);
    }

    /**
     * Rebuilds layoutParams from scratch with the same 60 percent size and centred origin as
     * setupWindow, then applies them to the existing window. Any drag or pinch made before it runs
     * is reset.
     */
    private void refreshWindowLayout() {

        screenWidth = Utils.getScreenWidth(getApplicationContext());
        screenHeight = (int) Utils.getRatioLength(screenWidth, 16, 9);

        int windowWidth = (int) (screenWidth * 0.6f);
        int windowHeight = (int) (screenHeight * 0.6f);

        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        layoutParams.type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;

        layoutParams.x = (screenWidth - windowWidth) / 2;
        layoutParams.y = (screenHeight - windowHeight) / 2;

        updateLayoutVisibility();

        Utils.getStatusBarHeight(getApplicationContext());
        windowManager.updateViewLayout(popupLayout, layoutParams);
    }

    /**
     * A window counts as wide when it is at least 360 by 200 dp, or when it spans the full screen
     * width or derived height. At density 3 the minimum is 1080 by 600 px, so the default 648 by
     * 364 window is compact and loses its title, progress row and seek buttons. Seek buttons come
     * back in wide mode for VOD, QVOD and MOVIE only.
     */
    private void updateLayoutVisibility() {

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;

        int width = layoutParams.width;
        int height = layoutParams.height;

        int minWidthPx = (int) (360 * density);
        int minHeightPx = (int) (200 * density);

        if (width < minWidthPx || height < minHeightPx) {
            isWideLayout = false;
        } else {
            isWideLayout = true;
        }

        if (width >= screenWidth || height >= screenHeight) {
            isWideLayout = true;
        }

        if (!isWideLayout) {
            layoutProgressContainer.setVisibility(View.GONE);
            layoutSeekContainer.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            layoutProgressContainer.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);

            if (contentType.equals(VideoView.ContentType.VOD)
                    || contentType.equals(VideoView.ContentType.QVOD)
                    || contentType.equals(VideoView.ContentType.MOVIE)) {
                layoutSeekContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Largest origin that keeps the window on the display, with the status bar height removed from
     * the vertical range. Example: a 1080 by 2340 display, a 648 by 364 window and a 72 px status
     * bar give 432 and 1904.
     */
    private void updateWindowBounds() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        maxWindowX = metrics.widthPixels - layoutParams.width;
        maxWindowY = metrics.heightPixels - layoutParams.height;

        int statusBarHeight = Utils.getStatusBarHeight(getApplicationContext());
        if (statusBarHeight > 0) {
            maxWindowY -= statusBarHeight;
        }
    }

    /**
     * Sets controllerMode, which setupSeekBar reads next, and shows seek buttons or time-machine
     * labels when the window is wide. It runs before setupWindow, so it sees the isWideLayout left
     * from the previous layout, which is false on the very first start.
     */
    private void configureForContentType() {

        switch (contentType) {
            case VOD:
                if (isWideLayout) {
                    layoutSeekContainer.setVisibility(View.VISIBLE);
                }
                break;
            case QVOD:
                controllerMode = ControllerView.ProgressType.QVOD;
                if (isWideLayout) {
                    layoutSeekContainer.setVisibility(View.VISIBLE);
                }
                break;
            case MOVIE:
                if (isWideLayout) {
                    layoutSeekContainer.setVisibility(View.VISIBLE);
                }
                break;
            case LIVE:
                layoutSeekContainer.setVisibility(View.GONE);
                controllerMode = ControllerView.ProgressType.LIVE;
                break;
            case TIMEMACHINE:
                controllerMode = ControllerView.ProgressType.TIMEMACHINE;
                if (isWideLayout) {
                    setTimeMachineMode(true);
                }
                break;
            case BBLIVE:
                layoutSeekContainer.setVisibility(View.GONE);
                controllerMode = ControllerView.ProgressType.LIVE;
                break;
            case BBTIMEMACHINE:
                controllerMode = ControllerView.ProgressType.BBTIMEMACHINE;
                if (isWideLayout) {
                    setTimeMachineMode(true);
                }
                break;
            case BBHL:
                if (isWideLayout) {
                    layoutSeekContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Keeps the service in the foreground with a notification titled from tvTitle, so updateTitle
     * must have run first. API 10 and below gets none; below 16 the old setLatestEventInfo is
     * called by reflection; O and later use AotNotificationBuilder; 16 to 25 use
     * Notification.Builder. Notification id 1 is fixed, and failures are printed, not thrown.
     */
    private void startForegroundNotification() {

        if (Build.VERSION.SDK_INT <= 10) {
            return;
        }

        Notification notification = null;
        String title = tvTitle.getText().toString();

        if (Build.VERSION.SDK_INT < 16) {
            notification = new Notification();
            notification.icon = R.drawable.ic_status_bar;

            try {
                Method method = notification.getClass().getMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
                method.invoke(notification, this, title, getText(R.string.player_popup_player_playing), null);
            } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                Log.w(TAG, "Method not found", e);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AotNotificationBuilder notiBuilder = new AotNotificationBuilder(this);
            notification = notiBuilder.getAotNotification(title, getString(R.string.player_popup_player_playing)).build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notification = new Notification.Builder(this)
                    .setContentIntent(null)
                    .setSmallIcon(R.drawable.ic_status_bar)
                    .setContentTitle(title)
                    .setContentText(getText(R.string.player_popup_player_playing))
                    .build();
        }

        if (notification != null) {
            try {
                startForeground(1, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ButterKnife routes all seven popup buttons to one handler.
     */
    @OnClick({R.id.btn_back_popup, R.id.btn_close_popup, R.id.btn_play_popup, R.id.btn_pause_popup, R.id.btn_popup_player_replay, R.id.btn_seek_previous_popup, R.id.btn_seek_forward_popup})
    void onClick(View view) {
        handleButtonClick(view);
    }

    /**
     * Time-machine content builds the URL from the offset as it stands on entry, then stores
     * position as the new offset; both callers pass timeMachineOffset itself. Other content seeks
     * within the stream.
     */
    private void seekToPosition(int position) {
        if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
            String seekStreamingUrl = presenter.getTimeMachineStreamingUrl();
            seekStreamingUrl = Uri.parse(seekStreamingUrl).buildUpon().appendQueryParameter("seek", Integer.toString(timeMachineOffset)).build().toString();
            timeMachineOffset = position;
            videoView.pause();
            videoView.setVideoPath(presenter.getContentType(), seekStreamingUrl, streamHeaders, true);
        } else {
            videoView.seekTo(position);
        }
    }

    /**
     * Scales the window by one pinch step, keeps the video aspect ratio and clamps between the
     * minimum size and the screen. Example: 648 by 364 at 1.2 gives 777 by 436; for 16:9, 16×436 <
     * 777×9, so the width becomes 16×436/9 = 775. The origin is unchanged, so the window grows
     * from its top-left corner.
     */
    private void resizeWindow(float scaleFactor) {

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        screenWidth = Utils.getScreenWidth(getApplicationContext());
        screenHeight = (int) Utils.getRatioLength(screenWidth, 16, 9);

        int currentWidth = layoutParams.width;
        int currentHeight = layoutParams.height;

        int newWidth = (int) (currentWidth * scaleFactor);
        int newHeight = (int) (currentHeight * scaleFactor);

        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * newHeight > newWidth * videoHeight) {
                newHeight = videoHeight * newWidth / videoWidth;
            } else if (videoWidth * newHeight < newWidth * videoHeight) {
                newWidth = videoWidth * newHeight / videoHeight;
            }
        }

        int minWidth = screenWidth / sizeDivisor;
        int minHeight = screenHeight / sizeDivisor;

        // Either clamp sets both sides to screen or minimum values, which are themselves 16:9.
        if (newWidth > screenWidth || newHeight > screenHeight) {
            newWidth = screenWidth;
            newHeight = screenHeight;
        } else if (newWidth < minWidth || newHeight < minHeight) {
            newWidth = minWidth;
            newHeight = minHeight;
        }

        layoutParams.width = newWidth;
        layoutParams.height = newHeight;

        // Layout mode and drag bounds depend on the new size, so both are recomputed before the
        // window is updated.
        updateLayoutVisibility();
        updateWindowBounds();

        windowManager.updateViewLayout(popupLayout, layoutParams);
    }

    private void showPlayButton() {

        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
    }

    private void showPauseButton() {

        btnPause.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);
    }

    @Override
    public int getCurrentVideoPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    /**
     * Builds the title from the detail object, cast to the model that matches contentType. A
     * mismatched object throws ClassCastException, which onStartCommand's catch turns into the
     * replay layout. Types without a case, such as DRM_MOVIE, get an empty title.
     */
    private void updateTitle() {
        String title = "";

        switch (contentType) {
            case VOD:
            case QVOD:
                ResponseVodContents vodContents = (ResponseVodContents) detailInfo;
                title = vodContents.programtitle + " " + vodContents.episodenumber + getApplicationContext().getResources().getString(R.string.str_episode);
                break;
            case MOVIE:
                ResponseMovieID movieContents = (ResponseMovieID) detailInfo;
                title = movieContents.title;
                break;
            case LIVE:
            case TIMEMACHINE:
                ResponseLiveChannelsID liveContents = (ResponseLiveChannelsID) detailInfo;
                title = Utils.unescapeAngleBrackets(liveContents.title) + " " + liveContents.channelName;
                break;
            case BBLIVE:
            case BBTIMEMACHINE:
                BaseballDetailInfo baseBallContents = (BaseballDetailInfo) detailInfo;
                title = baseBallContents.getTitle();
                break;
            case BBHL:
                ResponseHLContents hlContents = (ResponseHLContents) detailInfo;
                title = hlContents.episodetitle.trim();
                break;
        }
        tvTitle.setText(title);
    }

    /**
     * Takes milliseconds despite the parameter name. 3725000 formats as 1:02:05, and 65000 as
     * 01:05, with the hour shown only when non-zero.
     */
    private String formatTime(int totalSeconds) {
        int seconds = totalSeconds / 1000 % 60;
        int minutes = totalSeconds / 1000 / 60 % 60;
        int hour = totalSeconds / 1000 / 60 / 60;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        final String timeFormat;

        formatBuilder.setLength(0);

        if (hour > 0) {
            timeFormat = "%d:%02d:%02d";
            return formatter.format(timeFormat, hour, minutes, seconds).toString();
        }
        timeFormat = "%02d:%02d";
        return formatter.format(timeFormat, minutes, seconds).toString();
    }

    @Override
    public int getSeekBarMax() {
        return seekBar.getMax();
    }

    /**
     * Every completion variant flags playComplete, so a later replay starts from 0, and shows the
     * replay button.
     */
    @Override
    public void showPlayCompleteLayout(PlayFinishManager.FinishType finishType) {
        playComplete = true;
        showReplayLayout();
    }

    @Override
    public void showPlayCompleteLayout(PlayFinishManager.FinishType finishType, String url, String urlType) {
        playComplete = true;
        showReplayLayout();
    }

    @Override
    public void showAutoPlayCompleteLayout() {
        playComplete = true;
        showReplayLayout();
    }

    /**
     * The popup has no completion overlay, so this and the other empty overrides below do nothing
     * here.
     */
    @Override
    public void hidePlayCompleteLayout() {
    }

    @Override
    public void hideAutoPlayCompleteLayout() {
    }

    @Override
    public void showFinishRecommendedList() {
    }

    @Override
    public void showAutoPlayLayout() {
    }

    @Override
    public void hideAutoPlayLayout() {
    }

    /**
     * The popup never stops auto-play on its own.
     */
    @Override
    public boolean isAutoPlayStopped() {
        return false;
    }

    /**
     * Resuming the main video also resumes any paused mid-roll ad.
     */
    @Override
    public void resumeVideo() {
        videoView.start();

        if (midRollAdController != null) {
            midRollAdController.userPlayResume();
        }
    }

    /**
     * Pausing a live stream marks it for reload and drops the current and queued mid-roll ads,
     * because their metadata would be stale after a reload.
     */
    @Override
    public void pauseVideo() {
        videoView.pause();
        PlayerPresenter presenter = this.presenter;
        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
            pausedForReload = true;
            resetMidRollAd();
            // 중간 광고 Queue 내용을 비운다.
            AdManager.getInstance().clearMidRollQueue();
        }
    }

    @Override
    public void stopVideo() {
        videoView.stop();

        if (midRollAdController != null) {
            midRollAdController.stopMidRollAd();
        }
    }

    @Override
    public void restartVideo() {
    }

    /**
     * Called by the presenter once it has a stream URL. A missing video view ends the popup with
     * an error toast. Any ad is stopped and the player rebuilt with the saved speed. Time-machine
     * URLs carry the current offset as the "seek" parameter, and the headers are kept for later
     * seek reloads.
     */
    @Override
    public void readyToPlayBack(VideoView.PlayerType playerType, String url, Map<String, String> streamingHeaders) {

        if (videoView == null) {
            showToast(getString(R.string.videoview_error_unknown));
            closePopup();
            return;
        }

        resetMidRollAd();

        if (midRollAdController != null) {
            midRollAdController.stopMidRollAd();
        }

        videoView.initVideoView(playerType, VideoView.ScaleType.ASPECT_FILL, true);
        videoView.setSpeed(playbackSpeed);

        switch (presenter.getContentType()) {
            case TIMEMACHINE:
            case BBTIMEMACHINE:
                String seekStreamingUrl = Uri.parse(url).buildUpon().appendQueryParameter("seek", Integer.toString(timeMachineOffset)).build().toString();
                videoView.setVideoPath(presenter.getContentType(), seekStreamingUrl, streamingHeaders, true);
                break;
            default:
                videoView.setVideoPath(presenter.getContentType(), url, streamingHeaders, true);
                break;
        }

        streamHeaders = streamingHeaders;
    }

    /**
     * DRM playback passes the licence URL and token to the player; its headers are not stored in
     * streamHeaders.
     */
    @Override
    public void readyToPlayBackDrm(VideoView.PlayerType playerType, String url, Map<String, String> streamingHeaders, String drmLicenseUrl, String token) {

        resetMidRollAd();
        videoView.initVideoView(playerType, VideoView.ScaleType.ASPECT_FILL, true);
        videoView.setMediaDrmInfo(drmLicenseUrl, "pallycon-customdata", token);
        videoView.setSpeed(playbackSpeed);
        videoView.setVideoPath(presenter.getContentType(), url, streamingHeaders, true);
    }

    @Override
    public void showQuickVodTag() {
    }

    @Override
    public void hideQuickVodTag() {
    }

    /**
     * The seek buttons never appear in the compact layout, whatever the presenter asks.
     */
    @Override
    public void setFastSeekEnable(boolean enable) {
        if (isWideLayout) {
            layoutSeekContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSeekThumbnail() {
    }

    @Override
    public void hideSeekThumbnail() {
    }

    @Override
    public void setPreviewTime(int previewTime) {
    }

    @Override
    public void showPreviewLayout(final String userId, final String resolution) {
    }

    @Override
    public void setPopupPlayerEnable(boolean enabled) {
    }

    @Override
    public void setMediaRouteEnable(boolean enabled) {
    }

    @Override
    public void showChromecastConnect(String chType, Uri deviceName) {
    }

    @Override
    public void hideChromecastConnect() {
    }

    @Override
    public void resetChromecastView() {
    }

    @Override
    public void setCurrentQuality(VideoView.Quality quality) {
        videoView.setQuality(quality);
    }

    @Override
    public void setEndTime(String durationTime) {
        tvEndTime.setText(durationTime);
    }

    @Override
    public void setCurrentTime(String curretTime) {
        tvCurrentTime.setText(curretTime);
    }

    @Override
    public void keepScreenOn() {
    }

    @Override
    public void keepScreenOff() {
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setClipNextEpisode(int clipId, String clipImg, String clipTitle) {
    }

    @Override
    public void initNextEpisode() {
    }

    @Override
    public void setNextEpisode(int itemPosition, String itemId, String episodeNo) {
    }

    @Override
    public void initProgressPosition() {
    }

    @Override
    public void setTimeMachineEnable(boolean enable) {
    }

    @Override
    public void setEnableNextAndPrevEpisode(boolean prevEnable, boolean nextEnable) {
    }

    @Override
    public void setMovieSeriesButton(boolean enable) {
    }

    @Override
    public boolean shouldShowAdvertise() {
        return false;
    }

    /**
     * Bound views exist only between createPopupView and onDestroy's unbind.
     */
    @Override
    public boolean isViewExist() {
        return controllerView != null;
    }

    /**
     * Only acts when turning the mode on. Time-machine mode shows the dot and hides both time
     * labels; baseball time machine keeps the current time label and hides only the end time.
     */
    @Override
    public void setTimeMachineMode(boolean isTimeMachine) {
        if (isTimeMachine) {
            layoutTimemachineDot.setVisibility(isTimeMachine && controllerMode.equals(ControllerView.ProgressType.TIMEMACHINE) ? View.VISIBLE : View.GONE);
            tvCurrentTime.setVisibility(isTimeMachine && controllerMode.equals(ControllerView.ProgressType.TIMEMACHINE) ? View.GONE : View.VISIBLE);
            tvEndTime.setVisibility(isTimeMachine ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateProgressTime(String currentTime, String endTime) {
        tvCurrentTime.setText(currentTime);
        tvEndTime.setText(endTime);
    }

    @Override
    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoginDialog(String message) {
        showToast(message);
    }

    @Override
    public void showLoginDialogUsingNewFeature(String message) {
    }

    @Override
    public void showErrorStreaming(String message) {
        playComplete = false;
        showReplayLayout();
        showToast(message);
    }

    @Override
    public void openAdInfo(String adInfoUrl) {
    }

    @Override
    public void showPreviewEndLayout(VideoView.ContentType previewUserId, String userId, String ErrorMsg, String bannerImg) {
    }

    @Override
    public void hidePreviewLayout() {
    }

    @Override
    public void hidePreviewEndLayout() {
    }

    @Override
    public void hideStreamingPlayButton() {
    }

    @Override
    public void hideAudioModeThumbnail() {
    }

    @Override
    public void showAudioModeThumbnail() {
    }

    @Override
    public void setBackgroundBlurImage(String thumbnailURL) {
    }

    @Override
    public void errorChromecastConnect(String error) {
    }

    @Override
    public void updateFlexControllerTitle(String title) {
    }

    @Override
    public void updateFlexControllerProgressType() {
    }

    @Override
    public void hideAdLayout() {
    }

    @Override
    public void showAdLayout() {
    }

    @Override
    public void showNotSupportGoogleCast() {

    }

    @Override
    public void showUnsupportedDrmAlert() {
    }

    @Override
    public void updateLiveDetail(ResponseLiveChannelsID liveDetail) {
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    /**
     * Recomputes screen sizes and the minimum-size divisor, then re-centres the window at its
     * current size and refreshes the layout mode and drag bounds.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        screenWidth = Utils.getScreenWidth(getApplicationContext());
        screenHeight = (int) Utils.getRatioLength(screenWidth, 16, 9);

        sizeDivisor = Utils.getScreenOrientation(getApplicationContext()) == Configuration.ORIENTATION_PORTRAIT ? 2 : 4;

        layoutParams.x = (screenWidth - layoutParams.width) / 2;
        layoutParams.y = (screenHeight - layoutParams.height) / 2;

        windowManager.updateViewLayout(popupLayout, layoutParams);
        updateLayoutVisibility();
        updateWindowBounds();
    }

    /**
     * Runs closePopup, then removes the overlay window only if it is still attached, unbinds
     * views, releases the media session, cancels a pending retry and clears ad state.
     */
    @Override
    public void onDestroy() {
        closePopup();

        if (windowManager != null && popupLayout != null && popupLayout.getWindowToken() != null) {
            windowManager.removeView(popupLayout);
            popupLayout.removeAllViews();
            popupView = null;
            popupLayout = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (mediaSession != null) mediaSession.release();

        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler = null;
        }

        AdManager.getInstance().clearMidRollQueue();
        AdCache.INSTANCE.clear();
        super.onDestroy();
    }

    /**
     * Shows the spinner and hides the controller. isRetryPlay also reports a buffer-error log,
     * which endBuffer later withdraws.
     */
    @Override
    public void beginBuffer(boolean isRetryPlay) {
        buffering = true;

        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }

        hideController();

        if (isRetryPlay) {
            presenter.sendBookmarkBufferErrorLog();
        }
    }

    /**
     * Hides the spinner and completion cover and shows the controller, which starts its 5-second
     * hide timer. The button switches to pause only if the player is actually playing.
     */
    @Override
    public void endBuffer() {
        buffering = false;

        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
            ivPlayerCompleteCover.setVisibility(View.GONE);
        }

        showController();

        if (videoView.isPlaying()) {
            hideReplayButton();
            showPauseButton();
        }

        presenter.removeBookmarkBufferErrorLog();
    }

    @Override
    public void openNextEpisode(VideoView.ContentType nextType, String nextItemId, String nextEpisodeNo, boolean resetNextButtons, boolean forTrailer) {
    }

    @Override
    public void openNewVideo(VideoView.ContentType nextType, String nextItemId, String nextItemImg, boolean next) {
    }

    @Override
    public void setShareEnable(boolean enable) {
    }

    @Override
    public void showAlertDialog(String message, DialogInterface.OnCancelListener listener) {
    }

    @Override
    public void updateQvodDuration(String seconds) {
    }

    /**
     * Always reports false, independent of the midRollEnded field.
     */
    @Override
    public boolean isMidRollAdEnded() {
        return false;
    }

    @Override
    public void showPlayerCompleteCoverImage() {
        ivPlayerCompleteCover.setVisibility(View.VISIBLE);
    }

    /**
     * The popup does not expose its VideoView through this interface and returns null.
     */
    @Override
    public VideoView getVideoView() {
        return null;
    }

    @Override
    public long getCurrentBitrate() {
        return videoView.getCurrentBitrate();
    }

    @Override
    public void sktLoggerStart() {
    }

    @Override
    public void sktLoggerStop() {
    }

    @Override
    public void updateQvodEndTime(String time) {
    }

    /**
     * Each start removes an attached window, rebinds views and rebuilds gesture detectors. A null
     * intent, as after a sticky restart, shows the error and replay state. Otherwise the order
     * matters: extras, listener, content mode, seek bar, window, receivers, title, presenter
     * setup, then a posted streaming request and the foreground notification. Any exception falls
     * back to the replay layout.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // Removing the old window first keeps a repeated start from leaving two overlays on
            // screen.
            if (windowManager != null && popupLayout != null && popupLayout.getWindowToken() != null) {
                windowManager.removeView(popupLayout);
            }
            createPopupView();

            this.scaleGestureDetector = new ScaleGestureDetector(this, new PinchZoomListener());
            this.gestureDetector = new GestureDetector(this, new DoubleTapListener());

            if (intent == null) {
                showPlayCompleteLayout(PlayFinishManager.FinishType.DONE);
                setupWindow();
                showReplayLayout();

                showToast(getApplicationContext().getResources().getString(R.string.videoview_error_unknown));
            } else {

                readIntentExtras(intent);
                setupVideoListener();
                configureForContentType();
                setupSeekBar();

                setupWindow();

                registerNetworkReceiver();
                registerPhoneStateListener();
                registerScreenReceiver();

                updateTitle();

                presenter.setDetailInfo(contentType, detailInfo, -1);
                presenter.setPlayerQuality(quality);

                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    // The saved bar position becomes the initial time-machine offset, using the
                    // same mirrored mapping as a user seek.
                    timeMachineOffset = convertProgressToPosition(seekBarPosition);
                }

                // Wi-Fi 미연결 시 LTE 재생 허용 여부 확인
                if (!Utils.isWifiConnected(getContext())) {
                    // Without Wi-Fi, playback on mobile data goes ahead with a warning when the
                    // preference allows it, which is the default. Otherwise it waits in
                    // pausedForReload until the user presses play.
                    if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.popup_data_warning), Toast.LENGTH_LONG).show();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                LogTagHelper.INSTANCE.d(TAG, "presenter.requestStreaming() -- 3");
                                // Posting defers the streaming request until onStartCommand has
                                // finished and the foreground notification is up.
                                presenter.requestStreaming();
                            }
                        });
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.popup_wifi_warning), Toast.LENGTH_LONG).show();
                        pausedForReload = true;
                    }
                } else {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            LogTagHelper.INSTANCE.d(TAG, "presenter.requestStreaming() -- 4");
                            presenter.requestStreaming();
                        }
                    });
                }

                startForegroundNotification();
                // Lets a media-button intent that started the service reach the session callback.
                MediaButtonReceiver.handleIntent(mediaSession, intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showReplayLayout();
        }

        // START_STICKY means the system may restart the service with a null intent, handled by the
        // error branch above.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the app away from recents also closes the popup.
        closePopup();
    }

    /**
     * Current position in milliseconds, or for time machine the bar fraction times the time shift.
     * Example: progress 270 of 1080 with a shift of 3600 gives 900.
     */
    private int getPlayPosition() {
        return presenter.getContentType() != null
                && (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE))
                ? (int) ((float) presenter.getTimeMachineTimeShift() * seekBar.getProgress() / seekBar.getMax())
                : videoView.getCurrentPosition();
    }

    /**
     * Converts "hh:mm[:ss]" to seconds since midnight: "13:05:30" gives 47130 and "24:00" gives
     * 86400. Tokens after the third are ignored, and a non-numeric token stops the sum with the
     * value reached so far.
     */
    private long parseTimeToSeconds(String time) {
        String tokens[] = time.split(":");

        long seconds = 0;
        long secondValue = 60;

        try {
            for (int i = 0; i < tokens.length; i++) {
                switch (i) {
                    case 0:
                        seconds += (Integer.parseInt(tokens[i]) * secondValue) * secondValue;
                        break;

                    case 1:
                        seconds += Integer.parseInt(tokens[i]) * secondValue;
                        break;

                    case 2:
                        seconds += Integer.parseInt(tokens[i]);
                        break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return seconds;
    }

    /**
     * contentType is required: a missing extra throws NullPointerException and an unknown name
     * IllegalArgumentException, both caught in onStartCommand. seekBarPosition defaults to -1,
     * meaning nothing to restore.
     */
    private void readIntentExtras(Intent intent) {
        contentId = intent.getStringExtra("contentId");
        contentType = VideoView.ContentType.valueOf(intent.getStringExtra("contentType").toUpperCase());
        detailInfo = intent.getSerializableExtra("detailInfo");
        quality = intent.getStringExtra("quality");
        videoWidth = intent.getIntExtra("videoWidth", 0);
        videoHeight = intent.getIntExtra("videoHeight", 0);
        viewTime = intent.getIntExtra("viewTime", 0);

        seekBarPosition = intent.getIntExtra("seekBarPosition", -1);

        playbackSpeed = intent.getFloatExtra("videoSpeed", VideoView.PlaySpeed.SPEED1.getSpeed());
        gameId = intent.getStringExtra("gameid");

        audioLang = intent.getStringExtra("audioLang");
        subtitleLang = intent.getStringExtra("subtitleLang");
    }

    /**
     * Hides the ad container, stops the ad player and restores full volume. It does not drop the
     * controller itself, so initMidRollAd is what replaces it.
     */
    protected void resetMidRollAd() {
        if (layoutMidRollAdContainer != null) {
            layoutMidRollAdContainer.setVisibility(View.GONE);
        }

        if (midRollAdController != null) {
            midRollAdController.stopMidRollAd();
        }

        if (videoView != null) {
            videoView.setVolume(1f);
        }
    }

    /**
     * The main video keeps playing muted under the ad instead of pausing. The caller must have
     * checked that midRollAdController is non-null.
     */
    private void startMidRollAd(AdVideoModel.MidRollAdQueueType type, AdVideoModel data, MidRollMetaData metaData) {
        videoView.setVolume(0f);
        layoutMidRollAdContainer.setVisibility(View.VISIBLE);
        layoutMidRollAdContainer.removeAllViews();
        layoutMidRollAdContainer.addView(midRollAdController.getRootView());
        data.setCurrentMidRollQueueType(type);
        midRollAdController.readyToPlayBack(data, metaData);
    }

    /**
     * Ends an ad only while one is playing, then shows the main video again at full volume.
     */
    private void endMidRollAd(MidRollMetaData metaData) {
        if (midRollAdController != null && midRollAdController.isCurrentAdPlay()) {
            resetMidRollAd();
            if (videoView != null) {
                videoView.setVolume(1f);
                videoView.setVisibility(View.VISIBLE);
                if (layoutMidRollAdContainer != null) {
                    layoutMidRollAdContainer.setVisibility(View.GONE);
                    layoutMidRollAdContainer.removeAllViews();
                }
                midRollEnded = true;
                videoView.reOrderVideoView();
            }
        }
    }

    /**
     * Single dispatcher for the popup buttons. Play, pause and both seek buttons must keep
     * pausedForReload consistent for live streams.
     */
    private void handleButtonClick(View view) {

        switch (view.getId()) {

            /** 화면 키우기 */
            case R.id.btn_back_popup:
                openFullPlayer();
                break;
            /** 플레이어 닫기 */
            case R.id.btn_close_popup:
                closePopup();
                break;
            /** Play */
            case R.id.btn_play_popup:

                // A live stream paused earlier is reloaded rather than resumed, with the same
                // Wi-Fi and mobile-data check as at start-up. If mobile data is not allowed, the
                // flag is set again so the next press checks again.
                if (pausedForReload) {
                    pausedForReload = false;

                    // Wi-Fi 미연결 시 LTE 재생 허용 여부 확인
                    if (!Utils.isWifiConnected(getContext())) {
                        if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.popup_data_warning), Toast.LENGTH_LONG).show();
                            beginBuffer(false);
                            presenter.reloadStreaming();
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.popup_wifi_warning), Toast.LENGTH_LONG).show();
                            pausedForReload = true;
                        }
                    } else {
                        beginBuffer(false);
                        presenter.reloadStreaming();
                    }
                } else {
                    videoView.start();
                    showPauseButton();

                    if (midRollAdController != null) {
                        midRollAdController.userPlayResume();
                    }
                }
                break;
            /** Pause */
            case R.id.btn_pause_popup:
                // Pausing live content also resets ads and asks the presenter for a new TID, so
                // the reloaded stream is logged as a new session.
                videoView.pause();
                showPlayButton();

                if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                    pausedForReload = true;
                    resetMidRollAd();
                    AdManager.getInstance().clearMidRollQueue();
                    // new tid
                    presenter.createTID();
                }
                break;
            case R.id.btn_seek_previous_popup:

                // For time machine, going back means a larger offset from the live edge: +10 per
                // press, with a stream reload.
                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    timeMachineOffset += 10;
                    seekToPosition(timeMachineOffset);
                } else {
                    int time;

                    // While a live stream waits for reload, the player position is stale, so the
                    // presenter's saved pause time is used instead.
                    if (pausedForReload) {
                        time = presenter.getPauseTime();
                    } else {
                        time = videoView.getCurrentPosition();
                    }

                    // Goes back 10000 ms with no lower bound here, and starts playback at that
                    // time if the player was paused.
                    time -= 10000;
                    seekToPosition(time);
                    if (!videoView.isPlaying()) {
                        videoView.start(time);
                        showPauseButton();
                    }
                }
                break;
            case R.id.btn_seek_forward_popup:

                if (presenter.getContentType().equals(VideoView.ContentType.TIMEMACHINE)
                        || presenter.getContentType().equals(VideoView.ContentType.BBTIMEMACHINE)) {
                    // Going forward in time machine shrinks the offset, and it never goes past the
                    // live edge at 0.
                    timeMachineOffset = Math.max(0, timeMachineOffset - 10);
                    seekToPosition(timeMachineOffset);
                } else {
                    int time;
                    if (pausedForReload) {
                        time = presenter.getPauseTime();
                    } else {
                        time = videoView.getCurrentPosition();
                    }

                    time += 10000;
                    if (presenter.getContentType().equals(VideoView.ContentType.QVOD)) {
                        // Quick VOD cannot seek past its allowed range; an 8 s position with a 10
                        // s limit would go to 18000 and is capped at 10000.
                        int limit = Integer.parseInt(presenter.getQvodDuration()) * 1000;
                        if (time > limit) time = limit;
                    }
                    seekToPosition(time);
                    if (!videoView.isPlaying()) {
                        videoView.start(time);
                        showPauseButton();
                    }
                }
                break;
            case R.id.btn_popup_player_replay:

                hideReplayButton();

                // After a full play-through, viewTime 0 makes getPlayTime fall back to the
                // presenter's time; replay after an error keeps the saved error position.
                if (playComplete) {
                    viewTime = 0;
                    playComplete = false;
                }

                presenter.initRetryCount();
                if (!Utils.isWifiConnected(getContext())) {
                    // When mobile data is not allowed and Wi-Fi is off, nothing starts and the
                    // replay button stays hidden.
                    if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.popup_data_warning), Toast.LENGTH_LONG).show();
                        presenter.replayVideo();
                    } else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.popup_wifi_warning), Toast.LENGTH_LONG).show();
                    }
                } else {
                    presenter.replayVideo();
                }
                break;
        }
    }

    /**
     * Both the play and the pause key toggle according to the player's current state; any other
     * key is ignored.
     */
    private void handleMediaKey(int keyCode) {

        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY &&
                keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
            return;
        }

        if (videoView == null) {
            return;
        }

        if (videoView.isPlaying()) {
            videoView.pause();
            showPlayButton();

            // Same live-stream pause rules as the pause button: mark for reload and drop the ads.
            if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                pausedForReload = true;
                resetMidRollAd();
                // 중간 광고 Queue 내용을 비운다.
                AdManager.getInstance().clearMidRollQueue();
            }

        } else {

            if (pausedForReload) {
                beginBuffer(false);
                presenter.reloadStreaming();

            } else {
                videoView.start();
                showPauseButton();

                if (midRollAdController != null) {
                    midRollAdController.userPlayResume();
                }
            }
        }
    }

    /**
     * The listener is created once but registered again on every start. An incoming call rings in:
     * the position is saved for a reload, the video and any ad are paused and the ad queue is
     * emptied.
     */
    private void registerPhoneStateListener() {

        if (phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {

                    if (state == TelephonyManager.CALL_STATE_RINGING) {

                        if (videoView != null) {
                            presenter.setPauseTime(getPlayPosition());
                            videoView.pause();
                            showPlayButton();
                        }

                        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                            pausedForReload = true;
                        }

                        if (midRollAdController != null) {
                            midRollAdController.userPlayPause();
                            AdManager.getInstance().clearMidRollQueue();
                        }
                    }
                }
            };
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Registered once per service instance. Only SCREEN_OFF is acted on; it pauses exactly like an
     * incoming call.
     */
    private void registerScreenReceiver() {

        if (screenReceiver == null) {

            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

                        if (videoView != null) {
                            presenter.setPauseTime(getPlayPosition());
                            videoView.pause();
                            showPlayButton();
                        }

                        if (presenter != null && (presenter.getContentType() == VideoView.ContentType.LIVE || presenter.getContentType() == VideoView.ContentType.BBLIVE)) {
                            pausedForReload = true;
                        }

                        if (midRollAdController != null) {
                            midRollAdController.userPlayPause();
                            AdManager.getInstance().clearMidRollQueue();
                        }
                    }
                }
            };

            IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, screenFilter);
        }
    }

    /**
     * Registered once for connectivity and Wi-Fi state changes. When the receiver reports status 0
     * and Wi-Fi is down, it only warns about mobile data use; playback is not changed. This is
     * also the only place that sets receiversRegistered.
     */
    private void registerNetworkReceiver() {

        if (networkReceiver == null) {

            networkReceiver = new BecomingNoisyReceiver(this);
            networkReceiver.setOnChangeNetworkStatusListener(new BecomingNoisyReceiver.NetworkStatusListener() {
                @Override
                public void OnChanged(int status) {

                    if (status == 0) {

                        Context context = PopupPlayerService.this.getContext();
                        if (!Utils.isWifiConnected(context)) {
                            if (PrefMgr.INSTANCE.getBoolean("PREF_PLAY_LTE", true)) {
                                Toast.makeText(context, context.getResources().getString(R.string.popup_data_warning), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            });

            if (!receiversRegistered) {
                registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                registerReceiver(networkReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
                receiversRegistered = true;
            }
        }
    }

    /**
     * Undoes the network, screen and phone registrations together, and only when the network
     * receiver was registered.
     */
    private void unregisterReceivers() {

        if (receiversRegistered) {

            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }

            if (screenReceiver != null) {
                unregisterReceiver(screenReceiver);
            }

            if (phoneStateListener != null) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

            receiversRegistered = false;
        }
    }

    @Override
    public boolean isSupportHDR() {
        return false;
    }

    /**
     * Error bookmark: device code "1" for the native player and "7" otherwise, result "3" if the
     * player had prepared and "2" if not. In zone mode the zone login's uno replaces the user's.
     * The extra data is set first, then the log is sent.
     */
    private void sendErrorBookmarkLog(String errMsg) {

        String device = "7";
        switch (videoView.getPlayerType()) {
            case NATIVE:
                device = "1";
                break;
            default:
                break;
        }

        PooqApplication app = (PooqApplication) getContext().getApplicationContext();
        String uno = UserManager.getInstance().getLoginInfoUno();
        Profile userProfile = UserManager.getInstance().getProfileInfo();
        String profileId = userProfile != null ? userProfile.profileId : "";
        String pooqZone = "none";

        if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
            pooqZone = app.getPooqZoneInfo().getPooqzonetype();
        }

        String resultCode = videoView.isPrepared() ? "3" : "2";

        if (app.isPooqZone()) {
            uno = app.getPooqZoneLogIn().getUno();
        }

        presenter.setBookmarkExtraData(uno, profileId, videoView.getCurrentPosition(), videoView.getCurrentBitrate(), videoView.isAbr(), device, pooqZone.replace("none", ""), errMsg, resultCode, "0");
        presenter.sendBookmarkLog(presenter.getContentType(), uno, profileId, videoView.getCurrentPosition(), videoView.getVideoSizeString(), videoView.getCurrentBitrate(), videoView.isAbr(), pooqZone.replace("none", ""));
    }

    /**
     * Stores the same bookmark extras for a successful prepare, with result "0" and the player's
     * prepare time in the last field. Unlike the error path, it does not send the log itself.
     */
    private void sendPrepareBookmarkLog() {
        String device = "7";

        switch (videoView.getPlayerType()) {
            case NATIVE:
                device = "1";
                break;
            default:
                break;
        }

        PooqApplication app = (PooqApplication) getContext().getApplicationContext();
        String uno = UserManager.getInstance().getLoginInfoUno();
        Profile userProfile = UserManager.getInstance().getProfileInfo();
        String profileId = userProfile != null ? userProfile.profileId : "";
        String pooqZone = "none";

        if (app.isPooqZone() && app.getPooqZoneInfo() != null) {
            pooqZone = app.getPooqZoneInfo().getPooqzonetype();
        }

        String errMsg = videoView.getVideoPreparedTimeMs();
        String resultCode = "0";

        if (app.isPooqZone()) {
            uno = app.getPooqZoneLogIn().getUno();
        }

        presenter.setBookmarkExtraData(uno, profileId, videoView.getCurrentPosition(), videoView.getCurrentBitrate(), videoView.isAbr(), device, pooqZone.replace("none", ""), resultCode, resultCode, errMsg);
    }

    /**
     * Turns pinch gestures into window resizes. Each scale step is clamped to between 0.5 and 2.0
     * before reaching resizeWindow.
     */
    private class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float focusX = 0f;
        private float focusY = 0f;
        private float lastFocusX = -1f;
        private float lastFocusY = -1f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale factor is relative to the previous event, so repeated calls compound: two
            // 1.1 steps grow the window by about 1.21.
            float scale = detector.getScaleFactor();
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            if (lastFocusX == -1.0f) lastFocusX = focusX;
            if (lastFocusY == -1.0f) lastFocusY = focusY;

            scale = Math.max(0.5f, Math.min(scale, 2.0f));
            lastFocusX = focusX;
            lastFocusY = focusY;

            resizeWindow(scale);
            videoView.invalidate();

            return true;
        }

        /**
         * Starting a pinch hides the controller and blocks drags and taps through isScaling.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            isScaling = true;
            lastFocusX = -1.0f;
            lastFocusY = -1.0f;
            hideController();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // isScaling is cleared on the main thread 300 ms later, so the touch events that end
            // the pinch are not taken as a tap or drag.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isScaling = false;
                }
            }, 300);
            super.onScaleEnd(detector);
            super.onScaleEnd(detector);
        }
    }

    /**
     * Double-tapping the overlay opens the full-screen player, the same as the back button.
     */
    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            openFullPlayer();
            return true;
        }
    }

    /**
     * Removes every pending controller callback and drops the handler, so no stale hide can fire
     * later.
     */
    private void cancelControllerHide() {
        if (controllerHandler != null) {
            controllerHandler.removeCallbacksAndMessages(null);
            controllerHandler = null;
        }
    }

    /**
     * Delegates to the browser service default for the options variant.
     */
    @Override
    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result, Bundle options) {
        super.onLoadChildren(parentId, result, options);
    }

    /**
     * A null root refuses every media browser client; the session token is still published for
     * media buttons.
     */
    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /**
     * Runs once per service instance, before any onStartCommand, so the presenter and media
     * session exist before the first start command.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        setPresenter(new DefaultPlayerPresenter(this));
        initMediaSession();
    }

    /**
     * No preview-denied alert is shown in the popup.
     */
    @Override
    public void showPreviewDeniedAlert() {

    }
}
