/*
 * Drives a baseball game detail screen: a video player above score, matchup, other-stadium and
 * text-relay panels, with a mirrored right panel in tablet landscape dual mode. onResume requests
 * game info, and onLiveGameInfoResponse routes by state: LIVE gets a live player, bound panels and
 * 30-second polling; CANCEL shows a closing notice; PREV finishes with result 1017; other
 * responses may request highlights, which play a VOD clip or hand off to a result web page. Shared
 * fields (dualMode, devicePosture, gameLive, playerFragment) are rewritten by configuration
 * changes, player full-screen callbacks and changeDeviceState, then applied through short delayed
 * posts on the main looper.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.symbiote.media.ScaleHttpMediaView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.common.event.DataRefreshEvent;
import kr.co.garmelix.pooqV2.common.event.EventBus;
import kr.co.garmelix.pooqV2.presentation.customview.PooqWebView;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.main.web.JsBridge;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.live.LivePlayerFragment;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.vod.VodPlayerFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.BasePlayerFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.player.controller.GestureControllerView;
import kr.co.garmelix.pooqV2.player.detail.DetailDataApi;
import kr.co.garmelix.pooqV2.player.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.player.multichannel.MultiChannelActivity;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseBaseballLiveGameInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.remote.model.ResponseStadium;
import kr.co.garmelix.pooqV2.remote.model.ResponseStadiumGameInfo;
import kr.co.garmelix.pooqV2.tracking.ApiService;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.DeepLinkUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

import lib.app.common.util.log.LogTagHelper;
import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;

/**
 * Expects PlayerActivity as its host, since several paths cast getActivity() to it. onViewCreated
 * reads getArguments() directly, so instances should come from newInstance, which fills the keys
 * it reads.
 */
public class BaseballLiveDetailFragment extends BaseFragment {

    public static final String TAG = LogTagHelper.INSTANCE.makeLogTag(BaseballLiveDetailFragment.class);

    /**
     * Both bases end in "?" so callers append "gameId=" straight after. The detail base is also
     * extended with "&landscape=left" or "&landscape=right" in dual mode, and openWebViewFallback
     * wraps it inside a deep link.
     */
    public static final String WV_URL_SMS = "https://m.vodservice.example/baseball/relay/text?";
    public static final String WV_URL_DETAIL_BASE = "https://m.vodservice.example/baseball/result/detail?";

    /**
     * Read from the "gameid" argument. An empty value stops requestStadiumInfo and
     * requestHighlightContents from sending anything, and it is appended to every web view URL
     * built here.
     */
    private String gameId;
    private View rootView;
    /**
     * Set true in loadLiveData and false when a response is not live. refreshViews picks its
     * branch from it, updateRefreshButtons shows buttons only while it is true, and onResume
     * restarts polling only when it is true.
     */
    private boolean gameLive = false;
    private String quality;
    /**
     * -1 means no resume position, so createPlaybackHelper skips setPauseTime. onViewCreated
     * overwrites it with Bundle.getInt("position"), which returns 0 when the key is missing, so a
     * missing position becomes a pause time of 0.
     */
    private int pauseTime = -1;
    /**
     * True while a tablet in landscape shows the right-hand detail panel beside the player.
     * Recomputed in onViewCreated and onConfigurationChanged, read back from the controller in
     * fullScreenOff, and cleared by full-screen requests and tablet posture changes.
     */
    private boolean dualMode = false;
    /**
     * While true, onViewCreated and onConfigurationChanged keep dual mode off. It is reset to
     * false whenever dual mode is entered and whenever the screen is back in portrait.
     */
    private boolean dualModeSuppressed = false;

    /**
     * Holds the pending 30-second auto refresh; null when nothing is scheduled. cancelAutoRefresh
     * clears it, and startAutoRefresh replaces it so at most one refresh is pending.
     */
    private Handler refreshHandler;
    /**
     * Throttle for the manual refresh button; onClickRefresh clears it and enableRefresh sets it
     * back ten seconds later.
     */
    private boolean refreshEnabled = true;
    private DefaultPlayerPresenter playbackHelper;
    private ScaleHttpMediaView mediaView;
    /**
     * Copy of the latest response state. onLiveGameInfoResponse overwrites it before branching and
     * rewrites it to "END" when a LIVE state arrives without a result; an empty value at exception
     * time triggers the game-ended dialog.
     */
    private String gameState = "";

    /**
     * Last successful game-info result. While it is null, onResume performs the first full request
     * and onConfigurationChanged does nothing; once set, onResume only restarts polling for live
     * games.
     */
    private ResponseBaseballLiveGameInfo liveGameInfo;
    /**
     * First home-stadium entry taken from grid 6 of the game info, stamped with gameId. It feeds
     * the stadium panels and heads the list in the other-match dialog, marked as selected.
     */
    private ResponseStadium stadium;
    /**
     * Stadium list from the stadium-info response. The multi-channel actions open the other-match
     * dialog only when it is non-null and non-empty; otherwise they show a toast.
     */
    private List<ResponseStadium> otherMatches;
    /**
     * Built once by createMatchInfo from the first live response. Its title is passed to the
     * stadium views and to the multi-channel activity.
     */
    private BaseballDetailInfo matchInfo;
    private ResponseStadiumGameInfo stadiumGameInfo;
    /**
     * Highlight response. While null, a non-live game-info response requests it; once set, later
     * non-live responses only refresh the views.
     */
    private ResponseHLContents highlightContents;

    private DialogStadiumCheck stadiumCheckDialog;

    /**
     * The versus, score and stadium views are created lazily on first bind and then only updated,
     * so repeated polls reuse the same instances instead of adding more children.
     */
    private BaseballVersusInfoPagerView versusInfoPagerView;
    private BaseballVersusInfoView leftVersusInfoView;
    private BaseballVersusInfoView rightVersusInfoView;
    private BaseballLiveScoreView liveScoreView;
    private BaseballLiveScoreView stadiumScoreView;
    private BaseballUWVScoreView uwvScoreView;
    private BaseballStadiumView leftStadiumView;
    private BaseballStadiumView rightStadiumView;

    private BaseballTabView leftTabView;
    private BaseballTabView rightTabView;

    /**
     * Null until the first LIVE or highlight response; ensurePlayerFragment then creates a live or
     * VOD player once and keeps it for the fragment's lifetime.
     */
    public BasePlayerFragment playerFragment;

    // 2: 폴더블 텐트 자세, 3: 펼친 자세
    protected int devicePosture = 3;
    public enum TutorialType {
        MULTI_CHANNEL
    }

    //region][Bind View
    @BindView(R.id.layout_player) protected FrameLayout layoutPlayer;

    @BindView(R.id.iv_multi_channel) ImageView ivMultiChannel;
    @BindView(R.id.fl_baseball_tutorial) FrameLayout layoutBaseballTutorial;

    @BindView(R.id.iv_refresh_left) protected ImageButton ivRefreshLeft;
    @BindView(R.id.layout_detail_preview) LinearLayout layoutDetailPreview;
    @BindView(R.id.layout_preview_button) LinearLayout layoutPreviewButton;
    @BindView(R.id.layout_preview_button_first) FrameLayout layoutPreviewButtonFirst;
    @BindView(R.id.layout_preview_button_second) FrameLayout layoutPreviewButtonSecond;
    @BindView(R.id.tv_preview_button_first) TextView tvPreviewButtonFirst;
    @BindView(R.id.tv_preview_button_second) TextView tvPreviewButtonSecond;
    @BindView(R.id.tv_preview_message) TextView tvPreviewMessage;

    @BindView(R.id.flex_controller) FlexControllerView flexControllerView;
    @BindView(R.id.layout_progress_left) protected FrameLayout layoutProgressLeft;
    @BindView(R.id.layout_detail_left) protected FrameLayout layoutDetailLeft;
    @BindView(R.id.tab_layout_left) protected FrameLayout layoutTabViewLeft;
    @BindView(R.id.sv_current_info_left) protected ScrollView svCurrentInfoLeft;
    @BindView(R.id.layout_current_info_left) protected LinearLayout layoutCurrentInfoLeft;
    @BindView(R.id.layout_current_info_left_container) protected LinearLayout layoutCurrentInfoLeftContainer;
    @BindView(R.id.sv_stadium_info_left) protected ScrollView svStadiumInfoLeft;
    @BindView(R.id.layout_stadium_info_left) protected LinearLayout layoutStadiumInfoLeft;
    @BindView(R.id.layout_stadium_info_left_container) protected LinearLayout layoutStadiumInfoLeftContainer;
    @BindView(R.id.layout_current_score_left) protected FrameLayout layoutCurrentScoreLeft;
    @BindView(R.id.layout_stadium_score_left) protected FrameLayout layoutStadiumScoreLeft;
    @BindView(R.id.layout_info_left) protected LinearLayout layoutInfoLeft;
    @BindView(R.id.layout_sms_info_left) protected FrameLayout layoutSmsInfoLeft;
    @BindView(R.id.layout_webview_left) protected FrameLayout layoutWebViewLeft;
    @BindView(R.id.wv_left) protected PooqWebView wvLeft;
    @BindView(R.id.sv_scoreboard_left) protected ScrollView svScoreboardLeft;
    @BindView(R.id.layout_scoreboard_left) protected FrameLayout layoutScoreboardLeft;
    @BindView(R.id.wv_left_scoreboard) protected PooqWebView wvLeftScoreboard;
    @BindView(R.id.wv_sms_left) protected PooqWebView wvSmsLeft;

    @BindView(R.id.layout_progress_right) protected FrameLayout layoutProgressRight;
    @BindView(R.id.layout_detail_right) protected FrameLayout layoutDetailRight;
    @BindView(R.id.iv_refresh_right) protected ImageButton ivRefreshRight;
    @BindView(R.id.tab_layout_right) protected FrameLayout layoutTabViewRight;
    @BindView(R.id.sv_current_info_right) protected ScrollView svCurrentInfoRight;
    @BindView(R.id.layout_current_info_right) protected LinearLayout layoutCurrentInfoRight;
    @BindView(R.id.layout_current_info_right_container) protected LinearLayout layoutCurrentInfoRightContainer;
    @BindView(R.id.sv_stadium_info_right) protected ScrollView svStadiumInfoRight;
    @BindView(R.id.layout_stadium_info_right) protected LinearLayout layoutStadiumInfoRight;
    @BindView(R.id.layout_stadium_info_right_container) protected LinearLayout layoutStadiumInfoRightContainer;
    @BindView(R.id.layout_info_right) protected LinearLayout layoutInfoRight;
    @BindView(R.id.layout_sms_info_right) protected FrameLayout layoutSmsInfoRight;
    @BindView(R.id.layout_webview_right) protected FrameLayout layoutWebViewRight;
    @BindView(R.id.wv_right) protected PooqWebView wvRight;
    @BindView(R.id.wv_sms_right) protected PooqWebView wvSmsRight;
    @BindView(R.id.multi_channel_container) FrameLayout layoutMultiChannelContainer;

    /**
     * Callbacks from the stadium panels. Result and watch both reopen this screen for the tapped
     * game through the same live deep link.
     */
    private StadiumGameInfoView.ActionListener stadiumListener = new StadiumGameInfoView.ActionListener() {
        @Override
        public void clickResult(String gameId) {
            String url = "captvpooq://player/baseball/live?game_id=" + gameId;
            DeepLinkUtils.handleDeepLink(getActivity(), url, false);
        }

        @Override
        public void clickWatch(String gameId) {
            String url = "captvpooq://player/baseball/live?game_id=" + gameId;
            DeepLinkUtils.handleDeepLink(getActivity(), url, false);
        }

        @Override
        public void changeCheckStatus() {

        }

        @Override
        public void clickMultiChannel() {

            // A missing credential preference defaults to "none", so no stored login is handled
            // the same as a logged-out user and gets the login prompt.
            if(PrefMgr.INSTANCE.getString("credential", "none").equalsIgnoreCase("none")) {
                showLoginDialog(getString(R.string.muti_channel_needed_login));
            }else {
                if(otherMatches != null && otherMatches.size() > 0) {
                    showOtherMatchDialog();
                }else {
                    Toast.makeText(getContext(),getContext().getString(R.string.there_is_no_other_match), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    //endregion

    //region][PlayerClickListener

    @OnClick(R.id.layout_preview_button_first)
    void onClickPreviewFirstButton(View view) {
        // The button's tag carries the action string that the player fragment interprets; the cast
        // expects the tag to be a String, and the player fragment must already exist.
        String buttonAction = (String) view.getTag();
        playerFragment.processPreviewButtonAction(buttonAction);
    }

    @OnClick(R.id.layout_preview_button_second)
    void onClickPreviewSecondButton(View view) {
        String buttonAction = (String) view.getTag();
        playerFragment.processPreviewButtonAction(buttonAction);
    }

    @OnClick(R.id.iv_refresh_left)
    public void onClickRefresh() {
        // Throttles manual refreshes: a tap at 0 s sends a request and disables the button logic,
        // taps until 10 s are ignored, and the delayed enableRefresh re-arms it.
        if (refreshEnabled) {
            requestLiveGameInfo();
            refreshEnabled = false;
            new Handler(Looper.getMainLooper()).postDelayed(this::enableRefresh, 10 * 1000);
        }
    }

    @OnClick(R.id.iv_baseball_tutorial_close)
    public void onClickTutorialClose() {
        // Closing the tutorial also hides the multi-channel icon that showTutorial revealed with
        // it.
        layoutBaseballTutorial.setVisibility(View.GONE);
        if (ivMultiChannel.getVisibility() == View.VISIBLE) {
            ivMultiChannel.setVisibility(View.GONE);
        }
    }

    /**
     * Both views are bound to an empty handler, which makes them clickable so a tap on them does
     * nothing further.
     */
    @OnClick({R.id.iv_multi_channel, R.id.iv_tutorial_click})
    public void onClickTutorial() {
    }
    //endregion

    //region][Private Core Method
    private void initLayout() {
        // Runs from onViewCreated after dualMode is decided, so the refresh buttons and right
        // panel match that decision before the first layout pass.
        updateRefreshButtons();
        layoutDetailRight.setVisibility(dualMode ? View.VISIBLE : View.GONE);

        // The player size depends on the left panel's measured width, which is known only after
        // layout, so sizing waits for the first global layout. Tablets size in both orientations;
        // phones only in portrait, where the player is not full screen.
        layoutDetailLeft.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (DeviceInfo2.isTablet) {
                    updatePlayerLayout();
                } else {
                    int orientation = Utils.getScreenOrientation(getContext());
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        updatePlayerLayout();
                    }
                }
                // Removing itself keeps the listener to a single run; later size changes go
                // through onConfigurationChanged and changeDeviceState instead.
                layoutDetailLeft.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // A tablet opening in landscape without dual mode shows the player alone; the 200 ms delay
        // lets the initial layout finish before both panels are hidden.
        if (DeviceInfo2.isTablet && !dualMode && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            new Handler(Looper.getMainLooper()).postDelayed(this::enterTabletFullScreen, 200);
        }
    }

    /**
     * Wraps the current player fragment, so it must run after playerFragment is assigned. Empty
     * quality and a pause time of -1 are left unset so the presenter keeps its own defaults.
     */
    private void createPlaybackHelper() {
        playbackHelper = new DefaultPlayerPresenter(playerFragment);
        if (!TextUtils.isEmpty(quality)) {
            playbackHelper.setPlayerQuality(quality);
        }

        if (pauseTime > -1) {
            playbackHelper.setPauseTime(pauseTime);
        }
    }

    /**
     * Creates the player only on the first call, choosing live or VOD from isLive; later calls
     * skip creation and only reapply the current posture. The fragment transaction tag is
     * LivePlayerFragment's simple name for both kinds.
     */
    private void ensurePlayerFragment(boolean isLive) {
        if (playerFragment == null) {
            if (isLive) {
                playerFragment = LivePlayerFragment.newInstance();
            } else {
                playerFragment = VodPlayerFragment.newInstance();
            }
            playerFragment.setFlexControllerView(flexControllerView);
            FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), playerFragment, R.id.layout_player, LivePlayerFragment.class.getSimpleName());
            playerFragment.setPreviewListener(new BasePlayerFragment.PreviewLayoutListener() {
                @Override
                public void hidePreviewLayout() {
                    BaseballLiveDetailFragment.this.hidePreviewLayout();
                }
            });

            playerFragment.setAdPlayListener(null);
            playerFragment.setDualMode(dualMode);
            // fullScreenOn defers to enableFullScreenRequest by 200 ms. fullScreenOff re-reads
            // dual mode from the player controller and rebuilds the panel layout to match it.
            playerFragment.setFullScreenModeListener(new BasePlayerFragment.FullScreenListener() {
                @Override
                public void fullScreenOn() {
                    new Handler(Looper.getMainLooper()).postDelayed(BaseballLiveDetailFragment.this::enableFullScreenRequest, 200);
                }

                @Override
                public void fullScreenOff() {
                    dualMode = playerFragment.getControllerView().isDualMode();
                    // Both containers are emptied before re-adding liveScoreView, because Android
                    // refuses to add a view that still has a parent; this moves it to the
                    // scoreboard in dual mode or to the current-score slot otherwise.
                    layoutScoreboardLeft.removeAllViews();
                    layoutCurrentScoreLeft.removeAllViews();
                    if (liveScoreView != null) {
                        if (dualMode) {
                            layoutScoreboardLeft.addView(liveScoreView);
                        } else {
                            layoutCurrentScoreLeft.addView(liveScoreView);
                        }
                    }

                    if (dualMode) {
                        dualModeSuppressed = false;
                        layoutDetailRight.setVisibility(View.VISIBLE);
                    } else {
                        layoutDetailRight.setVisibility(View.GONE);
                        if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                            dualModeSuppressed = false;
                        }
                    }
                    refreshViews();
                    updateRefreshButtons();
                    // The 100 ms delay lets the visibility changes above lay out before
                    // restoreFullScreenLayout measures the left panel.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> restoreFullScreenLayout(), 100);
                }
            });

            playerFragment.setMultiChannelClickListener(() -> onMultiChannelClick());

            createPlaybackHelper();

            // Same sizing rule as in initLayout: tablets in either orientation, phones only in
            // portrait.
            if (DeviceInfo2.isTablet) {
                updatePlayerLayout();
            } else {
                int orientation = Utils.getScreenOrientation(getContext());
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    updatePlayerLayout();
                }
            }
        }

        // Runs on every call, including for an already existing player, so the flex controller and
        // player size follow the current posture.
        changeDeviceState(devicePosture);
    }

    private void restoreFullScreenLayout() {
        updatePlayerLayout();
        changeDeviceState(devicePosture);
    }

    /**
     * Leaves dual mode before resizing the player to fill its parent, then tells the activity a
     * full-screen request is active, which onConfigurationChanged and onViewCreated read to keep
     * dual mode off.
     */
    private void enableFullScreenRequest() {
        dualMode = false;
        playerFragment.setDualMode(false);
        setPlayerFullScreenMode();

        ((PlayerActivity)getActivity()).setFullScreenModeRequest(true);
        layoutDetailRight.setVisibility(View.GONE);
        changeDeviceState(devicePosture);
    }

    private void enableRefresh() {
        refreshEnabled = true;
    }

    /**
     * Keeps both tab strips on the same tab and both panels showing the same content: 0 shows
     * current game info, 1 other stadiums, 2 the text relay. Other positions only change the tab
     * strips.
     */
    private void selectTab(int position) {
        leftTabView.tabSelected(position);
        rightTabView.tabSelected(position);

        switch (position) {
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

    private void setupTabs() {
        // Tabs are built once per fragment instance; refreshViews calls this on every live
        // refresh, and the early return keeps it from rebuilding them.
        if (leftTabView != null) {
            return;
        }

        String[] tabTitles = {
                getString(R.string.baseball_live_tab_current_game_info),
                getString(R.string.baseball_live_tab_other_game_info),
                getString(R.string.baseball_live_tab_sms_info)
        };

        layoutTabViewLeft.removeAllViews();
        layoutTabViewRight.removeAllViews();

        leftTabView = new BaseballTabView(getContext(), position -> onLeftTabSelected(position));
        leftTabView.setTabs(tabTitles);
        layoutTabViewLeft.addView(leftTabView);

        rightTabView = new BaseballTabView(getContext(), position -> onRightTabSelected(position));
        layoutTabViewRight.addView(rightTabView);
        rightTabView.setTabs(tabTitles);

        // Opens on the other-stadiums tab rather than the first one.
        selectTab(1);
    }

    private void onLeftTabSelected(int position) {
        selectTab(position);
    }

    private void onRightTabSelected(int position) {
        selectTab(position);
    }

    private void bindVersusInfo(ResponseBaseballLiveGameInfo response) {
        List<ResponseBaseballLiveGameInfo.Grid> grids = response.getGrids();

        // Creates the left, right and pager views together on first bind; later calls only push
        // the new grid list into the existing views.
        if (leftVersusInfoView == null && rightVersusInfoView == null) {
            leftVersusInfoView = new BaseballVersusInfoView(getContext());
            rightVersusInfoView = new BaseballVersusInfoView(getContext());
            versusInfoPagerView = new BaseballVersusInfoPagerView(getContext());

            layoutCurrentInfoLeft.addView(leftVersusInfoView);
            layoutCurrentInfoRight.addView(rightVersusInfoView);
        }

        leftVersusInfoView.updateVersusInfo(grids);
        rightVersusInfoView.updateVersusInfo(grids);
        versusInfoPagerView.updateVersusInfo(grids);
    }

    private void bindScoreData(ResponseBaseballLiveGameInfo responseBaseballLiveGameInfo) {
        // Builds a fresh score model per response, so innings and totals come only from the
        // current poll.
        BaseballScoreData viewModel = new BaseballScoreData();
        viewModel.state = responseBaseballLiveGameInfo.getState();

        List<ResponseBaseballLiveGameInfo.Grid> grids = responseBaseballLiveGameInfo.getGrids();
        if (grids != null && grids.size() > 0) {
            // The response is positional: grid 6, sub-grid 1 holds the home stadium list and grid
            // 0, sub-grid 0 holds the inning rows. Stadium details are filled only when that path
            // exists; the score block below checks its own path.
            if (grids.size() >= 7
                    && grids.get(6).getGrids().size() > 1
                    && grids.get(6).getGrids().get(1).gethOMETADIUM().size() > 0) {
                stadium = grids.get(6).getGrids().get(1).gethOMETADIUM().get(0);
                stadium.setGameId(gameId);
                viewModel.stadium = stadium;
                viewModel.leftTeam.name = stadium.getLeftTeamName();
                viewModel.leftTeam.image = stadium.getLeftTeamImg();
                viewModel.leftTeam.score = stadium.getLeftTeamScore();
                viewModel.leftTeam.pitcherName = stadium.getLeftTeamPname();

                viewModel.rightTeam.name = stadium.getRightTeamName();
                viewModel.rightTeam.image = stadium.getRightTeamImg();
                viewModel.rightTeam.score = stadium.getRightTeamScore();
                viewModel.rightTeam.pitcherName = stadium.getRightTeamPname();

                // Date, Time, Place 설정
                String gameDate = stadium.getGameDate();
                String gameTime = stadium.getGameTime();

                try {
                    // Parses date and time together as yyyyMMddHHmm. The hour is not padded and
                    // the minute is, so a time of 0905 shows as "9:05"; MONTH is zero-based, hence
                    // the +1. If either part is empty, dateTime is left unset.
                    if (!TextUtils.isEmpty(gameDate) && !TextUtils.isEmpty(gameTime)) {
                        // SimpleDateFormat을 사용하여 날짜와 시간을 파싱
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(sdf.parse(gameDate + gameTime));

                        // 경기 시작 시간을 포맷
                        String startTime = Integer.toString(startCal.get(Calendar.HOUR_OF_DAY)) + ":"
                                + String.format(Locale.KOREA, "%02d", startCal.get(Calendar.MINUTE));

                        int month = startCal.get(Calendar.MONTH) + 1;
                        int day = startCal.get(Calendar.DATE);
                        String startDate = Integer.toString(month) + "/" + Integer.toString(day);

                        viewModel.dateTime = startDate + "  |  " + startTime;
                    }
                } catch (Exception e) {
                    // On a parse failure the raw date and time strings are shown instead of the
                    // formatted ones.
                    viewModel.dateTime = gameDate + "  |  " + gameTime;
                }

                viewModel.place = "(" + stadium.getGamePlace() + ")";
            }

            ResponseBaseballLiveGameInfo.Grid grid = grids.get(0);
            if (grid.getGrids() != null
                    && grid.getGrids().size() > 0
                    && grid.getGrids().get(0).getINNING().size() > 1) {
                ResponseBaseballLiveGameInfo.INNING homeInfo = null;
                ResponseBaseballLiveGameInfo.INNING awayInfo = null;
                // The row whose bhome reads "home" (any case) is the home team; otherwise row 1 is
                // taken as home. Home figures go to the right team and away figures to the left
                // team, matching the stadium names above.
                if (!TextUtils.isEmpty(grid.getGrids().get(0).getINNING().get(0).getBhome())
                    && grid.getGrids().get(0).getINNING().get(0).getBhome().equalsIgnoreCase("home")) {
                    homeInfo = grid.getGrids().get(0).getINNING().get(0);
                    awayInfo = grid.getGrids().get(0).getINNING().get(1);
                } else {
                    homeInfo = grid.getGrids().get(0).getINNING().get(1);
                    awayInfo = grid.getGrids().get(0).getINNING().get(0);
                }

                viewModel.rightTeam.run = homeInfo.getRun();
                viewModel.rightTeam.hit = homeInfo.getHit();
                viewModel.rightTeam.error = homeInfo.getErr();
                viewModel.rightTeam.baseOnBalls = homeInfo.getBb();

                // Empty inning cells are skipped, so the list holds only filled innings in order:
                // a game with innings 1 to 7 filled gives seven entries; an empty cell between
                // filled ones would shift later scores left by one.
                if (!TextUtils.isEmpty(homeInfo.getInningScore1())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore1());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore2())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore2());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore3())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore3());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore4())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore4());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore5())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore5());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore6())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore6());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore7())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore7());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore8())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore8());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore9())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore9());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore10())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore10());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore11())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore11());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore12())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore12());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore13())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore13());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore14())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore14());
                }

                if (!TextUtils.isEmpty(homeInfo.getInningScore15())) {
                    viewModel.rightTeam.inningScores.add(homeInfo.getInningScore15());
                }

                viewModel.leftTeam.run = awayInfo.getRun();
                viewModel.leftTeam.hit = awayInfo.getHit();
                viewModel.leftTeam.error = awayInfo.getErr();
                viewModel.leftTeam.baseOnBalls = awayInfo.getBb();

                if (!TextUtils.isEmpty(awayInfo.getInningScore1())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore1());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore2())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore2());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore3())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore3());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore4())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore4());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore5())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore5());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore6())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore6());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore7())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore7());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore8())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore8());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore9())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore9());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore10())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore10());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore11())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore11());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore12())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore12());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore13())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore13());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore14())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore14());
                }

                if (!TextUtils.isEmpty(awayInfo.getInningScore15())) {
                    viewModel.leftTeam.inningScores.add(awayInfo.getInningScore15());
                }

                // All three score views are created together on the first bind. liveScoreView goes
                // to the scoreboard area in dual mode and to the current-score slot otherwise, and
                // fullScreenOff moves it later when the mode changes.
                if (liveScoreView == null && stadiumScoreView == null && uwvScoreView == null) {
                    liveScoreView = new BaseballLiveScoreView(getContext());
                    stadiumScoreView = new BaseballLiveScoreView(getContext());
                    uwvScoreView = new BaseballUWVScoreView(getContext());

                    if (dualMode) {
                        layoutScoreboardLeft.addView(liveScoreView);
                    } else {
                        layoutCurrentScoreLeft.addView(liveScoreView);
                    }

                    layoutStadiumScoreLeft.addView(stadiumScoreView);
                }

                liveScoreView.updateScoreData(viewModel);
                stadiumScoreView.updateScoreData(viewModel);
                uwvScoreView.updateScoreData(viewModel);
            } else {
                // Fewer than two inning rows, or no grids at all, is treated as a finished game:
                // the notice dialog closes the activity on confirm.
                showGameEndedDialog();
            }
        } else {
            showGameEndedDialog();
        }
    }

    /**
     * Uses matchInfo's title when creating the views, so it relies on loadLiveData having created
     * matchInfo.
     */
    private void bindStadiumInfo(ResponseStadiumGameInfo responseStadiumGameInfo) {

        if (leftStadiumView == null && rightStadiumView == null) {
            leftStadiumView = new BaseballStadiumView(getActivity(), matchInfo.getTitle(), stadiumListener);
            rightStadiumView = new BaseballStadiumView(getActivity(), matchInfo.getTitle(), stadiumListener);

            layoutStadiumInfoLeft.addView(leftStadiumView);
            layoutStadiumInfoRight.addView(rightStadiumView);
        }

        // Finds the first grid whose section is STADIUM, then walks forward through consecutive
        // grids with non-empty sub-grids; each one carrying a STADIUM list replaces otherMatches
        // and updates both panels, so the last such list wins. The inner loop stops at the first
        // empty grid and the outer increment then steps past it.
        for (int i = 0; i < responseStadiumGameInfo.getGrids().size(); i++) {
            if (responseStadiumGameInfo.getGrids().get(i).getSection().equalsIgnoreCase("STADIUM")) {
                for (; i < responseStadiumGameInfo.getGrids().size() && responseStadiumGameInfo.getGrids().get(i).getGrids().size() > 0; i++) {
                    if (responseStadiumGameInfo.getGrids().get(i).getGrids().get(0).getSTADIUM() != null) {
                        otherMatches = responseStadiumGameInfo.getGrids().get(i).getGrids().get(0).getSTADIUM();

                        leftStadiumView.updateStadiumInfo(stadium, otherMatches);
                        rightStadiumView.updateStadiumInfo(stadium, otherMatches);
                    }
                }
            }
        }
    }

    /**
     * Hands a finished game over to the result web page. A record flag of "n" shows the game-ended
     * notice instead, which closes the activity on confirm.
     */
    private void openWebViewFallback(String gameId) {
        // 하이라이트 가능 유무 확인
        if(liveGameInfo != null && liveGameInfo.getRecordYn().toLowerCase().equals("n")) {
            showNoticeDialog(getString(R.string.notice_baseball_game_ended));
            return;
        }

        String wv_url = WV_URL_DETAIL_BASE + "gameId=" + gameId;
        String wv_title = "";

        // Titles the page as "left : right" from the first home-stadium entry; without grid 6 or
        // its entries the title stays empty or shows empty names.
        if (liveGameInfo != null) {
            if (liveGameInfo.getGrids().size() > 6
                    && liveGameInfo.getGrids().get(6).getGrids() != null
                    && liveGameInfo.getGrids().get(6).getGrids().size() > 1) {

                List<ResponseStadium> baseballMatches = liveGameInfo.getGrids().get(6).getGrids().get(1).gethOMETADIUM();
                String leftTeamName = "", rightTeamName = "";
                if (baseballMatches.size() > 0) {
                    leftTeamName = baseballMatches.get(0).getLeftTeamName();
                    rightTeamName = baseballMatches.get(0).getRightTeamName();
                }

                wv_title = leftTeamName + " : " + rightTeamName;
            }
        }

        String url = "captvpooq://basballwebview?url=" + wv_url + "&title=" + wv_title;
        DeepLinkUtils.handleDeepLink(getActivity(), url, false);

        // The current screen closes after the deep link is handed off.
        getActivity().finish();
    }
    //endregion

    //region][Private Display Method

    private void updateScoreboardVisibility() {
        // Dual mode shows the left scoreboard area and the right info panel; single mode shows
        // only the left info panel. The scoreboard web view is hidden in both cases here and shown
        // by updateWebViewVisibility for finished games.
        if (dualMode) {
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

    private void updateDisplayCutout() {
        // In landscape on API 28 and above, the window is allowed to extend into short-edge
        // cutouts and the player is padded by the safe insets. The padding is posted because the
        // window insets are read from the decor view after this attribute change. Portrait removes
        // the padding; landscape below API 28 changes nothing.
        if (Utils.getScreenOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getActivity().getWindow().setAttributes(layoutParams);

                new Handler(Looper.getMainLooper()).post(() -> {
                    applyDisplayCutoutPadding();
                });
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                resetPlayerPadding();
            });
        }
    }

    private void hidePreviewLayout() {
        layoutDetailPreview.setVisibility(View.GONE);
    }

    private void hidePlayerLayout() {
        layoutPlayer.setVisibility(View.GONE);
    }

    private void updateWebViewVisibility() {
        // For finished games, dual mode shows the left scoreboard page and the right page; single
        // mode shows only the left page.
        if (dualMode) {
            wvLeftScoreboard.setVisibility(View.VISIBLE);
            layoutWebViewLeft.setVisibility(View.GONE);
            layoutWebViewRight.setVisibility(View.VISIBLE);
        } else {
            wvLeftScoreboard.setVisibility(View.GONE);
            layoutWebViewLeft.setVisibility(View.VISIBLE);
            layoutWebViewRight.setVisibility(View.GONE);
        }
    }

    private void applyPlayerLayout() {

        layoutPlayerWithControls(0);
    }

    /**
     * Sizes the player and the bottom flex controller for the folding posture. Tablet landscape
     * forces the bottom padding to 0. The panel's measured width is used, or the screen width when
     * the panel has not been measured yet.
     */
    private void layoutPlayerWithControls(int bottomPadding) {
        int orientation = Utils.getScreenOrientation(getContext());
        if (DeviceInfo2.isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomPadding = 0;
        }

        int componentWidth = layoutDetailLeft.getMeasuredWidth();
        int componentHeight = layoutDetailLeft.getMeasuredHeight();

        if (componentWidth == 0) {
            componentWidth = Utils.getScreenWidth(getContext());
        }

        int playerWidth = componentWidth;
        int playerHeight = (int) Utils.getRatioLength((float) playerWidth, 16, 9);

        // Posture 2 gives the player half the panel's measured height; posture 3 derives the
        // height from the width at 16:9. devicePosture only ever holds 2 or 3 in this class.
        switch (devicePosture) {
            case 2:
                playerHeight = componentHeight / 2;
                break;

            case 3:
                playerHeight = (int) Utils.getRatioLength((float) playerWidth, 16, 9);
                break;
        }

        // The width is then derived back from the reduced height at 16:9, except that posture 2
        // keeps the full panel width.
        playerHeight = playerHeight - bottomPadding;
        playerWidth = (int) Utils.getRatioLength((float) playerHeight, 9, 16);
        switch (devicePosture) {
            case 2:
                playerWidth = componentWidth;
                break;

            case 3:
                playerWidth = (int) Utils.getRatioLength((float) playerHeight, 9, 16);
                break;
        }

        // Snaps a 1-pixel rounding shortfall to the full width: a 1080-wide panel with a computed
        // width of 1079 gets 1080.
        if (componentWidth - playerWidth == 1) {
            playerWidth = componentWidth;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(playerWidth, playerHeight);
        layoutParams.gravity = Gravity.CENTER;
        if (playerFragment != null && playerFragment.getVideoView() != null) {
            playerFragment.getVideoView().setLayoutParams(layoutParams);
            playerFragment.getVideoView().invalidate();
        }

        layoutPlayer.setLayoutParams(layoutParams);
        layoutPlayer.invalidate();

        // The flex controller spans the panel width and half its measured height, pinned to the
        // bottom of its RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(componentWidth, componentHeight / 2);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        flexControllerView.setLayoutParams(layoutParams1);
        flexControllerView.invalidate();
    }

    /**
     * Gives the player the full left-panel width with a 16:9 height, anchored right. It does
     * nothing until a player fragment exists.
     */
    private void updatePlayerLayout() {
        if (playerFragment == null) {
            return;
        }

        int componentWidth = layoutDetailLeft.getMeasuredWidth();
        if (componentWidth == 0) {
            componentWidth = Utils.getScreenWidth(getContext());
        }

        int componentHeight = (int) Utils.getRatioLength((float) componentWidth, 16, 9);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(componentWidth, componentHeight);
        layoutParams.gravity = Gravity.RIGHT;
        if (playerFragment.getVideoView() != null) {
            playerFragment.getVideoView().setLayoutParams(layoutParams);
            playerFragment.getVideoView().invalidate();
        }

        layoutPlayer.setLayoutParams(layoutParams);
        layoutPlayer.invalidate();
    }

    private void refreshViews() {
        // Live games rebuild tabs once and reload the relay pages; other games switch to the
        // result web pages and reload them.
        if (gameLive) {
            setupTabs();
            loadSmsWebViews();
            updateScoreboardVisibility();
        } else {
            updateWebViewVisibility();
            refreshWebView();
        }
    }

    private void loadSmsWebViews() {
        // Runs from refreshViews, so during live polling the relay pages in both panels reload on
        // each successful LIVE response.
        String url = WV_URL_SMS + "gameId=" + gameId;
        loadWebUrl(wvSmsLeft, url);
        loadWebUrl(wvSmsRight, url);
    }

    /**
     * Makes the player container and video view fill their parent, then moves focus to the player
     * so key events reach it.
     */
    private void setPlayerFullScreenMode() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutPlayer.setLayoutParams(layoutParams);
        layoutPlayer.invalidate();

        if (playerFragment != null) {
            if (playerFragment.getVideoView() != null) {
                playerFragment.getVideoView().setLayoutParams(layoutParams);
                playerFragment.getVideoView().invalidate();
            }

            playerFragment.getView().requestFocus();
        }
    }

    /**
     * Records the posture if it is 2 or 3, otherwise keeps the previous one, then applies it.
     * Phones in landscape, tablets in portrait and tablets in dual mode hide the flex controller
     * and stop. Posture 2 on a tablet leaves dual mode, requests full screen, resizes with the
     * controller and shows it; posture 3 on a tablet goes full screen and hides it; phones resize
     * the player in both postures.
     */
    public void changeDeviceState(int posture) {
        LogTagHelper.INSTANCE.d(TAG, "changeDeviceState devicePosture = " + posture);
        if ((posture == 2)
                || (posture == 3)) {
            devicePosture = posture;
        }

        if (!DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            flexControllerView.setVisibility(View.GONE);
            return;
        }

        if (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            flexControllerView.setVisibility(View.GONE);
            return;
        }

        if (DeviceInfo2.isTablet && dualMode) {
            flexControllerView.setVisibility(View.GONE);
            return;
        }

        // The switch uses the argument, not devicePosture, so any value other than 2 or 3 passes
        // the checks above and changes nothing further. The tablet branches call into
        // playerFragment and need it to exist.
        switch (posture) {
            case 2:
                if (DeviceInfo2.isTablet) {
                    dualMode = false;
                    playerFragment.setDualMode(dualMode);
                    ((PlayerActivity)getActivity()).dualModeChanged(dualMode);
                    ((PlayerActivity)getActivity()).setFullScreenModeRequest(true);
                    layoutDetailRight.setVisibility(View.GONE);

                    layoutDetailRight.setVisibility(View.GONE);
                    // Resizing is posted so it runs after the visibility change above and the
                    // activity's full-screen request take effect.
                    new Handler(Looper.getMainLooper()).post(() -> applyPlayerLayout());
                } else {
                    layoutPlayerWithControls(0);
                }
                flexControllerView.setVisibility(View.VISIBLE);
                break;

            case 3:
                if (DeviceInfo2.isTablet) {
                    dualMode = false;
                    playerFragment.setDualMode(dualMode);
                    ((PlayerActivity)getActivity()).dualModeChanged(dualMode);
                    ((PlayerActivity)getActivity()).setFullScreenModeRequest(true);
                    layoutDetailRight.setVisibility(View.GONE);

                    layoutDetailRight.setVisibility(View.GONE);
                    new Handler(Looper.getMainLooper()).post(() -> enterFullScreen());
                } else {
                    layoutPlayerWithControls(0);
                }
                flexControllerView.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Same flow as the stadium panel's multi-channel action: logged-out users get the login
     * prompt, users with other matches get the selection dialog, and the rest get a toast.
     */
    private void onMultiChannelClick() {
        if(PrefMgr.INSTANCE.getString("credential", "none").equalsIgnoreCase("none")) {
            showLoginDialog(getString(R.string.muti_channel_needed_login));
        }else {
            if(otherMatches != null && otherMatches.size() > 0) {
                showOtherMatchDialog();
            }else {
                Toast.makeText(getContext(),getContext().getString(R.string.there_is_no_other_match), Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void enterFullScreen() {
        setPlayerFullScreenMode();
    }

    /**
     * Hides both detail panels so the player alone fills the screen, and clears the activity's
     * full-screen request flag, so that flag stays false for this tablet landscape case.
     */
    private void enterTabletFullScreen() {
        ((PlayerActivity)getActivity()).setFullScreenModeRequest(false);
        layoutDetailRight.setVisibility(View.GONE);
        layoutDetailLeft.setVisibility(View.GONE);
        setPlayerFullScreenMode();
    }
    //endregion

    //region][Private Data

    private void showLoginDialog(String msg){
        // The login screen is started from the activity with request code 101, the same code
        // onActivityResult handles as a return from login.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.str_log_in), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginActivity.class);
                        getActivity().startActivityForResult(intent, 101);
                    }
                })
                .setNegativeButton(getContext().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void showNoticeDialog(String message) {
        // The dialog cannot be cancelled, so confirming is the only way out and it closes the
        // activity through onNoticeConfirm.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getContext().getString(R.string.str_ok), (dialog, which) -> onNoticeConfirm(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void onNoticeConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        getActivity().finish();
    }

    private void setProgressVisibility(int visibility) {
        layoutProgressLeft.setVisibility(visibility);
        layoutProgressRight.setVisibility(visibility);
    }

    private void updateRefreshButtons() {
        if (gameLive) {
            // The left refresh button shows only for a live game in single mode in portrait; the
            // right one shows only for a live game in dual mode.
            ivRefreshLeft.setVisibility(dualMode ? View.GONE : (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE));
            ivRefreshRight.setVisibility(dualMode ? View.VISIBLE : View.GONE);
        } else {
            ivRefreshLeft.setVisibility(View.GONE);
            ivRefreshRight.setVisibility(View.GONE);
        }
    }

    private void showGameEndedDialog() {
        showNoticeDialog(getString(R.string.notice_baseball_game_ended));
    }

    private void releaseMediaView() {
        if (mediaView != null) {
            mediaView.release();
            mediaView = null;
        }
    }

    private void refreshLiveData() {
        // Requests fresh data and schedules the next refresh 30 seconds later, which keeps the
        // polling cycle going.
        requestLiveGameInfo();
        startAutoRefresh();
    }

    private void cancelAutoRefresh() {
        if (refreshHandler != null) {
            // A null token removes every pending message and runnable on this handler, including
            // the scheduled refresh.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    private void loadLiveData() {
        // The stadium request is sent first and answers asynchronously; gameLive is set before
        // refreshViews so the live branch is taken. matchInfo is built only on the first live
        // response, then score and versus data are bound from the same result.
        requestStadiumInfo();

        gameLive = true;

        if (matchInfo == null) {
            createMatchInfo(liveGameInfo);
        }
        bindScoreData(liveGameInfo);
        bindVersusInfo(liveGameInfo);

        refreshViews();
        updateRefreshButtons();
        // startAutoRefresh cancels what refreshLiveData scheduled moments earlier and reschedules,
        // so the next poll comes 30 seconds after the latest live response is handled.
        startAutoRefresh();
    }

    private void createMatchInfo(ResponseBaseballLiveGameInfo liveGameInfo) {
        // Uses the same grid-6 lookup as bindScoreData; without it, matchInfo carries only the
        // game id.
        ResponseStadium matchInfo = findStadium(liveGameInfo);

        ResponseStadium stadium = matchInfo;
        this.matchInfo = new BaseballDetailInfo();
        if (stadium != null) {
            this.matchInfo.setContentId(stadium.getServiceId());
            this.matchInfo.setStartTime(stadium.getStartTime());
        }
        this.matchInfo.setGameId(gameId);

        if (stadium != null) {
            try {
                // Date, Time, Place 설정
                String startDate = stadium.getGameDate();
                String gameTime = stadium.getGameTime();

                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(gameTime)) {
                    // SimpleDateFormat을 사용하여 날짜와 시간을 파싱
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA);
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(sdf.parse(startDate + gameTime));

                    String home = stadium.getLeftTeamName();
                    String away = stadium.getRightTeamName();
                    String stadiumName = stadium.getGamePlace();
                    // The title is the left team name, " VS ", the right team name and the place
                    // in parentheses.
                    this.matchInfo.setTitle(home + " VS " + away + "(" + stadiumName + ")");
                    this.matchInfo.setMatchDate(startDate);

                    // 경기 시작 시간과 예상 종료 시간을 포맷
                    String startTime = Integer.toString(startCal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format(Locale.KOREA, "%02d", startCal.get(Calendar.MINUTE));

                    // 예상 종료 시간 (4시간 뒤)으로 설정
                    startCal.add(Calendar.HOUR, 4);
                    String endTime = Integer.toString(startCal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format(Locale.KOREA, "%02d", startCal.get(Calendar.MINUTE));

                    this.matchInfo.setMatchStartTime(startTime);
                    this.matchInfo.setMatchEndTime(endTime);

                }
            } catch (Exception e) {
            }
        }

        if (playerFragment != null) {
            // Passes the match to an existing player as live baseball content; on the first live
            // response the player has just been created by ensurePlayerFragment.
            playerFragment.setContentDetailInfo(VideoView.ContentType.BBLIVE, this.matchInfo, 0, quality);
        }
    }

    private ResponseStadium findStadium(ResponseBaseballLiveGameInfo matchInfo) {
        List<ResponseBaseballLiveGameInfo.Grid> grids = matchInfo.getGrids();
        if (grids != null
                && grids.size() > 0
                && grids.size() >= 7
                && grids.get(6).getGrids().size() > 1
                && grids.get(6).getGrids().get(1).gethOMETADIUM().size() > 0) {
            return grids.get(6).getGrids().get(1).gethOMETADIUM().get(0);
        } else {
            return null;
        }
    }

    private void startAutoRefresh() {
        cancelAutoRefresh();
        // Uses a fresh main-thread handler each time, so cancelAutoRefresh can drop the whole
        // schedule by clearing it.
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.postDelayed(() -> refreshLiveData(), 30 * 1000);
    }

    private void setHighlightContent() {
        playerFragment.setContentDetailInfo(VideoView.ContentType.BBHL, highlightContents, 0, quality);
    }

    private void loadWebUrl(PooqWebView webView, String url) {
        // The ItemWebUrl name is fixed, and only its url is passed on. The black background is set
        // before loading.
        ItemWebUrl webItem = new ItemWebUrl("BaseballResultWeb", url);

        // Sets the black background before loading the page.
        webView.setBackgroundColor(0xFF000000);
        webView.loadUrl(getActivity(), webItem.url);
    }
    //endregion

    //region][Private Dialog
    private void showOtherMatchDialog() {
        // The selection list puts the current game first, marked selected, followed by the other
        // matches whose state equals "LIVE", unselected. The dialog fragment is placed in the
        // watch_other_match_container view and the multi-channel container is shown.
        final String stadiumFragment = DialogStadiumCheck.class.getSimpleName();
        stadiumCheckDialog = new DialogStadiumCheck();
        stadiumCheckDialog.setOnClickListener(new DialogStadiumCheck.ClickListener() {
            @Override
            public void onClickCancel() {
                layoutMultiChannelContainer.setVisibility(View.GONE);
            }

            @Override
            public void onClickWatch(ArrayList<String> channels, String gameId) {

                // Opens the multi-channel screen with the chosen channels, this match's title and
                // the chosen game id; FLAG_ACTIVITY_CLEAR_TOP makes an existing instance further
                // up the task receive it instead of stacking another.
                Intent intent = new Intent(getContext(), MultiChannelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("args_channels", channels);

                intent.putExtra("args_title", matchInfo.getTitle());
                intent.putExtra("gameId", gameId);
                getContext().startActivity(intent);
            }
        });

        FragmentTransactions.replaceFragment(getActivity().getSupportFragmentManager(), stadiumCheckDialog, R.id.watch_other_match_container, stadiumFragment);

        List<ResponseStadium> models = new ArrayList<>();
        if (stadium != null) {
            stadium.setSelected(true);
            models.add(stadium);
        }

        for (ResponseStadium item : otherMatches) {
            if (item.getState().equals("LIVE")) {
                item.setSelected(false);
                models.add(item);
            }
        }

        stadiumCheckDialog.setStadiumList(models);
        layoutMultiChannelContainer.setVisibility(View.VISIBLE);
    }
    //endregion

    //region][Tablet
    private void updateLayoutAfterDualChange() {
        // Posted 100 ms after entering dual mode so the right panel has been laid out before the
        // left panel's width is measured.
        updatePlayerLayout();
    }

    private void updateLayoutAfterOrientation() {
        updatePlayerLayout();
    }

    private void enterFullScreenDelayed() {
        setPlayerFullScreenMode();
    }
    //endregion

    //region][Network
    private void requestLiveGameInfo() {
        // The response arrives through an observer tied to this fragment's lifecycle, so it is
        // delivered only while the fragment is active.
        ApiService apiService = RestfulService.provideApiService(CommonUtils2.replaceToQuaraniaDomain("https://api.vodservice.example"), true, true);
        DetailDataApi.getInstance().requestBaseballLiveGameInfo(apiService, gameId)
                .observe(this, response -> onLiveGameInfoResponse(response));
    }

    private void onLiveGameInfoResponse(CommonResponse<ResponseBaseballLiveGameInfo> commonResponse) {
        // 프로그래스바 숨기기
        setProgressVisibility(View.GONE);

        try {
            if (commonResponse.getResult() != null) {
                liveGameInfo = (ResponseBaseballLiveGameInfo) commonResponse.getResult();
                gameState = liveGameInfo.getState();

                // A live game needs a non-empty result and a LIVE state. The player is created
                // right away and the data binding is posted to the next main-thread message.
                if (!TextUtils.isEmpty(liveGameInfo.getResult())
                        && !TextUtils.isEmpty(liveGameInfo.getState())
                        && liveGameInfo.getState().equalsIgnoreCase("LIVE")) {
                    ensurePlayerFragment(true);
                    new Handler(Looper.getMainLooper()).post(() -> loadLiveData());
                } else if (!TextUtils.isEmpty(liveGameInfo.getState())
                        && liveGameInfo.getState().equalsIgnoreCase("CANCEL")) {
                    showNoticeDialog(getString(R.string.game_canceled));
                } else if (!TextUtils.isEmpty(liveGameInfo.getState())
                        && liveGameInfo.getState().equalsIgnoreCase("PREV")) {
                    Intent intent = new Intent();
                    // A PREV state returns result code 1017 to the caller and closes the activity.
                    getActivity().setResult(1017, intent);
                    getActivity().finish();
                } else {
                    gameLive = false;

                    // gameState was just overwritten with the new state, so this is true only when
                    // the state reads LIVE but the result is empty; the game is then marked END
                    // and polling stops without requesting highlights.
                    if (!TextUtils.isEmpty(gameState) && gameState.equalsIgnoreCase("LIVE")) {
                        gameState = "END";
                        cancelAutoRefresh();
                        return;
                    }

                    if (highlightContents == null) {
                        requestHighlightContents();
                    } else {
                        // With highlights already loaded, a non-live response redraws the views
                        // only on API levels above 23.
                        if (Build.VERSION.SDK_INT > 23) {
                            refreshViews();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The game-ended dialog appears only for a failure before any state was recorded; a
            // failure during polling is only logged.
            if (TextUtils.isEmpty(gameState)) {
                showGameEndedDialog();
            }
        }
    }

    private void requestStadiumInfo() {
        if (!TextUtils.isEmpty(gameId)) {
            ApiService apiService = RestfulService.provideApiService(CommonUtils2.replaceToQuaraniaDomain("https://api.vodservice.example"), true, true);
            DetailDataApi.getInstance().requestBaseballStadiumInfo(apiService, gameId)
                    .observe(this, response -> onStadiumInfoResponse(response));
        }
    }

    private void onStadiumInfoResponse(CommonResponse<ResponseStadiumGameInfo> commonResponse) {
        try {
            if (commonResponse.getResult() != null) {
                // Keeps the result and binds it into both stadium panels; a missing result goes to
                // onStadiumInfoFailed.
                stadiumGameInfo = commonResponse.getResult();
                bindStadiumInfo(stadiumGameInfo);
            } else {
                onStadiumInfoFailed();
            }
        } catch (Exception e) {
            onStadiumInfoFailed();
        }
    }

    private void onStadiumInfoFailed() {
    }

    private void requestHighlightContents() {
        if (!TextUtils.isEmpty(gameId)) {
            // Uses the ApiService overload without an explicit base URL, unlike the game-info and
            // stadium requests.
            ApiService apiService = RestfulService.provideApiService(true, true);
            DetailDataApi.getInstance().requestBaseballHLContents(apiService, gameId)
                    .observe(this, response -> onHighlightResponse(response));
        }
    }

    private void onHighlightResponse(CommonResponse<ResponseHLContents> commonResponse) {
        try {
            if (commonResponse.getResult() != null) {
                highlightContents = commonResponse.getResult();
                // On API 25 and above a highlight plays in this screen through a VOD player, or
                // the player is hidden and the result page opens. Below that, a highlight opens
                // through its own deep link and the player is not hidden before the result page
                // opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    if (!TextUtils.isEmpty(highlightContents.contentid)) {
                        ensurePlayerFragment(false);
                        // The content is handed to the player in a posted message, after
                        // ensurePlayerFragment has started the player's fragment transaction.
                        new Handler(Looper.getMainLooper()).post(() -> setHighlightContent());
                        refreshViews();
                    } else {
                        hidePlayerLayout();
                        openWebViewFallback(gameId);
                     }
                } else {
                    if (!TextUtils.isEmpty(highlightContents.contentid)) {
                        openHighlightPlayer(highlightContents.contentid);
                    } else {
                        openWebViewFallback(gameId);
                    }
                }
            } else {
                hidePlayerLayout();
                openWebViewFallback(gameId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            hidePlayerLayout();
            openWebViewFallback(gameId);
        }
    }
    //endregion

    //region][Player Control
    public void requestDoubleTap(GestureControllerView.SeekDirection direction) {
        // Forwards the double-tap seek only when both the player and its controller exist.
        if (playerFragment != null && playerFragment.getControllerView() != null) {
            playerFragment.getControllerView().requestDoubleTap(direction);
        }
    }
    //endregion

    //region][Webview Control]
    @OnClick(R.id.wv_left)
    public void refreshWebView() {
        // Also runs when the left result web view is tapped. In dual mode it loads the left and
        // right landscape pages, the right one only if its panel is visible; in single mode it
        // loads the plain page into the left view if that panel is visible.
        if (dualMode) {
            String url = WV_URL_DETAIL_BASE + "gameId=" + gameId + "&landscape=left";
            loadWebUrl(wvLeftScoreboard, url);

            if (layoutWebViewRight.getVisibility() == View.VISIBLE) {
                url = WV_URL_DETAIL_BASE + "gameId=" + gameId + "&landscape=right";
                loadWebUrl(wvRight, url);
            }
        } else {
            if (layoutWebViewLeft.getVisibility() == View.VISIBLE) {
                String url = WV_URL_DETAIL_BASE + "gameId=" + gameId;
                loadWebUrl(wvLeft, url);
            }
        }
    }
    //endregion

    //region][Tutorial]
    private void showTutorial(TutorialType tutorialType) {
        // Shows the multi-channel tutorial once: it requires multi-channel support (true when
        // unset) and an unset seen flag, and the flag is stored before the overlay appears, so
        // later landscape turns skip it.
        switch (tutorialType) {
            case MULTI_CHANNEL:
                PrefMgr prefs = PrefMgr.INSTANCE;
                if (prefs.getBoolean("PREF_SUPPORT_MULTICHANNEL", true) && !prefs.getBoolean("PREF_BB_TUTORIAL_MULTI_CHANNEL", false)) {
                    prefs.put("PREF_BB_TUTORIAL_MULTI_CHANNEL", true);
                    ivMultiChannel.setVisibility(View.VISIBLE);
                    layoutBaseballTutorial.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    //endregion

    //region][MediaEvent]
    public void mediaEventPlayPause() {
        playerFragment.togglePlayPause();
    }

    public void mediaEventSeekForward() {
        // Seek events are ignored until a player exists.
        if (playerFragment != null) {
            playerFragment.seekVideoForward();
        }
    }

    public void mediaEventSeekPrev() {
        if (playerFragment != null) {
            playerFragment.seekVideoPrev();
        }
    }

    //endregion

    //region][Hole
    private void applyDisplayCutoutPadding() {
        // Reads the cutout of the current window; the padding stays zero when there is no cutout
        // or it has no bounding rectangles. Otherwise the player is padded by the safe insets, so
        // a landscape cutout on the left gives a left padding equal to that safe inset and 0
        // elsewhere.
        if (getActivity().getWindow().getDecorView() != null
            && getActivity().getWindow().getDecorView().getRootWindowInsets() != null) {
            DisplayCutout displayCutout = getActivity().getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();

            if (displayCutout == null) {
                if (playerFragment != null) {
                    playerFragment.setLayoutPadding(0, 0, 0,0);
                }
                return;
            }

            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects == null || rects.size() == 0) {
                if (playerFragment != null) {
                    playerFragment.setLayoutPadding(0, 0, 0,0);
                }
                return;
            }

            int left = displayCutout.getSafeInsetLeft();
            int top = displayCutout.getSafeInsetTop();
            int right = displayCutout.getSafeInsetRight();
            int bottom = displayCutout.getSafeInsetBottom();

            if (playerFragment != null) {
                playerFragment.setLayoutPadding(left, top, right,bottom);
            }
        }
    }


    private void resetPlayerPadding() {
        if (playerFragment != null) {
            playerFragment.setLayoutPadding(0, 0, 0,0);
        }
    }

    //endregion

    private void openHighlightPlayer(String contentId) {
        // Opens the highlight in a separate player via deep link; this screen stays open.
        String url = "captvpooq://player/baseball/highlight?contentid=" + contentId;
        DeepLinkUtils.handleDeepLink(getActivity(), url, false);
    }

    //endregion

    //region][Activity Callback]
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100 and 101 reopen the baseball detail screen for this game and post a
        // data refresh event whatever the result code; other results go to the player fragment if
        // it exists.
        if (requestCode == 100 || requestCode == 101) {
            NavigationUtils.moveBaseballDetailActivity(getActivity(), VideoView.ContentType.BBLIVE.name(), gameId);
            EventBus.getInstance().post(new DataRefreshEvent());
        } else {
            if (playerFragment != null) {
                playerFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Nothing is reconfigured until the views are bound and the first game-info response has
        // arrived.
        if (layoutDetailLeft == null || layoutDetailRight == null || liveGameInfo == null) {
            return;
        }

        int orientation = Utils.getScreenOrientation(getContext());
        // In landscape the multi-channel tutorial is offered once if its icon is not already
        // showing; portrait hides both the icon and the overlay.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (ivMultiChannel.getVisibility() != View.VISIBLE) {
                onClickTutorialClose();
                showTutorial(TutorialType.MULTI_CHANNEL);
            } else {
                layoutBaseballTutorial.setVisibility(View.GONE);
            }
        } else {
            ivMultiChannel.setVisibility(View.GONE);
            layoutBaseballTutorial.setVisibility(View.GONE);
        }

        // Dual mode applies only to tablets in landscape when it is not suppressed and the
        // activity has no full-screen request; every other combination turns it off.
        if (DeviceInfo2.isTablet && !dualModeSuppressed && !((PlayerActivity) getActivity()).isFullScreenModeRequest() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dualMode = true;

        } else {
            dualMode = false;
        }

        if (playerFragment != null) {
            playerFragment.setDualMode(dualMode);
        }

        if (dualMode) {
            dualModeSuppressed = false;
            layoutDetailRight.setVisibility(View.VISIBLE);

            // Layout updates are delayed (100 ms for dual, 200 ms otherwise) so the new
            // configuration's layout pass has run before sizes are measured. Landscape without
            // dual mode goes full screen.
            new Handler(Looper.getMainLooper()).postDelayed(() -> updateLayoutAfterDualChange(), 100);
        } else {
            layoutDetailRight.setVisibility(View.GONE);

            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                dualModeSuppressed = false;
                new Handler(Looper.getMainLooper()).postDelayed(() -> updateLayoutAfterOrientation(), 200);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> enterFullScreenDelayed(), 200);
            }
        }

        // After the mode change the panels, refresh buttons, cutout padding and posture layout are
        // all reapplied in that order.
        refreshViews();
        updateRefreshButtons();
        updateDisplayCutout();
        changeDeviceState(devicePosture);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps its fields, such as liveGameInfo and playerFragment, if the
        // activity is recreated, so onResume takes the refresh path instead of reloading from
        // scratch.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_player_baseball_live_detail, container, false);

        // The annotated views are bound before rootView is stored and before any other lifecycle
        // method reads them.
        bindViews(main);

        rootView = main;
        return main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops polling and releases the media view before clearing DetailDataApi's shared state.
        cancelAutoRefresh();
        releaseMediaView();
        DetailDataApi.getInstance().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto refresh stops here. onResume requests again and restarts the 30-second cycle while
        // the game is live.
        cancelAutoRefresh();
        if (mediaView != null) {
            mediaView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume with a game id shows the loading indicator and requests game info. The
        // back-key listener is attached only on this first-load path.
        if (liveGameInfo == null) {
            if (!TextUtils.isEmpty(gameId)) {
                setProgressVisibility(View.VISIBLE);
                requestLiveGameInfo();
            } else {
                if (highlightContents == null) {
                    if (!TextUtils.isEmpty(gameId)) {
                        gameLive = false;
                        refreshViews();
                        requestHighlightContents();
                    }
                }
            }

            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener((view, keyCode, event) -> {

                if (handleKeyEvent(view, keyCode, event)) return true;

                return false;
            });
        } else if (gameLive) {
            refreshLiveData();
        }

        if (mediaView != null) {
            mediaView.start();
        }
    }

    private boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        // Acts only on the release of the back key. A visible player gets the key first, otherwise
        // the activity closes; other keys are not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (layoutPlayer.getVisibility() == View.VISIBLE
                    && playerFragment != null) {
                playerFragment.processBackKey(keyCode, event);
                return true;
            }

            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        String channelId = args.getString("channelid");
        gameId = args.getString("gameid");
        quality = args.getString("quality");
        pauseTime = args.getInt("position");

        // Dual mode is decided from the activity's full-screen flag before the flag is cleared, so
        // a full-screen request from before recreation keeps dual mode off for this pass.
        if (DeviceInfo2.isTablet && !dualModeSuppressed && !((PlayerActivity) getActivity()).isFullScreenModeRequest() && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            dualMode = true;
        } else {
            dualMode = false;
        }

        ((PlayerActivity)getActivity()).setFullScreenModeRequest(false);
        initLayout();

        setupWebView(wvLeft);
        setupWebView(wvRight);
        updateDisplayCutout();
    }

    private void setupWebView(PooqWebView webView) {
        if (webView != null) {
            // Exposes a JsBridge to page scripts under the name "Android" and enables pinch zoom
            // with the built-in controls.
            webView.getWebView().addJavascriptInterface(new JsBridge(getActivity()), "Android");
            webView.getWebView().getSettings().setBuiltInZoomControls(true);
            webView.getWebView().getSettings().setSupportZoom(true);
        }
    }

    public static BaseballLiveDetailFragment newInstance(String channelId, String gameId, int position, String quality, String credential) {
        BaseballLiveDetailFragment fragment = new BaseballLiveDetailFragment();

        // Argument keys match what onViewCreated reads; position is stored as an int and read back
        // as the pause time.
        Bundle args = new Bundle();
        args.putString("channelid", channelId);
        args.putString("gameid", gameId);
        args.putString("quality", quality);
        args.putInt("position", position);
        args.putString("credential", credential);
        fragment.setArguments(args);

        return fragment;
    }
    //endregion

}
