/*
 * A started service that shows the popup player as a system overlay window. The first start
 * inflates the layout, binds the views with ButterKnife and adds the window; each start with an
 * intent then reads its extras, sets the title and either plays the handed-over URL or requests a
 * stream first. The player listener moves the seek bar and times and shows the replay layout at
 * the end or on error. Closing, a failed stream request and opening the full player all end in
 * stopSelf, and onDestroy stops the player, removes the window and unbinds the views.
 */
package kr.co.garmelix.pooqV2.presentation.service.playback;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.priterix.QuaraniaPlayer;
import com.priterix.UserInfoSetter;
import com.priterix.WatchStage;
import com.priterix.event.PlayerErrorCode;
import com.priterix.model.EventItem;
import com.priterix.model.ProxyMetadata;
import com.priterix.utils.StreamingProtocol;
import com.quarania.wvbusiness.definition.ContentType;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.repository.detail.BasePlayerRepository;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.aistreaming.AiStreamingScreenKt;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * Floating player over other apps. It plays the stream that the full player hands over (play URL
 * and cookie), or asks for the stream of a content id, in a window of 60% of the screen width, with
 * play, pause, 10-second seeks, replay at the end, back to the full player and close.
 */
public class PopupPlayerService extends Service {

    /**
     * Filled by ButterKnife.bind in createPopupView and set back to null by unbind in onDestroy;
     * the null checks on videoView rely on that.
     */
    QuaraniaPlayer videoView;
    FrameLayout layoutMidRollAdContainer;
    FrameLayout progressContainer;
    FrameLayout controllerView;
    Toolbar toolbar;
    ImageButton btnBack;
    TextView tvTitle;
    ImageButton btnClose;
    FrameLayout layoutSeekPlayContainer;
    ImageButton btnPause;
    ImageButton btnPlay;
    FrameLayout layoutSeekContainer;
    ImageButton btnSeekPrev;
    ImageButton btnSeekNext;
    TextView tvCurrentTime;
    FrameLayout layoutProgressContainer;
    FrameLayout layoutProgress;
    SeekBar seekBarNormal;
    SeekBar seekBarQvod;
    TextView tvEndTime;
    FrameLayout layoutTimemachineDot;
    View viewProgressLeftMargin;
    ImageButton btnReplay;
    ImageView ivPlayerCompleteCover;

    private WindowManager windowManager;
    /**
     * popupView also marks that the window was built; onDestroy nulls it.
     */
    private View popupView;
    private Unbinder unbinder;

    /**
     * Kept from the previous start, or VOD, when an intent carries no contentType.
     */
    private ContentType contentType = ContentType.VOD;
    private String contentId;
    private String quality;
    private String playUrl;
    /**
     * Request headers built from a cookie; replaced by the response's cookie after a content-id
     * request.
     */
    private Map<String, String> streamHeaders;
    /**
     * Start position in milliseconds, the unit the 10000-step seeks use; replay ignores it and
     * starts at 0.
     */
    private long viewTime;
    private float playbackSpeed = 1.0f;
    private String gameId;
    private String audioLang;
    private String subtitleLang;

    /**
     * Only the end, error, duration and position events change the view; the others are left
     * empty.
     */
    private final UserInfoSetter.PlayerEventListener playerEventListener = new UserInfoSetter.PlayerEventListener() {
        // As in the full player, onPrepare is the end of the stream.
        @Override public void onPrepare() { showReplayLayout(); }
        @Override public void onResume() { }
        @Override public void onPlayWhenReadyChanged(boolean isPlaying, int reason) { }
        @Override public void onBuffering() { }
        @Override public void onSizeChanged(int width, int height) { }
        @Override public void onStop() { }
        @Override public void onFinish() { }
        @Override public void onRelease() { }
        @Override public void onStageChanged(WatchStage stage) { }
        @Override public void onSeekStart() { }
        @Override public void onSeekEnd() { }

        @Override
        public void onDurationChanged(long duration) {
            // The seek bar's range is the duration, so the position updates below move the thumb
            // in the same milliseconds.
            seekBarNormal.setMax((int) duration);
            tvEndTime.setText(AiStreamingScreenKt.formatTime(duration));
        }

        @Override
        public void onPositionChanged(long time) {
            seekBarNormal.setProgress((int) time);
            tvCurrentTime.setText(AiStreamingScreenKt.formatTime(time));
        }

        @Override public void onMetadataChanged(ProxyMetadata md) { }
        @Override public void onPlaybackSpeedChanged(float fl) { }
        @Override public void onEventItemChanged(EventItem eventItem) { }

        @Override
        public void onPlayerEvent(PlayerErrorCode errorCode) {
            // Every error code leads to the same replay layout as the end of the stream, with no
            // message.
            showReplayLayout();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later starts reuse the window and only replace what plays in it.
        if (popupView == null) {
            createPopupView();
            setupWindow();
        }
        // A null intent skips the extras and leaves the play and replay buttons showing.
        if (intent == null) {
            showReplayLayout();
            return Service.START_NOT_STICKY;
        }
        readIntentExtras(intent);
        updateTitle(intent.getSerializableExtra("detailInfo"));
        // readIntentExtras has just overwritten playUrl, so a start without one always requests a
        // fresh stream, even if another was playing.
        if (TextUtils.isEmpty(playUrl)) {
            requestStreaming();
        } else {
            startPlayback(viewTime);
        }
        // Not sticky: once killed, the service is not recreated until something starts it again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createPopupView() {
        popupView = LayoutInflater.from(this).inflate(R.layout.layout_popup_player, null);
        unbinder = ButterKnife.bind(this, popupView);
        // The listener is set once, on the player bound from this inflation.
        videoView.setListener(playerEventListener);
    }

    /** A window of 60% of the screen width at 16:9, centred, that leaves keys and outside touches to the app below. */
    private void setupWindow() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // For example a 1080-pixel-wide screen gives a 648-pixel window, and its height is
        // Utils.getRatioLength of 648 at 16:9.
        int windowWidth = (int) (Utils.getScreenWidth(getApplicationContext()) * 0.6f);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(windowWidth,
                (int) Utils.getRatioLength(windowWidth, 16, 9),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        windowManager.addView(popupView, layoutParams);
    }

    private void readIntentExtras(Intent intent) {
        String type = intent.getStringExtra("contentType");
        // An empty or absent type keeps the current contentType instead of resetting it.
        if (!TextUtils.isEmpty(type)) contentType = ContentType.Companion.findByType(type);
        contentId = intent.getStringExtra("contentId");
        quality = intent.getStringExtra("quality");
        playUrl = intent.getStringExtra("playUrl");
        streamHeaders = BasePlayerPresenter.buildCookieHeader(intent.getStringExtra("cookie"));
        // The full player hands its position as "viewTime"; the home's popup action as "videoPosition".
        viewTime = intent.hasExtra("viewTime") ? intent.getLongExtra("viewTime", 0) : Math.max(0, intent.getIntExtra("videoPosition", 0));
        playbackSpeed = intent.getFloatExtra("videoSpeed", 1.0f);
        gameId = intent.getStringExtra("gameid");
        audioLang = intent.getStringExtra("audioLang");
        subtitleLang = intent.getStringExtra("subtitleLang");
    }

    /** The title of the detail that the full player hands over; the popup opened by content id has none. */
    private void updateTitle(Object detailInfo) {
        String title = "";
        if (detailInfo instanceof ResponseVodContents) {
            ResponseVodContents vodContents = (ResponseVodContents) detailInfo;
            // A VOD title is the program title, a space and the episode subtitle built with the
            // episode string; a null or unmatched detail leaves the title empty.
            title = vodContents.programtitle + " " + vodContents.getSubtitle(getString(R.string.str_episode));
        } else if (detailInfo instanceof ResponseMovieID) {
            title = ((ResponseMovieID) detailInfo).title;
        } else if (detailInfo instanceof ResponseLiveChannelsID) {
            ResponseLiveChannelsID liveContents = (ResponseLiveChannelsID) detailInfo;
            title = Utils.unescapeAngleBrackets(liveContents.title) + " " + liveContents.channelName;
        } else if (detailInfo instanceof ResponseHLContents) {
            // Highlights show only the trimmed episode title.
            title = ((ResponseHLContents) detailInfo).episodetitle.trim();
        }
        tvTitle.setText(title);
    }

    /** Asks for the stream of the content id, as the full player does for a start without a play URL. */
    private void requestStreaming() {
        // The spinner stays up until startPlayback hides it or the error path stops the service.
        progressContainer.setVisibility(View.VISIBLE);
        String wifi = Utils.isWifiConnected(this) ? "y" : "n";
        // The request always asks for HLS and sends the Wi-Fi flag, operator name, MCC, MNC and
        // two preference values; the other literals go as they are.
        new BasePlayerRepository(RestfulService.getInstance(), null).loadStreaming(contentType.getType(), contentId,
                StreamingProtocol.HLS.getStr(), quality, PrefMgr.INSTANCE.getString("analytics_guid", ""), "cookie", "", "y", "n",
                wifi, Utils.getOperatorName(this), Utils.getMcc(this), Utils.getMnc(this), PrefMgr.INSTANCE.getString("PREF_PERMIT", "none"),
                "", "n", "", "y", "", "", "", false, new APIResultListener<ResponseStreamingVideo>() {
                    @Override
                    public void onSuccess(APIConstants.URL url, ResponseStreamingVideo result) {
                        // The callback can arrive after onDestroy, when unbind has nulled
                        // videoView, and is dropped then.
                        if (videoView == null) return;
                        playUrl = result.getPlayurl();
                        streamHeaders = BasePlayerPresenter.buildCookieHeader(result.getAwscookie());
                        startPlayback(viewTime);
                    }

                    @Override
                    public void onError(APIConstants.URL url, int errorCode, String errMsg) {
                        if (videoView == null) return;
                        // An empty message falls back to the generic unknown-error text before the
                        // popup closes.
                        Toast.makeText(PopupPlayerService.this, TextUtils.isEmpty(errMsg) ? getString(R.string.videoview_error_unknown) : errMsg, Toast.LENGTH_LONG).show();
                        stopSelf();
                    }
                });
    }

    private void startPlayback(long position) {
        progressContainer.setVisibility(View.GONE);
        btnReplay.setVisibility(View.GONE);
        videoView.setPlayBackRate(playbackSpeed);
        // Speed and headers are set before openUri so the stream starts at the chosen rate and its
        // request carries the cookie.
        videoView.setNetworkHeader(streamHeaders);
        videoView.openUri(playUrl, position);
        showPauseButton();
    }

    private void showReplayLayout() {
        btnReplay.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
        showPlayButton();
    }

    private void showPlayButton() {
        btnPlay.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.GONE);
    }

    private void showPauseButton() {
        btnPause.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.GONE);
    }

    /** Hands playback back to the full player at the popup's position, speed and languages. */
    private void openFullPlayer() {
        // NEW_TASK is needed to start an activity from a service context; the position comes from
        // the live player, not the start position.
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contentType", contentType.getType());
        intent.putExtra("contentId", contentId);
        intent.putExtra("videoPosition", videoView.getCurrentPosition());
        intent.putExtra("quality", quality);
        intent.putExtra("gameid", gameId);
        intent.putExtra("videoSpeed", videoView.getPlayBackRate());
        intent.putExtra("audioLang", audioLang);
        intent.putExtra("subtitleLang", subtitleLang);
        intent.putExtra("play_direct", true);
        startActivity(intent);
        // Stopping triggers onDestroy, which removes the window as the full player opens.
        stopSelf();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_popup:
                openFullPlayer();
                break;
            case R.id.btn_close_popup:
                stopSelf();
                break;
            case R.id.btn_play_popup:
                videoView.play();
                showPauseButton();
                break;
            case R.id.btn_pause_popup:
                videoView.pause();
                showPlayButton();
                break;
            case R.id.btn_seek_previous_popup:
                // Backward seeks stop at 0, so 4000 becomes 0; forward seeks add 10000 with no
                // bound, so 4000 becomes 14000.
                videoView.seekTo(Math.max(0, videoView.getCurrentPosition() - 10000));
                break;
            case R.id.btn_seek_forward_popup:
                videoView.seekTo(videoView.getCurrentPosition() + 10000);
                break;
            case R.id.btn_popup_player_replay:
                // Replay reuses the last URL and headers from the start of the stream.
                startPlayback(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null) videoView.stop();
        // The view is removed only while attached, since removing a detached view throws; unbind
        // then nulls the bound fields.
        if (windowManager != null && popupView != null && popupView.isAttachedToWindow()) windowManager.removeView(popupView);
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        popupView = null;
        super.onDestroy();
    }
}
