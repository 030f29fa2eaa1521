/*
 * Runs the detail pane beside a live-channel player. It fetches the channel record for the id in
 * its arguments, checks adult rating, and passes the record to the player fragment; when the
 * player calls back, bindLiveDetail fills the meta, schedule, home-shopping and multiview parts
 * and two item lists backing the left and right RecyclerViews. The channelInfo field is the shared
 * state that most handlers read, and it is reset to null for each new view so onResume knows to
 * fetch again. Three tab views and three filter views are kept in step through selectTab and
 * applyFilter. Multiview polling runs on a main-looper Handler that onPause and onDestroy cancel.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.net.URLDecoder;
import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.list.FilterDialog;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.dialog.ConfirmDialog;
import kr.co.garmelix.pooqV2.presentation.web.ItemWebUrl;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.main.setting.AdultPopup;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.network.ApiService;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.player.detail.DetailButton;
import kr.co.garmelix.pooqV2.player.detail.DetailInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.player.detail.DetailReservationButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.detail.LiveDetailFiltertView;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ResponseAddinfo;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseAlarmReg;
import kr.co.garmelix.pooqV2.remote.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.remote.model.ResponseHomeShopping;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseLiveMultiviews;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.remote.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;

import kr.co.garmelix.pooqV2.data.datasource.local.preference.PrefMgr;
import lib.app.common.util.log.LogTagHelper;

/**
 * Fields used here but not declared in this class, such as playerFragment, metaView, leftItems,
 * rightItems, dualMode, homeShopping, multiSectionResult, the layout containers and
 * rvLeft/rvRight, are inherited from BaseDetailFragment.
 */
public class LiveDetailFragment extends BaseDetailFragment {
    /**
     * Tab indices follow the order of the labels in initTabs: the channel tab is 0 and the
     * recommend tab is 1.
     */
    static private int channelTabIndex = 0;
    static private int recommendTabIndex = 1;

    /**
     * Set in setupRecyclerViews to 2 on phones and 3 on tablets; stays 0 until then. Both span
     * lookups and getSpanCount read it.
     */
    private int spanCount;
    private String channelId;
    /**
     * Comes from the arguments and is URL-decoded in onViewCreated. onResume uses it once for a
     * login and then sets it to null, so later resumes do not log in again.
     */
    private String credential;
    /**
     * Holds the bundle from onViewCreated. bindLiveDetail takes its quick redraw path only when
     * this is null.
     */
    private Bundle savedState;
    /**
     * Non-null exactly while a multiview poll is scheduled. startPolling and cancelPolling
     * maintain this, and callers test it so a second poll chain is not started.
     */
    private Handler pollingHandler;

    private LiveDetailAdapter leftAdapter, rightAdapter;
    private ResponseLiveChannelsID channelInfo;
    /**
     * Last channel-list result. showFilterDialog reads the first filter group from it, so the
     * dialog needs at least one result to have arrived.
     */
    private ListJsonDto channelListDto;
    /**
     * Value part of the first key=value pair in the selected filter's API parameters. It is "all"
     * until a filter is applied and is sent with every recommended-channel request.
     */
    private String filterParameter = "all";

    /**
     * mainTabView is handed to the adapters to draw inside the list, topTabView sits in layoutTab,
     * and fakeTabView sits in the sticky overlay that appears after scrolling. All three route
     * taps to selectTab.
     */
    private DetailTabView mainTabView, topTabView, fakeTabView;
    private LiveDetailFiltertView filterView, filterViewLayout, fakeFilterView;
    private FilterDialog filterDialog = null;
    /**
     * Stays null until the first channel-list result sets it to the first item of the first filter
     * group.
     */
    private FilterItemListDto selectedFilter;//한번 선택되어 있으면 보존

    /**
     * Decides which loader loadCurrentTab and onConfigurationChanged run. Results that arrive for
     * the tab that is not current are dropped.
     */
    private int currentTab = channelTabIndex;
    /**
     * Both use -1 for "none". startPosition comes from the "position" argument;
     * timeMachinePosition comes from the player in onCreateView, or from startPosition when the
     * content type is TIMEMACHINE.
     */
    private int startPosition = -1, timeMachinePosition = -1;

    /**
     * Seconds between multiview polls; startPolling multiplies by 1000, so the default 5 * 60
     * gives 300000 ms. A valid pollingTime from the server replaces it.
     */
    private int pollingInterval = 5 * 60;
    /**
     * Set in onDestroy. Network callbacks and delayed posts check it before touching views that
     * may no longer exist.
     */
    private boolean isDestroyed = false;

    //Butter knife
    @BindView(R.id.layout_homeshopping_product_detail)
    protected FrameLayout layoutHomeShoppingProductDetail;

    @BindView(R.id.layout_homeshopping_product_detail_right)
    protected FrameLayout layoutHomeShoppingProductDetailRight;

    @BindView(R.id.live_schedule_view)
    LiveScheduleView liveScheduleView;

    @BindView(R.id.live_schedule_view_right)
    LiveScheduleView liveScheduleViewRight;

    private String quality;

    //contentType, id, position, quality, credential

    public static LiveDetailFragment newInstance(VideoView.ContentType contentType, String id, int position, String quality, String credential) {
        // Puts everything under the keys that onViewCreated reads back. contentType is stored as
        // the enum name and later parsed with valueOf after upper-casing, so only names of
        // VideoView.ContentType survive the round trip.
        LiveDetailFragment frg = new LiveDetailFragment();
        Bundle args = new Bundle();

        args.putString("contentType", contentType.toString());
        args.putString("id", id);
        args.putString("quality", quality);
        args.putInt("position", position);
        args.putString("credential", credential);

        frg.setArguments(args);
        return frg;
    }

    /**
     * Variant without a content type. onViewCreated then keeps the contentType chosen in
     * onCreateView, which is LIVE when the player has no presenter yet.
     */
    public static LiveDetailFragment newInstance(String id, int position, String quality, String credential) {
        LiveDetailFragment frg = new LiveDetailFragment();
        Bundle args = new Bundle();

        args.putString("id", id);
        args.putString("quality", quality);
        args.putInt("position", position);
        args.putString("credential", credential);

        frg.setArguments(args);
        return frg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogTagHelper.INSTANCE.d(TAG, "onCreate");
    }

    /**
     * Takes the content type and time-machine seek position from the running player when its
     * presenter exists, and otherwise falls back to LIVE. Clearing channelInfo here makes the next
     * onResume fetch the channel again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentType == null || playerFragment.getPresenter() == null) {
            contentType = VideoView.ContentType.LIVE;
        } else {
            contentType = playerFragment.getPresenter().getContentType();
            timeMachinePosition = playerFragment.getTimeMachineSeekPosition();
        }

        channelInfo = null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * isDestroyed is set before polling is cancelled, so any callback that runs afterwards bails
     * out early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        cancelPolling();
    }

    /**
     * Polling stops while the fragment is paused; onResume starts it again for multiview channels.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogTagHelper.INSTANCE.d(TAG, "onPause");
        cancelPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogTagHelper.INSTANCE.d(TAG, "onResume");
        // A non-empty credential means a login must run first. In that case the channel fetch is
        // left to onLoginResult, which calls requestLiveChannels2 whether the login succeeds or
        // fails.
        boolean isLoggingIn = !TextUtils.isEmpty(credential);
        if (isLoggingIn) {
            loginWithCredential(credential);
            credential = null;
        }

        // channelInfo is null on every new view, so the first resume of each view fetches the
        // channel, or the login callback does when a credential login runs. Later resumes only
        // restart multiview polling.
        if (channelInfo == null) {
            rvLeft.setVisibility(View.GONE);
            rvRight.setVisibility(View.GONE);
            if (!isLoggingIn)
                requestLiveChannels2();
        } else {
            // Multiview needs both the stored preference flag and a channel type equal to
            // "multiview", ignoring case. The same test appears in bindLiveDetail.
            if (PrefMgr.INSTANCE.getBoolean("PREF_SUPPORT_MULTIVIEW", false) && !TextUtils.isEmpty(channelInfo.type) && channelInfo.type.equalsIgnoreCase("multiview")) {
                requestMultiviews();

                if (pollingHandler == null)
                    startPolling();
            }
        }

        // A logged-in user never sees the preview overlay, so it is hidden on every resume.
        if (UserManager.getInstance().isLoginState())
            hidePreviewLayout();
    }

    /**
     * Reads the arguments, then builds the player settings, meta view and tabs. The adapters built
     * later in bindLiveDetail need metaView and mainTabView to exist already, so this order
     * matters.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read only while channelId is empty. After a channel switch,
        // loadContentDetail has set channelId, so recreating the view does not revert to the id
        // that was first passed in.
        if (TextUtils.isEmpty(channelId)) {
            String temp = getArguments().getString("contentType");
            if (!TextUtils.isEmpty(temp)) {
                // An unknown name throws inside valueOf. The exception is caught and ignored, so
                // contentType keeps its earlier value.
                try {
                    contentType = VideoView.ContentType.valueOf(temp.toUpperCase());
                } catch (Exception e) {
                }
            }
            channelId = getArguments().getString("id");
            quality = getArguments().getString("quality");
            credential = getArguments().getString("credential");
            startPosition = getArguments().getInt("position");
            if (contentType.equals(VideoView.ContentType.TIMEMACHINE))
                timeMachinePosition = startPosition;
        }
        if (!TextUtils.isEmpty(credential)) {
            // The one-argument URLDecoder.decode uses the platform default charset; for example,
            // "a%3Db" becomes "a=b".
            credential = URLDecoder.decode(credential);
        }
        initPlayerSettings();
        initMetaView();
        initTabs();

        savedState = savedInstanceState;

        playerFragment.setShareClickListener(() -> showSocialSettings());

        // Forwards a pending time-machine offset so the player seeks there when playback starts.
        if (timeMachinePosition > -1)
            playerFragment.setTimeMachineSeekPosition(timeMachinePosition);

        // The player pushes updated channel records here; refreshChannelInfo redraws the meta and
        // the title without a fetch.
        playerFragment.setRefreshLiveDetailListener(info -> refreshChannelInfo(info));

        updateHomeShopping();
    }

    /**
     * Runs from a delayed post in bindLiveDetail, so it checks isDestroyed again before loading
     * the list for the current tab.
     */
    private void loadCurrentTab() {
        if (isDestroyed)
            return;

        if (currentTab == channelTabIndex)
            loadRecommendChannels();
        else
            loadRecommendation();
    }

    /**
     * Pauses playback, then shares the channel with a 175x98 dp thumbnail converted to pixels and
     * a link built from channelInfo.channelId. channelInfo must already be loaded.
     */
    public void sharedSocial(String title) {
        playerFragment.pauseVideo();
        int width = Utils.dpToPx(getContext(), 175);
        int height = Utils.dpToPx(getContext(), 98);
        String targetUrl = "https://m.streaming.example/player/live.html?channelid=" + channelInfo.channelId;
        String imgUrl = channelInfo.image;

        shareLink(title, Utils.unescapeAngleBrackets(channelInfo.title), "",
                imgUrl, width, height, targetUrl);
    }

    /**
     * isBindUI is false on the first load, where filter views and adapters are built and the tab
     * is loaded after 100 ms. It is true after a channel switch, where the existing adapters are
     * reused.
     */
    private void bindLiveDetail(boolean isBindUI) {
        if (isDestroyed) {
            return;
        }

        // The home-shopping request is asynchronous, so the schedule views set up below always
        // receive null here. They get the real data later through updateHomeShoppingData in
        // onHomeShoppingResult.
        homeShopping = null;
        // Live가 홈쇼핑인 경우 API를 호출하여 홈쇼핑 정보와 상품정보를 표시한다.
        if (!TextUtils.isEmpty(channelInfo.homeshopping) && channelInfo.homeshopping.equalsIgnoreCase("y")) {
            BaseActivity act = (BaseActivity) getActivity();
            if (act != null) {
                // For home-shopping channels the host BaseActivity gets activityType 1 and an
                // empty bottom area before the product request starts.
                act.activityType = 1;
                act.setBottomEmpty(true);
            }
            requestHomeShopping2();
        } else {
            metaView.setHomeShoppingAdditionalInfo(null);
            playerFragment.setHomeShoppingInfo(null);
            updateHomeShopping();
        }

        // 멀티뷰 처리
        if (PrefMgr.INSTANCE.getBoolean("PREF_SUPPORT_MULTIVIEW", false) && !TextUtils.isEmpty(channelInfo.type) && channelInfo.type.equalsIgnoreCase("multiview")) {
            requestMultiviews();

            if (pollingHandler == null)
                startPolling();
        }

        // Meta and both schedule views are bound on every call. Each schedule view gets a callback
        // that hides only its own pane.
        metaView.setMetaInfo(createMetaInfo(channelInfo));
        liveScheduleView.setLiveDetailInfo(channelInfo, homeShopping, channelInfo.channelId, getActivity(), () -> {
            hideLeftSchedule();
        });
        liveScheduleViewRight.setLiveDetailInfo(channelInfo, homeShopping, channelInfo.channelId, getActivity(), () -> {
            hideRightSchedule();
        });
        // A program id, when present, is resolved to a content id; playback permission is always
        // requested for the LIVE type and the current channelId.
        if (!TextUtils.isEmpty(channelInfo.programid)) {
            requestProgramContentId(channelInfo.programid);
        }
        requestContentPermission(VideoView.ContentType.LIVE.toString(), channelId);

        rvLeft.setVisibility(View.VISIBLE);
        rvRight.setVisibility(View.VISIBLE);

        // This quick path runs when no saved state is being restored. In dual mode it checks the
        // right list, and in single-pane portrait the left list. If either already holds CHANNEL
        // or RECOMMEND rows, such as after a channel switch, the method only notifies the adapter,
        // or does nothing if the adapter is null, and returns before the filter/adapter setup and
        // the tab load below.
        if (savedState == null) {
            //스케줄이 load되어 있는 경우에는 빠르게 Logo를 표시한다.
            if (dualMode) {
                for (DetailItem item : rightItems) {
                    if (item.getItemType() == DetailItem.DetailItemType.CHANNEL ||
                            item.getItemType() == DetailItem.DetailItemType.RECOMMEND) {
                        if (rightAdapter != null) {
                            rightAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            return;
                        }
                    }
                }
            } else {
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    for (DetailItem item : leftItems) {
                        if (item.getItemType() == DetailItem.DetailItemType.CHANNEL ||
                                item.getItemType() == DetailItem.DetailItemType.RECOMMEND) {
                            // notifyDataSetChanged to load logo
                            if (leftAdapter != null) {
                                leftAdapter.notifyDataSetChanged();
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Adapters and filter views are created only on the first bind; a switch-channel bind
        // keeps the existing ones.
        if (!isBindUI) {
            initFilterViews();
            setupRecyclerViews();
        }

        if (!isBindUI) {
            // The tab load is posted to the main looper with a 100 ms delay, and loadCurrentTab
            // checks isDestroyed in case the fragment is gone by the time it runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                loadCurrentTab();
            }, 100);
        }
    }

    //    동영상 출력 관련 세팅
    private void initPlayerSettings() {
        // The presenter is attached to playerFragment. Quality and start time are applied only
        // when supplied: quality must be non-empty and startPosition must not be -1.
        DefaultPlayerPresenter presenter = new DefaultPlayerPresenter(playerFragment);
        if (!TextUtils.isEmpty(quality)) {
            presenter.setPlayerQuality(quality);
        }
        if (startPosition > -1) {
            presenter.setPauseTime(startPosition);
        }
    }

    private void initMetaView() {
        metaView = new DetailMetaView(getContext(), VideoView.ContentType.LIVE,
                new DetailMetaView.DetailMetaListener() {
                    // Toggles the channel favourite according to channelInfo.zzim: "n" registers
                    // it, and anything else deletes it. After a successful call the local flag is
                    // flipped so the next tap does the opposite. Logged-out users are sent to
                    // login, and zone mode only shows a toast.
                    @Override
                    public void onClickZzim(DetailButton view) {
                        if (UserManager.getInstance().isLoginState()) {
                            if (appData.isPooqZone()) {
                                android.widget.Toast.makeText(getContext(), getString(R.string.not_support_wavveon), Toast.LENGTH_SHORT).show();
                            } else {

                                if (channelInfo.zzim.equalsIgnoreCase("n")) {
                                    view.showProgress();
                                    // The channel id is upper-cased for both the register and the
                                    // delete request. The progress indicator is hidden on every
                                    // outcome except when the fragment has been destroyed.
                                    ApiClient.getInstance(getActivity()).requestZzimReg(channelInfo.channelId.toUpperCase(), "live", "n", (error, networkData) -> {
                                        if (isDestroyed)
                                            return;
                                        ResponseZzimReg res = (ResponseZzimReg) networkData;

                                        view.hideProgress();
                                        if (res != null && res.isSuccess()) {
                                            channelInfo.zzim = "y";
                                            view.setSelected();

                                            android.widget.Toast.makeText(getContext(), getString(R.string.live_zzim_reg_completion), android.widget.Toast.LENGTH_SHORT).show();
                                        } else {
                                            ErrorDialogUtils.show(getActivity(), res, false);
                                        }
                                    });
                                } else {
                                    //동영상 찜삭제 호출
                                    view.showProgress();

                                    ApiClient.getInstance(getActivity()).requestZzimDelete("live", channelInfo.channelId.toUpperCase(), "n", new ApiClient.ApiCallback<ResponseZzimDelete>() {
                                        @Override
                                        public void OnNetworkResult(ApiResponse.NetworkError error, ResponseZzimDelete res) {
                                            if (isDestroyed)
                                                return;
                                            view.hideProgress();
                                            if (res != null && res.isSuccess()) {
                                                channelInfo.zzim = "n";
                                                view.setUnselected();

                                                android.widget.Toast.makeText(getContext(), getString(R.string.live_zzim_delete_completion), android.widget.Toast.LENGTH_SHORT).show();
                                            } else {
                                                ErrorDialogUtils.show(getActivity(), res, false);
                                            }
                                        }
                                    });
                                }
                            }

                        } else {
                            //로그인 안되어있으면 로그인화면으로 이동함
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            getActivity().startActivityForResult(intent, 101);
                        }

                    }

                    @Override
                    public void onClickWatchVod() {
                        NavigationUtils.moveDetailActivity(getActivity(), "program", channelInfo.programid);
                    }

                    // Starts playback only when the video is not already playing; otherwise it
                    // shows a "now playing" toast.
                    @Override
                    public void onClickStreaming() {
                        if (!playerFragment.getVideoView().isPlaying()) {
                            playerFragment.onClickStreamingPlay();
                        } else {
                            android.widget.Toast.makeText(getContext(), getString(R.string.now_playing), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onClickPreviewButton(String uri) {
                        processPreviewButtonAction(uri);
                    }

                    // Opens the schedule in whichever pane is active. In dual mode the right
                    // product-detail container is hidden so the two do not overlap.
                    @Override
                    public void onClickSchedule() {
                        if (dualMode) {
                            if (liveScheduleViewRight.getVisibility() != View.VISIBLE) {
                                liveScheduleViewRight.show();
                                layoutHomeShoppingProductDetailRight.setVisibility(View.GONE);
                            }
                        } else {
                            if (liveScheduleView.getVisibility() != View.VISIBLE) {
                                liveScheduleView.show();
                            }
                        }
                    }

                    @Override
                    public void onClickShare() {
                        showSocialSettings();
                    }

                    @Override
                    public void onClickGroup() {

                    }

                    @Override
                    public void onClickTags(int tagIndex) {
                    }

                    @Override
                    public void onClickDetailEvent(ResponsePlayerDetailEvent event) {
                    }

                    @Override
                    public void onClickContentNoticeDetail(ResponseContentNotices.ResponsePlayerNoticeDetail detail) {
                    }

                    @Override
                    public void onClickProgram() {

                    }

                    @Override
                    public void onClickContentDetail() {

                    }

                    @Override
                    public void onClickDownload() {

                    }

                    @Override
                    public void onClickMove() {

                    }

                    // Adds a web fragment holder, with the search string and the current
                    // homeShopping record as arguments. In dual mode it goes into the right
                    // container and hides the right schedule; otherwise it goes into the container
                    // under the program info.
                    @Override
                    public void onClickViewMoreProduct(String searchString) {
                        Fragment frg = WebItemFragmentHolder.newInstance();
                        ItemWebUrl item = new ItemWebUrl("", searchString);

                        Bundle args = new Bundle();
                        args.putSerializable("ItemWebUrl", item);
                        if (dualMode) {
                            args.putSerializable("data", homeShopping);
                        } else {
                            args.putSerializable("data", homeShopping);
                        }
                        frg.setArguments(args);
                        if (dualMode) {
                            FragmentTransactions.addFragment(getChildFragmentManager(), frg, R.id.layout_homeshopping_product_detail_right, WebItemFragmentHolder.class.getSimpleName());
                            layoutHomeShoppingProductDetailRight.setVisibility(View.VISIBLE);
                            liveScheduleViewRight.hide();
                        } else {
                            //프로그램정보 하단에 붙음
                            FragmentTransactions.addFragment(getChildFragmentManager(), frg, R.id.layout_homeshopping_product_detail, WebItemFragmentHolder.class.getSimpleName());
                            layoutHomeShoppingProductDetail.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean isSupportHDR() {
                        return false;
                    }

                    // Books an alarm for the next program when logged in, keyed by channelId, the
                    // upper-cased program id and the start time. On success both the meta view and
                    // item.alarm are set to booked. Logged-out users are sent to login with code
                    // 101.
                    @Override
                    public void onClickNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton reservationButton) {
                        if (UserManager.getInstance().isLoginState()) {
                            reservationButton.showProgress();
                            ApiClient.getInstance(getActivity().getApplicationContext()).requestAlarmReg("live", channelId, item.programid.toUpperCase(), item.starttime,
                                    (error, networkData) -> {
                                        if (isDestroyed)
                                            return;

                                        reservationButton.hideProgress();

                                        ResponseAlarmReg res = (ResponseAlarmReg) networkData;
                                        if (res != null && res.isSuccess()) {
                                            metaView.setProgramReservationStatus(true);
                                            item.alarm = "y";
                                            android.widget.Toast.makeText(getContext(), getString(R.string.alarm_reservation_reg_completion), android.widget.Toast.LENGTH_SHORT).show();
                                        } else {
                                            ErrorDialogUtils.show(getContext(), res, false);
                                        }
                                    });
                        } else {
                            //login screen
                            Intent intent = new Intent();
                            intent.setClass(getContext(), LoginActivity.class);
                            getActivity().startActivityForResult(intent, 101);
                        }
                    }

                    // Asks for confirmation first. Only a button code of 11 from
                    // Utils.showConfirmDialog sends the delete request; any other code does
                    // nothing.
                    @Override
                    public void onClickCancelNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton reservationButton) {
                        // 컨펌창 하나 띄워주고 확인을 누르면 호출
                        Utils.showConfirmDialog(getActivity(),
                                getString(R.string.str_guide),
                                getString(R.string.str_alarm_cancle),
                                getString(R.string.str_ok),
                                getString(R.string.str_cancel),
                                (dialog, which) -> {
                                    switch (which) {
                                        case 11:
                                            reservationButton.showProgress();
                                            ApiClient.getInstance(getActivity().getApplicationContext()).requestAlarmDelete("live", channelId, item.starttime, (error, resultData) -> {
                                                if (isDestroyed)
                                                    return;

                                                reservationButton.hideProgress();
                                                ResponseAlarmDelete res = (ResponseAlarmDelete) resultData;

                                                // On success the alarm is cleared both in the meta
                                                // view and on the item, so later taps see it as
                                                // unbooked.
                                                if (res != null && res.isSuccess()) {

                                                    metaView.setProgramReservationStatus(false);

                                                    item.alarm = "n";

                                                    Toast.makeText(getContext(), getString(R.string.alarm_reservation_delete_completion), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    ErrorDialogUtils.show(getContext(), res, false);
                                                }
                                            });
                                            break;
                                        default:
                                            break;
                                    }
                                });
                    }
                });
    }

    /**
     * Builds the meta view model from a channel record. The title is prefixed with the channel
     * name when there is one: channelName "Ch A" and title "Evening News" give "Ch A Evening
     * News". The subtitle is set only when both times exist, for example "21:00 ~ 22:00". The
     * homeshopping and zzim flags are compared ignoring case.
     */
    private DetailInfo createMetaInfo(ResponseLiveChannelsID channel) {
        DetailInfo meta = new DetailInfo();

        meta.setPooqZone(appData.isPooqZone());
        meta.setContentType(VideoView.ContentType.LIVE);

        meta.setContentId(channel.channelId);

        meta.setTargetAge(channel.targetage);

        if (channel.homeshopping.equalsIgnoreCase("y")) {
            meta.setHomeShopping(true);
        }

        meta.setTitle(Utils.unescapeAngleBrackets(!TextUtils.isEmpty(channel.channelName) ? (channel.channelName + " " + channel.title) : channel.title));
        if (!TextUtils.isEmpty(channel.starttime) && !TextUtils.isEmpty(channel.endtime)) {
            meta.setSubTitle(channel.starttime + " ~ " + channel.endtime);
        }

        //zzim
        if (channel.zzim.equalsIgnoreCase("y"))
            meta.setZzimed(true);
        else
            meta.setZzimed(false);

        meta.setEpgChannelList(channel.liveepgschannellist);

        return meta;
    }

    /**
     * The three tab views share the same labels. Only topTabView and fakeTabView are added to
     * layouts here; mainTabView reaches the screen through the adapters. removeAllViews stops tabs
     * from piling up when the view is recreated.
     */
    private void initTabs() {
        String[] tabs = {getString(R.string.tab_channel), getString(R.string.tab_recommend)};

        layoutTab.removeAllViews();

        mainTabView = new DetailTabView(getContext(), (index) -> onMainTabSelected(index));
        mainTabView.setTabs(tabs);

        topTabView = new DetailTabView(getContext(), (index) -> onTopTabSelected(index));
        topTabView.setTabs(tabs);
        layoutTab.addView(topTabView);

        fakeTabView = new DetailTabView(getContext(), (index) -> onFakeTabSelected(index));
        fakeTabView.setTabs(tabs);

        layoutFakeTab.addView(fakeTabView);
    }

    /**
     * The three filter views have identical listeners. filterView is drawn inside the adapters,
     * filterViewLayout sits in layoutFilter, and fakeFilterView sits in the sticky overlay.
     * Refresh reloads the channel list with the current filterParameter.
     */
    private void initFilterViews() {
        layoutFilter.removeAllViews();
        filterView = new LiveDetailFiltertView(getContext(), new LiveDetailFiltertView.FilterClickListener() {
            @Override
            public void onClickFilter() {
                showFilterDialog();
            }

            @Override
            public void onClickRefresh() {
                loadRecommendChannels();
            }
        });

        filterViewLayout = new LiveDetailFiltertView(getContext(), new LiveDetailFiltertView.FilterClickListener() {
            @Override
            public void onClickFilter() {
                showFilterDialog();
            }

            @Override
            public void onClickRefresh() {
                loadRecommendChannels();
            }
        });

        layoutFilter.addView(filterViewLayout);

        fakeFilterView = new LiveDetailFiltertView(getContext(), new LiveDetailFiltertView.FilterClickListener() {
            @Override
            public void onClickFilter() {
                showFilterDialog();
            }

            @Override
            public void onClickRefresh() {
                loadRecommendChannels();
            }
        });

        layoutFakeFilter.addView(fakeFilterView);
    }

    /**
     * Both adapters share metaView, mainTabView, filterView and the click listeners, and both read
     * the inherited item lists directly. Each list change therefore needs the matching adapter to
     * be notified.
     */
    private void setupRecyclerViews() {
        leftAdapter = new LiveDetailAdapter(getContext(), this, leftItems, metaView, mainTabView,
                filterView, channelClickListener, bandClickListener);
        leftAdapter.setParentLayout(layoutDetailLeft);

        rightAdapter = new LiveDetailAdapter(getContext(), this, rightItems, metaView, mainTabView,
                filterView, channelClickListener, bandClickListener);
        rightAdapter.setParentLayout(layoutDetailRight);

        spanCount = 2;

        if (DeviceInfo2.isTablet) {
            spanCount = 3;
        }

        // Rows of view type 103 take one span and every other row takes the full width. On a phone
        // (spanCount 2) two type-103 rows fit side by side; on a tablet, three.
        GridLayoutManager.SpanSizeLookup leftLayoutManager = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (leftAdapter.getItemViewType(position) == 103) {
                    // make filter layout to single view.
                    // 필터(새로고침) = 1span
                    return 1;
                } else {
                    // 그외 = maxSpan
                    return spanCount;
                }
            }
        };

        GridLayoutManager leftLayout = new GridLayoutManager(getContext(), spanCount);
        leftLayout.setSpanSizeLookup(leftLayoutManager);

        rvLeft.setLayoutManager(leftLayout);
        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(leftAdapter);

        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops on the recommend tab, the visible bands are refreshed once
                // more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (currentTab == recommendTabIndex)
                        refreshVisibleBands();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollCount = Math.abs(dy);

                // During a fast scroll, a callback moving more than 500 px while the list is not
                // idle skips the band refresh. A call with dy of 600 while settling is skipped; a
                // call with dy of 40 refreshes.
                if (Math.abs(dy) > 500 && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    //Nothing to do
                } else {
                    refreshVisibleBands();
                }

                // In portrait, the sticky tab/filter overlay appears once the scroll offset passes
                // the meta height minus the player height. With a meta view 1200 px tall and a 600
                // px player, it appears beyond 600 px. The player height comes from the dummy
                // layout, or from the video view when the dummy has no height yet.
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    int scrollOffset = rvLeft.computeVerticalScrollOffset();
                    int playerHeight = 0;

                    if (metaView.layoutPlayerDummy.getHeight() > 0)
                        playerHeight = metaView.layoutPlayerDummy.getHeight();
                    else {
                        if (playerFragment == null)
                            return;
                        if (playerFragment.getVideoView() == null)
                            return;
                        playerHeight = playerFragment.getVideoView().getHeight();
                    }
                    if (scrollOffset > (metaView.getHeight() - playerHeight)) {
                        layoutFakeTabFilter.setVisibility(View.VISIBLE);
                    } else {
                        // GridLayoutManager is a subclass of LinearLayoutManager, so this branch
                        // handles the grid set above. The overlay hides when the first visible row
                        // is type 100 or the last visible row is type 101 or 102, and stays
                        // unchanged if either holder is not yet laid out.
                        if (rvLeft.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layout = (LinearLayoutManager) rvLeft.getLayoutManager();

                            int firstVisibleItemPosition = layout.findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = layout.findLastVisibleItemPosition();
                            RecyclerView.ViewHolder firstHolder = rvLeft.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                            RecyclerView.ViewHolder lastHolder = rvLeft.findViewHolderForAdapterPosition(lastVisibleItemPosition);
                            if (firstHolder == null || lastHolder == null)
                                return;
                            int itemType = firstHolder.getItemViewType();
                            int lastItemType = lastHolder.getItemViewType();
                            if (itemType == 100 || lastItemType == 101 || lastItemType == 102) {
                                layoutFakeTabFilter.setVisibility(View.GONE);
                            } else {
                                layoutFakeTabFilter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layoutFakeTabFilter.setVisibility(View.GONE);
                        }
                    }
                } else {
                    layoutFakeTabFilter.setVisibility(View.GONE);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // On the recommend tab, fling speed is capped at 13000 and the direction is kept: -20000
        // becomes -13000. The capped fling is started again and the original is consumed. The
        // nested call sees 13000, which is not above the limit, so it passes through. The channel
        // tab is not capped.
        rvLeft.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (currentTab == recommendTabIndex) {
                    int limitDy = 13000;

                    int dy = Math.abs(velocityY);

                    if (dy > limitDy) {
                        double signum = Math.signum(velocityY);
                        velocityY = (int) (limitDy * signum);
                        rvLeft.fling(velocityX, velocityY);
                        return true;
                    }
                }
                return false;
            }
        });


        GridLayoutManager.SpanSizeLookup rightLayoutManager = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (rightAdapter.getItemViewType(position) == 103) {
                    // make filter layout to single view.
                    // 필터(새로고침) = 1span
                    return 1;
                } else {
                    // 그외 = maxSpan
                    return spanCount;
                }
            }
        };

        GridLayoutManager rightLayout = new GridLayoutManager(getContext(), spanCount);
        rightLayout.setSpanSizeLookup(rightLayoutManager);

        rvRight.setLayoutManager(rightLayout);
        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(rightAdapter);

        // Called last, once both adapters are attached, so the META (and TAB) rows appear straight
        // away.
        resetListItems();
    }

    /**
     * All three tab views are kept in the same state before the load starts. The sticky filter is
     * shown only on the channel tab, because only that tab filters.
     */
    private void selectTab(int position) {
        mainTabView.tabSelected(position);
        topTabView.tabSelected(position);
        fakeTabView.tabSelected(position);

        currentTab = position;

        if (position == channelTabIndex) {
            loadRecommendChannels();
        } else if (position == recommendTabIndex) {
            loadRecommendation();
        }

        if (fakeFilterView != null)
            fakeFilterView.setVisibility(position == channelTabIndex ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is created once and reused. Each time it opens, it is filled with the saved
     * selection and the items of the first filter group of the latest channel list.
     */
    private void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new FilterDialog();
            filterDialog.setCallBack(filterItemListDto -> applyFilter(filterItemListDto));
        }

        filterDialog.init(selectedFilter, channelListDto.getFilter().getFilterlist().get(0).getFilterItemList());
        filterDialog.show(getActivity());
    }

    /**
     * Splits the filter's parameters on "&" and then "=", and the first pair that has a value
     * wins. "genre=drama&sort=new" sets filterParameter to "drama", updates all three filter views
     * and reloads. If no pair has a value, the selection is kept but nothing reloads. Exceptions
     * are printed and ignored.
     */
    private void applyFilter(FilterItemListDto filter) {
        selectedFilter = filter;
        try {

            String filterStr = filter.getApiParameters();
            String[] splited = filterStr.split("&");
            for (String param : splited) {
                if (!TextUtils.isEmpty(param)) {
                    String[] keyValue = param.split("=");

                    if (keyValue.length > 1) {
                        filterParameter = keyValue[1];

                        filterView.setCurrentSelectedFilter(selectedFilter);
                        filterViewLayout.setCurrentSelectedFilter(selectedFilter);
                        fakeFilterView.setCurrentSelectedFilter(selectedFilter);

                        loadRecommendChannels();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three tab callbacks lead to the same selectTab; they differ only in which view raised
     * them.
     */
    private void onMainTabSelected(int position) {
        selectTab(position);
    }

    private void onTopTabSelected(int position) {
        selectTab(position);
    }

    private void onFakeTabSelected(int position) {
        selectTab(position);
    }

    private void moveToDetailAndFinish() {
        NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelId);
        getActivity().finish();
    }

    /**
     * First-load path. It forces the channel tab and fetches channelId. For a successful record
     * whose targetage parses to 18 or more, option "L" shows the adult popup when needed or else
     * loads, and every other option goes to age verification. Younger ratings load directly.
     * Result code 999 shows a confirm dialog whose action reopens the detail screen and finishes.
     */
    private void requestLiveChannels2() {
        showLoading();
        currentTab = channelTabIndex;
        ApiClient.getInstance(getActivity()).requestLiveChannels(channelId, (error, networkData) -> {
            ResponseLiveChannelsID res = (ResponseLiveChannelsID) networkData;
            hideLoading();
            if (res == null) {
                showToast(getString(R.string.videoview_error_unknown));
                return;
            }
            if (res.isSuccess()) {
                channelInfo = res;

                if (res != null) {
                    if (!TextUtils.isEmpty(channelInfo.targetage) && Integer.parseInt(channelInfo.targetage) >= 18) {

                        String option = AdultManager.getInstance().getAdultOption();
                        switch (option) {
                            case "L":
                                if (AdultManager.getInstance().isNeedAdultPopup()) {
                                    showAdultPopup();
                                } else {
                                    loadContentDetail(false);
                                }
                                break;
                            case "H":
                            case "N":
                            default:
                                checkAdultVerifyAge();
                                break;
                        }
                    } else {
                        loadContentDetail(false);
                    }
                } else {
                    showToast(getString(R.string.videoview_error_unknown));
                }
            } else {
                if (res.getResultCode() == 999) {
                    ConfirmDialog.show(getActivity(), false, () -> {
                        moveToDetailAndFinish();
                    });
                } else {
                    ErrorDialogUtils.show(getContext(), res, true);
                }
            }
        });
    }

    /**
     * Opens login with request code 101; onActivityResult then reopens the current channel's
     * detail.
     */
    private void onLoginDialogOk(DialogInterface dialog, int which) {
        // login screen
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        getActivity().startActivityForResult(intent, 101);
    }

    /**
     * Logged-in users go to the multiview screen for this channel; others get a dialog whose
     * positive button goes to login.
     */
    private void onMultiViewClick() {
        if (UserManager.getInstance().isLoginState()) {
            playerFragment.getPresenter().launchLiveMultiViewActivity(getActivity(), this.channelId);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.mutiview_needed_login)).setCancelable(true)
                    .setPositiveButton(getContext().getString(R.string.str_log_in),
                            (dialog, which) -> onLoginDialogOk(dialog, which))
                    .setNegativeButton(getContext().getString(R.string.str_cancel),
                            (dialog, which) -> {dialog.dismiss();});
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * If the last adult verification is 365 or more days old, the user is sent to age verification
     * instead of the popup. OK records the popup choice and reopens the channel detail; Cancel
     * finishes the activity.
     */
    private void showAdultPopup() {
        long dDate = CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification());
        if (dDate >= 365) {
            checkAdultVerifyAge();
            return;
        }

        //성인팝업 호출
        AdultPopup.show(getActivity(), false, "", new AdultPopup.AdultPopupListener() {
            @Override
            public void onClickOk() {
                AdultManager.getInstance().setAdultPopValue();
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);
            }

            @Override
            public void onClickCancel() {
                getActivity().finish();
            }
        });
    }

    /**
     * Always passes false as the adult flag. The callbacks finish the activity, reopen the detail
     * screen, or continue loading on the first-load path (isBindUI false).
     */
    private void checkAdultVerifyAge() {

        boolean isAdult = false;
        CommonUtils2.checkAdultVerifyage(getActivity(), isAdult, new CommonUtils2.AdultVerifyCallback() {
            @Override
            public void onFinish() {
                getActivity().finish();
            }

            @Override
            public void onPopUp() {

            }

            @Override
            public void onPopUpPlay() {
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);
            }

            @Override
            public void onPlay() {
                loadContentDetail(false);
            }
        });
    }

    /**
     * Adopts the record's channelId and gives the record to the player. bindLiveDetail runs only
     * when the player invokes the callback, so nothing is bound until the player accepts the
     * content.
     */
    private void loadContentDetail(boolean isBindUI) {
        channelId = channelInfo.channelId;

        playerFragment.setContentDetailInfo(contentType, channelInfo,
                startPosition, quality, () -> {
                    // bind ui call
                    bindLiveDetail(isBindUI);
                });
    }

    /**
     * Used for request code 103. It fetches the same channel again and updates only channelInfo
     * and the meta view.
     */
    private void reloadLiveChannels() {
        ApiClient.getInstance(getActivity()).requestLiveChannels(channelId, (error, networkData) -> {
            onRefreshChannelsResult(error, networkData);
        });
    }

    private void onRefreshChannelsResult(ApiResponse.NetworkError error, Object networkData) {
        if (isDestroyed) {
            return;
        }
        ResponseLiveChannelsID res = (ResponseLiveChannelsID) networkData;
        if (res.isSuccess()) {
            channelInfo = res;
            metaView.setMetaInfo(createMetaInfo(res));
        }
    }

    /**
     * Called from the player's refresh listener. In the player title only the program part is
     * unescaped when a channel name exists, while createMetaInfo unescapes the whole string.
     */
    private void refreshChannelInfo(ResponseLiveChannelsID info) {
        channelInfo = info;
        metaView.setMetaInfo(createMetaInfo(channelInfo));

        String title = !TextUtils.isEmpty(channelInfo.channelName) ? (channelInfo.channelName + " " + Utils.unescapeAngleBrackets(channelInfo.title)) : channelInfo.title;
        playerFragment.setTitle(title);
    }

    /**
     * Stores fresh user info after a credential login. A failed call leaves the stored info as it
     * was.
     */
    private void requestUserInfo2() {
        ApiClient.getInstance(appData).requestUserInfo((error, networkData) -> {
            ResponseUserInfo res = (ResponseUserInfo) networkData;
            if (networkData != null && res.isSuccess()) {
                UserManager.getInstance().setUserInfo(res);
            }
        });
    }

    /**
     * Both lists are cleared; the left list gets back its META row, plus a TAB row only in
     * single-pane portrait. Only the left adapter is notified here.
     */
    private void resetListItems() {
        leftItems.clear();
        rightItems.clear();

        if (dualMode) {
            leftItems.add(new DetailItem(DetailItem.DetailItemType.META));
        } else {
            leftItems.add(new DetailItem(DetailItem.DetailItemType.META));
            // Add tab layout only for portrait mode
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
                leftItems.add(new DetailItem(DetailItem.DetailItemType.TAB));
        }
        if (leftAdapter != null)
            leftAdapter.notifyDataSetChanged();
    }

    //채널리스트 요청
    private void loadRecommendChannels() {
        // A LOADING row is shown first: in place of the right list in dual mode, or after META/TAB
        // in single-pane portrait. Single-pane landscape gets none. The result arrives through
        // LiveData observed with the view lifecycle, so it stops after the view is destroyed.
        if (dualMode) {
            rightItems.clear();
            rightItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));

            if (rightAdapter != null)
                rightAdapter.notifyDataSetChanged();

        } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            removeNonMetaItems();

            leftItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));

            if (leftAdapter != null)
                leftAdapter.notifyDataSetChanged();
        }

        ApiService apiService = RestfulService.provideApiService(true, true);
        DetailRepository
                .getInstance()
                .requestLiveRecommendChannelList(
                        apiService,
                        filterParameter,
                        0,
                        999)
                .observe(getViewLifecycleOwner(), response -> {
                    onRecommendResult(response);
                });
    }

    /**
     * Removes the loading rows, then drops the result if the user left the channel tab. The first
     * result sets the default filter to the first item of the first group. Channel rows go to the
     * right list in dual mode or tablet landscape, and after the left list's rows otherwise. A
     * REFRESH row is added first in portrait only. Exceptions are printed, and the lists keep what
     * they hold.
     */
    private void onRecommendResult(CommonResponse response) {
        if (dualMode) {
            rightItems.clear();
            if (rightAdapter != null)
                rightAdapter.notifyDataSetChanged();
        } else {
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
                removeLoadingItems();
        }
        try {
            channelListDto = (ListJsonDto) response.getResult();
            if (currentTab != channelTabIndex)
                return;
            if (channelListDto.getFilter().getFilterlist().size() > 0) {

                filterView.setFilter(channelListDto.getFilter());
                filterViewLayout.setFilter(channelListDto.getFilter());
                fakeFilterView.setFilter(channelListDto.getFilter());

                if (selectedFilter == null) {
                    selectedFilter = channelListDto.getFilter().getFilterlist().get(0).getFilterItemList().get(0);
                } else {
                    filterView.setCurrentSelectedFilter(selectedFilter);
                    filterViewLayout.setCurrentSelectedFilter(selectedFilter);
                    fakeFilterView.setCurrentSelectedFilter(selectedFilter);
                }
            }

            if (channelListDto.getCellToplist() != null &&
                    channelListDto.getCellToplist().getCelllist() != null &&
                    channelListDto.getCellToplist().getCelllist().size() > 0) {
                List<CelllistDto> list = channelListDto.getCellToplist().getCelllist();

                if (dualMode ||
                        (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
                    rightItems.clear();
                    if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
                        rightItems.add(new DetailItem(DetailItem.DetailItemType.REFRESH));
                    for (CelllistDto item : list) {
                        DetailItem band = new DetailItem(DetailItem.DetailItemType.CHANNEL);
                        band.setData(item);
                        // A row is marked selected when its navigation URL's "channelid" query
                        // value equals the playing channel. With "...?channelid=C01" and
                        // channelInfo.channelId "C01", the row is highlighted.
                        // Uri.getQueryParameter matches the key exactly, so the lower-cased key
                        // matters.
                        if (item.getOnNavigationEvent() != null) {
                            EventListDto eventListDto = item.getOnNavigationEvent();
                            if ((eventListDto.getUrl() != null) && (!TextUtils.isEmpty(eventListDto.getUrl()))) {
                                Uri contentUri = Uri.parse(eventListDto.getUrl());
                                String paramsString = contentUri.getQueryParameter("channelId".toLowerCase());
                                if (channelInfo.channelId.equals(paramsString)) {
                                    band.setSelected(true);
                                }
                            }
                        }

                        rightItems.add(band);
                    }
                    if (rightAdapter != null)
                        rightAdapter.notifyDataSetChanged();
                    layoutFilter.setVisibility(View.VISIBLE);
                } else {
                    // add items
                    if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
                        leftItems.add(new DetailItem(DetailItem.DetailItemType.REFRESH));

                    for (CelllistDto item : list) {
                        DetailItem band = new DetailItem(DetailItem.DetailItemType.CHANNEL);
                        band.setData(item);
                        if (item.getOnNavigationEvent() != null) {
                            EventListDto eventListDto = item.getOnNavigationEvent();
                            if ((eventListDto.getUrl() != null) && (!TextUtils.isEmpty(eventListDto.getUrl()))) {
                                Uri contentUri = Uri.parse(eventListDto.getUrl());
                                String paramsString = contentUri.getQueryParameter("channelId".toLowerCase());
                                if (channelInfo.channelId.equals(paramsString)) {
                                    band.setSelected(true);
                                }
                            }
                        }

                        leftItems.add(band);
                    }
                    if (leftAdapter != null)
                        leftAdapter.notifyDataChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel-switch version of the first-load handler. The adult rules are the same, with "H"
     * listed on its own, and loadContentDetail(true) reuses the existing adapters. On code 999 the
     * dialog reopens the clicked id rather than the old channelId.
     */
    private void onLiveChannelsResultWithId(String id, ApiResponse.NetworkError error, Object res) {
        ResponseLiveChannelsID result = (ResponseLiveChannelsID) res;
        hideLoading();
        if (result == null) {
            showToast(getString(R.string.videoview_error_unknown));
            return;
        }
        if (result.isSuccess()) {
            channelInfo = result;

            if (result != null) {
                if (!TextUtils.isEmpty(channelInfo.targetage) && Integer.parseInt(channelInfo.targetage) >= 18) {

                    String option = AdultManager.getInstance().getAdultOption();
                    switch (option) {
                        case "H":
                            checkAdultVerifyAge();
                            break;
                        case "L":
                            if (AdultManager.getInstance().isNeedAdultPopup()) {
                                showAdultPopup();
                            } else {
                                loadContentDetail(true);
                            }
                            break;
                        case "N":
                        default:
                            checkAdultVerifyAge();
                            break;
                    }
                } else {
                    loadContentDetail(true);
                }
            } else {
                showToast(getString(R.string.videoview_error_unknown));
            }
        } else {
            if (result.getResultCode() == 999) {
                ConfirmDialog.show(getActivity(), false, () -> {
                    moveToLiveAndFinish(id);
                });
            } else {
                ErrorDialogUtils.show(getContext(), result, true);
            }
        }
    }

    private void moveToLiveAndFinish(String id) {
        NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), id);
        getActivity().finish();
    }

    /**
     * Runs after a successful adult verification. The stored flag is true when the last
     * verification is under 365 days old: 200 days gives true and 400 gives false. The pin-info
     * request and the detail reopen happen even when the user-info call fails.
     */
    private void onUserInfoResult(ApiResponse.NetworkError error, Object result) {
        if (isDestroyed) {
            return;
        }
        ResponseUserInfo res = (ResponseUserInfo) result;

        if (res != null && res.isSuccess()) {
            UserManager.getInstance().setUserInfo(res);

            long dDate = CommonUtils2.doDiffOfDate(UserManager.getInstance().getUserInfo().getAdultverification());
            if (dDate < 365) {
                AdultManager.getInstance().setAdultVerification(true);
            } else {
                AdultManager.getInstance().setAdultVerification(false);
            }
        }

        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {

                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);
            }
        });
    }

    private void onChannelClick(String id) {
        requestNewLiveContentDetail(id);
    }
    /**
     * Public entry for switching channels, used by channel-row clicks. Playback is paused and the
     * player UI reset before the fetch. channelId itself changes only in loadContentDetail, after
     * the adult checks pass.
     */
    public void requestNewLiveContentDetail(String id) {
        metaView.setHomeShoppingAdditionalInfo(null);
        contentType = VideoView.ContentType.LIVE;
        // 현재 재생 중이면 pause 시킨다
        playerFragment.pauseVideo();
        //플레이어화면 초기화
        playerFragment.initPlayerUI();
        showLoading();
        ApiClient.getInstance(getActivity()).requestLiveChannels(id, (error, networkData) -> {
            onLiveChannelsResultWithId(id, error, networkData);
        });
    }


    /**
     * Initialised when the fragment is constructed, so it exists before setupRecyclerViews hands
     * it to both adapters.
     */
    private LiveDetailAdapter.ItemClickListener channelClickListener = this::onChannelClick;

    /**
     * Every result is forwarded to the player first. Code 100 is a login result: with a next
     * action, the video view is destroyed, NEXT_LIVE_ACTION plus the credential is returned to the
     * caller, and the activity finishes; without one, the detail is reopened. Codes 101, 1005 and
     * 1002 reopen the detail. Code 105 reopens it only when logged in, otherwise finishes. Code
     * 1001 handles adult verification. Code 103 reloads the channel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (playerFragment != null)
            playerFragment.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String action = bundle.getString("EXTRA_NEXT_ACTION");
                String credential = bundle.getString("CREDENTIAL");

                if (!TextUtils.isEmpty(action)) {
                    playerFragment.destroyVideoView();

                    bundle = new Bundle();
                    bundle.putString("EXTRA_NEXT_ACTION", "NEXT_LIVE_ACTION");
                    bundle.putString("CREDENTIAL", credential);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(bundle);

                    getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    getActivity().finish();
                } else {
                    NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);
                }
            }
        } else if (requestCode == 101 || requestCode == 1005) {
            NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);

        } else if (requestCode == 1002) {
            NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);
        } else if (requestCode == 105) {
            if (UserManager.getInstance().isLoginState()) {
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), channelInfo.channelId);
            } else {
                getActivity().finish();
            }
        } else if (requestCode == 1001) {

            // 성인 인증
            Logger.error("onActivityResult \uc131\uc778\uc778\uc99d \uacb0\uacfc === ");
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                boolean isAdultVerifyOk = bundle.getBoolean("ADULT_VERIFYAGE_REUSLT", false);
                Logger.error("ADULT_VERIFYAGE_REUSLT === " + isAdultVerifyOk);
                // Only a positive verification result fetches user info; RESULT_OK with a negative
                // result does nothing, and any other result code finishes the activity.
                if (isAdultVerifyOk) {
                    //userinfo 호출
                    ApiClient.getInstance(appData).requestUserInfo((error, networkData) -> {
                        onUserInfoResult(error, networkData);
                    });
                }
            } else {
                getActivity().finish();
            }
        } else if (requestCode == 103) {
            reloadLiveChannels();
        }
    }

    /**
     * The current credential is saved and replaced with "none" while the login request runs.
     * onLoginResult puts the saved one back if the login fails.
     */
    private void loginWithCredential(String credential) {
        String prevCredential = UserManager.getInstance().getCredential();
        UserManager.getInstance().setCredential("none");
        ApiClient.getInstance(appData).requestLogin("credential", credential, null, null, "0", (error, networkData) -> onLoginResult(prevCredential, error, networkData));
    }

    /**
     * On success, the login state, credential, uno and UI code are stored and user info is
     * refreshed. On both success and failure the channel is then fetched, which is why onResume
     * skipped that fetch.
     */
    private void onLoginResult(String prevCredential, ApiResponse.NetworkError networkError, Object networkData) {
        ResponseLogin res = (ResponseLogin) networkData;
        if (res != null && res.isSuccess()) {
            UserManager.getInstance().setLoginState(true);
            UserManager.getInstance().setCredential(res.credential);
            UserManager.getInstance().setLoginInfoUno(res.uno);
            UserManager.getInstance().setMovieUiCode(res.movieuicode);

            // 로그인 정보 갱신
            requestUserInfo2();
        } else {
            UserManager.getInstance().setCredential(prevCredential);
        }
        // 그 다음 VOD 데이터 로딩을 위한 채널 정보를 가져온다.
        requestLiveChannels2();
    }

    /**
     * First step of a chain: the home-shopping info, then (only on success) the additional images,
     * each request starting from the previous one's success handler.
     */
    private void requestHomeShopping2() {
        ApiClient.getInstance(getActivity()).requestHomeShopping(channelId, (error, networkData) -> onHomeShoppingResult(error, networkData));
    }

    /**
     * On success the record is shared with the player and both schedule views, and the
     * additional-info request follows. A failure leaves homeShopping null as bindLiveDetail set
     * it.
     */
    private void onHomeShoppingResult(ApiResponse.NetworkError error, Object networkData) {
        if (isDestroyed) {
            return;
        }
        ResponseHomeShopping res = (ResponseHomeShopping) networkData;
        if ((res != null) && (res.isSuccess())) {
            homeShopping = res;
            updateHomeShopping();

            playerFragment.setHomeShoppingInfo(homeShopping);
            liveScheduleView.updateHomeShoppingData(homeShopping);
            liveScheduleViewRight.updateHomeShoppingData(homeShopping);
            requestAddInfo2();
        }
    }

    private void requestAddInfo2() {
        ApiClient.getInstance(getContext()).requestAddInfo(channelId, (networkError, networkData) -> onAddInfoResult(networkError, networkData));
    }

    /**
     * Only a non-empty image list is applied; otherwise the meta view keeps the null set in
     * bindLiveDetail.
     */
    private void onAddInfoResult(ApiResponse.NetworkError error, Object networkData) {
        ResponseAddinfo res = (ResponseAddinfo) networkData;
        if (res != null && res.isSuccess()) {
            if ((res.imageList != null) && (res.imageList.size() > 0)) {
                // set additianl info
                metaView.setHomeShoppingAdditionalInfo(res.imageList);
            }
        }
    }

    /**
     * Self-rescheduling poll. Each message fetches multiviews and, if not cancelled, calls
     * startPolling again, which builds a new handler and reads pollingInterval at that moment. A
     * server pollingTime of "60" therefore gives 60000 ms from whichever cycle follows the result
     * being stored.
     */
    @SuppressLint("HandlerLeak")
    private void startPolling() {
        cancelPolling();
        pollingHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                requestMultiviews();

                if (pollingHandler != null)
                    startPolling();
            }
        };
        //start
        pollingHandler.sendEmptyMessageDelayed(0, pollingInterval * 1000);
    }

    /**
     * Removing message 0 and nulling the field both stop the chain: a message already being
     * handled sees null and does not reschedule.
     */
    private void cancelPolling() {
        if (pollingHandler != null) {
            pollingHandler.removeMessages(0);
            pollingHandler = null;
        }
    }

    /**
     * Reads channelInfo.programid, so it may run only after a channel record is stored.
     */
    private void requestMultiviews() {
        //API로 계속 폴링
        ApiClient.getInstance(getActivity()).requestLiveMultiviews(channelId, channelInfo.programid, (error, networkData) -> onMultiviewsResult(error, networkData));
    }



    /**
     * Success needs a SUCCESS result string, ignoring case, and a non-empty multiview id. The
     * response is stored on channelInfo, a numeric pollingTime replaces the interval (a
     * non-numeric one keeps the old value), and the multiview button is enabled. Any other
     * response disables the button.
     */
    private void onMultiviewsResult(ApiResponse.NetworkError error, Object networkData) {
        ResponseLiveMultiviews res = (ResponseLiveMultiviews) networkData;
        if ((res != null) && (!TextUtils.isEmpty(res.getResult())) && (res.getResult().equalsIgnoreCase(ResponseLiveMultiviews.RESULT.SUCCESS.toString()))
                && (!TextUtils.isEmpty(res.getData().getMultiviewId()))
        ) {

            channelInfo.multiviewData = res;
            try {
                pollingInterval = Integer.parseInt(res.getData().getPollingTime());
            } catch (Exception e) {
            }

            // set multiview info
            playerFragment.getControllerView().setMultiViewEnable(true);
            playerFragment.setMultiViewClickListener(() -> onMultiViewClick());
        } else {
            playerFragment.getControllerView().setMultiViewEnable(false);
        }
    }

    /**
     * The recommendation result is cached in multiSectionResult and reused on later tab switches,
     * so it is fetched at most once while that field is set. The first fetch shows a LOADING row
     * in the same places loadRecommendChannels does.
     */
    private void loadRecommendation() {
        if (multiSectionResult != null) {
            showRecommendation();
        } else {

            if (dualMode) {
                rightItems.clear();
                rightItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));

                if (rightAdapter != null)
                    rightAdapter.notifyDataSetChanged();

            } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                removeNonMetaItems();

                leftItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));

                if (leftAdapter != null)
                    leftAdapter.notifyDataSetChanged();
            }

            ApiService apiService = RestfulService.provideApiService(true, true);
            DetailRepository.getInstance().requestLiveRecommendation(apiService, "cf/supermultisections/DY1", channelInfo.channelId)
                    .observe(getViewLifecycleOwner(), response -> onRecommendationResult(response));

        }
    }

    /**
     * Ignored unless the recommend tab is current. In dual mode the right list is replaced and the
     * filter bar hidden. Otherwise bands, or a RECOMMEND_EMPTY row when the list is null or empty,
     * are appended to the left list, which is first trimmed to META/TAB only in portrait.
     */
    private void showRecommendation() {
        if (currentTab != recommendTabIndex)
            return;
        if (!dualMode && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
            removeNonMetaItems();

        if (dualMode) {
            rightItems.clear();
            if ((multiSectionResult.getMultiSectionList() != null) && (multiSectionResult.getMultiSectionList().size() > 0)) {
                for (MultiSectionListDto item : multiSectionResult.getMultiSectionList()) {
                    DetailItem band = new DetailItem(DetailItem.DetailItemType.RECOMMEND);
                    band.setData(item);

                    rightItems.add(band);
                }
            } else {
                DetailItem emptyItem = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
                emptyItem.setData(null);

                rightItems.add(emptyItem);
            }
            if (rightAdapter != null)
                rightAdapter.notifyDataSetChanged();

            // hide filter
            layoutFilter.setVisibility(View.GONE);
        } else {
            if ((multiSectionResult.getMultiSectionList() != null) && (multiSectionResult.getMultiSectionList().size() > 0)) {
                for (MultiSectionListDto item : multiSectionResult.getMultiSectionList()) {
                    DetailItem band = new DetailItem(DetailItem.DetailItemType.RECOMMEND);
                    band.setData(item);

                    leftItems.add(band);
                }
            } else {
                DetailItem emptyItem = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
                emptyItem.setData(null);

                leftItems.add(emptyItem);
            }
            if (leftAdapter != null)
                leftAdapter.notifyDataChanged();
        }
    }

    /**
     * The centre progress view is hidden in every case. A null result or any exception shows the
     * empty row instead.
     */
    private void onRecommendationResult(MultiSectionResponse response) {
        layoutProgressLeftCenter.setVisibility(View.GONE);
        try {
            if (response.getResult() != null) {
                multiSectionResult = response.getResult();

                showRecommendation();
            } else {
                showRecommendEmpty();
            }
        } catch (Exception e) {
            showRecommendEmpty();
            e.printStackTrace();
        }
    }

    /**
     * Shows the RECOMMEND_EMPTY row in place of the right list in dual mode, otherwise at the end
     * of the left list.
     */
    private void showRecommendEmpty() {
        DetailItem emptyItem = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
        emptyItem.setData(null);

        if (dualMode) {
            rightItems.clear();
            rightItems.add(emptyItem);
            if (rightAdapter != null)
                rightAdapter.notifyDataSetChanged();
        } else
            leftItems.add(emptyItem);
        // The left adapter is notified in both modes, after the optional right-list update.
        if (leftAdapter != null)
            leftAdapter.notifyDataChanged();
    }

    //리프레시 관련 공통 정의
    private void removeNonMetaItems() {
        // Walks backwards so removing an item does not shift the indices still to visit; only META
        // and TAB rows are kept.
        for (int i = leftItems.size() - 1; i > -1; i--) {
            if (!leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.META) &&
                    !leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.TAB)) {
                leftItems.remove(i);
            }
        }
    }

    /**
     * Strips LOADING rows from both lists and notifies both adapters, leaving all other rows where
     * they are.
     */
    private void removeLoadingItems() {
        for (int i = leftItems.size() - 1; i > -1; i--) {
            if (leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.LOADING)) {
                leftItems.remove(i);
            }
        }
        if (leftAdapter != null)
            leftAdapter.notifyDataSetChanged();

        for (int i = rightItems.size() - 1; i > -1; i--) {
            if (rightItems.get(i).getItemType().equals(DetailItem.DetailItemType.LOADING)) {
                rightItems.remove(i);
            }
        }
        if (rightAdapter != null)
            rightAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 until setupRecyclerViews has run.
     */
    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Does nothing without an activity, when delayHandler is null, or when playerReady is true.
     * Otherwise the lists are rebuilt and selectTab reloads the current tab: the channel tab sends
     * a new list request, and the recommend tab reuses its cached result. An open schedule is
     * moved to the pane that matches the new layout, and the right product detail is hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getActivity() == null)
            return;
        if (delayHandler == null || playerReady)
            return;

        //화면모드가 바뀌면 Data를 다시 로딩하는 것 보다는 화면만 다시 그려준다.
        resetListItems();
        selectTab(currentTab);
        updateHomeShopping();

        //Schedule이 Full 모드로 나오는 경우 크게 처리
        if (dualMode) {
            if (liveScheduleView.getVisibility() == View.VISIBLE) {
                liveScheduleViewRight.show();
                liveScheduleView.hide();
            } else {
                liveScheduleViewRight.hide();
            }
        } else {
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                if (liveScheduleViewRight.getVisibility() == View.VISIBLE) {
                    liveScheduleView.show();
                    liveScheduleViewRight.hide();
                } else {
                    liveScheduleView.hide();
                }
            }
        }
        // hide additional homeshopping info
        if (layoutHomeShoppingProductDetailRight.getVisibility() == View.VISIBLE) {
            layoutHomeShoppingProductDetailRight.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the left schedule view in bindLiveDetail as its close callback; it only changes
     * visibility.
     */
    private void hideLeftSchedule() {
        liveScheduleView.setVisibility(View.GONE);
    }

    /**
     * Close callback for the right schedule view, set up alongside the left one.
     */
    private void hideRightSchedule() {
        liveScheduleViewRight.setVisibility(View.GONE);
    }
}
