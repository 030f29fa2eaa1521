/*
 * Runs the detail screen for one on-demand video shown beside the player. It fetches the contents
 * record for contentId and sends titles with a target age of 18 or more through AdultManager and
 * CommonUtils2 checks. It then hands the record to playerFragment and fills the meta header. Below
 * the header it shows either the episode list, paged twenty at a time and re-requested whenever
 * the order, season or tab changes, or recommendation sections that are cached in multiSectionDto
 * once fetched. Rows go into leftItems or rightItems depending on dualMode and orientation, and
 * the three tab views and three filter views are kept in step by updating each copy alike. Login,
 * download and adult-verification flows come back through onActivityResult, which mostly reloads
 * the contents or reopens the detail screen.
 */
package kr.co.garmelix.pooqV2.player.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.CommonResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionResponse;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.ListJsonDto;
import kr.co.garmelix.pooqV2.cloverfield.list.FilterDialog;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.device.LiveMultiviewApi;
import kr.co.garmelix.pooqV2.main.login.LoginActivity;
import kr.co.garmelix.pooqV2.main.setting.AdultPopup;
import kr.co.garmelix.pooqV2.manager.AdultManager;
import kr.co.garmelix.pooqV2.manager.DownloadManager;
import kr.co.garmelix.pooqV2.manager.PermissionManager;
import kr.co.garmelix.pooqV2.manager.UserManager;
import kr.co.garmelix.pooqV2.tracking.ApiClient;
import kr.co.garmelix.pooqV2.tracking.ApiResponse;
import kr.co.garmelix.pooqV2.tracking.ApiService;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.dialog.ConfirmDialog;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.player.PlayerFragment;
import kr.co.garmelix.pooqV2.player.baseplayer.DefaultPlayerPresenter;
import kr.co.garmelix.pooqV2.player.detail.DetailButton;
import kr.co.garmelix.pooqV2.player.detail.DetailDataApi;
import kr.co.garmelix.pooqV2.player.detail.DetailInfo;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.player.detail.DetailReservationButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.detail.VodDetailFilterView;
import kr.co.garmelix.pooqV2.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.remote.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.remote.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.remote.model.ResponseEventMovieBanner;
import kr.co.garmelix.pooqV2.remote.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.remote.model.ResponseLogin;
import kr.co.garmelix.pooqV2.remote.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.remote.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.remote.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.remote.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.remote.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.utils.NavigationUtils;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;

import lib.base.core.common.util.HdrUtils;
import lib.app.common.util.log.LogTagHelper;

/**
 * Uses inherited state such as rvLeft, rvRight, leftItems, rightItems, dualMode, playerReady,
 * playerFragment and detailMetaView. newInstance builds the argument bundle, and onViewCreated
 * reads it back.
 */
public class VodDetailFragment extends BaseDetailFragment {
    /**
     * Index of the episode title in the two-entry array built by setupTabs. It is compared with
     * tabIndex to decide whether episode results may be shown.
     */
    private static int EPISODE_TAB_INDEX = 0;
    /**
     * Index of the recommendation title in the setupTabs array. Recommendation rows are added only
     * while tabIndex equals it, and the fling cap applies only on this tab.
     */
    private static int RECOMMEND_TAB_INDEX = 1;
    /**
     * Number of episodes asked for per page. A page with fewer cells than this turns off load-more
     * on the active adapter; a full page of 20 keeps it on.
     */
    private static int PAGE_SIZE = 20;

    /**
     * Episode detail panel for single-pane layouts. onConfigurationChanged hands its visible state
     * to the right-hand copy when dualMode is on.
     */
    @BindView
    VodEpisodeDetailView viewVodEpisodeDetail;
    /**
     * Receives a ProgramContentNoticeFragment when a notice is opened outside dualMode.
     */
    @BindView
    protected FrameLayout layoutContentNoticeDetail;

    /**
     * Right-pane copy of the episode detail panel, used in dualMode. It shares the pane with
     * layoutContentNoticeDetailRight, so showing one hides the other.
     */
    @BindView
    VodEpisodeDetailView viewVodEpisodeDetailRight;
    /**
     * Right-pane notice container for dualMode. onConfigurationChanged hides it after every layout
     * change.
     */
    @BindView
    protected FrameLayout layoutContentNoticeDetailRight;

    /**
     * Content id waiting for a download while an adult popup or verification runs. onPopUp and the
     * popup OK path set it; onFinish clears it, and onUserInfoForDownload uses it and then clears
     * it.
     */
    String pendingDownloadContentId;
    /**
     * Synopsis view of the most recently built program-info dialog. It is reassigned each time
     * onClickProgram inflates a new one.
     */
    TextView programContentView;
    /**
     * Current contents record. It is null until a load succeeds, onCreateView resets it to null,
     * and onResume treats null as the signal to call requestContents.
     */
    private ResponseVodContents vodContents;
    /**
     * Last episode page that had at least one cell. It supplies the season filter list to
     * showSeasonFilterDialog and onSeasonFilterSelected.
     */
    private ListJsonDto episodeListDto;
    /**
     * Passed to both adapters rather than added to a layout; onTabSelected marks the selection on
     * it together with leftTabs and fakeLeftTabs.
     */
    private DetailTabView tabs;
    /**
     * Tab row placed in layoutTab.
     */
    private DetailTabView leftTabs;
    /**
     * Tab row placed in layoutFakeTab, the bar that the scroll listener shows once the header has
     * scrolled away.
     */
    private DetailTabView fakeLeftTabs;
    /**
     * Filter view handed to both adapters for their filter row; createFilterViews does not place
     * it in a layout.
     */
    private VodDetailFilterView filterViewMain;
    /**
     * Filter view placed in layoutFilter, which onEpisodesLoaded shows and addRecommendationItems
     * hides in the right-pane layouts.
     */
    private VodDetailFilterView filterView;
    /**
     * Filter view placed in layoutFakeFilter inside the scroll-revealed bar. It is hidden on the
     * recommendation tab.
     */
    private VodDetailFilterView fakeFilterView;
    private VodDetailAdapter leftAdapter;
    private VodDetailAdapter rightAdapter;
    /**
     * Created on first use by showSeasonFilterDialog and reused afterwards, so the callback is set
     * only once.
     */
    private FilterDialog seasonFilterDialog = null;
    /**
     * Chosen season item. When it is null, onEpisodesLoaded picks the item whose api path equals
     * the program id.
     */
    private FilterItemListDto selectedSeasonFilter;
    /**
     * Api path of the chosen season. While it is non-null, requestEpisodes loads from it in place
     * of the program id.
     */
    private String apiPath = null;
    /**
     * Active tab, either EPISODE_TAB_INDEX or RECOMMEND_TAB_INDEX. Late episode or recommendation
     * results for the other tab are dropped by checking it.
     */
    private int tabIndex = EPISODE_TAB_INDEX;
    /**
     * Resume position from the arguments, where -1 means none. startPlayback passes it to the
     * player once and then resets it to -1, so a later episode switch starts fresh.
     */
    private int pausePosition = -1;
    /**
     * Playback speed from the arguments; setupPlayer hands it to the presenter.
     */
    private float videoSpeed = VideoView.PlaySpeed.SPEED1.getSpeed();
    /**
     * Program-info dialog last shown by onClickProgram; its confirm button dismisses it.
     */
    private AlertDialog popupDialog;
    /**
     * Id that requestContents loads. onViewCreated fills it from the arguments only while it is
     * empty, and startPlayback overwrites it with the loaded record's id, so after an episode
     * switch it names the newer episode.
     */
    private String contentId;
    /**
     * Count of episode cells received since the last refresh. It is the offset for the next
     * load-more page: after two full pages it is 40.
     */
    private int episodeOffset = 0;
    /**
     * Preferred quality from the arguments, applied in setupPlayer and passed to the player in
     * startPlayback.
     */
    private String quality;
    /**
     * Login credential from the arguments, URL-decoded in onViewCreated. onResume uses it once for
     * loginWithCredential and then sets it to null.
     */
    private String credential;
    /**
     * Set in onDestroy. Asynchronous callbacks check it and return early so they do not touch a
     * torn-down fragment.
     */
    private boolean destroyed = false;
    /**
     * Kept so setupRecyclerViews can remove the previous scroll listener before adding a new one;
     * without this each call would stack another listener on rvLeft.
     */
    private RecyclerView.OnScrollListener leftScrollListener;

    /**
     * Shared by all three filter views. The clicked label is matched against the two order strings
     * ignoring case; the order is stored on the presenter as "new" or "old", the labels are
     * refreshed, and episodes reload from offset 0 with refresh on. A label that matches neither
     * string is ignored.
     */
    VodDetailFilterView.FilterListener filterClickListener = new VodDetailFilterView.FilterListener() {
        @Override
        public void onClickFilter(String orderName) {
            if (orderName.equalsIgnoreCase(getString(R.string.from_new_episode))) {
                playerFragment.getPresenter().setVodEpisodeOrder("new");
                updateFilterValues();

                requestEpisodes(0, playerFragment.getPresenter().getVodEpisodeOrder(), true);
            } else if (orderName.equalsIgnoreCase(getString(R.string.from_first_episode))) {
                playerFragment.getPresenter().setVodEpisodeOrder("old");
                updateFilterValues();

                requestEpisodes(0, playerFragment.getPresenter().getVodEpisodeOrder(), true);
            }
        }

        @Override
        public void onClickSeasonFilter() {
            showSeasonFilterDialog();
        }
    };

    /**
     * Shows only the first banner in the list; a null or empty list leaves the meta view
     * unchanged.
     */
    private void applyEventBanner(CommonResponse sub) {
        if (sub.getResult() != null) {
            ResponseEventMovieBanner eventBannn = (ResponseEventMovieBanner) sub.getResult();
            if (eventBannn.getList() != null && eventBannn.getList().size() > 0) {
                detailMetaView.setEventData(eventBannn.getList().get(0));
            }
        } else {
            sub.getError();
        }
    }

    /**
     * Shows only the first notice, and only when its status is "Y" in either case; any other
     * status or an empty list leaves the meta view unchanged.
     */
    private void applyContentNotices(CommonResponse sub) {
        ResponseContentNotices contentNotices = (ResponseContentNotices) sub.getResult();
        if (contentNotices != null && contentNotices.getList() != null && contentNotices.getList().size() > 0) {
            if (!TextUtils.isEmpty(contentNotices.getList().get(0).getStatus()) &&
                    contentNotices.getList().get(0).getStatus().equalsIgnoreCase("y".toUpperCase())) {
                detailMetaView.setContentNotices(contentNotices.getList().get(0));
            }
        }
    }

    /**
     * Row callbacks from both adapters: a download request or a switch to another episode in the
     * same detail screen.
     */
    private VodDetailAdapter.EpisodeActionListener itemClickListener = new VodDetailAdapter.EpisodeActionListener() {
        @Override
        public void onDownloadClicked(String targetContentId) {
            // Cleared first so an id left over from an earlier popup cannot be downloaded in place
            // of this one.
            pendingDownloadContentId = null;
            requestDownload(targetContentId);
        }

        @Override
        public void onItemClicked(String targetContentId) {
            if (playerFragment == null) {
                return;
            }

            // Resets speed and pause position so the chosen episode starts from the beginning at
            // normal speed, and not at the old episode's position.
            playerFragment.setSpeed(VideoView.PlaySpeed.SPEED1);
            playerFragment.getPresenter().setPauseTime(-1);
            pausePosition = -1;

            VodDetailFragment.this.requestNewVodContentDetail(targetContentId);
        }
    };

    /**
     * Stores the chosen season, points episode loading at its api path, pushes the filter list and
     * selection to all three filter views, and reloads from offset 0.
     */
    private void onSeasonFilterSelected(FilterItemListDto filterItem) {
        selectedSeasonFilter = filterItem;
        try {
            apiPath = filterItem.getApiPath();

            filterViewMain.setSeasonFilter(episodeListDto.getFilter());
            filterView.setSeasonFilter(episodeListDto.getFilter());
            fakeFilterView.setSeasonFilter(episodeListDto.getFilter());

            filterViewMain.setCurrentSelectedSeasonFilter(selectedSeasonFilter);
            filterView.setCurrentSelectedSeasonFilter(selectedSeasonFilter);
            fakeFilterView.setCurrentSelectedSeasonFilter(selectedSeasonFilter);

            requestEpisodes(0, playerFragment.getPresenter().getVodEpisodeOrder(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Given to both adapters, which call it to fetch the next page starting at episodeOffset.
     */
    private LiveMultiviewApi loadMoreListener = () -> loadMoreEpisodes();

    /**
     * Re-verifies through verifyAdultAge when the last verification is at least 365 days old.
     * Otherwise it shows AdultPopup: cancel finishes the activity, and OK records the popup value
     * and reopens the detail screen for the same contentid.
     */
    private void showAdultPopup() {
        final String lastAdultVerifyDate = UserManager.getInstance().getUserInfo().getAdultverification();
        long days = CommonUtils2.doDiffOfDate(lastAdultVerifyDate);
        if (days >= 365) {
            verifyAdultAge();
        } else {
            AdultPopup.show(getActivity(), false, "", new AdultPopup.AdultPopupListener() {
                @Override
                public void onClickCancel() {
                    getActivity().finish();
                }

                @Override
                public void onClickOk() {
                    AdultManager.getInstance().setAdultPopValue();

                    NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), vodContents.contentid);
                }
            });
        }
    }

    private void verifyAdultAge() {
        // The false argument is the same as on the playback paths; the download paths pass true.
        // onPlay runs the full first-time setup through startPlayback(false), and onPopUpPlay
        // reopens the detail screen.
        boolean isPopUP = CommonUtils2.checkAdultVerifyage(getActivity(), false, new CommonUtils2.AdultVerifyCallback() {
            @Override
            public void onFinish() {
                getActivity().finish();
            }

            @Override
            public void onPlay() {
                ((PlayerActivity) getActivity()).setOrientation();

                startPlayback(false);
            }

            @Override
            public void onPopUpPlay() {
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), vodContents.contentid);
            }

            @Override
            public void onPopUp() {

            }
        });
        // playerReady becomes the inverse of the returned popup flag, and onConfigurationChanged
        // returns early while it is true.
        playerReady = !isPopUP;
    }

    /**
     * When logged in, it fetches the target's contents and continues in handleDownloadResponse.
     * Otherwise it opens LoginActivity with code 101, and onActivityResult then reloads the
     * contents and returns to the episode tab.
     */
    private void requestDownload(String targetContentId) {
        if (UserManager.getInstance().isLoginState()) {
            ApiClient.getInstance(getContext()).requestVodContents(targetContentId, (error, data) -> handleDownloadResponse(targetContentId, error, data));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent, 101);
        }
    }

    /**
     * Marks the tab on all three tab views, stores tabIndex and scrolls the left list to the top,
     * then loads the content for that tab. An index that matches neither constant only updates the
     * tab views and the scroll position.
     */
    private void onTabSelected(int selectedIndex) {
        tabs.tabSelected(selectedIndex);
        leftTabs.tabSelected(selectedIndex);
        fakeLeftTabs.tabSelected(selectedIndex);

        tabIndex = selectedIndex;

        rvLeft.scrollToPosition(0);

        if (selectedIndex == EPISODE_TAB_INDEX) {
            if (fakeFilterView != null) {
                fakeFilterView.setVisibility(View.VISIBLE);
            }

            // Looks for an existing FILTER row so switching back to the episode tab never adds a
            // second one.
            boolean existFilterList = false;
            for (int i = leftItems.size() - 1; i > -1; i--) {
                if (leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.FILTER)) {
                    existFilterList = true;
                    break;
                }
            }

            if (!existFilterList && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                // Appended at the end. The refresh in requestEpisodes then removes every row
                // except META, TAB and FILTER, so the list ends up as META, TAB, FILTER even if
                // recommendation rows came before.
                leftItems.add(new DetailItem(DetailItem.DetailItemType.FILTER));
            }

            requestEpisodes(0, playerFragment.getPresenter().getVodEpisodeOrder(), true);
        } else if (selectedIndex == RECOMMEND_TAB_INDEX) {
            fakeFilterView.setVisibility(View.GONE);
            // Removes at most one FILTER row, scanning from the end; recommendation rows are then
            // added without a filter above them.
            for (int i = leftItems.size() - 1; i > -1; i--) {
                if (leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.FILTER)) {
                    leftItems.remove(i);
                    break;
                }
            }

            requestRecommendations();
        }
    }

    /**
     * Pauses, hides the preview, and reloads contentId through requestContents. That runs the full
     * setup in onInitialContentsLoaded again, including new adapters and a fresh episode page.
     */
    private void resetPlayback() {
        playerFragment.pauseVideo();

        hidePreviewLayout();

        requestContents();
    }

    /**
     * Maps the contents record to the header model. Tag images are chosen as follows: "quickvod"
     * for type onair, otherwise "update" when update is y; plus "drm" when drms is non-empty and
     * "free" when price is "0".
     */
    private DetailInfo buildMetaInfo(ResponseVodContents vodContents) {
        DetailInfo detailInfo = new DetailInfo();
        detailInfo.setPooqZone(appData.isPooqZone());
        detailInfo.setContentType(VideoView.ContentType.VOD);
        detailInfo.setContentId(vodContents.contentid);
        detailInfo.setTargetAge(vodContents.targetage);
        detailInfo.setChannelName(vodContents.channelname);
        detailInfo.setReleaseDate(vodContents.releasedate);

        ArrayList<String> tags = new ArrayList<>();
        if (vodContents.type.equalsIgnoreCase("onair")) {
            tags.add("quickvod");
        } else if (vodContents.update.equalsIgnoreCase("y")) {
            tags.add("update");
        }

        if (!TextUtils.isEmpty(vodContents.drms)) {
            tags.add("drm");
        }

        if (vodContents.price.equalsIgnoreCase("0")) {
            tags.add("free");
        }

        detailInfo.setTagImages(tags);

        // A missing season title becomes an empty string, never null.
        detailInfo.setTitle(TextUtils.isEmpty(vodContents.seasontitle) ? "" : vodContents.seasontitle);

        // The subtitle line is built from segments, each joined with a space, the str_dot_change
        // string and another space, and each added only when its field is present.
        String thirdTitle = "";
        if (!TextUtils.isEmpty(vodContents.episodenumber)) {
            // Avoids doubling the episode suffix: "3" becomes "3" plus str_episode, while a number
            // that already contains the suffix is used as is.
            if (vodContents.episodenumber.contains(getContext().getString(R.string.str_episode))) {
                thirdTitle = vodContents.episodenumber;
            } else {
                thirdTitle = vodContents.episodenumber + getContext().getString(R.string.str_episode);
            }
        }

        // Release date and weekday, written as date(weekday), are added only when the genre value
        // is non-empty and the genre text is not the fixed text compared here.
        if (!TextUtils.isEmpty(vodContents.releasedate) && !vodContents.genretext.equals("해외시리즈") && !TextUtils.isEmpty(vodContents.genrevalue)) {
            thirdTitle = thirdTitle + " " + getContext().getString(R.string.str_dot_change) + " " + vodContents.releasedate + "(" + vodContents.releaseweekday + ")";
        }

        if (!TextUtils.isEmpty(vodContents.genretext)) {
            thirdTitle = thirdTitle + " " + getContext().getString(R.string.str_dot_change) + " " + vodContents.genretext;
        }

        // playtime is treated as seconds, and integer division drops the remainder: "3600" gives
        // 60 and "150" gives 2, each followed by str_minute; "0" adds nothing.
        if (!TextUtils.isEmpty(vodContents.playtime) && !vodContents.playtime.equalsIgnoreCase("0")) {
            int mins = Integer.parseInt(vodContents.playtime) / 60;
            thirdTitle = thirdTitle + " " + getContext().getString(R.string.str_dot_change) + " " + mins + getContext().getString(R.string.str_minute);
        }

        // Age segment: "0" shows str_all, "21" shows str_age_limit, and any other value such as
        // "15" shows the number followed by str_age.
        if (!TextUtils.isEmpty(vodContents.targetage)) {
            if (vodContents.targetage.equals("0")) {
                thirdTitle = thirdTitle + " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_all);
            } else if (vodContents.targetage.equals("21")) {
                thirdTitle = thirdTitle + " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_age_limit);
            } else {
                thirdTitle = thirdTitle + " " + getContext().getString(R.string.str_dot_change) + " " + vodContents.targetage + getContext().getString(R.string.str_age);
            }
        }

        detailInfo.setThirdTitle(thirdTitle);

        // Downloading is turned off whenever appData.isPooqZone() is true, whatever the record
        // says.
        if (appData.isPooqZone()) {
            detailInfo.setDownloadable(false);
        } else {
            detailInfo.setDownloadable(vodContents.downloadable.equalsIgnoreCase("y"));
        }

        if (vodContents.zzim.equalsIgnoreCase("y")) {
            detailInfo.setZzimed(true);
        } else {
            detailInfo.setZzimed(false);
        }

        detailInfo.setTags(vodContents.tags);
        detailInfo.setSynopsis(vodContents.synopsis);
        detailInfo.setActors(vodContents.actors);

        // On-air items get no quality list in the header; media types are still read from
        // qualities for every item.
        if (!vodContents.type.equalsIgnoreCase("onair")) {
            detailInfo.setQualities(vodContents.qualities);
        }

        // A non-empty live channel enables the move button, which onClickMove opens as a LIVE
        // detail screen.
        if (!TextUtils.isEmpty(vodContents.livechannel)) {
            detailInfo.setExistMoveLiveChannel(true);
        }

        detailInfo.setMediaTypes(vodContents.qualities.mediatypes);

        return detailInfo;
    }

    /**
     * Removes every row except META, TAB and FILTER, iterating backwards so removals do not shift
     * indexes still to be visited. The adapter is not notified here, so the caller has to do it.
     */
    private void clearEpisodeItems() {
        for (int i = leftItems.size() - 1; i > -1; i--) {
            if (!leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.META) &&
                    !leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.TAB) &&
                    !leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.FILTER)) {
                leftItems.remove(i);
            }
        }
    }

    /**
     * Builds three filter views with the same labels and the presenter's current order. Only
     * filterView and fakeFilterView are placed in layouts; filterViewMain reaches the list through
     * the adapters.
     */
    private void createFilterViews() {
        filterViewMain = new VodDetailFilterView(getContext(),
                getString(R.string.from_new_episode), getString(R.string.from_first_episode), playerFragment.getPresenter().getVodEpisodeOrder(), filterClickListener);

        // Containers are emptied first so repeated full setups do not stack filter views.
        layoutFilter.removeAllViews();
        filterView = new VodDetailFilterView(getContext(),
                getString(R.string.from_new_episode), getString(R.string.from_first_episode), playerFragment.getPresenter().getVodEpisodeOrder(), filterClickListener);
        layoutFilter.addView(filterView);

        layoutFakeFilter.removeAllViews();
        fakeFilterView = new VodDetailFilterView(getContext(),
                getString(R.string.from_new_episode), getString(R.string.from_first_episode), playerFragment.getPresenter().getVodEpisodeOrder(), filterClickListener);
        layoutFakeFilter.addView(fakeFilterView);

        updateFilterValues();
    }

    /**
     * Strips LOADING rows from both lists and notifies both adapters, so it needs both adapters to
     * exist.
     */
    private void removeLoadingItems() {
        for (int i = leftItems.size() - 1; i > -1; i--) {
            if (leftItems.get(i).getItemType().equals(DetailItem.DetailItemType.LOADING)) {
                leftItems.remove(i);
            }
        }

        leftAdapter.notifyDataSetChanged();

        for (int i = rightItems.size() - 1; i > -1; i--) {
            if (rightItems.get(i).getItemType().equals(DetailItem.DetailItemType.LOADING)) {
                rightItems.remove(i);
            }
        }

        rightAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the AUDIO entries in place from the given quality list, which belongs to the
     * contents it came from.
     */
    private static void removeAudioQualities(ResponseListQualities qualities) {
        // An explicit Iterator is used because removing from the list inside a for-each loop
        // throws ConcurrentModificationException.
        for (Iterator<ResponseListQualities.Item> iterator = qualities.list.iterator(); iterator.hasNext(); ) {
            ResponseListQualities.Item qualityItem = iterator.next();
            if (qualityItem.id.equalsIgnoreCase(VideoView.Quality.AUDIO.toString())) {
                iterator.remove();
            }
        }
    }

    /**
     * Creates the header view and wires its buttons: download, HDR check, program info, tags,
     * notices, zzim, share, streaming and preview. Several callbacks are empty here.
     */
    private void createMetaView() {
        detailMetaView = new DetailMetaView(getContext(), VideoView.ContentType.VOD, new DetailMetaView.DetailMetaListener() {
            @Override
            public void onClickDownload() {
                if (UserManager.getInstance().isLoginState()) {
                    // Permission request code: 100 on Android P or older, 101 on later versions,
                    // the same mapping used by the other download paths.
                    int requestCode = 101;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        requestCode = 100;
                    }

                    ResponseListQualities responseQualities = vodContents.qualities;
                    // This edits vodContents.qualities itself, so the header's quality data also
                    // loses its audio entries.
                    removeAudioQualities(responseQualities);

                    // Download info is stored before the permission check, so it is in place
                    // whether checkDownloadable runs now or after onRequestPermissionsResult.
                    DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, vodContents.contentid, vodContents.seasontitle, vodContents.episodenumber, vodContents.image, "n", responseQualities);

                    if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                        DownloadManager.getInstance(appData).checkDownloadable(getActivity(), vodContents.cpid, vodContents.channelid, vodContents.programid);
                    } else {
                        ((BaseActivity) getActivity()).checkPermission();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, 101);
                }
            }

            @Override
            public boolean isSupportHDR() {
                // HDR counts as supported only when both the display and the decoder report it.
                return HdrUtils.isSupportHDRDisplay(getActivity()) && HdrUtils.isSupportHDRDecoder();
            }

            @Override
            public void onClickGroup() {

            }

            @Override
            public void onClickMove() {
                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.LIVE.name(), vodContents.livechannel);
            }

            @Override
            public void onClickTags(int tagIndex) {
                NavigationUtils.moveTagSearch(getActivity(), CommonUtils2.sortTagList(vodContents.tags.list, tagIndex), 0);
            }

            @Override
            public void onClickContentDetail() {
                // The detail panel and the notice container share the right pane in dualMode, so
                // opening the panel hides the notice. The show calls are skipped if the panel is
                // already visible.
                if (dualMode) {
                    if (viewVodEpisodeDetailRight.getVisibility() != View.VISIBLE) {
                        viewVodEpisodeDetailRight.show();
                        layoutContentNoticeDetailRight.setVisibility(View.GONE);
                    }
                } else {
                    if (viewVodEpisodeDetail.getVisibility() != View.VISIBLE) {
                        viewVodEpisodeDetail.show();
                    }
                }
            }

            @Override
            public void onClickContentNoticeDetail(ResponseContentNotices.ResponsePlayerNoticeDetail responsePlayerNoticeDetail) {
                // A new notice fragment is added on every click, into the right container in
                // dualMode and into the left one otherwise.
                ProgramContentNoticeFragment contentNoticeFragment = ProgramContentNoticeFragment.newInstance(responsePlayerNoticeDetail);
                if (dualMode) {
                    FragmentTransactions.addFragment(
                            getChildFragmentManager(),
                            contentNoticeFragment,
                            R.id.layout_content_notice_detail_right,
                            ProgramContentNoticeFragment.class.getSimpleName());
                    layoutContentNoticeDetailRight.setVisibility(View.VISIBLE);
                    viewVodEpisodeDetailRight.setVisibility(View.GONE);
                } else {
                    FragmentTransactions.addFragment(
                            getChildFragmentManager(),
                            contentNoticeFragment,
                            R.id.layout_content_notice_detail,
                            ProgramContentNoticeFragment.class.getSimpleName());
                    layoutContentNoticeDetail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClickProgram() {
                final View programInfoView = getLayoutInflater().inflate(R.layout.view_vod_detail_program_info, null);
                final TextView programTitleView = programInfoView.findViewById(R.id.tv_title);
                final TextView programDateView = programInfoView.findViewById(R.id.tv_sub_title);
                programContentView = (TextView) programInfoView.findViewById(R.id.tv_content);
                FrameLayout layoutConfirm = programInfoView.findViewById(R.id.layout_btn_confirm);
                ScrollView scrollView = programInfoView.findViewById(R.id.sv);

                // A missing synopsis is replaced inside vodContents itself, so later opens and the
                // length check below see the placeholder text.
                if (TextUtils.isEmpty(vodContents.programsynopsis)) {
                    vodContents.programsynopsis = getString(R.string.str_there_is_no_program_info);
                }

                programTitleView.setText(vodContents.programtitle);
                programDateView.setText(vodContents.channelname + " " + getString(R.string.str_dot_change) + " " + vodContents.programreleaseweekday + " " + getString(R.string.str_dot_change) + " " + vodContents.programstarttime + " ~ " + vodContents.programendtime);
                programContentView.setText(vodContents.programsynopsis);
                layoutConfirm.setOnClickListener((view) -> dismissPopup(view));
                // long synopses get a fixed-height scroll area
                if (!TextUtils.isEmpty(vodContents.programsynopsis) && vodContents.programsynopsis.length() > 500) {
                    // The scroll area gets a height of 264 dp converted to pixels; synopses of 500
                    // characters or fewer keep the layout's own size.
                    scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(getContext(), 264)));
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(programInfoView);
                builder.setCancelable(true);

                popupDialog = builder.create();
                // The window is sized to the full screen width and height before show.
                popupDialog.getWindow().setLayout(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
                popupDialog.show();
            }

            @Override
            public void onClickSchedule() {

            }

            @Override
            public void onClickWatchVod() {

            }

            @Override
            public void onClickDetailEvent(ResponsePlayerDetailEvent eventObj) {
                NavigationUtils.moveEventActivity(getActivity(), eventObj.getEventid());
            }

            @Override
            public void onClickNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton view) {

            }

            @Override
            public void onClickCancelNextProgramReservation(ResponseChannelsID.Item item, DetailReservationButton view) {

            }

            @Override
            public void onClickViewMoreProduct(String productListUrl) {

            }

            @Override
            public void onClickShare() {
                showSocialSettings();
            }

            @Override
            public void onClickZzim(DetailButton view) {
                // Requires login; otherwise LoginActivity opens with code 101. When
                // appData.isPooqZone() is true, only a toast is shown. Otherwise zzim "n"
                // registers and any other value deletes. The button shows progress during the
                // request, and a success flips both zzim and alarm in vodContents along with the
                // button state.
                if (UserManager.getInstance().isLoginState()) {
                    if (appData.isPooqZone()) {
                        Toast.makeText(getContext(), getString(R.string.not_support_wavveon), Toast.LENGTH_SHORT).show();
                    } else if (vodContents.zzim.equalsIgnoreCase("n")) {
                        view.showProgress();
                        ApiClient.getInstance(getActivity()).requestZzimReg(vodContents.programid, "program", "y", (error, data) -> {
                            ResponseZzimReg zzimReg = (ResponseZzimReg) data;
                            view.hideProgress();
                            if (zzimReg.isSuccess()) {
                                Toast.makeText(getContext(), getString(R.string.vod_zzim_reg_completion), Toast.LENGTH_SHORT).show();
                                vodContents.zzim = "y";
                                vodContents.alarm = "y";
                                view.setSelected();
                            } else {
                                ErrorDialogUtils.show(getActivity(), zzimReg, false);
                            }
                        });
                    } else {
                        view.showProgress();
                        ApiClient.getInstance(getActivity()).requestZzimDelete("program", vodContents.programid, "y", (error, data) -> {
                            ResponseZzimDelete zzimDel = (ResponseZzimDelete) data;
                            view.hideProgress();
                            if (zzimDel.isSuccess()) {
                                Toast.makeText(getContext(), getString(R.string.vod_zzim_delete_completion), Toast.LENGTH_SHORT).show();
                                vodContents.zzim = "n";
                                vodContents.alarm = "n";
                                view.setUnselected();
                            } else {
                                ErrorDialogUtils.show(getActivity(), zzimDel, false);
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, 101);
                }
            }

            // The view argument is not used; this dismisses whichever dialog onClickProgram
            // created last.
            private void dismissPopup(View view) {
                popupDialog.dismiss();
            }

            @Override
            public void onClickStreaming() {
                // Does nothing until a video view exists; starts streaming play only when nothing
                // is playing, and otherwise shows the now-playing toast.
                if (playerFragment != null && playerFragment.getVideoView() != null) {
                    if (!playerFragment.getVideoView().isPlaying()) {
                        playerFragment.onClickStreamingPlay();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.now_playing), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onClickPreviewButton(String type) {
                processPreviewButtonAction(type);
            }
        });
    }

    /**
     * The stored credential is set to "none" for the login request. onLoginResponse restores the
     * previous value on failure and keeps the new one on success.
     */
    private void loginWithCredential(String credential) {
        String prevCredential = UserManager.getInstance().getCredential();
        UserManager.getInstance().setCredential("none");

        ApiClient.getInstance(appData).requestLogin("credential", credential, null, null, "0", (error, data) -> onLoginResponse(prevCredential, error, data));
    }

    /**
     * Builds a presenter around playerFragment from the argument values. Quality is applied only
     * when non-empty and the pause time only when 0 or more; speed, audio language (held in
     * contentType) and subtitle language (held in pendingAction) are always applied.
     */
    private void setupPlayer() {
        DefaultPlayerPresenter playerPresenter = new DefaultPlayerPresenter(playerFragment);
        if (!TextUtils.isEmpty(quality)) {
            playerPresenter.setPlayerQuality(quality);
        }

        if (pausePosition > -1) {
            playerPresenter.setPauseTime(pausePosition);
        }

        playerPresenter.setVideoSpeed(videoSpeed);
        playerPresenter.setAudioLang(contentType);
        playerPresenter.setSubtitleLang(pendingAction);
    }

    /**
     * Loads one page of episodes. Nothing happens without a program id.
     */
    private void requestEpisodes(int offset, String order, boolean refresh) {
        if (vodContents == null || TextUtils.isEmpty(vodContents.programid)) {
            return;
        }

        // A refresh puts a single LOADING row in the pane that will hold episodes: the right list
        // in dualMode, or the left list in portrait after clearing old episode rows. In landscape
        // without dualMode no row is added. A load-more shows the footer spinner instead.
        if (refresh) {
            if (dualMode) {
                rightItems.clear();
                rightItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));
                rightAdapter.notifyDataSetChanged();
            } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                clearEpisodeItems();
                leftItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));
                leftAdapter.notifyDataSetChanged();
            }
        } else {
            if (dualMode) {
                layoutFooterRight.setVisibility(View.VISIBLE);
            } else {
                layoutFooterLeft.setVisibility(View.VISIBLE);
            }
        }

        // a selected season filter overrides the program id
        String targetApiPath = vodContents.programid;
        if (apiPath != null) {
            targetApiPath = apiPath;
        }

        // Both flags are passed as true on the episode and recommendation calls.
        ApiService service = RestfulService.provideApiService(true, true);
        // Observed with the view lifecycle, so a result that arrives after the view is destroyed
        // is not delivered. For example, offset 20 with order "new" asks for episodes 21 to 40
        // from newest.
        DetailDataApi.DetailRepository.getInstance().requestVodEpisode(service, targetApiPath, offset, PAGE_SIZE, order)
                .observe(getViewLifecycleOwner(), (data) -> onEpisodesLoaded(refresh, data));
    }

    /**
     * Title positions 0 and 1 match EPISODE_TAB_INDEX and RECOMMEND_TAB_INDEX. All three tab views
     * route their clicks into onTabSelected.
     */
    private void setupTabs() {
        String[] titles = new String[2];
        titles[0] = getString(R.string.tab_episode);
        titles[1] = getString(R.string.tab_recommend);

        layoutTab.removeAllViews();
        // layoutTab is emptied first, but this view is not added to it; it is handed to the
        // adapters in setupRecyclerViews instead.
        tabs = new DetailTabView(getContext(), this::onMainTabSelected);
        tabs.setTabs(titles);

        leftTabs = new DetailTabView(getContext(), this::onLeftTabSelected);
        leftTabs.setTabs(titles);

        layoutTab.addView(leftTabs);

        fakeLeftTabs = new DetailTabView(getContext(), this::onFakeTabSelected);
        fakeLeftTabs.setTabs(titles);

        layoutFakeTab.addView(fakeLeftTabs);
    }

    /**
     * Does nothing until createFilterViews has run. Any order other than "new" shows the
     * first-episode label.
     */
    private void updateFilterValues() {
        if (filterViewMain == null || filterView == null || fakeFilterView == null) {
            return;
        }

        if (playerFragment.getPresenter().getVodEpisodeOrder().equalsIgnoreCase("new")) {
            filterViewMain.setCurrentFilterValue(getString(R.string.from_new_episode));
            filterView.setCurrentFilterValue(getString(R.string.from_new_episode));
            fakeFilterView.setCurrentFilterValue(getString(R.string.from_new_episode));
        } else {
            filterViewMain.setCurrentFilterValue(getString(R.string.from_first_episode));
            filterView.setCurrentFilterValue(getString(R.string.from_first_episode));
            fakeFilterView.setCurrentFilterValue(getString(R.string.from_first_episode));
        }
    }

    /**
     * Resets both lists to the header: a META row, plus TAB and FILTER rows in portrait
     * single-pane. The adapter is notified only if it already exists, because the first call comes
     * at the end of setupRecyclerViews.
     */
    private void rebuildItemList() {
        leftItems.clear();
        rightItems.clear();
        if (dualMode) {
            leftItems.add(new DetailItem(DetailItem.DetailItemType.META));
        } else {
            leftItems.add(new DetailItem(DetailItem.DetailItemType.META));

            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                leftItems.add(new DetailItem(DetailItem.DetailItemType.TAB));
                leftItems.add(new DetailItem(DetailItem.DetailItemType.FILTER));
            }
        }

        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    private void onLeftTabSelected(int index) {
        onTabSelected(index);
    }

    /**
     * With fromStart false, this is the full first-time setup: filter views, adapters, the episode
     * tab and a fresh page. With fromStart true, used for switching episodes, it autoplays and
     * only re-marks the current row in the loaded list.
     */
    private void startPlayback(boolean fromStart) {
        // Clearing playerReady lets onConfigurationChanged rebuild the lists again.
        playerReady = false;

        // Unlocks the controls that onInitialContentsLoaded disables while an adult popup is
        // pending.
        playerFragment.getControllerView().setFastSeekEnable(true);
        playerFragment.getControllerView().enableGestureController();

        contentId = vodContents.contentid;
        // The record's episode order becomes the presenter's order only on full setup; an episode
        // switch keeps the order the user picked.
        if (!TextUtils.isEmpty(vodContents.episodeorder) && !fromStart) {
            playerFragment.getPresenter().setVodEpisodeOrder(vodContents.episodeorder);
        }

        if (fromStart) {
            playerFragment.setContentDetailInfoAndAutoPlay(VideoView.ContentType.VOD, vodContents, pausePosition, quality);
        } else {
            playerFragment.setContentDetailInfo(VideoView.ContentType.VOD, vodContents, pausePosition, quality);
        }

        pausePosition = -1;

        // Adapters are rebuilt only on full setup, because they capture the filter view and tab
        // instances just created.
        if (!fromStart) {
            createFilterViews();
            setupRecyclerViews();
        }

        updateFilterValues();
        updateListVisibility();

        detailMetaView.setMetaInfo(buildMetaInfo(vodContents));
        viewVodEpisodeDetail.setVodDetailInfo(vodContents, () -> hideLeftEpisodeDetail());
        viewVodEpisodeDetailRight.setVodDetailInfo(vodContents, () -> hideRightEpisodeDetail());

        if (!TextUtils.isEmpty(vodContents.contentid)) {
            // The banner and notice requests are observed with the fragment lifecycle, not the
            // view lifecycle used for episode pages.
            DetailDataApi.DetailRepository.getInstance().requestVodBanner(RestfulService.getInstance(), vodContents.contentid).observe(this, (sub) -> applyEventBanner(sub));
        }

        if (!TextUtils.isEmpty(vodContents.programid)) {
            DetailDataApi.DetailRepository.getInstance().requestNotices(RestfulService.getInstance(), vodContents.programid).observe(this, (sub) -> applyContentNotices(sub));
        }

        // Full setup returns to the episode tab and loads page one. An episode switch keeps the
        // current list and just moves the selection to the new contentId.
        if (!fromStart) {
            tabIndex = EPISODE_TAB_INDEX;
            requestEpisodes(0, playerFragment.getPresenter().getVodEpisodeOrder(), true);
        } else {
            selectCurrentEpisode(contentId);
        }

        // On-air items request permission as QVOD, everything else as VOD.
        String type = VideoView.ContentType.VOD.toString();
        if (vodContents.type.equalsIgnoreCase("onair")) {
            type = VideoView.ContentType.QVOD.toString();
        }

        requestContentPermission(type, contentId);

        // When subtitles exist, an off entry with language and media type "none" is inserted at
        // index 0; an empty list gets no entry.
        if (vodContents.subtitleList.size() > 0) {
            ResponseSubtitle responseSubtitle = new ResponseSubtitle();
            responseSubtitle.setSubtitleLang("none");
            responseSubtitle.setDesc(getString(R.string.settings_player_subtitle_turnoff));
            responseSubtitle.setMediaType("none");

            vodContents.subtitleList.add(0, responseSubtitle);
        }
    }

    /**
     * Needs a non-empty filter list from the last episode page and offers the items of its first
     * list, preselecting the current season; otherwise it shows a toast.
     */
    private void showSeasonFilterDialog() {
        if (seasonFilterDialog == null) {
            seasonFilterDialog = new FilterDialog();
            seasonFilterDialog.setCallBack(this::onSeasonFilterSelected);
        }

        if (episodeListDto == null || episodeListDto.getFilter() == null || episodeListDto.getFilter().getFilterlist() == null
                || episodeListDto.getFilter().getFilterlist().size() <= 0) {
            Toast.makeText(getContext(), getString(R.string.no_season_filter_information), Toast.LENGTH_SHORT).show();
        } else {
            seasonFilterDialog.init(selectedSeasonFilter, episodeListDto.getFilter().getFilterlist().get(0).getFilterItemList());
            seasonFilterDialog.show(getActivity());
        }
    }

    private void onFakeTabSelected(int index) {
        onTabSelected(index);
    }

    /**
     * Chooses the right list in dualMode or in tablet landscape, and the left list otherwise. A
     * row is selected exactly when the contentid query value of its navigation URL equals the
     * given id; rows without data or without a URL keep their state.
     */
    private void selectCurrentEpisode(String contentId) {
        if (dualMode || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
            for (DetailItem item : rightItems) {
                CelllistDto celllistDto = (CelllistDto) item.getData();
                if (celllistDto != null && celllistDto.getOnNavigationEvent() != null) {
                    EventListDto eventListDto = celllistDto.getOnNavigationEvent();
                    if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                        Uri uri = Uri.parse(eventListDto.getUrl());
                        // "contentId".toLowerCase() is "contentid", so a URL ending in
                        // "?contentid=A" yields "A".
                        String id = uri.getQueryParameter("contentId".toLowerCase());
                        if (contentId.equals(id)) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                }
            }

            rightAdapter.notifyDataChanged();
        } else {
            for (DetailItem item : leftItems) {
                CelllistDto celllistDto = (CelllistDto) item.getData();
                if (celllistDto != null && celllistDto.getOnNavigationEvent() != null) {
                    EventListDto eventListDto = celllistDto.getOnNavigationEvent();
                    if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                        Uri uri = Uri.parse(eventListDto.getUrl());
                        String id = uri.getQueryParameter("contentId".toLowerCase());
                        if (contentId.equals(id)) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                }
            }

            leftAdapter.notifyDataChanged();
        }
    }

    /**
     * Does nothing unless the recommendation tab is active, which drops late results after a tab
     * switch. It reads the cached multiSectionDto, which must be non-null here.
     */
    private void addRecommendationItems() {
        if (tabIndex != RECOMMEND_TAB_INDEX) {
            return;
        }

        // In portrait single-pane, old episode rows are removed first so recommendations follow
        // the META and TAB rows directly.
        if (!dualMode) {
            if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                clearEpisodeItems();
            }
        }

        // In the right-pane layouts the right list is replaced, with one RECOMMEND row per section
        // or a single RECOMMEND_EMPTY row, and the filter layout is hidden. In the other layouts
        // rows are appended to the left list.
        if (dualMode || (DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
            rightItems.clear();

            if (multiSectionDto.getMultiSectionList() != null && multiSectionDto.getMultiSectionList().size() > 0) {
                for (MultiSectionListDto listDto : multiSectionDto.getMultiSectionList()) {
                    DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND);
                    item.setData(listDto);

                    rightItems.add(item);
                }
            } else {
                DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
                item.setData(null);

                rightItems.add(item);
            }

            rightAdapter.notifyDataChanged();
            layoutFilter.setVisibility(View.GONE);
        } else {
            if (multiSectionDto.getMultiSectionList() != null && multiSectionDto.getMultiSectionList().size() > 0) {
                for (MultiSectionListDto listDto : multiSectionDto.getMultiSectionList()) {
                    DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND);
                    item.setData(listDto);

                    leftItems.add(item);
                }
            } else {
                DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
                item.setData(null);

                leftItems.add(item);
            }

            leftAdapter.notifyDataChanged();
        }
    }

    /**
     * Appends the next page from episodeOffset in the current order; refresh false keeps the
     * existing rows.
     */
    private void loadMoreEpisodes() {
        requestEpisodes(episodeOffset, playerFragment.getPresenter().getVodEpisodeOrder(), false);
    }

    /**
     * Continues a download after the user information is refreshed. On success it stores the user
     * info and sets adult verification to true when the last verification was under 365 days ago,
     * false otherwise. Then it fetches PIN info.
     */
    private void onUserInfoForDownload(ApiResponse.NetworkError error, Object data) {
        if (destroyed) {
            return;
        }

        ResponseUserInfo userData = (ResponseUserInfo) data;
        if (userData != null && userData.isSuccess()) {
            UserManager.getInstance().setUserInfo(userData);

            final String lastAdultVerifyDate = UserManager.getInstance().getUserInfo().getAdultverification();
            long days = CommonUtils2.doDiffOfDate(lastAdultVerifyDate);
            if (days < 365) {
                AdultManager.getInstance().setAdultVerification(true);
            } else {
                AdultManager.getInstance().setAdultVerification(false);
            }
        }

        // The PIN step runs even when the user-info request failed.
        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
            @Override
            public void onResult() {
                // With a pending id, its contents are fetched and the download starts; without
                // one, the detail screen for the current content is reopened.
                if (!TextUtils.isEmpty(pendingDownloadContentId)) {
                    ApiClient.getInstance(getContext()).requestVodContents(pendingDownloadContentId, (contentsError, contentsData) -> onContentsLoadedForDownload(contentsError, contentsData));
                    // Cleared as soon as the request is sent, so a second PIN result cannot start
                    // the same download again.
                    pendingDownloadContentId = null;
                } else {
                    NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), vodContents.contentid);
                }
            }

            // Same download preparation as the other paths: strip audio qualities, store the
            // download info, then run checkDownloadable or ask for permission. A failed load does
            // nothing.
            private void onContentsLoadedForDownload(ApiResponse.NetworkError error, Object data) {
                ResponseVodContents contents = (ResponseVodContents) data;
                if (contents.isSuccess()) {
                    ResponseListQualities responseQualities = contents.qualities;

                    removeAudioQualities(responseQualities);

                    DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, contents.contentid, contents.seasontitle, contents.episodenumber, contents.image, "n", responseQualities);

                    int requestCode = 100;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        requestCode = 101;
                    }

                    if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                        DownloadManager.getInstance(appData).checkDownloadable(getActivity(), contents.cpid, contents.channelid, contents.programid);
                    } else {
                        ((BaseActivity) getActivity()).checkPermission();
                    }
                }
            }
        });
    }

    private void onShareClickedInternal() {
        showSocialSettings();
    }

    private void onFloatingTabSelected(int index) {
        onTabSelected(index);
    }

    /**
     * Requires both the program id and the content id. Once multiSectionDto holds a result, later
     * calls reuse it without a new request.
     */
    private void requestRecommendations() {
        if (vodContents == null) {
            return;
        }

        if (TextUtils.isEmpty(vodContents.programid) || TextUtils.isEmpty(vodContents.contentid)) {
            return;
        }

        if (multiSectionDto != null) {
            addRecommendationItems();
        } else {
            // While the request runs, a LOADING row is shown in the right list in dualMode or in
            // the left list in portrait after clearing episode rows; onRecommendationsLoaded
            // removes it.
            if (dualMode) {
                rightItems.clear();
                rightItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));
                rightAdapter.notifyDataSetChanged();
            } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                clearEpisodeItems();
                leftItems.add(new DetailItem(DetailItem.DetailItemType.LOADING));
                leftAdapter.notifyDataSetChanged();
            }

            ApiService service = RestfulService.provideApiService(true, true);
            // Observed with the view lifecycle, like the episode request, so results after the
            // view is destroyed are dropped.
            DetailDataApi.DetailRepository
                    .getInstance()
                    .requestVodRecommendation(service, "cf/supermultisections/DN1", vodContents.programid, vodContents.contentid)
                    .observe(getViewLifecycleOwner(), (data) -> onRecommendationsLoaded(data));
        }
    }

    /**
     * Handles a download request once the contents arrive. Titles under 18 or without a target age
     * download straight away. Adult titles go through AdultManager's option: "L" with a popup
     * needed shows the popup, while "L" without a popup and every other option run the age check
     * with true. A failed load only shows the cannot-download toast.
     */
    private void handleDownloadResponse(String requestedContentId, ApiResponse.NetworkError error, Object data) {
        ResponseVodContents contents = (ResponseVodContents) data;

        if (contents.isSuccess()) {
            if (!TextUtils.isEmpty(contents.targetage) && Integer.parseInt(contents.targetage) >= 18 ) {
                // only the "L" option goes through the adult popup first
                switch (AdultManager.getInstance().getAdultOption()) {
                    case "L":
                        if (AdultManager.getInstance().isNeedAdultPopup()) {
                            // Set while the popup is pending so onConfigurationChanged leaves the
                            // layout alone.
                            playerReady = true;

                            final String lastAdultVerifyDate = UserManager.getInstance().getUserInfo().getAdultverification();
                            long days = CommonUtils2.doDiffOfDate(lastAdultVerifyDate);
                            // At 365 days or more this goes through verifyAdultAge, the playback
                            // check, whose onPlay starts playback through startPlayback(false)
                            // rather than a download.
                            if (days >= 365) {
                                verifyAdultAge();
                            } else {
                                AdultPopup.show(getActivity(), false, "", new AdultPopup.AdultPopupListener() {
                                    @Override
                                    public void onClickCancel() {
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onClickOk() {
                                        // On OK the target id is remembered, then the user info is
                                        // fetched; onUserInfoForDownload picks up the pending id
                                        // and starts the download.
                                        AdultManager.getInstance().setAdultPopValue();
                                        playerReady = false;

                                        pendingDownloadContentId = requestedContentId;

                                        ApiClient.getInstance(getContext()).requestUserInfo((userError, userData) -> {
                                            onUserInfoForDownload(userError, userData);
                                        });
                                    }
                                });
                            }
                        } else {
                            // Here onPlay and onPopUpPlay both download at once; onPopUp remembers
                            // the id for later, and onFinish drops it.
                            CommonUtils2.checkAdultVerifyage(getActivity(), true, new CommonUtils2.AdultVerifyCallback() {
                                @Override
                                public void onFinish() {
                                    pendingDownloadContentId = null;
                                }

                                @Override
                                public void onPlay() {
                                    ResponseListQualities responseQualities = contents.qualities;

                                    removeAudioQualities(responseQualities);

                                    DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, contents.contentid, contents.seasontitle, contents.episodenumber, contents.image, "n", responseQualities);

                                    int requestCode = 100;
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        requestCode = 101;
                                    }

                                    if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                                        DownloadManager.getInstance(appData).checkDownloadable(getActivity(), contents.cpid, contents.channelid, contents.programid);
                                    } else {
                                        ((BaseActivity) getActivity()).checkPermission();
                                    }
                                }

                                @Override
                                public void onPopUp() {
                                    // Kept until the verification screen returns. onActivityResult
                                    // case 1001 then fetches user info, and onUserInfoForDownload
                                    // reads this id.
                                    pendingDownloadContentId = requestedContentId;
                                }

                                @Override
                                public void onPopUpPlay() {
                                    pendingDownloadContentId = null;

                                    ResponseListQualities responseQualities = contents.qualities;

                                    removeAudioQualities(responseQualities);

                                    DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, contents.contentid, contents.seasontitle, contents.episodenumber, contents.image, "n", responseQualities);

                                    int requestCode = 100;
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        requestCode = 101;
                                    }

                                    if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                                        DownloadManager.getInstance(appData).checkDownloadable(getActivity(), contents.cpid, contents.channelid, contents.programid);
                                    } else {
                                        ((BaseActivity) getActivity()).checkPermission();
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        // Every option other than "L" runs the same check as the "L" branch
                        // without a popup.
                        CommonUtils2.checkAdultVerifyage(getActivity(), true, new CommonUtils2.AdultVerifyCallback() {
                            @Override
                            public void onFinish() {
                                pendingDownloadContentId = null;
                            }

                            @Override
                            public void onPlay() {
                                ResponseListQualities responseQualities = contents.qualities;

                                removeAudioQualities(responseQualities);

                                DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, contents.contentid, contents.seasontitle, contents.episodenumber, contents.image, "n", responseQualities);

                                int requestCode = 100;
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    requestCode = 101;
                                }

                                if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                                    DownloadManager.getInstance(appData).checkDownloadable(getActivity(), contents.cpid, contents.channelid, contents.programid);
                                } else {
                                    ((BaseActivity) getActivity()).checkPermission();
                                }
                            }

                            @Override
                            public void onPopUp() {
                                pendingDownloadContentId = requestedContentId;
                            }

                            @Override
                            public void onPopUpPlay() {
                                pendingDownloadContentId = null;

                                ResponseListQualities responseQualities = contents.qualities;

                                removeAudioQualities(responseQualities);

                                DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, contents.contentid, contents.seasontitle, contents.episodenumber, contents.image, "n", responseQualities);

                                int requestCode = 100;
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    requestCode = 101;
                                }

                                if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                                    DownloadManager.getInstance(appData).checkDownloadable(getActivity(), contents.cpid, contents.channelid, contents.programid);
                                } else {
                                    ((BaseActivity) getActivity()).checkPermission();
                                }
                            }
                        });
                        break;
                }
            } else {
                // Non-adult path: it needs no verification, so the download preparation runs at
                // once.
                ResponseListQualities responseQualities = contents.qualities;

                removeAudioQualities(responseQualities);

                DownloadManager.getInstance(appData).setDownloadInfo(VideoView.ContentType.VOD, contents.contentid, contents.seasontitle, contents.episodenumber, contents.image, "n", responseQualities);

                int requestCode = 100;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    requestCode = 101;
                }

                if (PermissionManager.checkSelfPermission(getActivity(), requestCode)) {
                    DownloadManager.getInstance(appData).checkDownloadable(getActivity(), contents.cpid, contents.channelid, contents.programid);
                } else {
                    ((BaseActivity) getActivity()).checkPermission();
                }
            }
        } else {
            showToast(getString(R.string.cannot_download));
        }
    }

    /**
     * On success it stores login state, credential, uno and movie UI code, then refreshes the user
     * info in the background. On failure it restores the credential saved before the request. In
     * both cases the contents are loaded again.
     */
    private void onLoginResponse(String prevCredential, ApiResponse.NetworkError error, Object data) {
        ResponseLogin userData = (ResponseLogin) data;
        if (userData.isSuccess()) {
            UserManager.getInstance().setLoginState(true);
            UserManager.getInstance().setCredential(userData.credential);
            UserManager.getInstance().setLoginInfoUno(userData.uno);
            UserManager.getInstance().setMovieUiCode(userData.movieuicode);

            requestUserInfo3();
        } else {
            UserManager.getInstance().setCredential(prevCredential);
        }

        requestContents();
    }

    /**
     * Applies one episode page from requestEpisodes: it removes the loading state, stores the
     * page, updates the season filters, sets whether more pages exist and adds the rows.
     */
    private void onEpisodesLoaded(boolean refresh, CommonResponse data) {
        // A refresh clears the whole right list in dualMode, or just the LOADING rows in portrait.
        // A load-more hides both footer spinners.
        if (refresh) {
            if (dualMode) {
                rightItems.clear();
                rightAdapter.notifyDataSetChanged();
            } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                removeLoadingItems();
            }
        } else {
            layoutFooterRight.setVisibility(View.GONE);
            layoutFooterLeft.setVisibility(View.GONE);
        }

        try {
            if (data.getResult() != null) {
                // The result is parsed again from its string form with Gson, so its toString has
                // to produce the page's JSON.
                Gson gson = new Gson();
                ListJsonDto episodeData = gson.fromJson(data.getResult().toString(), ListJsonDto.class);
                // Checked after the loading state is cleared, so a late page for the episode tab
                // leaves no spinner on the recommendation tab.
                if (tabIndex != EPISODE_TAB_INDEX) {
                    return;
                }

                // An empty page returns here: episodeListDto, episodeOffset and the load-more flag
                // keep their previous values.
                if (episodeData.getCellToplist() == null || episodeData.getCellToplist().getCelllist() == null || episodeData.getCellToplist().getCelllist().size() <= 0) {
                    return;
                }

                this.episodeListDto = episodeData;

                // Season filters are applied only when the first filter list has items. The first
                // time, the selection is the item whose api path equals the program id.
                if (episodeListDto != null && episodeListDto.getFilter() != null && episodeListDto.getFilter().getFilterlist() != null && episodeListDto.getFilter().getFilterlist().size() > 0 && episodeListDto.getFilter().getFilterlist().get(0).getFilterItemList().size() > 0) {
                    if (selectedSeasonFilter == null) {
                        for (FilterItemListDto filterItemListDto : episodeListDto.getFilter().getFilterlist().get(0).getFilterItemList()) {
                            if (filterItemListDto.getApiPath().equals(vodContents.programid)) {
                                selectedSeasonFilter = filterItemListDto;
                                break;
                            }
                        }
                    }

                    filterViewMain.setSeasonFilter(episodeListDto.getFilter());
                    filterView.setSeasonFilter(episodeListDto.getFilter());
                    fakeFilterView.setSeasonFilter(episodeListDto.getFilter());

                    filterViewMain.setCurrentSelectedSeasonFilter(selectedSeasonFilter);
                    filterView.setCurrentSelectedSeasonFilter(selectedSeasonFilter);
                    fakeFilterView.setCurrentSelectedSeasonFilter(selectedSeasonFilter);
                }

                List<CelllistDto> celllist = episodeData.getCellToplist().getCelllist();
                // A page of 20 keeps load-more on; a page of 13 turns it off, on the right adapter
                // in dualMode and on the left one otherwise.
                if (celllist.size() < PAGE_SIZE) {
                    if (dualMode) {
                        rightAdapter.setMoreDataAvailable(false);
                    } else {
                        leftAdapter.setMoreDataAvailable(false);
                    }
                } else {
                    if (dualMode) {
                        rightAdapter.setMoreDataAvailable(true);
                    } else {
                        leftAdapter.setMoreDataAvailable(true);
                    }
                }

                // Phones and portrait single-pane put episodes in the left list; dualMode and
                // tablet landscape put them in the right list.
                if (!dualMode && !(DeviceInfo2.isTablet && Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
                    if (refresh) {
                        // The offset restarts only on refresh; the portrait rows were already
                        // cleared in requestEpisodes.
                        episodeOffset = 0;
                    }

                    for (CelllistDto listDto : celllist) {
                        DetailItem item = new DetailItem(DetailItem.DetailItemType.EPISODE);
                        // When appData.isPooqZone() is true, every row is marked not downloadable.
                        if (appData.isPooqZone()) {
                            listDto.setDownloadable("n");
                        }

                        item.setData(listDto);
                        leftItems.add(item);

                        if (listDto.getOnNavigationEvent() != null) {
                            EventListDto eventListDto = listDto.getOnNavigationEvent();
                            if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                                Uri uri = Uri.parse(eventListDto.getUrl());
                                String id = uri.getQueryParameter("contentId".toLowerCase());
                                // Marks the row that matches the playing content; for on-air
                                // content that row is also marked not downloadable.
                                if (vodContents.contentid.equals(id)) {
                                    item.setSelected(true);

                                    if (vodContents.type.equalsIgnoreCase("onair")) {
                                        listDto.setDownloadable("n");
                                    }
                                }
                            }
                        }
                    }

                    // Offset grows by the cells received: a refresh of 20 gives 20, and the next
                    // full page gives 40.
                    episodeOffset += celllist.size();
                    leftAdapter.notifyDataChanged();
                } else {
                    // The right list is cleared here on refresh as well, because requestEpisodes
                    // adds a loading row only in dualMode.
                    if (refresh) {
                        rightItems.clear();

                        episodeOffset = 0;
                    }

                    for (CelllistDto listDto : celllist) {
                        DetailItem item = new DetailItem(DetailItem.DetailItemType.EPISODE);
                        if (appData.isPooqZone()) {
                            listDto.setDownloadable("n");
                        }

                        if (listDto.getOnNavigationEvent() != null) {
                            EventListDto eventListDto = listDto.getOnNavigationEvent();
                            if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                                Uri uri = Uri.parse(eventListDto.getUrl());
                                String id = uri.getQueryParameter("contentId".toLowerCase());
                                if (vodContents.contentid.equals(id)) {
                                    item.setSelected(true);

                                    if (vodContents.type.equalsIgnoreCase("onair")) {
                                        listDto.setDownloadable("n");
                                    }
                                }
                            }
                        }

                        item.setData(listDto);

                        rightItems.add(item);
                    }

                    episodeOffset += celllist.size();
                    rightAdapter.notifyDataChanged();
                    layoutFilter.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON, is printed, and the rows stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * Creates the two adapters over leftItems and rightItems. They share the header view, tabs,
     * filterViewMain and all listeners. This depends on createMetaView, setupTabs and
     * createFilterViews having run first.
     */
    private void setupRecyclerViews() {
        leftAdapter = new VodDetailAdapter(getContext(), leftItems, detailMetaView, tabs, filterViewMain, itemClickListener, bandClickListener, loadMoreListener);
        rightAdapter = new VodDetailAdapter(getContext(), rightItems, detailMetaView, tabs, filterViewMain, itemClickListener, bandClickListener, loadMoreListener);

        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(leftAdapter);
        // Removes the listener from an earlier setup before adding the new one.
        if (leftScrollListener != null) {
            rvLeft.removeOnScrollListener(leftScrollListener);
        }
        leftScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // On the recommendation tab, the visible bands are refreshed when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (tabIndex == RECOMMEND_TAB_INDEX) {
                        refreshVisibleBands();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the size of the latest vertical step.
                scrollCount = Math.abs(dy);

                // fast scrolls refresh the bands only once scrolling has stopped
                if (Math.abs(dy) <= 500 || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshVisibleBands();
                }

                // In portrait the fake tab and filter bar appears once the list has scrolled past
                // the header minus the player height. For example, with a header 900 px tall and a
                // player 300 px tall, it appears past 600 px on the episode tab.
                if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    int scrollY = rvLeft.computeVerticalScrollOffset();
                    int playerHeight;

                    // The player placeholder's height is preferred; the video view's height is the
                    // fallback before the placeholder is laid out.
                    if (detailMetaView.layoutPlayerDummy.getHeight() > 0) {
                        playerHeight = detailMetaView.layoutPlayerDummy.getHeight();
                    } else {
                        if (playerFragment == null) {
                            return;
                        }

                        if (playerFragment.getVideoView() == null) {
                            return;
                        }

                        playerHeight = playerFragment.getVideoView().getHeight();
                    }

                    if (scrollY > detailMetaView.getHeight() - playerHeight) {
                        if (tabIndex == EPISODE_TAB_INDEX) {
                            layoutFakeTabFilter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Under the threshold the bar hides when the first visible row has view
                        // type 100 or the last has 101 or 102; otherwise it shows on the episode
                        // tab.
                        if (rvLeft.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layout = (LinearLayoutManager) rvLeft.getLayoutManager();
                            int index = layout.findFirstVisibleItemPosition();
                            int endIndex = layout.findLastVisibleItemPosition();

                            RecyclerView.ViewHolder firstHolder = rvLeft.findViewHolderForAdapterPosition(index);
                            RecyclerView.ViewHolder endHolder = rvLeft.findViewHolderForAdapterPosition(endIndex);
                            if (firstHolder == null || endHolder == null) {
                                return;
                            }
                            int itemViewType = firstHolder.getItemViewType();
                            int endItemViewType = endHolder.getItemViewType();


                            if (itemViewType == 100 || endItemViewType == 101 || endItemViewType == 102) {
                                layoutFakeTabFilter.setVisibility(View.GONE);
                            } else {
                                if (tabIndex == EPISODE_TAB_INDEX) {
                                    layoutFakeTabFilter.setVisibility(View.VISIBLE);
                                }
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
        };
        rvLeft.addOnScrollListener(leftScrollListener);
        rvLeft.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // caps the fling speed on the recommendation tab
                if (tabIndex == RECOMMEND_TAB_INDEX) {
                    if (Math.abs(velocityY) > 13000) {
                        // signum keeps the direction, so -20000 becomes -13000. Returning true
                        // stops RecyclerView from running the original fling as well.
                        int verticalVelocity = (int) (Math.signum(velocityY) * 13000);
                        rvLeft.fling(velocityX, verticalVelocity);
                        return true;
                    }
                }

                // Other flings are left to RecyclerView's default handling.
                return false;
            }
        });
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));

        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(rightAdapter);
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));

        // Seeds the left list with the header rows now that the adapter exists.
        rebuildItemList();
    }

    /**
     * Close callback passed to the left episode detail panel in startPlayback.
     */
    private void hideLeftEpisodeDetail() {
        viewVodEpisodeDetail.setVisibility(View.GONE);
    }

    /**
     * Close callback passed to the right episode detail panel in startPlayback.
     */
    private void hideRightEpisodeDetail() {
        viewVodEpisodeDetailRight.setVisibility(View.GONE);
    }

    /**
     * Refreshes the stored user info after a credential login; a failed or empty response changes
     * nothing.
     */
    private void requestUserInfo3() {
        ApiClient.getInstance(appData).requestUserInfo((error, data) -> {
            ResponseUserInfo userData = (ResponseUserInfo) data;
            if (data != null && userData.isSuccess()) {
                UserManager.getInstance().setUserInfo(userData);
            }
        });
    }

    /**
     * The player fragment sees every result first; then each request code gets its own handling
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Result code OK with a next action: the video view is destroyed, the activity returns
            // NEXT_LIVE_ACTION with the credential and finishes. OK without one reloads playback.
            // Any other result does nothing.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String nextAction = bundle.getString("EXTRA_NEXT_ACTION");
                    String credential = bundle.getString("CREDENTIAL");

                    if (!TextUtils.isEmpty(nextAction)) {
                        playerFragment.destroyVideoView();

                        Bundle nextActionBundle = new Bundle();
                        nextActionBundle.putString("EXTRA_NEXT_ACTION", "NEXT_LIVE_ACTION");
                        nextActionBundle.putString("CREDENTIAL", credential);

                        Intent nextIntent = new Intent();
                        nextIntent.putExtras(nextActionBundle);


                        getActivity().setResult(Activity.RESULT_OK, nextIntent);
                        getActivity().finish();

                        return;
                    }

                    resetPlayback();
                }
                break;
            // Codes 101, 1005 and 1002 reload the contents and put all three tab views back on the
            // episode tab; the full setup that follows reloads the first episode page.
            case 101:
            case 1005:
            case 1002:
                resetPlayback();

                tabs.tabSelected(EPISODE_TAB_INDEX);

                leftTabs.tabSelected(EPISODE_TAB_INDEX);
                fakeLeftTabs.tabSelected(EPISODE_TAB_INDEX);

                tabIndex = EPISODE_TAB_INDEX;
                break;
            // A successful age verification fetches PIN info and reopens the detail screen; an OK
            // result without verification does nothing, and any other result closes the activity.
            case 1101:
                if (resultCode == Activity.RESULT_OK) {
                    boolean isVerifyAge = data.getExtras().getBoolean("ADULT_VERIFYAGE_REUSLT", false);
                    if (isVerifyAge) {
                        AdultManager.getInstance().requestUserPinInfo(getActivity(), new AdultManager.PinInfoCallback() {
                            @Override
                            public void onResult() {
                                if (destroyed) {
                                    return;
                                }

                                NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), vodContents.contentid);
                            }
                        });
                    }
                } else {
                    getActivity().finish();
                }
                break;
            // After a successful verification the user info is fetched, and onUserInfoForDownload
            // continues the pending download; any non-OK result closes the activity.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    boolean isAdultVerified = data.getExtras().getBoolean("ADULT_VERIFYAGE_REUSLT", false);
                    if (isAdultVerified) {
                        ApiClient.getInstance(appData).requestUserInfo((userError, userData) -> onUserInfoForDownload(userError, userData));
                    }
                } else {
                    getActivity().finish();
                }
                break;
            // Reopens the detail screen if login now holds, and closes the activity otherwise.
            case 105:
                if (UserManager.getInstance().isLoginState()) {
                    NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), vodContents.contentid);
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the lists for the new orientation or pane mode. It returns early without an
     * activity or root view, or while playerReady marks a pending adult popup.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

        if (getActivity() == null) {
            return;
        }

        if (rootView == null) {
            return;
        }

        if (playerReady) {
            return;
        }

        // onTabSelected runs after the rows are rebuilt, so the current tab reloads its episodes
        // or recommendations into the new layout.
        updateListVisibility();

        rebuildItemList();
        updateFilterValues();
        onTabSelected(tabIndex);

        // Carries an open episode detail panel across the change: from left to right when entering
        // dualMode, and from right to left when returning to portrait. If none was open, the
        // target copy is hidden.
        if (dualMode) {
            if (viewVodEpisodeDetail.getVisibility() == View.VISIBLE) {
                viewVodEpisodeDetailRight.show();
                viewVodEpisodeDetail.hide();
            } else {
                viewVodEpisodeDetailRight.hide();
            }
        } else if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            if (viewVodEpisodeDetailRight.getVisibility() == View.VISIBLE) {
                viewVodEpisodeDetail.show();
                viewVodEpisodeDetailRight.hide();
            } else {
                viewVodEpisodeDetail.hide();
            }
        }

        // The right notice container is always closed after a layout change.
        if (layoutContentNoticeDetailRight.getVisibility() == View.VISIBLE) {
            layoutContentNoticeDetailRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogTagHelper.INSTANCE.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoType = VideoView.ContentType.VOD;
        // Clearing the record makes onResume load the contents again for every newly created view.
        vodContents = null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Later asynchronous callbacks see this flag and return without touching the UI.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogTagHelper.INSTANCE.d(TAG, "onPause");
    }

    /**
     * Whatever the grant results or request code, the download check runs again for the current
     * contents when a record is loaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (vodContents != null) {
            DownloadManager.getInstance(appData).checkDownloadable(getActivity(), vodContents.cpid, vodContents.channelid, vodContents.programid);
        }
    }

    /**
     * On resume: a pending credential logs in once, a missing record hides both lists and loads
     * the contents, and a logged-in user has the preview layout hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogTagHelper.INSTANCE.d(TAG, "onResume");

        if (!TextUtils.isEmpty(credential)) {
            loginWithCredential(credential);

            credential = null;
        }

        // When a credential was present, onLoginResponse also calls requestContents once the login
        // response arrives.
        if (vodContents == null) {
            rvLeft.setVisibility(View.GONE);
            rvRight.setVisibility(View.GONE);
            requestContents();
        }

        if (UserManager.getInstance().isLoginState()) {
            hidePreviewLayout();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read in full only while contentId is empty. A re-created view keeps
        // its state and takes just the position, and only when it is 0 or more.
        if (TextUtils.isEmpty(contentId)) {
            contentId = getArguments().getString("id");
            quality = getArguments().getString("quality");
            pausePosition = getArguments().getInt("position");
            credential = getArguments().getString("credential");
            shopOrderState = getArguments().getString("steroscopic");
            videoSpeed = getArguments().getFloat("videoSpeed");

            contentType = getArguments().getString("audioLang");
            pendingAction = getArguments().getString("subtitleLang");

            if (TextUtils.isEmpty(shopOrderState)) {
                shopOrderState = "n";
            }
        } else {
            if (getArguments().getInt("position") > -1) {
                pausePosition = getArguments().getInt("position");
            }
        }

        // URL-decoded once here; onResume then uses it and clears it.
        if (!TextUtils.isEmpty(credential)) {
            credential = URLDecoder.decode(credential);
        }

        // setupPlayer, createMetaView and setupTabs run before any contents load, so startPlayback
        // finds the header and tabs that the adapters need.
        setupPlayer();
        createMetaView();
        setupTabs();

        // Connects the player fragment's share button and floating tabs to the same handlers as
        // the detail header.
        playerFragment.setShareClickListener(() -> onShareClickedInternal());
        playerFragment.setSupportStereoScopic(shopOrderState);
        ((PlayerFragment) playerFragment).setTabFocusListener(index -> onFloatingTabSelected(index));
    }

    /**
     * Switches to another episode inside this screen. It does nothing until the player's
     * controller view exists; then it pauses, resets the player UI, shows loading and fetches the
     * contents, which onContentsLoaded handles.
     */
    public void requestNewVodContentDetail(String targetContentId) {
        if (playerFragment.getControllerView() == null) {
            return;
        }

        playerFragment.pauseVideo();

        playerFragment.initPlayerUI();

        showLoading();

        ApiClient.getInstance(getContext()).requestVodContents(targetContentId, (error, data) -> onContentsLoaded(targetContentId, error, data));
    }

    /**
     * Hides the centre spinner, then caches and shows the sections. A null result or any exception
     * shows the empty state instead.
     */
    private void onRecommendationsLoaded(MultiSectionResponse data) {
        layoutProgressLeftCenter.setVisibility(View.GONE);
        try {
            if (data.getResult() != null) {
                multiSectionDto = data.getResult();
                addRecommendationItems();
            } else {
                showRecommendEmpty();
            }
        } catch (Exception e) {
            showRecommendEmpty();

            e.printStackTrace();
        }
    }

    /**
     * On a missing result or an error, the LOADING rows are removed and a RECOMMEND_EMPTY row is
     * added to the list that held the loading row.
     */
    private void showRecommendEmpty() {
        // Both adapters are notified here, before the empty row is added and the chosen adapter is
        // notified again.
        removeLoadingItems();

        DetailItem item = new DetailItem(DetailItem.DetailItemType.RECOMMEND_EMPTY);
        item.setData(null);

        if (dualMode) {
            rightItems.add(item);
            rightAdapter.notifyDataChanged();
        } else {
            leftItems.add(item);
            leftAdapter.notifyDataChanged();
        }
    }

    /**
     * Reopens the detail screen for contentId in a new activity and closes this one.
     */
    private void moveToCurrentDetail() {
        NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), contentId);
        getActivity().finish();
    }

    /**
     * Counterpart of onInitialContentsLoaded for episode switches. Every path that plays calls
     * startPlayback(true), so the lists and adapters stay as they are. Results after onDestroy are
     * ignored.
     */
    private void onContentsLoaded(String requestedContentId, ApiResponse.NetworkError error, Object data) {
        ResponseVodContents contents = (ResponseVodContents) data;

        if (destroyed) {
            return;
        }

        hideLoading();

        if (contents.isSuccess()) {
            this.vodContents = contents;
            if (vodContents != null) {
                playerFragment.changeRatingInfoForVod(vodContents);
                if (!TextUtils.isEmpty(vodContents.targetage) && Integer.parseInt(vodContents.targetage) >= 18 ) {
                    LogTagHelper.INSTANCE.d(TAG, "getAdultOption = " + AdultManager.getInstance().getAdultOption());
                    switch (AdultManager.getInstance().getAdultOption()) {
                        // Both branches share the same age check; "L" adds the popup case when
                        // AdultManager asks for it.
                        case "L":
                            if (AdultManager.getInstance().isNeedAdultPopup()) {
                                playerReady = true;

                                showAdultPopup();
                            } else {
                                CommonUtils2.checkAdultVerifyage(getActivity(), false, new CommonUtils2.AdultVerifyCallback() {
                                    @Override
                                    public void onFinish() {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onPlay() {
                                        startPlayback(true);
                                    }

                                    @Override
                                    public void onPopUpPlay() {
                                        startPlayback(true);
                                    }

                                    @Override
                                    public void onPopUp() {

                                    }
                                });
                            }
                            break;
                        default:
                            CommonUtils2.checkAdultVerifyage(getActivity(), false, new CommonUtils2.AdultVerifyCallback() {
                                @Override
                                public void onFinish() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onPlay() {
                                    startPlayback(true);
                                }

                                @Override
                                public void onPopUpPlay() {
                                    startPlayback(true);
                                }

                                @Override
                                public void onPopUp() {

                                }
                            });
                            break;
                    }
                } else {
                    startPlayback(true);
                }
            } else {
                showToast(getString(R.string.videoview_error_unknown));
            }
        } else {
            // Result code 999 asks for confirmation and then opens the requested id in a new
            // detail screen; other errors show the error dialog.
            if (contents.getResultCode() == 999) {
                ConfirmDialog.show(getActivity(), false, () -> moveToDetailAndFinish(requestedContentId));
            } else {
                ErrorDialogUtils.show(getContext(), contents, true);
            }
        }
    }

    /**
     * Opens the given id in a new detail screen and finishes this activity.
     */
    private void moveToDetailAndFinish(String detailContentId) {
        NavigationUtils.moveDetailActivity(getActivity(), VideoView.ContentType.VOD.name(), detailContentId);
        getActivity().finish();
    }

    /**
     * Loads contentId with a loading overlay and continues in onInitialContentsLoaded.
     */
    private void requestContents() {
        showLoading();
        ApiClient.getInstance(getContext()).requestVodContents(contentId, (error, data) -> onInitialContentsLoaded(error, data));
    }

    private void onMainTabSelected(int index) {
        onTabSelected(index);
    }

    /**
     * Does nothing until both lists exist. Landscape shows both lists only on a tablet in dualMode
     * and hides both otherwise; portrait shows only the left list.
     */
    private void updateListVisibility() {
        if (rvLeft == null || rvRight == null) {
            return;
        }

        if (Utils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            if (DeviceInfo2.isTablet && dualMode) {
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.VISIBLE);
            } else {
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.GONE);
            }
        } else {
            rvLeft.setVisibility(View.VISIBLE);
            rvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the first load of the screen. Every path that plays uses startPlayback(false), the
     * full setup, unlike onContentsLoaded. Results after onDestroy are ignored.
     */
    private void onInitialContentsLoaded(ApiResponse.NetworkError error, Object data) {
        ResponseVodContents contents = (ResponseVodContents) data;

        if (destroyed) {
            return;
        }

        hideLoading();

        if (contents.isSuccess()) {
            this.vodContents = contents;
            if (vodContents != null) {
                playerFragment.changeRatingInfoForVod(vodContents);
                if (!TextUtils.isEmpty(vodContents.targetage) && Integer.parseInt(vodContents.targetage) >= 18 ) {
                    switch (AdultManager.getInstance().getAdultOption()) {
                        // With option "L", a needed popup is shown through showAdultPopup;
                        // otherwise the activity's orientation is set and playback starts. Every
                        // other option goes through verifyAdultAge.
                        case "L":
                            if (AdultManager.getInstance().isNeedAdultPopup()) {
                                playerReady = true;
                                showAdultPopup();
                            } else {
                                ((PlayerActivity) getActivity()).setOrientation();
                                startPlayback(false);
                            }
                            break;
                        default:
                            verifyAdultAge();
                            break;
                    }

                    // player controls stay locked while an adult popup is pending
                    if (playerReady) {
                        playerFragment.getControllerView().setFastSeekEnable(false);
                        playerFragment.getControllerView().disableGestureController();
                    }
                } else {
                    startPlayback(false);
                }
            } else {
                showToast(getString(R.string.videoview_error_unknown));
            }
        } else {
            // Result code 999 asks for confirmation and then reopens the current contentId and
            // closes this activity; other errors show the error dialog.
            if (contents.getResultCode() == 999) {
                ConfirmDialog.show(getActivity(), false, () -> moveToCurrentDetail());
            } else {
                ErrorDialogUtils.show(getContext(), contents, true);
            }
        }
    }

    /**
     * Shares the program title, an episode label and the thumbnail with a page link for this
     * program and content. The label is the episode number, the episode suffix, a space and the
     * episode title.
     */
    public void sharedSocial(String subject) {
        String url = String.format("https://m.vodservice.example/player/vod.html?programid=%1$s&contentid=%2$s", vodContents.programid, vodContents.contentid);
        String episodeName = vodContents.episodenumber + getActivity().getResources().getString(R.string.str_episode) + " " + vodContents.episodetitle;
        // Thumbnail size of 175 by 98 dp, converted to pixels for this screen.
        int width = Utils.dpToPx(getContext(), 175);
        int height = Utils.dpToPx(getContext(), 98);

        shareLink(subject, vodContents.programtitle, episodeName, vodContents.image, width, height, url);
    }

    /**
     * The argument keys used here are the ones onViewCreated reads. videoSpeed must not be null,
     * because putFloat unboxes it to a primitive.
     */
    public static VodDetailFragment newInstance(String id, int pausePosition, String quality, String credential, String shopOrderState, Float videoSpeed, String contentType, String pendingAction) {
        VodDetailFragment fragment = new VodDetailFragment();

        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("quality", quality);
        args.putInt("position", pausePosition);
        args.putString("credential", credential);
        args.putString("steroscopic", shopOrderState);
        args.putString("audioLang", contentType);
        args.putString("subtitleLang", pendingAction);
        args.putFloat("videoSpeed", videoSpeed);
        fragment.setArguments(args);

        return fragment;
    }
}
