/*
 * Plays several live baseball channel streams side by side in one full-screen activity: a main
 * player in slot 0 and sub players in slots 1 to 4. The intent's channel ids are keyed by slot
 * index in channelsByIndex, and createPlayers builds one player per slot. Each onResume then
 * requests a stream URL per slot through DetailRepository, and streamCallback opens each URL in
 * the player of the same slot, staggered by 500 ms per index. Tapping a sub view swaps that slot
 * with slot 0, exchanging views, players, channel ids, bandwidth caps, volumes and listeners, then
 * reloads stadium info for the new main channel. Stadium info drives the title, the back deep link
 * and the change-channel dialog, and each player's onRelease sends position data to the bound
 * bookmark service.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.priterix.UserInfoSetter;
import com.priterix.WatchStage;
import com.priterix.QuaraniaPlayer;
import com.priterix.event.PlayerErrorCode;
import com.priterix.model.EventItem;
import com.priterix.model.ProxyMetadata;
import com.priterix.utils.Resolution;
import com.priterix.utils.ScaleType;
import com.priterix.utils.StreamingProtocol;
import com.google.android.gms.common.util.Strings;
import com.quarania.wvbusiness.definition.ContentType;
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseStadium;
import kr.co.garmelix.pooqV2.data.model.ResponseStadiumGameInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkInfoDao;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.BookmarkProvideService;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService;
import kr.co.garmelix.pooqV2.presentation.playback.detail.baseball.DialogStadiumCheck;
import kr.co.garmelix.pooqV2.presentation.playback.view.setting.SettingView;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.ScreenStyle;

import retrofit2.Call;

/**
 * 멀티채널 화면
 * 멀티채널 플레이어 콘트롤러
 */
public class MultiChannelActivity extends AppCompatActivity {
    /**
     * Log tag built from this class, passed to every DebugLogger call here and used as the tag of
     * the bookmark stream model.
     */
    public static final String TAG = DebugLogger.INSTANCE.tagFor(MultiChannelActivity.class);

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_player_controller_title)
    TextView tvTitle;
    @BindView(R.id.layout_container_0)
    FrameLayout layout0;
    /**
     * Sub views for slots 1 to 4; createPlayers puts one player in each, and swapMainWith moves
     * player views between these and layout0.
     */
    @BindView(R.id.layout_container_4)
    FrameLayout layoutSub1, layoutSub2, layoutSub3, layoutSub4;

    @BindView(R.id.toolbar_button)
    LinearLayout layoutToolbar;
    @BindView(R.id.layout_play_btn_container)
    FrameLayout layoutCenterPlayPauseContainer;
    @BindView(R.id.layout_change_channel_progress)
    FrameLayout layoutChangeChannelProgress;
    @BindView(R.id.btn_unlock)
    FrameLayout btnLock, btnUnlock;
    @BindView(R.id.btn_pause)
    FrameLayout btnPlay, btnPause;

    /**
     * Clickable wrappers around the sub views; their enabled flag gates swaps in
     * onClickSubQuaraniaVideoView and is cleared for 2000 ms by disableSubContainers.
     */
    @BindView(R.id.layout_sub_4_container)
    FrameLayout layoutSub1Container, layoutSub2Container, layoutSub3Container, layoutSub4Container;
    @BindView(R.id.layout_main_container)
    FrameLayout layoutMainContainer;

    @BindView(R.id.multichannel_container)
    FrameLayout multiChannelContainer;
    @BindView(R.id.layout_multichannel_container)
    LinearLayout layoutMultiChannelContainer;
    @BindView(R.id.layout_controller)
    FrameLayout layoutController;
    /**
     * Per-slot progress overlays; createPlayers shows them and records them in
     * progressViewsByIndex so listener callbacks can hide or show them by slot.
     */
    @BindView(R.id.progress_sub_4)
    FrameLayout layoutProgressMain, layoutProgressSub1, layoutProgressSub2, layoutProgressSub3, layoutProgressSub4;

    /**
     * Per-slot replay buttons, shown when a stream request or a player reports an error, and
     * hidden again when tapped in onClickReplay.
     */
    @BindView(R.id.btn_replay_4)
    ImageButton btnReplayMain, btnReplaySub1, btnReplaySub2, btnReplaySub3, btnReplaySub4;

    @BindView(R.id.view_player_setting)
    SettingView viewPlayerSetting;
    /**
     * Set in onCreate and cleared at the end of onDestroy; stream and player callbacks test it for
     * null to tell that the views are no longer bound.
     */
    private Unbinder butterKnifeUnbinder;

    private String title;
    private String gameId;
    private DialogStadiumCheck stadiumCheckDialog;

    /**
     * Channel ids exactly as received in the intent; swaps do not reorder it, so onRelease and the
     * dialog see the original order, while channelsByIndex holds the current slot layout.
     */
    private ArrayList channelList;

    /**
     * Stadium entries from the stadium info response, with the home stadium appended; null until
     * that response is handled.
     */
    private List stadiums;
    private ResponseStadium selectedStadium;
    private ResponseStadiumGameInfo gameInfo;

    /**
     * Slot index to channel id. Loops read keys 0 to size minus 1, so the keys are expected to run
     * without gaps from 0.
     */
    private HashMap channelsByIndex = new HashMap();
    /**
     * Slot index to player. Pause, play, release and onPause loop over 0 to size minus 1 and cast
     * each value, relying on the same gap-free keys from 0.
     */
    private HashMap playersByIndex = new HashMap();
    /**
     * Slot index to progress overlay. Unlike players, these stay fixed to their slot through
     * swaps, which is why swapped players get listeners built with their new index.
     */
    private HashMap progressViewsByIndex = new HashMap();

    /**
     * Pending stream requests per slot; loadStream stores them, playStream clears the one for its
     * slot once a URL is handled, and cancelCalls cancels whatever is still set.
     */
    private Call mainCall, sub1Call, sub2Call, sub3Call, sub4Call;

    /**
     * When true, taps on sub views neither swap nor toggle the controller; changed only by the
     * lock and unlock buttons.
     */
    private boolean locked = false;
    /**
     * Copied from the slot 0 stream response in onStreamLoaded and sent with the bookmark data in
     * onRelease.
     */
    private String concurrencyGroup, playId, issue;

    int selectedIndex = 0;

    /**
     * Immersive full-screen flags that hide the status and navigation bars; applied by
     * hideSystemUi whenever the window regains focus.
     */
    final int uiVisibilityFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * A call is cancelled and dropped only if it is set and not already cancelled; a call that was
     * cancelled earlier stays referenced.
     */
    private void cancelCalls() {
        if (mainCall != null && !mainCall.isCanceled()) {
            mainCall.cancel();
            mainCall = null;
        }
        if (sub1Call != null && !sub1Call.isCanceled()) {
            sub1Call.cancel();
            sub1Call = null;
        }
        if (sub2Call != null && !sub2Call.isCanceled()) {
            sub2Call.cancel();
            sub2Call = null;
        }
        if (sub3Call != null && !sub3Call.isCanceled()) {
            sub3Call.cancel();
            sub3Call = null;
        }
        if (sub4Call != null && !sub4Call.isCanceled()) {
            sub4Call.cancel();
            sub4Call = null;
        }
    }

    /**
     * Passed into DetailRepository.loadStreaming with the slot index, which comes back unchanged
     * in either callback so the response can be routed to that slot.
     */
    public interface StreamCallback {
        // index 0: main, 1 : sub1, 2 : sub2 3 : sub3 4 : sub4
        void onStreamLoaded(int index, Object response);
        void onError(int index);
    }

    /**
     * Used only for the controller auto-hide, so removeUiCallbacks can clear it without dropping
     * the playback starts, mutes and re-enables queued on delayedHandler.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries delayed playback starts, sub muting, the swap re-enable, inset application and
     * system UI hiding; all of it is removed in onDestroy.
     */
    private final Handler delayedHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected.
     */
    private IBookmarkProvideService bookmarkService = null;

    @OnClick
    void OnClickController() {
        toggleController();
    }

    @OnClick
    void OnClickLock() {
        // Locking hides the toolbar and central play/pause controls and leaves only the unlock
        // button.
        locked = true;
        updateLockState();
    }

    @OnClick
    void OnClickUnlock() {
        locked = false;
        updateLockState();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same path as the toolbar back button.
        onClickBack();
    }

    @OnClick
    void onClickBack() {
        // Finds the game of the channel now in slot 0. For example, if slot 0 holds "ch2" and a
        // stadium has service id "CH2" with game "g7", the deep link uses "g7"; with no match it
        // falls back to the gameId field.
        String id = (String) channelsByIndex.get(0);
        String gameId = this.gameId;
        if (stadiums != null && stadiums.size() > 0) {
            for (ResponseStadium stadium : (List<ResponseStadium>)stadiums) {
                if (!TextUtils.isEmpty(stadium.getServiceId()) && !TextUtils.isEmpty(id)) {
                    if (stadium.getServiceId().equalsIgnoreCase(id)) {
                        gameId = stadium.getGameId();
                        break;
                    }
                }
            }
        }
        // Hands off to the single-channel live player for that game, then closes this screen.
        DeepLinkHandler.handleCaptvpooqUrl(MultiChannelActivity.this, "captvpooq://player/baseball/live?game_id="+gameId, false);
        finish();
    }
    
    @OnClick
    void onClickChangeChannel() {
        // Both values come from handleStadiumInfo, so before that response arrives the tap does
        // nothing.
        if (selectedStadium != null && stadiums != null) {
            showChangeChannelDialog();
        }
    }

    @OnClick
    void onClickPause() {
        // Pauses every player in slots 0 to size minus 1 and shows the play button.
        updatePlayPauseButtons(false);
        for (int i = 0; i < playersByIndex.size(); i++) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(i);
            quaraniaPlayer.pause();
        }
    }

    @OnClick
    void onClickPlay() {
        updatePlayPauseButtons(true);
        for (int i = 0; i < playersByIndex.size(); i++) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(i);
            quaraniaPlayer.play();
        }
    }

    @OnClick
    void onClickReplay(View view) {
        // An id outside the five replay buttons leaves index at 0, so the main slot is reloaded.
        int index = 0;
        switch (view.getId()) {

            case R.id.btn_replay_main :
                index = 0;
                btnReplayMain.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_1 :
                index = 1;
                btnReplaySub1.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_2 :
                index = 2;
                btnReplaySub2.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_3 :
                index = 3;
                btnReplaySub3.setVisibility(View.GONE);
                break;
            case R.id.btn_replay_4 :
                index = 4;
                btnReplaySub4.setVisibility(View.GONE);
                break;
        }

        // Requests a fresh stream URL for the slot; the result is played through streamCallback
        // like the first load.
        loadStream(index, (String) channelsByIndex.get(index));
    }

    @OnClick
    void onClickSubQuaraniaVideoView(View view) {
        if (!locked) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(0);
            // The swap branch runs when there is no slot 0 player or its isBuffering() returns
            // true; otherwise the tap only toggles the controller.
            if (quaraniaPlayer == null || quaraniaPlayer.isBuffering()) {
                switch (view.getId()) {
                    case R.id.layout_container_1:
                        if (layoutSub1Container.isEnabled()) {
                            // Disabling all four wrappers first stops a second tap from starting
                            // another swap for the next 2000 ms.
                            disableSubContainers();
                            swapMainWith(1);
                        }
                        break;
                    case R.id.layout_container_2:
                        if (layoutSub2Container.isEnabled()) {
                            disableSubContainers();
                            swapMainWith(2);
                        }
                        break;
                    case R.id.layout_container_3:
                        if (layoutSub3Container.isEnabled()) {
                            disableSubContainers();
                            swapMainWith(3);
                        }
                        break;
                    case R.id.layout_container_4:
                        if (layoutSub4Container.isEnabled()) {
                            disableSubContainers();
                            swapMainWith(4);
                        }
                        break;
                }
            } else {
                toggleController();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is set to draw into short-edge cutouts before content is set;
        // enableDisplayCutout repeats this and then pads for the cutout.
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_multichannel);
        butterKnifeUnbinder = ButterKnife.bind(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        // Must run before setupViews, because createPlayers builds one player per entry that
        // readIntentExtras puts in channelsByIndex.
        readIntentExtras();
        setupViews();

        // Stream loading is not started here; onResume does it, so the first load follows the
        // first resume.
        loadStadiumInfo();
        bindBookmarkService();
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: pending UI and delayed work first, so no queued playback start reaches a
        // stopped player, then players, network calls, repository state, the service and finally
        // the view bindings.
        super.onDestroy();
        removeUiCallbacks();
        delayedHandler.removeCallbacksAndMessages(null);
        releasePlayers();

        cancelCalls();
        // Clears shared repository state so a later screen does not see this screen's data.
        DetailRepository.getInstance().clear();

        unbindBookmarkService();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses every player in slot order whenever the activity leaves the foreground.
        updatePlayPauseButtons(false);
        for (int i = 0; i < playersByIndex.size(); i++) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(i);
            quaraniaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, requests new stream URLs for all slots, and each
        // player is reopened when its URL arrives.
        updatePlayPauseButtons(true);
        loadStreams();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The 100 ms delay lets the focus change settle before the immersive flags are
            // applied.
            delayedHandler.postDelayed(this::hideSystemUi, 100);
        }

    }

    /**
     * Binding is skipped while a service interface is held; the service is created by the bind if
     * it is not running.
     */
    private void bindBookmarkService() {
            if ( bookmarkService != null) return;

            try {
                Intent intent = new Intent(this, BookmarkProvideService.class);
                intent.setAction(DeepLinkHandler.intentActionStart);
                bindService(intent, bookmarkConnection, BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Any exception from unbindService, such as when no binding was made, is printed and ignored.
     */
    private void unbindBookmarkService() {
            try {
                unbindService(bookmarkConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Turns the binder into the bookmark AIDL interface on connect and drops it on disconnect.
     */
    private ServiceConnection bookmarkConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DebugLogger.INSTANCE.logDebug(TAG, "onServiceConnected : "+name);
            bookmarkService = IBookmarkProvideService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugLogger.INSTANCE.logDebug(TAG, "onServiceDisconnected : "+name);
            bookmarkService = null;
        }
    };


    private void hideSystemUi() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setSystemUiVisibility( uiVisibilityFlags);
        }
    }

    /**
     * Creates one player per channel index with a listener bound to that index. Slot 0 goes into
     * layout0; slots 1 to 4 replace the contents of their sub view, which is made visible. For an
     * index above 4 a player and listener are created but the player is neither stored nor
     * attached.
     */
    private void createPlayers() {

        for (int i = 0; i < channelsByIndex.size(); i++) {
            QuaraniaPlayer player = new QuaraniaPlayer(MultiChannelActivity.this);
            player.setScaleMode(ScaleType.ASPECT_FIT);
            UserInfoSetter.PlayerEventListener listener = createPlayerListener(player, i);
            // Kept in playerListeners; swapMainWith later assigns new listeners through
            // mainListener and subListener instead of updating this list.
            playerListeners.add(listener);
            player.setListener(listener);

            switch (i) {
                case 0: {
                    layoutProgressMain.setVisibility(View.VISIBLE);
                    playersByIndex.put(i, player);
                    progressViewsByIndex.put(i, layoutProgressMain);
                    layout0.addView(player);
                } break;

                case 1 :
                    layoutProgressSub1.setVisibility(View.VISIBLE);
                    layoutSub1.setVisibility(View.VISIBLE);

                    progressViewsByIndex.put(i, layoutProgressSub1);
                    playersByIndex.put(i, player);
                    layoutSub1.removeAllViews();
                    layoutSub1.addView(player);
                    break;
                case 2:

                    layoutProgressSub2.setVisibility(View.VISIBLE);
                    layoutSub2.setVisibility(View.VISIBLE);

                    playersByIndex.put(i, player);
                    progressViewsByIndex.put(i, layoutProgressSub2);
                    layoutSub2.removeAllViews();
                    layoutSub2.addView(player);
                    break;
                case 3:

                    layoutProgressSub3.setVisibility(View.VISIBLE);
                    layoutSub3.setVisibility(View.VISIBLE);

                    playersByIndex.put(i, player);
                    progressViewsByIndex.put(i, layoutProgressSub3);
                    layoutSub3.removeAllViews();
                    layoutSub3.addView(player);
                    break;
                case 4:

                    layoutProgressSub4.setVisibility(View.VISIBLE);
                    layoutSub4.setVisibility(View.VISIBLE);

                    playersByIndex.put(i, player);
                    progressViewsByIndex.put(i, layoutProgressSub4);
                    layoutSub4.removeAllViews();
                    layoutSub4.addView(player);
                    break;
                default:
                    break;

            }
        }
    }

    private ArrayList<UserInfoSetter.PlayerEventListener> playerListeners = new ArrayList<>();

    /**
     * Builds a listener that captures the player and the slot index; swapMainWith creates new ones
     * so index-dependent behaviour follows the player into its new slot.
     */
    private UserInfoSetter.PlayerEventListener createPlayerListener(QuaraniaPlayer player, int index) {

        return new UserInfoSetter.PlayerEventListener() {
            @Override
            public void onPrepare() {
                DebugLogger.INSTANCE.logDebug(TAG, "onStopComplete()"+index);
            }

            @Override
            public void onPlayerEvent(PlayerErrorCode playerErrorCode) {

            }

            @Override
            public void onStop() {

            }

            // On this callback the slot's progress overlay is hidden and playback starts under a
            // bandwidth cap that depends on the slot.
            @Override
            public void onSeekStart() {
                DebugLogger.INSTANCE.logDebug(TAG, "onStartComplete()"+index);
                ((View) progressViewsByIndex.get(index)).setVisibility(View.GONE);

                // sub players are muted shortly after they start
                if (index != 0) {
                    // Sub slots are muted 500 ms later in addition to the immediate mute in
                    // playStream.
                    delayedHandler.postDelayed(() -> { if (player != null) player.setVolume(0.0f);}, 500);
                }

                player.setScaleMode(ScaleType.ASPECT_FIT);
                DebugLogger.INSTANCE.logDebug(TAG, "onPrepare()"+index);
                if (index != 0) {
                    // Sub slots are capped at 0 to 500000 and slot 0 at 0 to 2000000, so the main
                    // view can use up to four times the sub bandwidth.
                    player.setBandwidthRange(0, 500000);
                } else {
                    player.setBandwidthRange(0, 2000000);
                }
                player.play();
            }

            @Override
            public void onSeekEnd() {
                ((View) progressViewsByIndex.get(index)).setVisibility(View.GONE);
                DebugLogger.INSTANCE.logDebug(TAG, "onBufferEnd()"+index);
            }

            @Override
            public void onBuffering() {
                DebugLogger.INSTANCE.logDebug(TAG, "onSeekComplete()"+index);

            }

            @Override
            public void onPlaybackSpeedChanged(float playbackSpeed) {

            }

            @Override
            public void onPositionChanged(long time) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean isPlaying, int reason) {

            }

            @Override
            public void onEventItemChanged(EventItem eventItem) {
                DebugLogger.INSTANCE.logDebug(TAG, "index[ "+index+" ], errorToString["+eventItem.toString()+" ]");
                // After onDestroy the bound views are gone, so the error is only logged.
                if (butterKnifeUnbinder == null) return;

                // Each slot swaps its progress overlay for its replay button; tapping that button
                // reloads the stream through onClickReplay.
                if (index == 0) {
                    layoutProgressMain.setVisibility(View.GONE);
                    btnReplayMain.setVisibility(View.VISIBLE);
                } else if (index == 1) {

                    layoutProgressSub1.setVisibility(View.GONE);
                    btnReplaySub1.setVisibility(View.VISIBLE);

                }
                else if (index == 2) {
                    layoutProgressSub2.setVisibility(View.GONE);
                    btnReplaySub2.setVisibility(View.VISIBLE);
                }
                else if (index == 3) {
                    layoutProgressSub3.setVisibility(View.GONE);
                    btnReplaySub3.setVisibility(View.VISIBLE);
                }
                else if (index == 4) {
                    layoutProgressSub4.setVisibility(View.GONE);
                    btnReplaySub4.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDurationChanged(long duration) {

            }

            @Override
            public void onResume() {
                ((View) progressViewsByIndex.get(index)).setVisibility(View.VISIBLE);
                DebugLogger.INSTANCE.logDebug(TAG, "onBufferUpdate()"+index);
            }

            @Override
            public void onStageChanged(WatchStage watchStage) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSizeChanged(int width, int height) {

            }

            @Override
            public void onMetadataChanged(ProxyMetadata proxyMetadata) {

            }

            // Builds a bookmark record when a player reports release and hands it to the bookmark
            // service, using slot 0 as the program and all channel ids as the multi-channel list.
            @Override
            public void onRelease() {

                String mainId = (String) channelList.get(0);
                String subIds = "";
                if (channelList != null && channelList.size() > 0) {
                    // Joins every id in original intent order with a trailing comma, for example
                    // ["a","b","c"] gives "a,b,c,", which is trimmed below.
                    for (String id : (ArrayList<String>) channelList) {
                            subIds += id + ",";
                    }
                }

                PooqApplication pooqApplication = (PooqApplication) getApplicationContext();
                String userNo = UserSessionManager.getInstance().getUserUno();
                final String profileId = UserSessionManager.getInstance().getProfileId();
                final String pooqZoneType = UserSessionManager.getInstance().getQuaraniaOnType();
                // When zone sign-in is active, the user number comes from that sign-in instead of
                // the session.
                if (pooqApplication.isQuaraniaOn()) {
                    // zone sign-in has its own user no
                    userNo = AuthInfoStorage.INSTANCE.getSignInQuaraniaOnModel().getUno();
                }

                try {
                    // Only the fields known for a multi-channel live stream are filled; charge and
                    // price types stay empty and quality is fixed at HD.
                    ResponseStreamingVideo streams = new ResponseStreamingVideo(TAG);
                    streams.setChargedtype("");
                    streams.setPricetype("");
                    streams.setConcurrencygroup(concurrencyGroup);
                    streams.setQuality(Resolution.HD.getStr());
                    streams.setPlayid(playId);
                    streams.setCountry("KR");
                    streams.setIssue(issue);

                    long position;

                    // The position is read from the current slot 0 player, or 0 when no players
                    // are stored.
                    if (playersByIndex != null && !playersByIndex.isEmpty()) {
                        QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(0);
                        position = quaraniaPlayer.getCurrentPosition();
                    } else {
                        position = 0;
                    }
                    String programId = mainId;
                    String multiChannel = subIds;


                    BookmarkInfoDao bookmarkInfoDao = new BookmarkInfoDao.Builder()
                            .userNo(userNo)
                            .loginType(UserSessionManager.getInstance().getUserType())
                            .profileId(profileId)
                            .pooqZoneType(pooqZoneType)

                            .contentType(ContentType.LM)
                            .programId(programId)
                            .screenRatio(ScaleType.ASPECT_FIT.getStr())
                            .playerType("7")
                            .playerStyle(getPlayerMode().getStyleName())
                            .position(position)
                            .isAbr(false)
                            .multiChannel(Strings.isEmptyOrWhitespace(multiChannel) ? "" : multiChannel.substring(0, multiChannel.length() -1))
                            .currentBitrate(0)
                            .contentId("")
                            .build("v2");

                    bookmarkService.startBookmarkThread(bookmarkInfoDao.buildBookmarkModelProvider(streams));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Reports PIP style while the activity is in picture-in-picture mode and MAIN style otherwise;
     * used as the bookmark player style.
     */
    private ScreenStyle getPlayerMode() {

        ScreenStyle stlye = ScreenStyle.MAIN;
        if (isInPictureInPictureMode()) {
            stlye = ScreenStyle.PIP;
        }
        return stlye;
    }

    private void enableDisplayCutout() {
        // 시스템 UI (상태 표시줄, 내비게이션 바 등)를 디스플레이 컷아웃 영역(예: 노치, 펀치홀 카메라 등) 아래로 확장
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(attr);

        // Insets are applied 900 ms later because applySafeInsets does nothing while the decor
        // view has no root window insets.
        delayedHandler.postDelayed(this::applySafeInsets, 900);
    }

    private void setupViews() {

        // The listener removes itself on the first layout pass and does nothing else.
        layoutMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutMainContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });

        // The intent title is shown until stadium info replaces it with the team names.
        tvTitle.setText(title);
        createPlayers();
        enableDisplayCutout();
        // Keeps the screen on for the activity's lifetime.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Pads by the cutout's safe insets only when a cutout with at least one bounding rect exists;
     * otherwise padding is reset to zero. For example, a top notch with a safe top inset of 80 px
     * gives the toolbar and main container 80 px of top padding.
     */
    private void applySafeInsets() {
        if (getWindow().getDecorView() != null) {
            if (getWindow().getDecorView().getRootWindowInsets() != null) {
                DisplayCutout displayCutout =
                        getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

                if (displayCutout == null) {
                    applyPadding(0, 0, 0, 0);
                } else {
                    if (displayCutout.getBoundingRects() == null || displayCutout.getBoundingRects().size() == 0) {
                        applyPadding(0, 0, 0, 0);
                    } else {
                        applyPadding(
                                displayCutout.getSafeInsetLeft(),
                                displayCutout.getSafeInsetTop(),
                                displayCutout.getSafeInsetRight(),
                                displayCutout.getSafeInsetBottom()
                        );
                    }
                }
            }
        }
    }

    /**
     * Applies the same padding to the toolbar row and the main container so both clear the cutout
     * together.
     */
    private void applyPadding(int left, int top, int right, int bottom) {
        if (layoutToolbar != null) {
            layoutToolbar.setPadding(left, top, right, bottom);
            layoutToolbar.invalidate();
        }
        if (layoutMainContainer != null) {
            layoutMainContainer.setPadding(left, top, right, bottom);
            layoutMainContainer.invalidate();
        }
    }

    /**
     * Exactly one of the two buttons is visible: the pause button while playing, the play button
     * otherwise.
     */
    private void updatePlayPauseButtons(boolean isPlaying) {
        btnPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        btnPause.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

    private void loadStadiumInfo() {

        // Without a game id no request is made and the progress overlay stays hidden.
        if (!TextUtils.isEmpty(gameId)) {
            PooqAPI apiService = RestfulService.provideApiService("https://stadium-api.example", true, true);
            layoutChangeChannelProgress.setVisibility(View.VISIBLE);
            // The result is observed with this activity as lifecycle owner, so it is delivered
            // only while the activity is active.
            DetailRepository.getInstance().requestBaseballStadiumInfo( apiService, gameId).observe(this, stadiumInfoResult -> {
                handleStadiumInfo(stadiumInfoResult);
            });
        }
    }

    /**
     * Scans every grid whose section is "STADIUM". Inside it, each entry with a STADIUM list
     * replaces stadiums, and each entry with a HOMESTADIUM list makes its first item the selected
     * stadium, tags it with the current gameId and appends it to stadiums.
     */
    private void handleStadiumInfo(CommonResponse result) {

        try {
            // The overlay is hidden before parsing so it also goes away for a null result.
            layoutChangeChannelProgress.setVisibility(View.GONE);

            if (result != null) {
                if (result.getResult() != null) {
                    gameInfo = (ResponseStadiumGameInfo) result.getResult();
                    for (int i = 0; i < gameInfo.getGrids().size(); i++) {
                        if (gameInfo.getGrids().get(i).getSection().equalsIgnoreCase("STADIUM")) {
                            List list = gameInfo.getGrids().get(i).getGrids();
                            for (int j = 0; j < list.size(); j++) {
                                if (((ResponseStadiumGameInfo.Grid_) list.get(j)).getSTADIUM() != null &&  ((ResponseStadiumGameInfo.Grid_) list.get(j)).getSTADIUM().size() > 0) {
                                    stadiums = ((ResponseStadiumGameInfo.Grid_) list.get(j)).getSTADIUM();
                                }
                                if (((ResponseStadiumGameInfo.Grid_) list.get(j)).getHOMESTADIUM() != null && ((ResponseStadiumGameInfo.Grid_) list.get(j)).getHOMESTADIUM().size() > 0 ) {
                                    selectedStadium = ((ResponseStadiumGameInfo.Grid_) list.get(j)).getHOMESTADIUM().get(0);
                                    selectedStadium.setGameId(gameId);
                                    if (stadiums == null) stadiums = new ArrayList<>();
                                    stadiums.add(selectedStadium);
                                }
                            }

                            // Sets the title from the selected home stadium's service id, or from
                            // the slot 0 channel when no home stadium was found.
                            updateTitleForGame(selectedStadium != null ? selectedStadium.getServiceId() : (String) channelsByIndex.get(0));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The intent is expected to carry "args_channels", since the loop below reads its size.
        channelList = intent.getStringArrayListExtra("args_channels");

        title = intent.getStringExtra("args_title");
        gameId = intent.getStringExtra("gameId");

        for ( int i=0; i<channelList.size(); i++) {

            // Index i of the intent list becomes slot i, so the first channel is the main view.
            channelsByIndex.put(i, channelList.get(i));
        }
    }

    private void loadStreams() {

        // Slot 0 is requested first, then slots 1 and up; the staggered start in onStreamLoaded
        // still orders playback by index.
        if ( channelsByIndex != null && channelsByIndex.size() > 0) {
            loadStream(0, (String) channelsByIndex.get(0));
            loadOtherStreams();
        }
    }

    /**
     * Requests a stream URL for one slot and stores the call by slot. The protocol is DASH when
     * the slot 0 player reports live and HLS otherwise, including when no players exist yet.
     */
    private void loadStream(int index, String channelId) {
        String analyticsGuid = PrefMgr.INSTANCE.getString("analytics_guid", "");

        PooqAPI apiService = RestfulService.provideApiService(true, true);
        String protocol = StreamingProtocol.HLS.getStr();

        if ( playersByIndex != null && playersByIndex.size() > 0 ) {
            protocol = ((QuaraniaPlayer) playersByIndex.get(0)).isLive() ? StreamingProtocol.DASH.getStr() : StreamingProtocol.HLS.getStr();
        }

        String quality = Resolution.HD.getStr();
        // Network flag: "n" on Wi-Fi, "y" on mobile data, "n" otherwise; the carrier name is sent
        // only with "y", else "none".
        final String globalNet = Utils.isWifiNetwork(this) ? "n" : (Utils.isMobileNetwork(this) ? "y" : "n");
        String deviceCarrier = globalNet.equalsIgnoreCase("y") ? Utils.getNetworkOperatorName(this) : "none";
        final String mcc = Utils.getMcc(this);
        final String mnc = Utils.getMnc(this);
        String disCode = PrefMgr.INSTANCE.getString("PREF_PERMIT", "none");
        // Sends the playid of the most recent response, which onStreamLoaded keeps in
        // AppFlags.lastPlayId.
        String lastPlayId = AppFlags.lastPlayId;


        Call<ResponseStreamingVideo> call = DetailRepository.getInstance().loadStreaming(apiService, ContentType.BBLIVE.getType(), channelId, protocol, quality,
                analyticsGuid, "cookie", lastPlayId, "y", "n", globalNet, deviceCarrier,
                mcc, mnc, disCode, index, streamCallback);

        // Any index above 3 is stored in sub4Call.
        switch (index) {
            case 0 :
                mainCall = call;
                break;
            case 1 :
                sub1Call = call;
                break;
            case 2 :
                sub2Call = call;
                break;
            case 3 :
                sub3Call = call;
                break;
            default :
                sub4Call = call;
                break;

        }

    }

    private StreamCallback streamCallback = new StreamCallback() {

        // Indirection so the posted lambda starts playback through playStream with the captured
        // slot, URL and headers.
        private void launchPlayback(int index, String url, Map headers) {
            playStream(index, url, headers);
        }


        @Override
        public void onStreamLoaded(int index, Object response) {
            ResponseStreamingVideo streams = (ResponseStreamingVideo) response;
            // A missing response or empty URL returns without starting playback or showing the
            // replay button.
            if (streams == null || TextUtils.isEmpty(streams.getPlayurl())) {
                return;
            }
            // A response from an earlier request that arrives after destroy starts nothing.
            if (butterKnifeUnbinder == null) return;

            // The playid of each response overwrites AppFlags.lastPlayId, and the next loadStream
            // sends that value as lastPlayId.
            AppFlags.lastPlayId = streams.getPlayid();

            // With this preference set, the first "https" in the URL is replaced by "http".
            boolean isUseHttp = PrefMgr.INSTANCE.getBoolean("use_http_for_video_url", false);
            String playUrl = streams.getPlayurl();
            if (isUseHttp) {
                playUrl = playUrl.replace("https", "http");
            }

            String awscookie = streams.getAwscookie();

            // The Cookie header is sent only when the response has a cookie that is neither empty
            // nor the text "null", compared without case.
            Map headers = new HashMap();
            if (awscookie != null && !awscookie.equalsIgnoreCase("null") && !awscookie.equalsIgnoreCase("")) {
                headers.put("Cookie", awscookie);
            }

            // Only the slot 0 response sets the values later reported with the bookmark.
            if (index == 0 && channelsByIndex.size() > 0) {
                concurrencyGroup = streams.getConcurrencygroup();
                playId = streams.getPlayid();
                issue = streams.getIssue();
            }

            String finalPlayUrl = playUrl;
            // Start times are staggered by slot: index 0 at once, index 2 after 1000 ms, index 4
            // after 2000 ms.
            delayedHandler.postDelayed(() -> launchPlayback(index, finalPlayUrl, headers), 500 * index);
        }

        @Override
        public void onError(int index) {

            if (butterKnifeUnbinder == null) return;

            if (index == 0) {
                layoutProgressMain.setVisibility(View.GONE);
                btnReplayMain.setVisibility(View.VISIBLE);
            } else if (index == 1) {

                layoutProgressSub1.setVisibility(View.GONE);
                btnReplaySub1.setVisibility(View.VISIBLE);

            }

            else if (index == 2) {

                layoutProgressSub2.setVisibility(View.GONE);
                btnReplaySub2.setVisibility(View.VISIBLE);

            }

            else if (index == 3) {

                layoutProgressSub3.setVisibility(View.GONE);
                btnReplaySub3.setVisibility(View.VISIBLE);

            }
            else if (index == 4) {

                layoutProgressSub4.setVisibility(View.GONE);
                btnReplaySub4.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * Requests slots 1 to size minus 1 in order; slot 0 is requested separately by loadStreams.
     */
    private void loadOtherStreams() {
        for (int i = 1; i < channelsByIndex.size(); i++) {
            loadStream(i, (String) channelsByIndex.get(i));
        }
    }

    /**
     * Matches stadiums to the channel by service id without case, sets the match as
     * selectedStadium and shows "Left VS Right(Place)". The loop does not stop at the first match,
     * so the last matching stadium wins.
     */
    private void updateTitleForGame(String channelId) {
        if (stadiums != null && stadiums.size() > 0) {
            for (ResponseStadium stadium : (List<ResponseStadium>)stadiums) {
                if (!TextUtils.isEmpty(stadium.getServiceId()) && !TextUtils.isEmpty(channelId)) {
                    if (stadium.getServiceId().equalsIgnoreCase(channelId)) {
                        selectedStadium = stadium;
                        String playername1 = stadium.getLeftTeamName();
                        String playername2 = stadium.getRightTeamName();
                        String title = stadium.getGamePlace();
                        tvTitle.setText(playername1 + " VS " + playername2 + "(" +title + ")");
                    }
                }
            }
        }
    }

    /**
     * Opens the URL from position 0 with autoplay and the given headers in the player of that
     * slot, after clearing the slot's stored call since its response has been handled.
     */
    private void playStream(int index, String url, Map headers) {
        if (!TextUtils.isEmpty(url)) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(index);
            switch (index) {
                case 0 :
                    mainCall =  null;
                    break;
                case 1 :
                    sub1Call =  null;
                    break;
                case 2 :
                    sub2Call =  null;
                    break;
                case 3 :
                    sub3Call =  null;
                    break;
                case 4 :
                    sub4Call =  null;
                    break;

            }

            quaraniaPlayer.setScaleMode(ScaleType.ASPECT_FIT);
            quaraniaPlayer.setAutoPlay(true);
            quaraniaPlayer.setNetworkHeader(headers);
            quaraniaPlayer.openUri(url, 0);
            if (index > 0) {
                // Sub slots are muted right away so their audio is not heard before the delayed
                // mute in onSeekStart.
                quaraniaPlayer.setVolume(0.0f);
            }
        }
    }

    /**
     * Creates the dialog fragment once and places it in the container, then rebuilds its list on
     * every call and shows the container.
     */
    private void showChangeChannelDialog() {
        final String watchChannelsTag = DialogStadiumCheck.class.getSimpleName();
        if (stadiumCheckDialog == null) {
            stadiumCheckDialog = new DialogStadiumCheck();
            stadiumCheckDialog.setListener(new DialogStadiumCheck.WatchSelectionListener() {

                @Override
                public void onWatch(ArrayList channels, String gameId) {
                    // Starts this screen again with the chosen channels under the same extra keys
                    // that readIntentExtras reads, keeping the current title.
                    Intent intent = new Intent(MultiChannelActivity.this, MultiChannelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("args_channels", channels);
                    intent.putExtra("args_title", title);
                    intent.putExtra("gameId", gameId);
                    intent.setAction(DeepLinkHandler.intentActionStart);
                    startActivity(intent);

                }

                @Override
                public void onCancel() {
                    // Cancelling only hides the container; the fragment stays attached and is
                    // reused next time.
                    multiChannelContainer.setVisibility(View.GONE);
                }
            });
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), stadiumCheckDialog, R.id.watch_other_match_container, watchChannelsTag);
        }
        // Only stadiums in state "LIVE" are offered, each reset to unselected first.
        final List<ResponseStadium> list = new ArrayList<>();
        for (ResponseStadium stadium : (List<ResponseStadium>)stadiums) {
            if (stadium.getState().equals("LIVE")) {
                stadium.setSelected(false);
                list.add(stadium);
            }
        }

        // A live stadium is marked selected when its service id matches any channel in the
        // original intent list, compared without case.
        for(ResponseStadium customStadiumInfo : list) {
            for (String id : (ArrayList<String>)channelList) {
                if (!TextUtils.isEmpty(customStadiumInfo.getServiceId()) && !TextUtils.isEmpty(id)) {
                    if (id.equalsIgnoreCase(customStadiumInfo.getServiceId())) {
                        customStadiumInfo.setSelected(true);
                    }
                }
            }
        }

        stadiumCheckDialog.setStadiumList(list);

        multiChannelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stops every player in slots 0 to size minus 1, then empties the map.
     */
    private void releasePlayers() {

        for (int i = 0; i < playersByIndex.size(); i++) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(i);
            quaraniaPlayer.stop();
        }
        playersByIndex.clear();
    }

    /**
     * Each wrapper is checked for null before re-enabling taps.
     */
    private void enableSubContainers() {
        if (layoutSub1Container != null && layoutSub2Container != null &&
                layoutSub3Container != null && layoutSub4Container != null) {
            layoutSub1Container.setEnabled(true);
            layoutSub2Container.setEnabled(true);
            layoutSub3Container.setEnabled(true);
            layoutSub4Container.setEnabled(true);
        }
    }

    private void disableSubContainers() {
        layoutSub1Container.setEnabled(false);
        layoutSub2Container.setEnabled(false);
        layoutSub3Container.setEnabled(false);
        layoutSub4Container.setEnabled(false);

        // Taps on sub views stay ignored for 2000 ms, because onClickSubQuaraniaVideoView checks
        // isEnabled. This keeps a second swap from starting while the views from the first are
        // being moved.
        delayedHandler.postDelayed(this::enableSubContainers, 2000);
    }

    /**
     * Swaps only when both players report seekable. For index 2, the sub player moves into layout0
     * with the 2000000 cap and full volume, the old main goes to sub view 2 muted with the 500000
     * cap, and both maps exchange keys 0 and 2.
     */
    private void swapMainWith(int index) {
        QuaraniaPlayer quaraniaPlayerMain = (QuaraniaPlayer) playersByIndex.get(0);
        QuaraniaPlayer quaraniaPlayerSub = (QuaraniaPlayer) playersByIndex.get(index);

        if (quaraniaPlayerMain.isSeekable() && quaraniaPlayerSub.isSeekable()) {
            // Both parents are emptied before re-adding, because a view cannot be added while it
            // still has a parent.
            layout0.removeAllViews();

            ViewGroup container = layoutSub1;
            switch (index) {
                case 1 : container = layoutSub1; break;
                case 2 : container = layoutSub2; break;
                case 3 : container = layoutSub3; break;
                case 4 : container = layoutSub4; break;
            }

            container.removeAllViews();
            layout0.addView(quaraniaPlayerSub);
            container.addView(quaraniaPlayerMain);

            quaraniaPlayerSub.setBandwidthRange(0, 2000000);
            quaraniaPlayerMain.setBandwidthRange(0, 500000);

            quaraniaPlayerSub.setVolume(1f);
            quaraniaPlayerMain.setVolume(0f);

            // New listeners carry the new slot indexes, so progress overlays, caps and muting in
            // later callbacks match each player's new position.
            mainListener = createPlayerListener(quaraniaPlayerSub, 0);
            subListener = createPlayerListener(quaraniaPlayerMain, index);

            quaraniaPlayerSub.setListener(mainListener);
            quaraniaPlayerMain.setListener(subListener);

            // Removing before putting gives the same result as overwriting the two keys.
            playersByIndex.remove(0);
            playersByIndex.remove(index);

            playersByIndex.put(0, quaraniaPlayerSub);
            playersByIndex.put(index, quaraniaPlayerMain);

            String channelIdMain = (String)channelsByIndex.get(0);
            String channelIdSub = (String)channelsByIndex.get(index);

            channelsByIndex.remove(0);
            channelsByIndex.remove(index);
            channelsByIndex.put(0, channelIdSub);
            channelsByIndex.put(index, channelIdMain);
            // Picks the game of the new main channel from the stadium list so loadStadiumInfo
            // fetches that game's info; without a match gameId keeps its value.
            if (stadiums != null) {
                for( ResponseStadium stadium : (List<ResponseStadium>)stadiums) {
                    if (!TextUtils.isEmpty(stadium.getServiceId()) && !TextUtils.isEmpty(channelIdSub)) {
                        if (stadium.getServiceId().equalsIgnoreCase(channelIdSub)) {
                            gameId = stadium.getGameId();
                            break;
                        }
                    }
                }
            }

            // Updates the title right away from the cached list; the refreshed stadium info sets
            // it again when it arrives.
            updateTitleForGame((String) channelsByIndex.get(0));
            loadStadiumInfo();
        }
    }

    private UserInfoSetter.PlayerEventListener mainListener = null;
    private UserInfoSetter.PlayerEventListener subListener = null;

    /**
     * Hides a visible controller or shows a hidden one. Showing it removes any earlier auto-hide
     * and queues a new one 3000 ms later, so each show gets a full 3000 ms.
     */
    private void toggleController() {
        if (layoutController.getVisibility() == View.VISIBLE) {
            layoutController.setVisibility(View.GONE);
        } else {
            layoutController.setVisibility(View.VISIBLE);

            removeUiCallbacks();

            uiHandler.postDelayed(this::hideController, 3000);
        }

        // The pause button is shown when the slot 0 player's isBuffering() returns true, and the
        // play button otherwise or when slot 0 has no player.
        if (playersByIndex.get(0) != null) {
            QuaraniaPlayer quaraniaPlayer = (QuaraniaPlayer) playersByIndex.get(0);
            if (quaraniaPlayer.isBuffering()) {
                btnPause.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
            } else {
                btnPause.setVisibility(View.GONE);
                btnPlay.setVisibility(View.VISIBLE);
            }
        } else {
            btnPause.setVisibility(View.GONE);
            btnPlay.setVisibility(View.VISIBLE);
        }
    }

    private void hideController() {
        if (layoutController != null) {
            // The auto-hide uses INVISIBLE, while the toggle uses GONE; toggleController treats
            // both as hidden.
            layoutController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Locked shows only the unlock button; unlocked restores the toolbar and the central
     * play/pause controls.
     */
    private void updateLockState() {
        if (locked) {
            toolbar.setVisibility(View.GONE);
            layoutCenterPlayPauseContainer.setVisibility(View.GONE);
            btnUnlock.setVisibility(View.VISIBLE);
        } else {
            btnUnlock.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            layoutCenterPlayPauseContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears only the controller auto-hide; delayed work on delayedHandler is left in place.
     */
    private void removeUiCallbacks() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }
}
