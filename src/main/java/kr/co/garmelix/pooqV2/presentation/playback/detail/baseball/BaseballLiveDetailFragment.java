/*
 * Runs a baseball game detail screen that hosts a player fragment beside score, matchup,
 * other-stadium and text-relay panels. On the first resume it requests game info, and
 * handleGameInfoResponse branches on the returned state. LIVE attaches a live player, fills the
 * panels and polls again every 30 seconds. CANCEL shows a closing dialog, PREV finishes with a
 * result code, and any other state fetches highlight contents, which either play or fall back to a
 * result web page. Split mode (isLandscape), landscapeDismissed and the device posture from
 * ActivityStateViewModel are recomputed on configuration changes, full-player callbacks and
 * posture updates, which then resize the player through posted main-thread calls.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.wvbusiness.definition.ContentType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBaseballLiveGameInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseStadium;
import kr.co.garmelix.pooqV2.data.model.ResponseStadiumGameInfo;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.presentation.ActivityStateViewModel;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.presentation.playback.MultiChannelActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.baseball.BaseballHLPlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.baseball.BaseballLivePlayerFragment;
import kr.co.garmelix.pooqV2.presentation.playback.view.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.web.CustomJavaScriptInterface;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.eventbus.BusProvider;
import kr.co.garmelix.pooqV2.utils.eventbus.NoOpEvent;

public class BaseballLiveDetailFragment extends BaseFragment {

    /**
     * Log tag used by applyPosture when it logs each posture value it receives.
     */
    public static final String TAG = DebugLogger.INSTANCE.tagFor(BaseballLiveDetailFragment.class);

    private final int postureFolded = 1;
    private final int postureNone = 0;
    private final int postureFlat = 1;
    private final int postureTent = 2;

    /**
     * Delay between live game-info polls, 30 seconds. scheduleRefresh posts refreshGameInfo after
     * this delay and refreshGameInfo schedules the next one, so polling repeats until
     * cancelRefresh runs.
     */
    private final int REFRESH_INTERVAL_MS = 30000;
    /**
     * Width and height of the 16:9 ratio that updateVideoLayout and resizePlayer use to derive the
     * player height from the left detail pane's width.
     */
    private final float ASPECT_RATIO_WIDTH = 16.0F;
    private final float ASPECT_RATIO_HEIGHT = 9.0F;

    /**
     * Main-thread handler for one-off delayed steps: layout after rotation, full-player
     * transitions, posture application and re-enabling manual refresh. onDestroy drops everything
     * still queued on it, but onPause does not.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Activity-scoped PlayerViewModel, built on first use. onConfigurationChanged asks it whether
     * the activity is in picture-in-picture and treats that as a reason to leave split mode.
     */
    private final Lazy playerViewModelLazy = kotlin.LazyKt.lazy(this::createPlayerViewModel);

    /**
     * True while the split layout is active, with the player and left pane plus a visible right
     * detail pane. It is set from the tablet, orientation and picture-in-picture checks, read back
     * from the player when the full player exits, and cleared when the full player is entered or a
     * tablet posture change forces one pane.
     */
    private boolean isLandscape = false;
    /**
     * While true, split mode is refused in onViewCreated and onConfigurationChanged. The code here
     * resets it to false when split mode is entered or the screen is back in portrait.
     */
    private boolean landscapeDismissed = false;
    /**
     * Resume position for the presenter. -1 means none, and initPlayerPresenter passes it on only
     * when it is greater than -1. onViewCreated overwrites it with the "position" argument, and
     * Bundle.getLong yields 0 when that key is absent.
     */
    private long startPosition = -1L;
    /**
     * Picks the live branch of refreshContent (tabs and relay pages) over the finished-game result
     * pages. It also gates the refresh buttons and whether onResume restarts polling.
     */
    private boolean isLiveGame = false;
    /**
     * Manual-refresh throttle: onClickRefresh clears it and enableRefresh sets it again 10 seconds
     * later.
     */
    private boolean refreshEnabled = true;
    /**
     * State string from the most recent game-info response. handleGameInfoResponse stores it
     * before branching, and an empty value in its catch block means no state was ever stored,
     * which is when the game-ended dialog appears.
     */
    private String lastGameState = "";

    /**
     * Activity-scoped ActivityStateViewModel that supplies the device posture. onCreate observes
     * it, and applyPosture, resizePlayer and the full-player callbacks read its current posture.
     */
    private final Lazy activityStateLazy = kotlin.LazyKt.lazy(this::createActivityStateViewModel);

    /**
     * Created once by attachPlayerFragment and null until the first LIVE game-info response or a
     * highlight response with a content id. Most callers check for null. resumePlayback and the
     * preview button handlers do not, so they expect the player to be attached.
     */
    public BasePlayerFragment playerFragment;
    private View rootView;
    @BindView(R.id.view_flex_controller_view)
    FlexControllerView flexControllerView;

    @BindView(R.id.layout_left_info_container)
    protected LinearLayout layoutInfoLeft;
    @BindView(R.id.layout_right_info_container)
    protected LinearLayout layoutInfoRight;
    @BindView(R.id.layout_baseball_detail_left_container)
    protected FrameLayout layoutDetailLeft;
    @BindView(R.id.layout_baseball_detail_right_container)
    protected FrameLayout layoutDetailRight;

    @BindView(R.id.layout_detail_preview)
    LinearLayout layoutDetailPreview;

    @BindView(R.id.wv_left)
    protected PooqWebView wvLeft;
    @BindView(R.id.wv_sms_left)
    protected PooqWebView wvSmsLeft;
    @BindView(R.id.wv_left_scoreboard)
    protected PooqWebView wvLeftScoreboard;
    @BindView(R.id.wv_right)
    protected PooqWebView wvRight;
    @BindView(R.id.wv_sms_right)
    protected PooqWebView wvSmsRight;

    @BindView(R.id.layout_tab_left)
    protected FrameLayout layoutTabViewLeft;
    @BindView(R.id.layout_tab_right)
    protected FrameLayout layoutTabViewRight;

    /**
     * Built once by initTabViews. Both bars are always driven together through selectTab, so the
     * left and right panes show the same tab.
     */
    private BaseballLiveTabView tabViewLeft;
    private BaseballLiveTabView tabViewRight;

    // 좌우 패널 (가로 모드) 구성 요소
    @BindView(R.id.sv_left_current_info)
    protected ScrollView svCurrentInfoLeft;
    @BindView(R.id.layout_left_current_info_container)
    protected LinearLayout layoutCurrentInfoLeftContainer;
    @BindView(R.id.layout_left_current_info)
    protected LinearLayout layoutCurrentInfoLeft;

    @BindView(R.id.layout_left_current_score)
    protected FrameLayout layoutCurrentScoreLeft;

    @BindView(R.id.sv_right_current_info)
    protected ScrollView svCurrentInfoRight;
    @BindView(R.id.layout_right_current_info_container)
    protected LinearLayout layoutCurrentInfoRightContainer;
    @BindView(R.id.layout_right_current_info)
    protected LinearLayout layoutCurrentInfoRight;

    @BindView(R.id.layout_left_scoreboard)
    protected FrameLayout layoutScoreboardLeft;
    @BindView(R.id.sv_left_scoreboard)
    protected ScrollView svScoreboardLeft;
    @BindView(R.id.progress_left)
    protected FrameLayout layoutProgressLeft;
    @BindView(R.id.progress_right)
    protected FrameLayout layoutProgressRight;
    @BindView(R.id.iv_refresh_left)
    protected ImageButton ivRefreshLeft;
    @BindView(R.id.iv_refresh_right)
    protected ImageButton ivRefreshRight;

    @BindView(R.id.sv_left_stadium_info)
    protected ScrollView svStadiumInfoLeft;
    @BindView(R.id.layout_left_stadium_info_container)
    protected LinearLayout layoutStadiumInfoLeftContainer;
    @BindView(R.id.layout_left_stadium_info)
    protected LinearLayout layoutStadiumInfoLeft;

    @BindView(R.id.layout_left_stadium_score)
    protected FrameLayout layoutStadiumScoreLeft;

    @BindView(R.id.sv_right_stadium_info)
    protected ScrollView svStadiumInfoRight;
    @BindView(R.id.layout_right_stadium_info_container)
    protected LinearLayout layoutStadiumInfoRightContainer;
    @BindView(R.id.layout_right_stadium_info)
    protected LinearLayout layoutStadiumInfoRight;

    @BindView(R.id.layout_left_sms_info_container)
    protected FrameLayout layoutSmsInfoLeft;

    @BindView(R.id.layout_right_sms_info_container)
    protected FrameLayout layoutSmsInfoRight;

    @BindView(R.id.layout_left_webview_container)
    protected FrameLayout layoutWebViewLeft;
    @BindView(R.id.layout_right_webview_container)
    protected FrameLayout layoutWebViewRight;

    // 멀티채널 다이얼로그
    @BindView(R.id.layout_multichannel_container)
    FrameLayout layoutMultiChannelContainer;

    @BindView(R.id.layout_player)
    protected FrameLayout layoutPlayer;

    @BindView(R.id.layout_preview_button_container)
    LinearLayout layoutPreviewButton;

    @BindView(R.id.detail_preview_button_first_container)
    FrameLayout layoutPreviewButtonFirst;

    @BindView(R.id.detail_preview_button_second_container)
    FrameLayout layoutPreviewButtonSecond;

    @BindView(R.id.tv_detail_preview_button_first)
    TextView tvPreviewButtonFirst;

    @BindView(R.id.tv_detail_preview_button_second)
    TextView tvPreviewButtonSecond;

    @BindView(R.id.text_preview_message)
    TextView tvPreviewMessage;

    @BindView(R.id.layout_baseball_tutorial)
    FrameLayout layoutBaseballTutorial;

    @BindView(R.id.iv_tutorial_multichannel)
    ImageView ivMultiChannel;

    /**
     * Built in initPlayerPresenter around the player fragment, and carries the content type,
     * quality and start position.
     */
    private BasePlayerPresenter playerPresenter;


    /**
     * Latest game-info result. Being non-null also marks that the first load finished: onResume
     * then only restarts polling, and onConfigurationChanged does nothing until it is set.
     */
    private ResponseBaseballLiveGameInfo liveGameInfo;

    /**
     * Highlight response. Once set, later non-live game-info responses re-render the result pages
     * instead of requesting highlights again.
     */
    private ResponseHLContents highlightContents;

    /**
     * Created together on the first populateScores with inning rows. scoreViewLeft is moved
     * between the split-mode scoreboard and the single-pane current-score container, while
     * scoreViewRight stays in the stadium tab.
     */
    private BaseballLiveScoreView scoreViewLeft, scoreViewRight;
    /**
     * Created alongside the two score views and fed the same score model on every update.
     */
    private BaseballUWVScoreView uwvScoreView;

    private BaseballVersusInfoView versusInfoLeft, versusInfoRight;
    private BaseballVersusInfoPagerView versusInfoPager;

    private BaseballStadiumView stadiumViewLeft, stadiumViewRight;

    /**
     * Game id from the arguments. It is used in every request and web URL, and
     * requestHighlightContents and requestStadiumInfo do nothing when it is empty.
     */
    private String gameId;
    private String quality;
    private String channelId;

    /**
     * Non-null only while a poll is pending. scheduleRefresh creates it and cancelRefresh empties
     * and nulls it, so at most one poll is queued.
     */
    private Handler refreshHandler;
    private ResponseStadiumGameInfo stadiumGameInfo;

    /**
     * This game's own stadium entry, taken from grid 6 in populateScores. showMultiChannelDialog
     * puts it first in the list and marks it selected.
     */
    private ResponseStadium selectedStadium;
    /**
     * Stadium list from the stadium response. A null or empty list makes both multi-channel entry
     * points show a toast instead of the dialog.
     */
    private List otherStadiums;
    /**
     * Built once from this game's stadium entry and handed to the player as live content. It stays
     * null when findStadium finds no entry. populateStadiums and the multi-channel dialog read its
     * away team name.
     */
    private GameInfo gameInfoModel;

    private DialogStadiumCheck stadiumCheckDialog;

    /**
     * Shared by both stadium views. An item tap runs the same login and other-games checks as
     * handleMultiChannelRequest, and watch or result taps open the live player deep link for the
     * tapped game.
     */
    private StadiumGameInfoView.OnGameActionListener stadiumClickListener = new StadiumGameInfoView.OnGameActionListener() {
        @Override
        public void onItemClick() {
            // The stored credential defaults to "none" when absent, and this case-insensitive
            // match is treated as not logged in.
            if(PrefMgr.INSTANCE.getString("credential", "none").equalsIgnoreCase("none")) {
                showLoginDialog(getString(R.string.muti_channel_needed_login));
                return;
            }
            if (otherStadiums == null || otherStadiums.size() <= 0) {
                Toast.makeText(getContext(), getContext().getString(R.string.there_is_no_other_match), Toast.LENGTH_SHORT).show();
                return;
            }
            showMultiChannelDialog();
        }

        @Override
        public void onWatchClick(String gameId) {
            // Watch and result taps open the same live-player deep link, so the game's state
            // decides what the new player shows.
            DeepLinkHandler.handleCaptvpooqUrl(getActivity(), "appscheme://player/baseball/live?game_id=" + gameId, false);
        }

        @Override
        public void onResultClick(String gameId) {
            DeepLinkHandler.handleCaptvpooqUrl(getActivity(), "appscheme://player/baseball/live?game_id=" + gameId, false);
        }

        @Override
        public void onSelectionChanged() {

        }
    };

    public BaseballLiveDetailFragment() {}

    private void onLeftTabSelected(int index) {
        selectTab(index);
    }

    private void onRightTabSelected(int index) {
        selectTab(index);
    }

    /**
     * Supplies the lazy PlayerViewModel. The provider is scoped to the hosting activity, so the
     * factory runs only when that activity has no instance yet, and later calls return the shared
     * one.
     */
    private PlayerViewModel createPlayerViewModel() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                return new PlayerViewModel();
            }
        };
        return new ViewModelProvider(requireActivity(), factory).get(PlayerViewModel.class);
    }

    /**
     * Same activity-scoped lookup as createPlayerViewModel, for the posture view model, so this
     * fragment and the activity read one posture source.
     */
    private ActivityStateViewModel createActivityStateViewModel() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                return new ActivityStateViewModel();
            }
        };
        return new ViewModelProvider(requireActivity(), factory).get(ActivityStateViewModel.class);
    }

    private void enableRefresh() { refreshEnabled = true; }

    /**
     * Re-applies the posture the view model holds now. onConfigurationChanged posts it 200 ms
     * after its own layout steps.
     */
    private void applyCurrentPosture() {
        ActivityStateViewModel stateVM = (ActivityStateViewModel) activityStateLazy.getValue();
        int current = stateVM.getDevicePosture();
        applyPosture(current);
    }

    private void onLandscapeLayoutDelayed() { updateVideoLayout(); }

    private void onPortraitLayoutDelayed() {
        updateVideoLayout();
    }

    private void onFullscreenLayoutDelayed() { applyFullPlayerLayout(); }

    private void onDeviceStateChanged(Integer posture) { applyPosture(posture); }

    /**
     * Back key on release: when the player layout is visible and a player exists, the key goes to
     * the player and is consumed. Otherwise the activity closes. Every other key, including the
     * back press itself, returns false so it travels on.
     */
    private boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (layoutPlayer.getVisibility() == View.VISIBLE && playerFragment != null) {
                playerFragment.onBackKeyPressed(keyCode, event);
                return true;
            }
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    private void hidePreviewLayout() {
        layoutDetailPreview.setVisibility(View.GONE);
    }

    /**
     * Tutorial kinds that showTutorial can display. Only the multi-channel one exists.
     */
    public enum TutorialKind { MULTI_CHANNEL }

    /**
     * Live-game setup, run each time a response reports LIVE with a result. It requests the
     * stadium list, builds gameInfoModel on the first run only (which also starts live playback),
     * fills the score and matchup views, refreshes the panels and restarts the 30 second poll.
     */
    private void loadLiveContent() {
        requestStadiumInfo();

        // Set before refreshContent so that refreshContent takes the live branch and the refresh
        // buttons appear.
        isLiveGame = true;

        if (gameInfoModel == null) {
            initGameInfoModel(liveGameInfo);
        }

        populateScores(liveGameInfo);
        populateVersusInfo(liveGameInfo);
        refreshContent();

        updateRefreshButtons();
        scheduleRefresh();
    }

    /**
     * Hides both progress overlays, then stores the response and branches on its state. A null
     * result changes nothing. Any exception while reading it is logged.
     */
    private void handleGameInfoResponse(CommonResponse response) {
        setProgressVisibility(View.GONE);
        try {
            if (response.getResult() != null) {
                liveGameInfo = (ResponseBaseballLiveGameInfo) response.getResult();
                lastGameState = liveGameInfo.getState();

                // LIVE counts only with a non-empty result string. The player is attached first
                // and loadLiveContent runs on a later main-loop pass.
                if (!TextUtils.isEmpty(liveGameInfo.getResult()) && !TextUtils.isEmpty(liveGameInfo.getState()) && liveGameInfo.getState().equalsIgnoreCase("LIVE")) {
                    attachPlayerFragment(true);
                    mainHandler.post(this::loadLiveContent);
                } else if (!TextUtils.isEmpty(liveGameInfo.getState()) && liveGameInfo.getState().equalsIgnoreCase("CANCEL")) {
                    showFinishDialog(getString(R.string.game_canceled));
                } else if (!TextUtils.isEmpty(liveGameInfo.getState()) && liveGameInfo.getState().equalsIgnoreCase("PREV")) {
                    Intent intent = new Intent();
                    // Returns result code 1017 with an empty intent to the caller, then closes.
                    getActivity().setResult(1017, intent);
                    getActivity().finish();
                } else {
                    // Any other state, including LIVE with an empty result, is treated as not
                    // live.
                    isLiveGame = false;
                    // lastGameState was just set from this response, so this branch is taken only
                    // for a LIVE state with an empty result. It marks the state END and stops
                    // polling without loading highlights.
                    if (!TextUtils.isEmpty(lastGameState) && lastGameState.equalsIgnoreCase("LIVE")) {
                        lastGameState = "END";
                        cancelRefresh();
                    } else if (highlightContents == null) {
                        requestHighlightContents();
                    } else {
                        refreshContent();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The game-ended dialog, which closes the activity, appears only when no state was
            // stored from a response.
            if (TextUtils.isEmpty(lastGameState)) showGameEndedDialog();
        }
    }

    /**
     * Fills both stadium views from a successful response. A null result or any failure goes to
     * onStadiumInfoEmpty, which does nothing, so the views keep their previous data.
     */
    private void handleStadiumResponse(CommonResponse response) {
        try {
            if (response.getResult() != null) {
                stadiumGameInfo = (ResponseStadiumGameInfo) response.getResult();
                populateStadiums(stadiumGameInfo);
            } else {
                onStadiumInfoEmpty();
            }
        } catch (Exception e) {
            onStadiumInfoEmpty();
        }
    }

    private void onStadiumInfoEmpty() {}

    private void startHighlightPlayback() {
        // Starts the highlight from position 0 at the quality passed in the arguments.
        playerFragment.playContentNow(ContentType.BBHL, highlightContents, 0L, quality);
    }

    /**
     * A highlight with a content id attaches the highlight player, posts its playback and
     * refreshes the panels. A null result, an empty content id or any failure hides the player and
     * hands over to openResultWeb, which either shows a closing dialog or opens the result page
     * and finishes.
     */
    private void handleHighlightResponse(CommonResponse response) {
        try {
            if (response.getResult() != null) {
                highlightContents = (ResponseHLContents) response.getResult();
                if (!TextUtils.isEmpty(highlightContents.contentid)) {
                    attachPlayerFragment(false);
                    mainHandler.post(this::startHighlightPlayback);
                    refreshContent();
                } else {
                    hidePlayer();
                    openResultWeb(gameId);
                }
            } else {
                hidePlayer();
                openResultWeb(gameId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hidePlayer();
            openResultWeb(gameId);
        }
    }

    /**
     * OK handler of showFinishDialog: it is that dialog's only way out and always closes the
     * activity.
     */
    private void onFinishConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }

    /**
     * Shows the multi-channel tutorial at most once: it needs PREF_SUPPORT_MULTICHANNEL (default
     * true), and the seen flag is stored before the views are shown, so later calls skip it even
     * if this one is closed at once.
     */
    private void showTutorial(TutorialKind kind) {
        switch (kind) {
            case MULTI_CHANNEL:
                boolean showMultiChannel = PrefMgr.INSTANCE.getBoolean("PREF_SUPPORT_MULTICHANNEL", true);
                if (showMultiChannel && !PrefMgr.INSTANCE.getBoolean("PREF_BB_TUTORIAL_MULTI_CHANNEL", false)) {
                    PrefMgr.INSTANCE.put("PREF_BB_TUTORIAL_MULTI_CHANNEL", true);
                    ivMultiChannel.setVisibility(View.VISIBLE);
                    layoutBaseballTutorial.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One poll step: it fetches game info and queues the next step 30 seconds later.
     */
    private void refreshGameInfo() {
        requestGameInfo();
        scheduleRefresh();
    }

    /**
     * Posted by applyPosture for posture 2 on a tablet: it hides the right pane and resizes the
     * player with no offset.
     */
    private void collapseRightDetail() {
        layoutDetailRight.setVisibility(View.GONE);
        resizePlayer(0);
    }

    private void resetPlayerSize() { resizePlayer(0); }

    private void restorePlayerSize() { resizePlayer(0); }

    /**
     * Posted by applyPosture for postures 3 and 4 on a tablet: it hides the right pane and lets
     * the player fill its container.
     */
    private void expandPlayerToFullRight() {
        layoutDetailRight.setVisibility(View.GONE);
        applyFullPlayerLayout();
    }

    /**
     * Locks fullscreen on the activity, hides both detail panes and sets the player to fill the
     * screen.
     */
    private void enterFullscreenPlayer() {
        ((PlayerActivity)getActivity()).setFullscreenLocked(true);
        layoutDetailRight.setVisibility(View.GONE);
        layoutDetailLeft.setVisibility(View.GONE);
        applyFullPlayerLayout();
    }

    /**
     * Live-game panels. In split mode the scoreboard goes to the left pane and the info panel to
     * the right. In single-pane mode only the left info panel shows. The scoreboard web view is
     * hidden in both cases.
     */
    private void updateInfoVisibility() {
        if (isLandscape) {
            layoutScoreboardLeft.setVisibility(View.VISIBLE);
            wvLeftScoreboard.setVisibility(View.GONE);
            layoutInfoLeft.setVisibility(View.GONE);
            layoutInfoRight.setVisibility(View.VISIBLE);
        } else {
            layoutScoreboardLeft.setVisibility(View.GONE);
            wvLeftScoreboard.setVisibility(View.GONE);
            layoutInfoLeft.setVisibility(View.VISIBLE);
            layoutInfoRight.setVisibility(View.GONE);
        }
    }

    /**
     * Finished-game result pages. Split mode shows the left scoreboard page and the right page,
     * and single-pane mode shows only the left page. refreshWebView reads these visibilities to
     * choose what to load.
     */
    private void updateWebViewVisibility() {
        if (isLandscape) {
            wvLeftScoreboard.setVisibility(View.VISIBLE);
            layoutWebViewLeft.setVisibility(View.GONE);
            layoutWebViewRight.setVisibility(View.VISIBLE);
        } else {
            wvLeftScoreboard.setVisibility(View.GONE);
            layoutWebViewLeft.setVisibility(View.VISIBLE);
            layoutWebViewRight.setVisibility(View.GONE);
        }
    }

    private void showGameEndedDialog() {
        showFinishDialog(getString(R.string.notice_baseball_game_ended));
    }

    /**
     * A record flag of "n" (any case) means no result page: the game-ended dialog closes the
     * activity. Otherwise it opens the result page through the web-view deep link, titled with the
     * team names, and finishes this activity.
     */
    private void openResultWeb(String gameId) {
        String title = "";
        boolean noRecord = liveGameInfo != null && liveGameInfo.getRecordYn().toLowerCase().equals("n");

        if (noRecord) {
            showFinishDialog(getString(R.string.notice_baseball_game_ended));
        } else {
            String url = "https://m.sports-web.example/baseball/result/detail?gameId=" + gameId;
            // The title comes from grid 6, inner grid 1, first home stadium entry. With teams A
            // and B the title becomes "A : B", and it stays empty when grid 6 or its second inner
            // grid is missing.
            if (liveGameInfo != null && liveGameInfo.getGrids().size() > 6 && liveGameInfo.getGrids().get(6).getGrids() != null && liveGameInfo.getGrids().get(6).getGrids().size() > 1) {
                List<ResponseStadium> stadium = liveGameInfo.getGrids().get(6).getGrids().get(1).gethOMETADIUM();
                title = stadium.size() > 0 ? stadium.get(0).getLeftTeamName() : "";
                title = title + " : " + (stadium.size() > 0 ? stadium.get(0).getRightTeamName() : "");
            }

            String deepLinkUrl = "appscheme://basballwebview?url=" + url + "&title=" + title;
            DeepLinkHandler.handleCaptvpooqUrl(getActivity(), deepLinkUrl, false);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 is what showLoginDialog uses, so returning from login reopens the live
        // player for this game and posts a NoOpEvent. Other results go to the player fragment when
        // one exists.
        if (requestCode == 100 || requestCode == 101) {
            MoveActivityUtils.openPlayerWithGameId(getActivity(), ContentType.BBLIVE.getType(), gameId);
            BusProvider.getBus().post(new NoOpEvent());
        } else {
            if (playerFragment != null) playerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates the player only on the first call. isLive picks the live or the highlight player,
     * and both are placed under the live player's tag. Every call ends by applying the current
     * posture.
     */
    private void attachPlayerFragment(boolean isLive) {
        if (playerFragment == null) {
            playerFragment = isLive ? BaseballLivePlayerFragment.newInstance() : BaseballHLPlayerFragment.newInstance();
            playerFragment.setFlexController(flexControllerView);

            String tag = BaseballLivePlayerFragment.class.getSimpleName();
            FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), playerFragment, R.id.layout_player, tag);

            playerFragment.setContentListener(new BasePlayerFragment.ClosePreviewListener() {
                @Override
                public void onDismiss() { hidePreviewLayout(); }
            });
            playerFragment.setPlayerListener(null);
            // The player starts in dual mode exactly when split mode is active.
            playerFragment.setDualMode(isLandscape);

            playerFragment.setPlaybackListener(new BasePlayerFragment.BackKeyListener() {

                // Runs 100 ms after exitFullPlayer: it sizes the player back to the 16:9 pane size
                // and re-applies the current posture.
                private void onFullPlayerExited() {
                    updateVideoLayout();
                    applyPosture(((ActivityStateViewModel) activityStateLazy.getValue()).getDevicePosture());
                }

                // Entering the full player leaves split mode, fills the screen, unlocks fullscreen
                // on the activity, hides the right pane and re-applies the posture.
                private void onFullPlayerEntered() {
                    isLandscape = false;
                    playerFragment.setDualMode(false);
                    applyFullPlayerLayout();
                    ((PlayerActivity)getActivity()).setFullscreenLocked(false);
                    layoutDetailRight.setVisibility(View.GONE);
                    applyPosture(((ActivityStateViewModel) activityStateLazy.getValue()).getDevicePosture());
                }

                @Override
                public boolean isFullPlayer() { return isPlayerFullSize(); }

                @Override
                public void enterFullPlayer() {
                    // Delayed by 200 ms before the layout changes.
                    mainHandler.postDelayed(() -> onFullPlayerEntered(), 200L);
                }

                @Override
                public void exitFullPlayer() {
                    // The split state is read back from the player's controller view rather
                    // than kept from before, because the player may have changed it while it was
                    // full size.
                    isLandscape = playerFragment.getControllerView().isDualMode();
                    // Both containers are emptied before scoreViewLeft is re-added, because a view
                    // with a parent cannot be added to another container.
                    layoutScoreboardLeft.removeAllViews();
                    layoutCurrentScoreLeft.removeAllViews();
                    if (scoreViewLeft != null) {
                        if (isLandscape) layoutScoreboardLeft.addView(scoreViewLeft);
                        else layoutCurrentScoreLeft.addView(scoreViewLeft);
                    }
                    // Back in split mode, the right pane reappears. In single-pane mode it is
                    // hidden, and a portrait screen also clears landscapeDismissed.
                    if (isLandscape) {
                        landscapeDismissed = false;
                        layoutDetailRight.setVisibility(View.VISIBLE);
                    } else {
                        layoutDetailRight.setVisibility(View.GONE);
                        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                            landscapeDismissed = false;
                        }
                    }
                    refreshContent();
                    updateRefreshButtons();
                    mainHandler.postDelayed(() -> onFullPlayerExited(), 100L);
                }
            });

            // The player's finish callback opens the multi-channel flow, with the same login and
            // other-games checks as a stadium tap.
            playerFragment.setFinishListener(() -> handleMultiChannelRequest());
            initPlayerPresenter();
            // The first sizing happens now only on a tablet or in portrait. Otherwise
            // the layout listener or a later posture change sizes the player.
            if (AppFlags.isTablet) {
                updateVideoLayout();
            } else if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                updateVideoLayout();
            }
        }
        // Runs on every call, including the calls that find a player already attached.
        applyPosture(((ActivityStateViewModel)activityStateLazy.getValue()).getDevicePosture());
    }

    /**
     * Forwards a seek gesture only when the player and its controller view exist, otherwise
     * ignores it.
     */
    public void dispatchGestureEventToPlayer(GestureControllerView.SeekDirection direction) {
        if (playerFragment != null && playerFragment.getControllerView() != null) {
            playerFragment.dispatchGesture(direction);
        }
    }

    /**
     * Full size means both the player container and the player's own layout are MATCH_PARENT in
     * both directions, as applyFullPlayerLayout sets them. updateVideoLayout and resizePlayer set
     * pixel sizes, so after them this returns false.
     */
    private boolean isPlayerFullSize() {
        if (layoutPlayer == null || playerFragment == null || playerFragment.getPlayerLayout() == null) return false;
        ViewGroup.LayoutParams outerParams = layoutPlayer.getLayoutParams();
        ViewGroup.LayoutParams innerParams = playerFragment.getPlayerLayout().getLayoutParams();
        boolean outerFull = outerParams.width == ViewGroup.LayoutParams.MATCH_PARENT && outerParams.height == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean innerFull = innerParams.width == ViewGroup.LayoutParams.MATCH_PARENT && innerParams.height == ViewGroup.LayoutParams.MATCH_PARENT;
        return outerFull && innerFull;
    }

    /**
     * Player-driven twin of the stadium item tap: not logged in shows the login prompt, no other
     * games shows a toast, otherwise the dialog opens.
     */
    private void handleMultiChannelRequest() {
        if (PrefMgr.INSTANCE.getString("credential", "none").equalsIgnoreCase("none")) {
            showLoginDialog(getString(R.string.muti_channel_needed_login));
        } else {
            if (otherStadiums != null && otherStadiums.size() > 0) {
                showMultiChannelDialog();
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.there_is_no_other_match), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The presenter is tagged as live content even when a highlight player is attached. Quality is
     * applied only when non-empty, and the resume position only when one was given.
     */
    private void initPlayerPresenter() {
        playerPresenter = new BasePlayerPresenter(playerFragment);
        playerPresenter.setContentType(ContentType.BBLIVE);
        if (!TextUtils.isEmpty(quality)) playerPresenter.setPlayQuality(quality);
        if (startPosition > -1L) playerPresenter.setPauseTime(startPosition);
    }

    /**
     * Fetches game info from the sports API base URL and handles it through handleGameInfoResponse
     * while this fragment's lifecycle is active.
     */
    private void requestGameInfo() {
        PooqAPI api = RestfulService.provideApiService("https://api.sports-web.example", true, true);
        DetailRepository.getInstance().requestBaseballLiveGameInfo(api, gameId)
                .observe(this, response -> handleGameInfoResponse(response));
    }

    /**
     * Highlights come from the default API base URL, unlike game and stadium info.
     */
    private void requestHighlightContents() {
        if (TextUtils.isEmpty(gameId)) return;
        PooqAPI api = RestfulService.provideApiService(true, true);
        DetailRepository.getInstance().requestBaseballHLContents(api, gameId)
                .observe(this, response -> handleHighlightResponse(response));
    }

    private void requestStadiumInfo() {
        if (TextUtils.isEmpty(gameId)) return;
        PooqAPI api = RestfulService.provideApiService("https://api.sports-web.example", true, true);
        DetailRepository.getInstance().requestBaseballStadiumInfo(api, gameId)
                .observe(this, response -> handleStadiumResponse(response));
    }

    /**
     * The dialog cannot be cancelled, so its OK button, which closes the activity, is the only way
     * out.
     */
    private void showFinishDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getContext().getString(R.string.str_ok), (dialog, which) -> onFinishConfirmed(dialog, which));
        dialogBuilder.create().show();
    }

    /**
     * Safe to call repeatedly: it only acts while a poll is pending, drops everything queued on
     * that handler and nulls it.
     */
    private void cancelRefresh() {
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    /**
     * This game's stadium entry sits at grid 6, inner grid 1, first home stadium entry. The method
     * returns null when there are fewer than 7 grids, fewer than two inner grids, or an empty
     * entry list.
     */
    private ResponseStadium findStadium(ResponseBaseballLiveGameInfo info) {
        ResponseBaseballLiveGameInfo data = info;
        ResponseStadium stadium = null;

        List<ResponseBaseballLiveGameInfo.Grid> grids = data.getGrids();
        if (grids != null && grids.size() > 0) {
            if (grids.size() >= 7 && grids.get(6).getGrids().size() > 1
                    && grids.get(6).getGrids().get(1).gethOMETADIUM().size() > 0) {
                stadium = grids.get(6).getGrids().get(1).gethOMETADIUM().get(0);
            }
        }

        return stadium;
    }

    /**
     * Builds the live content model from the stadium entry and starts live playback with it when a
     * player exists. No stadium entry leaves gameInfoModel null and nothing plays.
     */
    private void initGameInfoModel(ResponseBaseballLiveGameInfo info) {
        ResponseStadium stadium = findStadium(info);
        if (stadium == null) return;
        gameInfoModel = new GameInfo();
        gameInfoModel.setGameId(stadium.getServiceId());
        gameInfoModel.setGameDate(stadium.getStartTime());
        // The state field of the model is filled with this screen's game id.
        gameInfoModel.setGameState(gameId);

        try {
            String gameDate = stadium.getGameDate();
            String gameTime = stadium.getGameTime();

            if(!TextUtils.isEmpty(gameDate) && !TextUtils.isEmpty(gameTime)) {
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
                Calendar calendar = Calendar.getInstance();
                // The date and time strings are joined and parsed as yyyyMMddHHmm, so the time
                // string supplies the last four digits.
                calendar.setTime(dateFormat.parse(gameDate + gameTime));

                String myTeamName = stadium.getLeftTeamName();
                String otherTeamName = stadium.getRightTeamName();
                String stadiumName = stadium.getGamePlace();
                // With teams A and B at place P, the label becomes "A VS B(P)".
                gameInfoModel.setAwayTeamName(myTeamName + " VS " + otherTeamName + "("+stadiumName+")");

                String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
                String min = String.format(Locale.KOREA, "%02d", calendar.get(Calendar.MINUTE));
                // The minute has two digits, so 1800 becomes 18:00.
                hour = hour + ":" + min;

                // The end time is four hours after the start. A start of 1830 gives "18:30" and
                // "22:30", and 2300 gives "23:00" and "3:00", since hours are not zero-padded.
                calendar.add(Calendar.HOUR, 4);
                String hour2 = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
                String min2 = String.format(Locale.KOREA, "%02d", calendar.get(Calendar.MINUTE));
                hour2 = hour2 + ":" + min2;
                // The start time goes into the stadium-name field and the end time into the
                // home-team-name field.
                gameInfoModel.setStadiumName(hour);
                gameInfoModel.setHomeTeamName(hour2);
            }
        } catch (Exception ignored) {}

        if (playerFragment != null) playerFragment.playContentNow(ContentType.BBLIVE, gameInfoModel, 0L, quality);
    }

    /**
     * Builds one score model from the response and pushes it to both score views and the UWV score
     * view. Missing inning rows show the game-ended dialog instead.
     */
    private void populateScores(ResponseBaseballLiveGameInfo info) {
        StadiumGameData scoreModel = new StadiumGameData();
        scoreModel.gameId = info.getState();

        List<ResponseBaseballLiveGameInfo.Grid> grids = info.getGrids();
        if (grids != null && grids.size() > 0) {
            if (grids.size() >= 7 && grids.get(6).getGrids().size() > 1
                    && grids.get(6).getGrids().get(1).gethOMETADIUM().size() > 0) {

                // The same grid-6 entry that findStadium uses is stored as this game's stadium and
                // stamped with this screen's game id.
                selectedStadium = grids.get(6).getGrids().get(1).gethOMETADIUM().get(0);
                selectedStadium.setGameId(gameId);
                scoreModel.stadium = selectedStadium;

                // The stadium's left-team fields fill the model's right team, and its right-team
                // fields fill the left team.
                scoreModel.rightTeam.teamName = selectedStadium.getLeftTeamName();
                scoreModel.rightTeam.logoUrl = selectedStadium.getLeftTeamImg();
                scoreModel.rightTeam.score = selectedStadium.getLeftTeamScore();
                scoreModel.rightTeam.playerName = selectedStadium.getLeftTeamPname();
                scoreModel.leftTeam.teamName = selectedStadium.getRightTeamName();
                scoreModel.leftTeam.logoUrl = selectedStadium.getRightTeamImg();
                scoreModel.leftTeam.score = selectedStadium.getRightTeamScore();
                scoreModel.leftTeam.playerName = selectedStadium.getRightTeamPname();
                String gameDate = selectedStadium.getGameDate();
                String gameTime = selectedStadium.getGameTime();

                try {
                    if(!TextUtils.isEmpty(gameDate) && !TextUtils.isEmpty(gameTime)) {
                        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateFormat.parse(gameDate + gameTime));

                        String hour = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
                        String min = String.format(Locale.KOREA, "%02d", calendar.get(Calendar.MINUTE));
                        hour = hour + ":" + min;
                        // The month from Calendar starts at 0, hence the +1. The model then shows
                        // month/day and the time, both without zero padding.
                        String date = (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);

                        scoreModel.gameState = date + "  |  " + hour;
                    }
                } catch(Exception e) {
                    // When parsing fails, the raw date and time strings are shown as they are.
                    scoreModel.gameState = gameDate + "  |  " + gameTime;
                }

                scoreModel.gameDate = "(" + selectedStadium.getGamePlace() + ")";
            }

            // Grid 0 holds the inning table, and at least two rows are needed, one per team.
            ResponseBaseballLiveGameInfo.Grid scoreGrid = grids.get(0);
            if (scoreGrid.getGrids() != null && scoreGrid.getGrids().size() > 0
                    && scoreGrid.getGrids().get(0).getINNING().size() > 1) {

                ResponseBaseballLiveGameInfo.INNING homeInfo, awayInfo;
                // Row 0 is home when its home flag reads "home" (any case), otherwise row 1 is
                // home. Home always fills the model's left team.
                if (!TextUtils.isEmpty(scoreGrid.getGrids().get(0).getINNING().get(0).getBhome())
                        && scoreGrid.getGrids().get(0).getINNING().get(0).getBhome().equalsIgnoreCase("home")) {
                    homeInfo = scoreGrid.getGrids().get(0).getINNING().get(0);
                    awayInfo = scoreGrid.getGrids().get(0).getINNING().get(1);
                } else {
                    homeInfo = scoreGrid.getGrids().get(0).getINNING().get(1);
                    awayInfo = scoreGrid.getGrids().get(0).getINNING().get(0);
                }

                scoreModel.leftTeam.runs = homeInfo.getRun();
                scoreModel.leftTeam.hits = homeInfo.getHit();
                scoreModel.leftTeam.errors = homeInfo.getErr();
                scoreModel.leftTeam.baseOnBalls = homeInfo.getBb();
                // Innings 1 to 15 are appended only when non-empty, so the list holds just the
                // innings with data, in order.
                if (!TextUtils.isEmpty(homeInfo.getInningScore1())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore1());
                if (!TextUtils.isEmpty(homeInfo.getInningScore2())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore2());
                if (!TextUtils.isEmpty(homeInfo.getInningScore3())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore3());
                if (!TextUtils.isEmpty(homeInfo.getInningScore4())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore4());
                if (!TextUtils.isEmpty(homeInfo.getInningScore5())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore5());
                if (!TextUtils.isEmpty(homeInfo.getInningScore6())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore6());
                if (!TextUtils.isEmpty(homeInfo.getInningScore7())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore7());
                if (!TextUtils.isEmpty(homeInfo.getInningScore8())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore8());
                if (!TextUtils.isEmpty(homeInfo.getInningScore9())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore9());
                if (!TextUtils.isEmpty(homeInfo.getInningScore10())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore10());
                if (!TextUtils.isEmpty(homeInfo.getInningScore11())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore11());
                if (!TextUtils.isEmpty(homeInfo.getInningScore12())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore12());
                if (!TextUtils.isEmpty(homeInfo.getInningScore13())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore13());
                if (!TextUtils.isEmpty(homeInfo.getInningScore14())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore14());
                if (!TextUtils.isEmpty(homeInfo.getInningScore15())) scoreModel.leftTeam.inningScores.add(homeInfo.getInningScore15());

                scoreModel.rightTeam.runs = awayInfo.getRun();
                scoreModel.rightTeam.hits = awayInfo.getHit();
                scoreModel.rightTeam.errors = awayInfo.getErr();
                scoreModel.rightTeam.baseOnBalls = awayInfo.getBb();
                if (!TextUtils.isEmpty(awayInfo.getInningScore1())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore1());
                if (!TextUtils.isEmpty(awayInfo.getInningScore2())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore2());
                if (!TextUtils.isEmpty(awayInfo.getInningScore3())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore3());
                if (!TextUtils.isEmpty(awayInfo.getInningScore4())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore4());
                if (!TextUtils.isEmpty(awayInfo.getInningScore5())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore5());
                if (!TextUtils.isEmpty(awayInfo.getInningScore6())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore6());
                if (!TextUtils.isEmpty(awayInfo.getInningScore7())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore7());
                if (!TextUtils.isEmpty(awayInfo.getInningScore8())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore8());
                if (!TextUtils.isEmpty(awayInfo.getInningScore9())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore9());
                if (!TextUtils.isEmpty(awayInfo.getInningScore10())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore10());
                if (!TextUtils.isEmpty(awayInfo.getInningScore11())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore11());
                if (!TextUtils.isEmpty(awayInfo.getInningScore12())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore12());
                if (!TextUtils.isEmpty(awayInfo.getInningScore13())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore13());
                if (!TextUtils.isEmpty(awayInfo.getInningScore14())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore14());
                if (!TextUtils.isEmpty(awayInfo.getInningScore15())) scoreModel.rightTeam.inningScores.add(awayInfo.getInningScore15());

                // The three score views are created together on the first pass. scoreViewLeft goes
                // to the split-mode scoreboard or to the single-pane score slot, and
                // scoreViewRight goes into the stadium tab.
                if (scoreViewLeft == null && scoreViewRight == null && uwvScoreView == null) {
                    scoreViewLeft = new BaseballLiveScoreView(getContext());
                    scoreViewRight = new BaseballLiveScoreView(getContext());
                    uwvScoreView = new BaseballUWVScoreView(getContext());

                    if (isLandscape) layoutScoreboardLeft.addView(scoreViewLeft);
                    else layoutCurrentScoreLeft.addView(scoreViewLeft);

                    layoutStadiumScoreLeft.addView(scoreViewRight);
                }

                scoreViewLeft.setScoreData(scoreModel);
                scoreViewRight.setScoreData(scoreModel);
                uwvScoreView.updateScore(scoreModel);

            } else {
                showGameEndedDialog();
            }
        } else {
            showGameEndedDialog();
        }
    }

    /**
     * Creates the two matchup views and the pager on the first call only, then rebinds all three
     * to the current grids on every update.
     */
    private void populateVersusInfo(ResponseBaseballLiveGameInfo info) {
        List<ResponseBaseballLiveGameInfo.Grid> grids = info.getGrids();

        if (versusInfoLeft == null && versusInfoRight == null) {
            versusInfoLeft = new BaseballVersusInfoView(getContext());
            versusInfoRight = new BaseballVersusInfoView(getContext());
            versusInfoPager = new BaseballVersusInfoPagerView(getContext());

            layoutCurrentInfoLeft.addView(versusInfoLeft);
            layoutCurrentInfoRight.addView(versusInfoRight);
        }

        versusInfoLeft.bindGrids(grids);
        versusInfoRight.bindGrids(grids);
        versusInfoPager.bindGridData(grids);
    }

    /**
     * Creates both stadium views on the first call, labelled with gameInfoModel's team text, so
     * the model must already be built. It then binds the STADIUM section data.
     */
    private void populateStadiums(ResponseStadiumGameInfo info) {
        if (stadiumViewLeft == null && stadiumViewRight == null) {
            stadiumViewLeft = new BaseballStadiumView(getActivity(), gameInfoModel.getAwayTeamName(), stadiumClickListener);
            stadiumViewRight = new BaseballStadiumView(getActivity(), gameInfoModel.getAwayTeamName(), stadiumClickListener);
            layoutStadiumInfoLeft.addView(stadiumViewLeft);
            layoutStadiumInfoRight.addView(stadiumViewRight);
        }

        // For each STADIUM section the inner loop walks on through the following grids while they
        // have sub-grids. The last non-null stadium list found becomes otherStadiums and is pushed
        // to both views with this game's stadium.
        for (int i = 0; i < info.getGrids().size(); i++) {
            if (info.getGrids().get(i).getSection().equalsIgnoreCase("STADIUM")) {
                while (i < info.getGrids().size() && info.getGrids().get(i).getGrids().size() > 0) {

                    if (info.getGrids().get(i).getGrids().get(0).getSTADIUM() != null) {

                        otherStadiums = info.getGrids().get(i).getGrids().get(0).getSTADIUM();

                        stadiumViewLeft.setStadiumData(selectedStadium, otherStadiums);
                        stadiumViewRight.setStadiumData(selectedStadium, otherStadiums);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Refresh buttons exist only for live games. The left one shows in single-pane mode on a
     * portrait screen, the right one shows in split mode, and both are hidden for finished games.
     */
    private void updateRefreshButtons() {
        if (isLiveGame) {
            boolean isLandscapeScreen = Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
            ivRefreshLeft.setVisibility((!isLandscape && !isLandscapeScreen) ? View.VISIBLE : View.GONE);
            ivRefreshRight.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        } else {
            ivRefreshLeft.setVisibility(View.GONE);
            ivRefreshRight.setVisibility(View.GONE);
        }
    }

    private void hidePlayer() { layoutPlayer.setVisibility(View.GONE); }

    private void scheduleRefresh() {
        // Cancelling first keeps at most one poll pending, even when a manual refresh and the
        // timer overlap.
        cancelRefresh();
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.postDelayed(this::refreshGameInfo, REFRESH_INTERVAL_MS);
    }

    /**
     * Sets the refresh buttons and right pane for the initial split state. It sizes the player
     * once the left pane has been measured, and on a tablet in landscape without split mode it
     * goes full screen after 200 ms.
     */
    private void setupLayoutListeners() {
        updateRefreshButtons();
        layoutDetailRight.setVisibility(isLandscape ? View.VISIBLE : View.GONE);

        layoutDetailLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (AppFlags.isTablet) {
                    updateVideoLayout();
                } else if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    updateVideoLayout();
                }
                // The listener removes itself, so the sizing runs once, on the first layout pass.
                layoutDetailLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // On a tablet in landscape with split mode off, the
        // player goes full screen after 200 ms.
        if (AppFlags.isTablet && !isLandscape && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            mainHandler.postDelayed(() -> enterFullscreenPlayer(), 200L);
        }
    }

    /**
     * Gives the web view an "Android" JavaScript bridge and turns on pinch zoom. A null view is
     * skipped.
     */
    private void setupWebView(PooqWebView webView) {
        if (webView != null) {
            webView.getWebView().addJavascriptInterface(new CustomJavaScriptInterface(getActivity()), "Android");
            webView.getWebView().getSettings().setBuiltInZoomControls(true);
            webView.getWebView().getSettings().setSupportZoom(true);
        }
    }

    /**
     * In landscape the window extends into the short-edge cutout, and the player is padded by the
     * cutout's safe insets. In any other orientation the player padding is reset to zero.
     */
    private void setupWindowCutout() {
        if (Utils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // Content is laid out into the short-edge cutout only in landscape. The
            // insets are read in a posted call, once the decor view can report them.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getActivity().getWindow().setAttributes(params);
            mainHandler.post(() -> applyDisplayCutoutInsets());
        } else {
            mainHandler.post(() -> clearPlayerInsets());
        }
    }

    /**
     * The decor view and its insets can be absent, in which case nothing changes. With no cutout
     * or no cutout rectangles the player padding is zero, otherwise it equals the safe insets on
     * each side.
     */
    private void applyDisplayCutoutInsets() {
        if (getActivity().getWindow().getDecorView() == null || getActivity().getWindow().getDecorView().getRootWindowInsets() == null) return;
        DisplayCutout cutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
        if (cutout == null) {
            if (playerFragment != null) playerFragment.applyPadding(0, 0, 0, 0);
        } else {
            List<Rect> cutoutRects = cutout.getBoundingRects();
            if (cutoutRects != null && cutoutRects.size() != 0) {
                int safeleft = cutout.getSafeInsetLeft();
                int safeTop = cutout.getSafeInsetTop();
                int safeRight = cutout.getSafeInsetRight();
                int safeBottom = cutout.getSafeInsetBottom();
                if (playerFragment != null) playerFragment.applyPadding(safeleft, safeTop, safeRight, safeBottom);
            } else {
                if (playerFragment != null) playerFragment.applyPadding(0, 0, 0, 0);
            }
        }
    }

    private void clearPlayerInsets() {
        if (playerFragment != null) playerFragment.applyPadding(0, 0, 0, 0);
    }

    /**
     * Packs the launch values into the fragment arguments. onViewCreated reads back the channel
     * id, game id, quality and position.
     */
    public static BaseballLiveDetailFragment newInstance(String channelId, String gameId, long position, String quality, String credential) {
        BaseballLiveDetailFragment fragment = new BaseballLiveDetailFragment();
        Bundle args = new Bundle();
        args.putString("channelid", channelId);
        args.putString("gameid", gameId);
        args.putString("quality", quality);
        args.putLong("position", position);
        args.putString("credential", credential);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once, on the first live refresh. Both bars get the three titles (current game, other
     * games, relay text) and open on index 1, the other-games tab.
     */
    private void initTabViews() {
        if (tabViewLeft != null) return;

        String[] tabTitles = new String[] {
                getString(R.string.baseball_live_tab_current_game_info),
                getString(R.string.baseball_live_tab_other_game_info),
                getString(R.string.baseball_live_tab_sms_info)
        };

        layoutTabViewLeft.removeAllViews();
        layoutTabViewRight.removeAllViews();

        tabViewLeft = new BaseballLiveTabView(getContext(), index -> {
            onLeftTabSelected(index);
        });
        tabViewLeft.setTabs(tabTitles);
        layoutTabViewLeft.addView(tabViewLeft);

        tabViewRight = new BaseballLiveTabView(getContext(), index -> {
            onRightTabSelected(index);
        });
        layoutTabViewRight.addView(tabViewRight);
        tabViewRight.setTabs(tabTitles);

        selectTab(1);
    }

    // 기기 자세(devicePosture)에 따라 플레이어와 플렉스 컨트롤러 크기를 맞춘다
    private void resizePlayer(int offset) {
        int orientation = Utils.getOrientation(getContext());
        // On a tablet in landscape the offset is ignored.
        if (AppFlags.isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) offset = 0;

        int detailLeftW = layoutDetailLeft.getMeasuredWidth();
        int detailLeftH = layoutDetailLeft.getMeasuredHeight();
        // Before the pane has been measured its width reads 0, so the screen width is used
        // instead.
        if (detailLeftW == 0) detailLeftW = Utils.getScreenWidth(getContext());

        int targetH = (int) Utils.getRatioLength((float) detailLeftW, ASPECT_RATIO_WIDTH, ASPECT_RATIO_HEIGHT);
        int devicePosture = ((ActivityStateViewModel)activityStateLazy.getValue()).getDevicePosture();

        // Posture 2 uses half the pane's measured height, and postures 3 and 4 keep the 16:9
        // height from the width.
        switch (devicePosture) {
            case 2:
                targetH = detailLeftH / 2;
                break;
            case 3:
                targetH = (int) Utils.getRatioLength((float) detailLeftW, 16.0F, 9.0F);
                break;
            case 4:
                targetH = (int) Utils.getRatioLength((float) detailLeftW, 16.0F, 9.0F);
                break;
        }

        int finalHeight = targetH - offset;
        // The width is computed back from the final height with the ratio reversed. Posture 2
        // instead takes the pane's full width.
        int targetW = (int) Utils.getRatioLength((float) finalHeight, 9.0F, 16.0F);

        switch (devicePosture) {
            case 2:
                targetW = detailLeftW;
                break;
            case 3:
                targetW = (int) Utils.getRatioLength((float) finalHeight, 9.0F, 16.0F);
                break;
            case 4:
                targetW = (int) Utils.getRatioLength((float) finalHeight, 9.0F, 16.0F);
                break;
        }

        // Absorbs a one-pixel rounding gap: with a 1080 pixel pane and a computed width of 1079,
        // the player uses 1080.
        if (detailLeftW - targetW == 1) targetW = detailLeftW;

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(targetW, finalHeight);
        containerParams.gravity = Gravity.CENTER;

        if (playerFragment != null && playerFragment.getPlayerLayout() != null) {
            playerFragment.getPlayerLayout().setLayoutParams(containerParams);
            playerFragment.getPlayerLayout().invalidate();
        }

        // The container gets the same centered size as the player layout.
        layoutPlayer.setLayoutParams(containerParams);
        layoutPlayer.invalidate();

        // The flex controller is as wide as the pane and half its height, pinned to the bottom of
        // its parent.
        RelativeLayout.LayoutParams flexParams = new RelativeLayout.LayoutParams(detailLeftW, detailLeftH / 2);
        flexParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        flexControllerView.setLayoutParams(flexParams);
        flexControllerView.invalidate();
    }

    /**
     * Replaces the dialog fragment, then lists this game's stadium first and marked selected,
     * followed by every other stadium whose state is exactly "LIVE", each unselected.
     * otherStadiums must be non-null, which both callers check.
     */
    private void showMultiChannelDialog() {
        String tag = DialogStadiumCheck.class.getSimpleName();

        stadiumCheckDialog = new DialogStadiumCheck();
        stadiumCheckDialog.setListener(new DialogStadiumCheck.WatchSelectionListener() {
            @Override
            public void onCancel() {
                layoutMultiChannelContainer.setVisibility(View.GONE);
            }

            @Override
            public void onWatch(ArrayList channels, String gameId) {
                Intent intent = new Intent(getContext(), MultiChannelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("args_channels", channels);
                intent.putExtra("args_title", gameInfoModel.getAwayTeamName());
                intent.putExtra("gameId", gameId);
                intent.setAction(DeepLinkHandler.intentActionStart);
                getContext().startActivity(intent);
            }
        });

        FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), stadiumCheckDialog, R.id.watch_other_match_container, tag);

        List<ResponseStadium> dialogList = new ArrayList<>();
        if (selectedStadium != null) {
            selectedStadium.setSelected(true);
            dialogList.add(selectedStadium);
        }

        for (ResponseStadium stadium : (List<ResponseStadium>) otherStadiums) {
            if (stadium.getState().equals("LIVE")) {
                stadium.setSelected(false);
                dialogList.add(stadium);
            }
        }

        stadiumCheckDialog.setStadiumList(dialogList);
        layoutMultiChannelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Login is started for result with request code 101, which onActivityResult treats as a return
     * from login. Cancel only closes the prompt.
     */
    private void showLoginDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.str_log_in), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        intent.setAction(DeepLinkHandler.intentActionStart);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * The first matching rule wins. A phone in landscape, a tablet in portrait, or split mode
     * hides the flex controller and stops there. Posture 2 leaves split mode on a tablet and
     * collapses the right pane, or resizes the player on a phone, then shows the controller.
     * Postures 3 and 4 leave split mode and fill the screen on a tablet, or resize the player on a
     * phone, then hide the controller. Other values change nothing.
     */
    private void applyPosture(int devicePosture) {
        DebugLogger.INSTANCE.logDebug(TAG, "changeDeviceState devicePosture = " + devicePosture);
        if (getActivity() == null) return;

        if (!AppFlags.isTablet && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            flexControllerView.setVisibility(View.GONE);
        } else if (AppFlags.isTablet && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            flexControllerView.setVisibility(View.GONE);
        } else if (AppFlags.isTablet && isLandscape) {
            flexControllerView.setVisibility(View.GONE);
        } else if (devicePosture == 2) {
            if (AppFlags.isTablet) {
                isLandscape = false;
                // This branch calls the player directly, so it expects the player to be attached.
                playerFragment.setDualMode(false);
                ((PlayerActivity)getActivity()).setDualMode(isLandscape);
                ((PlayerActivity)getActivity()).setFullscreenLocked(false);
                mainHandler.post(() -> collapseRightDetail());
            } else {
                mainHandler.post(() -> resetPlayerSize());
            }
            mainHandler.post(() -> showFlexController());
        } else if (devicePosture == 3 || devicePosture == 4) {
            if (AppFlags.isTablet) {
                isLandscape = false;
                playerFragment.setDualMode(false);
                ((PlayerActivity)getActivity()).setDualMode(isLandscape);
                ((PlayerActivity)getActivity()).setFullscreenLocked(false);
                mainHandler.post(() -> expandPlayerToFullRight());
            } else {
                mainHandler.post(() -> restorePlayerSize());
            }
            mainHandler.post(() -> hideFlexController());
        }
    }

    /**
     * The container and the player layout both fill their parents, which is what isPlayerFullSize
     * checks for. Focus then moves to the player's view.
     */
    private void applyFullPlayerLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.RIGHT;

        layoutPlayer.setLayoutParams(params);
        layoutPlayer.invalidate();

        if (playerFragment != null) {
            if (playerFragment.getPlayerLayout() != null) {
                playerFragment.getPlayerLayout().setLayoutParams(params);
                playerFragment.getPlayerLayout().invalidate();
            }
            playerFragment.getView().requestFocus();
        }
    }

    /**
     * Sizes the player to the left pane's width and the matching 16:9 height, aligned right,
     * without any posture adjustment. It does nothing until a player exists.
     */
    private void updateVideoLayout() {
        if (playerFragment == null) return;

        int detailLeftW = layoutDetailLeft.getMeasuredWidth();
        if (detailLeftW == 0) detailLeftW = Utils.getScreenWidth(getContext());

        int targetHeight = (int) Utils.getRatioLength((float)detailLeftW, ASPECT_RATIO_WIDTH, ASPECT_RATIO_HEIGHT);

        FrameLayout.LayoutParams paramsFull = new FrameLayout.LayoutParams(detailLeftW, targetHeight);
        paramsFull.gravity = Gravity.RIGHT;

        if (playerFragment.getPlayerLayout() != null) {
            playerFragment.getPlayerLayout().setLayoutParams(paramsFull);
            playerFragment.getPlayerLayout().invalidate();
        }

        layoutPlayer.setLayoutParams(paramsFull);
        layoutPlayer.invalidate();
    }

    private void showFlexController() { flexControllerView.setVisibility(View.VISIBLE); }

    private void hideFlexController() { flexControllerView.setVisibility(View.GONE); }

    /**
     * Both tab bars must exist. Index 0 shows current-game info, 1 shows the other stadiums and 2
     * shows the relay text pages, on both sides together. Any other index only updates the tab
     * bars.
     */
    private void selectTab(int index) {
        tabViewLeft.selectTab(index);
        tabViewRight.selectTab(index);

        switch (index) {
            case 0:
                svCurrentInfoLeft.setVisibility(View.VISIBLE);
                svCurrentInfoRight.setVisibility(View.VISIBLE);
                svStadiumInfoLeft.setVisibility(View.GONE);
                svStadiumInfoRight.setVisibility(View.GONE);
                layoutSmsInfoLeft.setVisibility(View.GONE);
                layoutSmsInfoRight.setVisibility(View.GONE);
                break;
            case 1:
                svCurrentInfoLeft.setVisibility(View.GONE);
                svCurrentInfoRight.setVisibility(View.GONE);
                svStadiumInfoLeft.setVisibility(View.VISIBLE);
                svStadiumInfoRight.setVisibility(View.VISIBLE);
                layoutSmsInfoLeft.setVisibility(View.GONE);
                layoutSmsInfoRight.setVisibility(View.GONE);
                break;
            case 2:
                svCurrentInfoLeft.setVisibility(View.GONE);
                svCurrentInfoRight.setVisibility(View.GONE);
                svStadiumInfoLeft.setVisibility(View.GONE);
                svStadiumInfoRight.setVisibility(View.GONE);
                layoutSmsInfoLeft.setVisibility(View.VISIBLE);
                layoutSmsInfoRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Applies the same visibility to both panes' progress overlays.
     */
    private void setProgressVisibility(int visibility) {
        layoutProgressLeft.setVisibility(visibility);
        layoutProgressRight.setVisibility(visibility);
    }

    /**
     * Wraps the URL as a result-web item and loads it on a black background.
     */
    private void loadResultWeb(PooqWebView webView, String url) {
        ItemWebUrl webUrl = new ItemWebUrl("BaseballResultWeb", url);
        webView.setBackgroundColor(Color.BLACK);
        webView.loadUrl2(getActivity(), webUrl.url);
    }

    /**
     * Both panes load the same text relay page for this game.
     */
    private void loadSmsWebViews() {
        String relayUrl = "https://m.sports-web.example/baseball/relay/text?gameId=" + gameId;
        loadResultWeb(wvSmsLeft, relayUrl);
        loadResultWeb(wvSmsRight, relayUrl);
    }

    /**
     * Live games get the tabs (built once), reloaded relay pages and info panel placement.
     * Finished games get result-page placement and a reload of the visible pages.
     */
    private void refreshContent() {
        if (isLiveGame) {
            initTabViews();
            loadSmsWebViews();
            updateInfoVisibility();
        } else {
            updateWebViewVisibility();
            refreshWebView();
        }
    }

    public void resumePlayback() { playerFragment.resumePlayback(); }

    /**
     * Hands control to the player's enterPip when a player exists.
     */
    public void pausePlayback() { if (playerFragment != null) playerFragment.enterPip(); }

    public void fastForward() { if (playerFragment != null) playerFragment.seekForward(); }

    public void rewind() { if (playerFragment != null) playerFragment.seekBackward(); }

    public void togglePlayback() { if (playerFragment != null) playerFragment.togglePlayback(); }

    public void stopPlayback() { if (playerFragment != null) playerFragment.stopPlayback(); }

    /**
     * Each preview button passes its view tag to the player as the action. A tag that is not a
     * String would fail the cast.
     */
    @OnClick
    void onClickPreviewFirstButton(View view) {
        playerFragment.handlePreviewAction((String) view.getTag());
    }

    @OnClick
    void onClickPreviewSecondButton(View view) {
        playerFragment.handlePreviewAction((String) view.getTag());
    }

    /**
     * At most one manual request per 10 seconds: taps in between are ignored, and enableRefresh
     * re-arms the button. This does not restart the poll timer.
     */
    @OnClick
    public void onClickRefresh() {
        if (refreshEnabled) {
            requestGameInfo();
            refreshEnabled = false;
            mainHandler.postDelayed(this::enableRefresh, 10000L);
        }
    }

    @OnClick
    public void onClickTutorial() {}

    /**
     * Hides the tutorial overlay and its multi-channel image.
     */
    @OnClick
    public void onClickTutorialClose() {
        layoutBaseballTutorial.setVisibility(View.GONE);
        if (ivMultiChannel.getVisibility() == View.VISIBLE) ivMultiChannel.setVisibility(View.GONE);
    }

    /**
     * Nothing happens until the first game-info result exists. After that it updates the tutorial,
     * recomputes split mode, shows or hides the right pane, and posts the matching layout step. It
     * then refreshes the panels, sets the cutout padding and re-applies the posture 200 ms later.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (layoutDetailLeft == null || layoutDetailRight == null || liveGameInfo == null) return;

        // The view model's picture-in-picture check, used below both to hide the tutorial and to
        // refuse split mode.
        boolean blockDRM = ((PlayerViewModel)playerViewModelLazy.getValue()).isInPipMode(requireActivity());

        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE && !blockDRM) {
            // The tutorial is offered only in landscape and outside picture-in-picture.
            // Otherwise both tutorial views are hidden.
            if (ivMultiChannel.getVisibility() != View.VISIBLE) {
                onClickTutorialClose();
                showTutorial(TutorialKind.MULTI_CHANNEL);
            } else {
                layoutBaseballTutorial.setVisibility(View.GONE);
            }
        } else {
            ivMultiChannel.setVisibility(View.GONE);
            layoutBaseballTutorial.setVisibility(View.GONE);
        }

        // Split mode needs all of the following: a tablet, not dismissed, not in
        // picture-in-picture, landscape, and no DRM block. Any one failing forces the
        // single-pane layout.
        if (!AppFlags.isTablet || landscapeDismissed || getActivity().isInPictureInPictureMode() || (Utils.getOrientation(getContext()) != Configuration.ORIENTATION_LANDSCAPE) || blockDRM) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }

        if (playerFragment != null) playerFragment.setDualMode(isLandscape);

        // Split layout is sized 100 ms later. Portrait gets the pane-width layout after 200 ms,
        // and landscape without split mode gets the full player after 200 ms.
        if (isLandscape) {
            if (landscapeDismissed) landscapeDismissed = false;
            layoutDetailRight.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(() -> onLandscapeLayoutDelayed(), 100L);
        } else {
            layoutDetailRight.setVisibility(View.GONE);
            if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                if (landscapeDismissed) landscapeDismissed = false;
                mainHandler.postDelayed(() -> onPortraitLayoutDelayed(), 200L);
            } else {
                mainHandler.postDelayed(() -> onFullscreenLayoutDelayed(), 200L);
            }
        }

        refreshContent();
        updateRefreshButtons();
        setupWindowCutout();
        mainHandler.postDelayed(() -> applyCurrentPosture(), 200L);
    }

    /**
     * Every value from the view model's getCurrentContentType LiveData is treated as a posture and
     * goes to applyPosture while this fragment is active.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityStateViewModel)activityStateLazy.getValue()).getCurrentContentType().observe(this, posture -> onDeviceStateChanged(posture));
    }

    /**
     * Inflates the layout, binds the annotated views and keeps the root, which onResume later uses
     * for key handling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_player_baseball_live_detail, container, false);
        return rootView = bindButterKnife(root);
    }

    /**
     * Stops polling, drops all posted layout and refresh steps, and clears the detail repository.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRefresh();
        mainHandler.removeCallbacksAndMessages(null);
        DetailRepository.getInstance().clear();
    }

    /**
     * Stops polling only. Delayed steps on mainHandler still run, and onResume restarts polling
     * for a live game.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelRefresh();
    }

    /**
     * Entering picture-in-picture hides the multi-channel dialog container.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (isInPictureInPictureMode && layoutMultiChannelContainer != null) {
            layoutMultiChannelContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is loaded only on the first resume. Later resumes restart polling for a live game
        // and return here, and the key listener set on the first resume stays on rootView.
        if (liveGameInfo != null) {
            if (isLiveGame) refreshGameInfo();
            return;
        }

        // With a game id, the first load shows both progress overlays and requests game info.
        if (!TextUtils.isEmpty(gameId)) {
            setProgressVisibility(View.VISIBLE);
            requestGameInfo();
        } else if (highlightContents == null && !TextUtils.isEmpty(gameId)) {
            isLiveGame = false;
            refreshContent();
            requestHighlightContents();
        }

        // Makes the root focusable and routes key events to handleKeyEvent so the back key is
        // caught.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((view, keyCode, event) -> handleKeyEvent(view, keyCode, event));
    }

    /**
     * Reads the launch arguments, decides the first split state from the tablet, dismissal,
     * picture-in-picture and orientation checks, locks fullscreen on the activity, and prepares
     * the layout, the two result web views and the cutout padding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        channelId = arguments.getString("channelid");
        gameId = arguments.getString("gameid");
        quality = arguments.getString("quality");
        startPosition = arguments.getLong("position");

        isLandscape = (AppFlags.isTablet && !landscapeDismissed && !getActivity().isInPictureInPictureMode() && (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) ? true : false;

        ((PlayerActivity)getActivity()).setFullscreenLocked(true);
        // Uses the split state computed above for the first right pane and refresh button states.
        setupLayoutListeners();
        setupWebView(wvLeft);
        setupWebView(wvRight);
        setupWindowCutout();
    }

    /**
     * Also a click handler. In split mode it reloads the left scoreboard page, and the right page
     * when its container is visible. In single-pane mode it reloads the left page only when that
     * container is visible.
     */
    @OnClick
    public void refreshWebView() {
        String url;
        if (isLandscape) {
            url = "https://m.sports-web.example/baseball/result/detail?gameId=" + gameId + "&landscape=left";
            loadResultWeb(wvLeftScoreboard, url);
            if (layoutWebViewRight.getVisibility() == View.VISIBLE) {
                url = "https://m.sports-web.example/baseball/result/detail?gameId=" + gameId + "&landscape=right";
                loadResultWeb(wvRight, url);
            }
        } else if (layoutWebViewLeft.getVisibility() == View.VISIBLE) {
            url = "https://m.sports-web.example/baseball/result/detail?gameId=" + gameId;
            loadResultWeb(wvLeft, url);
        }
    }
}
