/*
 * Runs the VOD detail screen beside the player: it fetches one content by id, passes it through
 * the adult-restriction checks, starts playback, and builds the meta view, tabs, filters and paged
 * episode lists. onViewCreated reads the arguments and prepares the player, meta view and tabs.
 * onResume calls requestVodContents while vodContents is null. A successful fetch leads to
 * applyContents, which plays the content, builds filters and lists, asks for the banner, notices
 * and the first episode page. onEpisodesLoaded puts rows into leftItems or rightItems according to
 * pane and orientation. Episode taps reuse the same path through selectEpisode and
 * onContentsLoaded, updating the screen in place.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priterix.utils.PlaybackSpeed;
import com.priterix.utils.Resolution;
import com.google.gson.Gson;
import com.quarania.wvbusiness.data.datasource.DataResponse;
import com.quarania.wvbusiness.definition.ContentType;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.data.model.ResponseEventMovieBanner;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.data.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle;
import kr.co.garmelix.pooqV2.data.model.ResponseUserInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimDelete;
import kr.co.garmelix.pooqV2.data.model.ResponseZzimReg;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.FilterDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.NetworkFailDialog;
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailReservationButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.VodDetailFilterView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.ContentDetailInfo;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.vod.VodPlayerFragment;
import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog;
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity;
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.OnCompleteListener;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Errors;
import com.quarania.wvbusiness.domain.storage.DeviceCodecStorage;
import kr.co.garmelix.pooqV2.utils.Logger;
import kr.co.garmelix.pooqV2.utils.PermissionHelper;
import kr.co.garmelix.pooqV2.utils.BundleCompat;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

/**
 * VOD 상세 화면
 */
public class VodDetailFragment extends BaseDetailFragment {

    /**
     * Tab indices follow the order of tabMenu in setupTabs: index 0 is the episode tab and index 1
     * is the recommend tab. currentTab and every selectTab call use these values.
     */
    private static int TAB_EPISODE = 0;
    private static int TAB_RECOMMEND = 1;
    /**
     * Number of episodes asked for per request. A page shorter than this tells the adapter that no
     * further page exists. For example, asking for 20 and getting 13 back calls setHasMore(false).
     */
    private static int PAGE_SIZE = 20;

    /**
     * adapterRight wraps rightItems and adapterLeft wraps leftItems. Both are created in
     * setupLists, which applyContents runs only on a full setup, so they stay null until the first
     * content is applied.
     */
    private VodDetailAdapter adapterRight;
    private VodDetailAdapter adapterLeft;

    /**
     * Expanded episode-detail panel for the left or portrait layout. The right variant below
     * serves the right pane, and onConfigurationChanged moves the visible state between the two.
     */
    @BindView(R.id.view_episode_detail)
    VodEpisodeDetailView viewVodEpisodeDetail;
    @BindView(R.id.view_episode_detail_right)
    VodEpisodeDetailView viewVodEpisodeDetailRight;

    /**
     * Containers that host ProgramContentNoticeFragment when a notice is tapped in the meta view.
     * The right one shares space with viewVodEpisodeDetailRight, so showing one hides the other.
     */
    @BindView(R.id.layout_content_notice_detail)
    protected FrameLayout layoutContentNoticeDetail;
    @BindView(R.id.layout_content_notice_detail_right)
    protected FrameLayout layoutContentNoticeDetailRight;

    /**
     * Three tab views that selectTab keeps on the same index. tabDetail is handed to the adapters,
     * tabListRight is placed in layoutTab, and tabFake sits in layoutFakeTab, which the scroll
     * listener shows once the real header scrolls away.
     */
    private DetailTabView tabDetail;
    private DetailTabView tabListRight;
    private DetailTabView tabFake;

    /**
     * Filter views with the same three-way split as the tabs. Every setter call in this class is
     * applied to all three so that whichever one is visible shows the same order and season.
     */
    private VodDetailFilterView filterLeft;
    private VodDetailFilterView filterRight;
    private VodDetailFilterView filterFake;

    /**
     * Last successful content response, or null before the first load. onCreateView resets it to
     * null, which makes onResume fetch again after the view is recreated.
     */
    private ResponseVodContents vodContents;

    /**
     * Positional placeholders: %1$s takes the program id and %2$s takes the content id, filled in
     * shareContent.
     */
    private final String shareUrlFormat = "https://m.vodservice.example/player/vod.html?programid=%1$s&contentid=%2$s";
    /**
     * Id that requestVodContents fetches. It is taken from the "id" argument on the first view
     * creation, then overwritten by applyContents with the id of whatever content was applied
     * last.
     */
    private String vodContentId;

    /**
     * Read from the "credential" argument and URL-decoded in onViewCreated when non-empty.
     */
    private String credential;
    /**
     * Preferred play quality from the arguments. It is passed to the presenter in setupPlayer and
     * to both play calls in applyContents.
     */
    private String quality;

    /**
     * Held so that onPipModeEntered can dismiss the season dialog if it is open.
     */
    private FilterDialog filterDialog = null;
    /**
     * Currently chosen season filter item. It is picked automatically on the first episode load
     * and replaced when the user picks a season through the dialog.
     */
    private FilterItemListDto selectedSeason;

    /**
     * Non-null once a season is chosen. loadEpisodes then requests episodes under this path
     * instead of vodContents.programid.
     */
    private String seasonApiPath = null;
    /**
     * Index of the active tab. onEpisodesLoaded drops results unless this is TAB_EPISODE, and the
     * scroll and fling listeners check it too.
     */
    private int currentTab = TAB_EPISODE;
    /**
     * Last episode response whose cell list was non-empty. showSeasonFilter and applySeasonFilter
     * read its filter lists.
     */
    private ListJsonDto episodeList;
    /**
     * Resume position in the player's time unit, with -1 meaning start from the beginning.
     * applyContents uses it once and then resets it to -1, so later episode switches start at the
     * top.
     */
    private long startPosition = -1;
    /**
     * Defaults to normal speed and is replaced by the "videoSpeed" argument on the first view
     * creation.
     */
    private float playbackSpeed = PlaybackSpeed.SPEED1.getSpeed();
    /**
     * Number of episode rows loaded so far, which is also the offset of the next page. For
     * example, after two full pages it is 40, and loadMoreEpisodes asks from offset 40.
     */
    private int pageOffset = 0;
    /**
     * Set in onDestroy. Network callbacks check it first so they never touch views or the activity
     * after the fragment is gone.
     */
    private boolean destroyed = false;
    /**
     * Kept so setupLists can remove the previous listener before adding a new one. Without this,
     * each full applyContents would stack another listener on rvLeft.
     */
    private RecyclerView.OnScrollListener leftScrollListener;
    /**
     * Content id set and read through the static accessors. onEpisodeDownload clears it before
     * starting a download request.
     */
    private String pendingContentId;

    /**
     * Both values come from the runtime class name. filterDialogKey is the fragment-result key
     * shared by FilterDialog in showSeasonFilter and the listener in registerFilterResult.
     */
    private final String logTag = getClass().getSimpleName();
    private final String filterDialogKey = logTag + "_Filter_Dialog_Key";

    /**
     * Passed to the download manager and to the activity's permission check, so the dialogs they
     * open can all be cleared in onPipModeEntered.
     */
    private final DialogInterfaceHelper permissionHelper = new DialogInterfaceHelper();

    /**
     * Static package-level accessors that take the fragment explicitly. They give collaborator
     * classes in this package reach into private state without making the fields themselves
     * visible.
     */
    static DialogInterfaceHelper getPermissionHelper(VodDetailFragment fragment) {
        return fragment.permissionHelper;
    }

    static void setPendingContentId(VodDetailFragment fragment, String contentId) {
        fragment.pendingContentId = contentId;
    }

    static String getPendingContentId(VodDetailFragment fragment) {
        return fragment.pendingContentId;
    }

    /**
     * Returns null until a content response has been applied.
     */
    static ResponseVodContents getContents(VodDetailFragment fragment) {
        return fragment.vodContents;
    }

    /**
     * Forwards to the private applyContents. true updates the screen in place and false performs a
     * full setup.
     */
    static void applyContentsFrom(VodDetailFragment fragment, boolean isPlayOnWindow) {
        fragment.applyContents(isPlayOnWindow);
    }

    static void openPlayerFrom(VodDetailFragment fragment, String contentType, String contentId) {
        fragment.openPlayer(contentType, contentId);
    }

    /**
     * Counterpart of registerFilterResult, called from onStop. It does nothing when the fragment
     * is detached.
     */
    private void unregisterFilterResult() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().clearFragmentResultListener(filterDialogKey);
    }

    /**
     * Walks from the end so a removal never shifts an index that is still to be visited. Header
     * rows of type META, TAB and FILTER stay, and every other row is removed. No adapter is
     * notified here; each caller does that afterwards.
     */
    private void clearEpisodeItems() {
        int i = leftItems.size() - 1;
        while (i > -1) {
            if (!(leftItems.get(i).getType().equals(DetailItem.ItemType.META)
                    || leftItems.get(i).getType().equals(DetailItem.ItemType.TAB)
                    || leftItems.get(i).getType().equals(DetailItem.ItemType.FILTER))) {
                leftItems.remove(i);
            }
            i--;
        }
    }

    /**
     * Removes LOADING rows from both lists and notifies both adapters. Both adapters must already
     * exist, which holds once setupLists has run.
     */
    private void removeLoadingItems() {
        int i = leftItems.size() - 1;
        while (i > -1) {
            if (leftItems.get(i).getType().equals(DetailItem.ItemType.LOADING)) {
                leftItems.remove(i);
            }
            i--;
        }
        adapterLeft.notifyDataSetChanged();

        i = rightItems.size() - 1;
        while (i > -1) {
            if (rightItems.get(i).getType().equals(DetailItem.ItemType.LOADING)) {
                rightItems.remove(i);
            }
            i--;
        }
        adapterRight.notifyDataSetChanged();
    }

    /**
     * Requests one page of episodes and does nothing until vodContents carries a program id. A
     * reset load replaces the target list with a single LOADING row. A non-reset load, used for
     * paging, only shows the footer spinner of the pane. The result is observed on the view
     * lifecycle owner, so it is dropped once the view is destroyed.
     */
    private void loadEpisodes(final int offset, final String order, boolean isReset) {
        if (vodContents != null && !TextUtils.isEmpty(vodContents.programid)) {

            // A reset load shows LOADING in the right pane, or in the left list in portrait. A
            // landscape left pane gets no placeholder here.
            if (isReset) {
                if (isRightPane) {
                    rightItems.clear();
                    rightItems.add(new DetailItem(DetailItem.ItemType.LOADING));
                    adapterRight.notifyDataSetChanged();
                } else if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    // Keeps the header rows so that only the episode rows are replaced.
                    clearEpisodeItems();
                    leftItems.add(new DetailItem(DetailItem.ItemType.LOADING));
                    adapterLeft.notifyDataSetChanged();
                }
            } else {
                // Paging keeps the existing rows and shows the footer of the current pane until
                // onEpisodesLoaded hides both footers.
                if (isRightPane) {
                    layoutFooterRight.setVisibility(View.VISIBLE);
                } else {
                    layoutFooterLeft.setVisibility(View.VISIBLE);
                }
            }

            // A chosen season's API path overrides the program id. Example: after picking a season
            // with path P, every later page, including load-more, is requested under P.
            String programId = vodContents.programid;
            if (seasonApiPath != null) {
                programId = seasonApiPath;
            }

            PooqAPI apiDetailVodEpisode = RestfulService.provideApiService(true, true);

            // order comes from the presenter's order type, so the server returns the page already
            // sorted by newest or first episode.
            DetailRepository.getInstance()
                    .requestVodEpisode(apiDetailVodEpisode, programId, offset, PAGE_SIZE, order)
                    .observe(getViewLifecycleOwner(), res->{
                        onEpisodesLoaded(isReset, res);
                    });
        }
    }

    /**
     * Clears the loading state first, then parses the result and fills the pane chosen by
     * isRightPane and orientation. Rows are only added while the episode tab is current and the
     * page has at least one cell. An empty page, or a response that arrives after switching to
     * recommendations, leaves the list as it was. Any exception is printed and swallowed.
     */
    private void onEpisodesLoaded(boolean isReset, CommonResponse response) {
        // A reset load wipes the right list entirely, or strips only the LOADING row from the
        // portrait left list so the header rows remain.
        if (isReset) {
            if (isRightPane) {
                rightItems.clear();
                adapterRight.notifyDataSetChanged();
            } else if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                removeLoadingItems();
            }
        } else {
            // Both footers are hidden because the paging spinner could be in either pane.
            layoutFooterRight.setVisibility(View.GONE);
            layoutFooterLeft.setVisibility(View.GONE);
        }
        try {
            if (response.getResult() != null) {

                // The result is turned back into a string and parsed by Gson into ListJsonDto, so
                // its toString must produce the JSON of the page.
                ListJsonDto clipCellList = new Gson().fromJson(response.getResult().toString(), ListJsonDto.class);

                // Checking currentTab here means a late episode response cannot overwrite the
                // recommend tab's content.
                if (currentTab == TAB_EPISODE && clipCellList.getCellToplist() != null
                        && clipCellList.getCellToplist().getCelllist() != null
                        && clipCellList.getCellToplist().getCelllist().size() > 0) {
                    // Only non-empty pages replace episodeList, so the season list stays available
                    // even if a later page comes back empty.
                    episodeList = clipCellList;
                    // Season filters are applied only when the first filter list exists and holds
                    // at least one item.
                    if (episodeList.getFilter() != null && episodeList.getFilter().getFilterlist() != null && episodeList.getFilter().getFilterlist().size() > 0 && episodeList.getFilter().getFilterlist().get(0).getFilterItemList().size() > 0) {
                        // The season is chosen automatically just once: the item whose API path
                        // equals the program id. If none matches, selectedSeason stays null. Later
                        // loads keep the user's choice.
                        if (selectedSeason == null) {
                            for (FilterItemListDto itemList : episodeList.getFilter().getFilterlist().get(0).getFilterItemList()) {
                                if (itemList.getApiPath().equals(vodContents.programid)) {
                                    selectedSeason = itemList;
                                    break;
                                }
                            }
                        }
                        // The same filter data and selection go to all three filter views so the
                        // visible one always agrees with the others.
                        filterLeft.setSeasonFilter(episodeList.getFilter());
                        filterRight.setSeasonFilter(episodeList.getFilter());
                        filterFake.setSeasonFilter(episodeList.getFilter());

                        filterLeft.setCurrentSelectedSeasonFilter(selectedSeason);
                        filterRight.setCurrentSelectedSeasonFilter(selectedSeason);
                        filterFake.setCurrentSelectedSeasonFilter(selectedSeason);
                    }

                    // These cells are mutated below, with downloadable and expanded flags, before
                    // they become row data.
                    List<CelllistDto> cellList = episodeList.getCellToplist().getCelllist();
                    // A short page ends paging for the pane that receives rows. Example: 20
                    // requested and 20 returned keeps hasMore true, so the adapter can trigger
                    // refreshAction for the next page.
                    if (cellList.size() < PAGE_SIZE) {
                        if (isRightPane) {
                            adapterRight.setHasMore(false);
                        } else {
                            adapterLeft.setHasMore(false);
                        }
                    } else {
                        if (isRightPane) {
                            adapterRight.setHasMore(true);
                        } else {
                            adapterLeft.setHasMore(true);
                        }
                    }

                    // The left list takes the rows unless this is the right pane or a tablet in
                    // landscape. This must match the pane choice in markCurrentEpisode and
                    // showRecommendEmpty, or the current-episode marker lands in a list that is not
                    // shown.
                    if (!isRightPane && !(AppFlags.isTablet
                            && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
                        // for portrait mode
                        if (isReset) {
                            // Resetting before counting makes pageOffset equal to this page's size
                            // after the loop.
                            pageOffset = 0;
                        }
                        // Rows are appended after the header rows, so paging extends the list
                        // below what is already there.
                        for (final CelllistDto cells : cellList) {
                            DetailItem item = new DetailItem(DetailItem.ItemType.EPISODE);
                            // When isQuaraniaOn is set, every episode row is marked
                            // non-downloadable.
                            if (application.isQuaraniaOn()) {
                                cells.setDownloadable("n");
                            }
                            item.setData(cells);
                            leftItems.add(item);
                            if (cells.getOnNavigationEvent() != null) {
                                final EventListDto eventListDto = cells.getOnNavigationEvent();
                                if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                                    final Uri uri = Uri.parse(eventListDto.getUrl());
                                    // The lowercased key reads the "contentid" parameter of each
                                    // row's navigation URL. Uri.getQueryParameter matches keys
                                    // case-sensitively, so the casing matters.
                                    final String contentId = uri.getQueryParameter("contentId".toLowerCase());
                                    // The row whose link points at the content now loaded is
                                    // expanded. For "onair" content, that row is also marked
                                    // non-downloadable.
                                    if (vodContents.contentid.equals(contentId)) {
                                        item.setExpanded(true);
                                        if (vodContents.type.equalsIgnoreCase("onair")) {
                                            cells.setDownloadable("n");
                                        }
                                    }
                                }
                            }
                        }
                        // pageOffset advances by the rows actually received. Example: a first page
                        // of 20 makes the next request start at offset 20.
                        pageOffset += cellList.size();
                        // The return stops the landscape branch below from adding the same cells
                        // to rightItems as well.
                        adapterLeft.refresh();
                        return;
                    }

                    // for landscape mode
                    if (isReset) {
                        // The landscape path clears rightItems here too, because a tablet
                        // landscape left pane put no LOADING row in it during the reset.
                        rightItems.clear();
                        pageOffset = 0;
                    }
                    // The same marking rules as the portrait loop apply, but rows go to
                    // rightItems.
                    for (final CelllistDto cells : cellList) {
                        DetailItem item = new DetailItem(DetailItem.ItemType.EPISODE);
                        if (application.isQuaraniaOn()) {
                            cells.setDownloadable("n");
                        }
                        if (cells.getOnNavigationEvent() != null) {
                            final EventListDto eventListDto = cells.getOnNavigationEvent();
                            if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                                final Uri uri = Uri.parse(eventListDto.getUrl());
                                final String contentId = uri.getQueryParameter("contentId".toLowerCase());
                                if (vodContents.contentid.equals(contentId)) {
                                    item.setExpanded(true);
                                    if (vodContents.type.equalsIgnoreCase("onair")) {
                                        cells.setDownloadable("n");
                                    }
                                }
                            }
                        }
                        item.setData(cells);
                        rightItems.add(item);
                    }
                    pageOffset += cellList.size();
                    adapterRight.refresh();
                    // The right pane's filter bar becomes visible only after episode rows arrive.
                    // showRecommendEmpty hides it again.
                    layoutFilter.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches vodContentId and routes the result. Adult content (targetage of 18 or more) under
     * the "L" setting goes to checkAdultThenPlay if the user is already verified. Otherwise the
     * pop-up time is saved and the content is applied. Any other setting goes through
     * startPlayback. Content without an age, or under 18, is applied right away with a full setup.
     */
    private void requestVodContents() {
        showProgress();

        NetworkManager.getInstance().requestVodContents(vodContentId, (requestUrl, baseModel) -> {
            final ResponseVodContents contentObject = (ResponseVodContents) baseModel;
            // The callback can arrive after onDestroy, so the destroyed flag guards every later
            // use of views and the activity.
            if (destroyed) {
                return;
            }
            hideProgress();

            // The rating is handed to the player before any playback decision, so it is available
            // to the checks that follow.
            if (contentObject.isSuccess()) {
                vodContents = contentObject;
                playerFragment.setVodRating(vodContents);

                if (!TextUtils.isEmpty(vodContents.targetage) && Integer.parseInt(vodContents.targetage) >= 18) {
                    switch (AdultRestrictManager.getInstance().getRestrictSetting()) {
                        case "L":
                            if (AdultRestrictManager.getInstance().isAdultVerified()) {
                                isReady = true;
                                checkAdultThenPlay();
                            } else {
                                AdultRestrictManager.getInstance().savePopUpTime();
                                applyContents(false);
                            }
                            break;
                        default:
                            startPlayback();
                            break;
                    }
                } else {
                    applyContents(false);
                }

                // isReady true means an adult check is still pending. Seeking and the controls
                // stay locked until applyContents unlocks them. On the "L" unverified path,
                // applyContents has already reset isReady, so this block is skipped.
                if (isReady) {
                    playerFragment.getControllerView().setFastSeekEnable(false);
                    playerFragment.getControllerView().lockControls();
                }
            } else {
                // Result code 999 gets the network-failure dialog. Its retry reopens the player
                // for vodContentId and finishes this activity. Any other failure shows the generic
                // error dialog.
                if (contentObject.getResultCode() == 999) {
                    NetworkFailDialog.show(getActivity(), false, () -> finishWithContentId());
                } else {
                    Errors.showErrorDialog(getContext(), contentObject, true);
                }
            }
        });


    }

    /**
     * Retry path of the network-failure dialog. It launches a fresh player for vodContentId and
     * closes the current activity, so the whole screen starts over.
     */
    private void finishWithContentId() {
        openPlayer(ContentType.VOD.getType(), vodContentId);
        getActivity().finish();
    }

    /**
     * Switches to another episode without leaving the screen. Playback stops, the player UI
     * resets, and the fetched content goes to onContentsLoaded, which applies it in place and
     * keeps lists and filters. It returns early when the controller view is not ready yet.
     */
    public void selectEpisode(String contentId) {

        if (playerFragment.getControllerView() == null) {
            return;
        }
        playerFragment.stopPlayback();
        playerFragment.resetPlayerUi();
        showProgress();

        // requestContentId is captured so that a retry after a network failure reopens the player
        // for the episode that was tapped.
        NetworkManager.getInstance().requestVodContents(contentId, (requestUrl, baseModel) -> onContentsLoaded(contentId, requestUrl, baseModel));

    }

    /**
     * Like finishWithContentId, but for the episode id passed in rather than vodContentId.
     */
    private void finishWithPlayer(String contentId) {
        openPlayer(ContentType.VOD.getType(), contentId);
        getActivity().finish();
    }

    /**
     * Expands exactly the rows whose navigation link carries contentId and collapses the others.
     * Rows without a link keep their state. The pane test matches onEpisodesLoaded and
     * showRecommendEmpty. contentId must be non-null because equals is called on it.
     */
    private void markCurrentEpisode(String contentId) {
        // Tablet landscape keeps its episode rows in rightItems even when it is not the right
        // pane.
        if (isRightPane || (AppFlags.isTablet && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
            for (DetailItem item : rightItems) {
                CelllistDto content = (CelllistDto) item.getData();
                if (content != null && content.getOnNavigationEvent() != null) {
                    EventListDto eventListDto = content.getOnNavigationEvent();
                    if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                        Uri uri = Uri.parse(eventListDto.getUrl());
                        String rContentId = uri.getQueryParameter("contentId".toLowerCase());
                        if (contentId.equals(rContentId)) {
                            item.setExpanded(true);
                        } else {
                            item.setExpanded(false);
                        }
                    }
                }
            }
            adapterRight.refresh();
        } else {
            for (DetailItem item : leftItems) {
                CelllistDto content = (CelllistDto) item.getData();
                if (content != null && content.getOnNavigationEvent() != null) {
                    EventListDto eventListDto = content.getOnNavigationEvent();
                    if (eventListDto.getUrl() != null && !TextUtils.isEmpty(eventListDto.getUrl())) {
                        Uri uri = Uri.parse(eventListDto.getUrl());
                        String rContentId = uri.getQueryParameter("contentId".toLowerCase());
                        if (contentId.equals(rContentId)) {
                            item.setExpanded(true);
                        } else {
                            item.setExpanded(false);
                        }
                    }
                }
            }
            adapterLeft.refresh();
        }
    }

    /**
     * Downloading needs a signed-in user. Without one, LoginActivity is started with request code
     * 101, and onActivityResult answers that code by reloading the content.
     */
    private void requestContents(String contentId) {
        if (UserSessionManager.getInstance().isLoggedIn()) {
            NetworkManager.getInstance().requestVodContents(contentId, (requestUrl, baseModel) -> onDownloadContents(contentId, requestUrl, baseModel));
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.setAction(DeepLinkHandler.intentActionStart);
            getActivity().startActivityForResult(intent, 101);
        }
    }

    /**
     * Handles content fetched for download. Under-18 content is registered straight away. Adult
     * content under the "L" setting, when verified, goes through the password dialog if one is
     * enabled, otherwise through startPlayback. Everything else goes through checkAdultAndPlay,
     * whose DownloadPlayCallback starts the download once it passes. A failed fetch only shows a
     * toast.
     */
    private void onDownloadContents(String contentId, APIConstants.URL requestUrl, Object baseModel) {
        ResponseVodContents contentObject = (ResponseVodContents) baseModel;
        if (contentObject.isSuccess()) {
            if (TextUtils.isEmpty(contentObject.targetage) || Integer.parseInt(contentObject.targetage) < 18) {
                ResponseListQualities qualities = contentObject.qualities;
                // Audio-only qualities are removed from the response's own list before the
                // download info is set. Walking backwards keeps the indices valid while removing.
                for (int i = qualities.list.size() - 1; i > -1; i--) {
                    if (qualities.list.get(i).id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                        qualities.list.remove(i);
                    }
                }

                // Download info is registered before the permission check, so the download manager
                // already knows the content when it is asked whether it can download.
                DownloadMgr.getInstance().setDownloadInfo(ContentType.VOD, contentObject.cpid,
                        contentObject.channelid, contentObject.programid, contentObject.contentid, contentObject.seasontitle, contentObject.episodenumber,
                        contentObject.image, contentObject.programimage, "n", qualities);
                // A permission check is only needed on API 28 and lower. On API 29 and later,
                // permissionCode stays 0 and the flow goes straight to checkDownloadable.
                int permissionCode = 0;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    permissionCode = 100;
                }
                // When the permission is missing, the activity asks for it.
                // onRequestPermissionsResult then runs checkDownloadable for the loaded
                // vodContents.
                if (permissionCode != 0 && !PermissionHelper.instance.hasPermission(getActivity(), permissionCode)) {
                    ((BaseActivity) getActivity()).checkPermission(permissionHelper);
                } else {
                    DownloadMgr.getInstance().checkDownloadable(getActivity(), contentObject.cpid,
                            contentObject.channelid, contentObject.programid, permissionHelper);
                }
            } else {
                switch (AdultRestrictManager.getInstance().getRestrictSetting()) {
                    case "L":
                        if (AdultRestrictManager.getInstance().isAdultVerified()) {
                            isReady = true;
                            if (AdultRestrictManager.getInstance().isPasswordEnabled()) {
                                // The password dialog's callback starts the download on OK, and
                                // both of its outcomes clear isReady.
                                AdultPasswordDialog dialog = new AdultPasswordDialog(requireActivity(), false, "",
                                        new AdultPasswordCallback(contentObject));
                                dialog.show(getChildFragmentManager(), "AdultPasswordDialog");

                            } else {
                                startPlayback();
                            }
                        } else {
                            // Unverified or non-"L" users go through the shared adult check. Only
                            // its onPlay does anything here, which is starting the download.
                            Utils.checkAdultAndPlay(getActivity(), true, new DownloadPlayCallback(contentObject));
                        }
                        break;
                    default:
                        Utils.checkAdultAndPlay(getActivity(), true, new DownloadPlayCallback(contentObject));
                        break;
                }

            }
        } else {
            showToast(getString(R.string.cannot_download));
        }
    }

    /**
     * Same registration and permission sequence as the under-18 branch of onDownloadContents, used
     * once an adult check has passed.
     */
    private void startDownload(ResponseVodContents contents) {
        ResponseListQualities qualities = contents.qualities;
        for (int i = qualities.list.size() - 1; i > -1; i--) {
            if (qualities.list.get(i).id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                qualities.list.remove(i);
            }
        }
        DownloadMgr.getInstance().setDownloadInfo(ContentType.VOD, contents.cpid,
                contents.channelid, contents.programid, contents.contentid, contents.seasontitle, contents.episodenumber,
                contents.image, contents.programimage, "n", qualities);
        int permissionCode = 0;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissionCode = 100;
        }
        if (permissionCode != 0 && !PermissionHelper.instance.hasPermission(getActivity(), permissionCode)) {
            ((BaseActivity) getActivity()).checkPermission(permissionHelper);
        } else {
            DownloadMgr.getInstance().checkDownloadable(getActivity(), contents.cpid,
                    contents.channelid, contents.programid, permissionHelper);
        }
    }

    /**
     * Registered in onStart and removed in onStop. FragmentManager holds a result set while no
     * listener is registered and delivers it after the next registration. The bundle keys must
     * match the ones FilterDialog writes.
     */
    private void registerFilterResult() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().setFragmentResultListener(filterDialogKey, this, (requestKey, result) -> {
            // The listener is bound to this fragment's lifecycle, so results are only delivered
            // while it is at least started.
            FilterItemListDto selectedItem = (FilterItemListDto) BundleCompat.instance.getParcelableCompat(result, "selected_item", FilterItemListDto.class);
            int filterIndex = result.getInt("selected_filter_list_idx");
            applySeasonFilter(selectedItem, filterIndex);
        });
    }

    /**
     * Converts the content response into the meta view's model. Most fields are copied directly.
     * Tags, category and qualities are derived as traced below.
     */
    private ContentDetailInfo buildMetaData(ResponseVodContents contentObject) {

        ContentDetailInfo contentDetailInfo = new ContentDetailInfo();
        contentDetailInfo.setPremium(application.isQuaraniaOn());
        contentDetailInfo.setContentType(ContentType.VOD);

        contentDetailInfo.setTitle(contentObject.contentid);
        contentDetailInfo.setSubtitle(contentObject.targetage);
        contentDetailInfo.setPosterUrl(contentObject.channelname);
        contentDetailInfo.setVersion(contentObject.releasedate);
        contentDetailInfo.setThumbnailUrl(contentObject.comment);

        // Tag rules: "onair" content gets only "quickvod", otherwise "update" when update is "y".
        // Then "drm" is added when drms is non-empty and "free" when the price is "0". Example:
        // not onair, update "y", price "0", no drms gives [update, free].
        ArrayList<String> tagArray = new ArrayList<>();
        if (contentObject.type.equalsIgnoreCase("onair")) {
            tagArray.add("quickvod");
        } else {
            if (contentObject.update.equalsIgnoreCase("y")) {
                tagArray.add("update");
            }
        }
        if (!TextUtils.isEmpty(contentObject.drms)) {
            tagArray.add("drm");
        }
        if (contentObject.price.equalsIgnoreCase("0")) {
            tagArray.add("free");
        }
        contentDetailInfo.setTags(tagArray);

        contentDetailInfo.setReleaseYear(!TextUtils.isEmpty(contentObject.seasontitle) ? contentObject.seasontitle : "");
        // The category starts from the episode subtitle and grows piece by piece through
        // joinSubtitle, then gets an age label.
        String category = contentObject.getSubtitle(getContext().getString(R.string.str_episode));
        // The release date with its weekday is added only when a release date and a genre value
        // exist and the genre text differs from the literal shown.
        if (!TextUtils.isEmpty(contentObject.releasedate) && !contentObject.genretext.equals("해외시리즈") && !TextUtils.isEmpty(contentObject.genrevalue)) {
            category = joinSubtitle(category, contentObject.releasedate + "(" + contentObject.releaseweekday + ")");
        }

        if (!TextUtils.isEmpty(contentObject.genretext)) {
            category = joinSubtitle(category, contentObject.genretext);
        }

        if (!TextUtils.isEmpty(contentObject.playtime) && !contentObject.playtime.equalsIgnoreCase("0")) {
            // playtime is divided by 60 with integer division before the minute label is added.
            // Example: 3725 becomes 62.
            category = joinSubtitle(category, Integer.parseInt(contentObject.playtime) / 60 + getContext().getString(R.string.str_minute));
        }

        // Age label: "0" gives the all-ages string, "21" gives the age-limit string, and any other
        // value gives the number followed by the age suffix, each after the dot separator.
        if (!TextUtils.isEmpty(contentObject.targetage)) {
            if (contentObject.targetage.equals("0")) {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_all);
            } else if (contentObject.targetage.equals("21")) {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + getContext().getString(R.string.str_age_limit);
            } else {
                category = category + " " + getContext().getString(R.string.str_dot_change) + " " + contentObject.targetage + getContext().getString(R.string.str_age);
            }
        }
        contentDetailInfo.setCategory(category);

        if (application.isQuaraniaOn()) {
            contentDetailInfo.setAdult(false);
        } else {
            contentDetailInfo.setAdult(contentObject.downloadable.equalsIgnoreCase("y"));
        }

        if (contentObject.zzim.equalsIgnoreCase("y")) {
            contentDetailInfo.setHd(true);
        } else {
            contentDetailInfo.setHd(false);
        }

        contentDetailInfo.setTypeTag(contentObject.tags);
        contentDetailInfo.setActors(contentObject.synopsis);

        contentDetailInfo.setGenreTag(contentObject.actors);

        // Qualities are not set for "onair" content.
        if (!contentObject.type.equalsIgnoreCase("onair")) {
            contentDetailInfo.setQualities(contentObject.qualities);
        }

        if (!TextUtils.isEmpty(contentObject.livechannel)) {
            contentDetailInfo.setHasSeason(true);
        }

        contentDetailInfo.setSubtitleLanguages(contentObject.qualities.mediatypes);

        return contentDetailInfo;
    }

    /**
     * Joins with the dot separator, but returns the target alone when the first part is empty.
     * Example: "" and "Drama" give "Drama", while "Ep 3" and "Drama" give "Ep 3", the separator,
     * then "Drama".
     */
    private String joinSubtitle(String orgSubtitle, String targetString) {

        if (TextUtils.isEmpty(orgSubtitle)) {
            return targetString;
        } else {
            return orgSubtitle + " " + getContext().getString(R.string.str_dot_change) + " " + targetString;
        }

    }

    /**
     * Shows the recommend tab's placeholder. It does nothing unless that tab is current, so a late
     * call cannot replace episode rows.
     */
    private void showRecommendEmpty() {

        if (currentTab != TAB_RECOMMEND) {
            return;
        }

        // The portrait left list loses its episode rows but keeps its header rows, so the
        // placeholder appears under them.
        if (!isRightPane && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            clearEpisodeItems();
        }

        // The pane test matches markCurrentEpisode. The right pane is emptied completely and its
        // filter bar hidden, because the recommend tab has no order or season filter.
        if (isRightPane || (AppFlags.isTablet && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE)) {
            rightItems.clear();
            DetailItem item = new DetailItem(DetailItem.ItemType.RECOMMEND_EMPTY);
            item.setData(null);
            rightItems.add(item);
            adapterRight.refresh();
            layoutFilter.setVisibility(View.GONE);
        } else {
            DetailItem item = new DetailItem(DetailItem.ItemType.RECOMMEND_EMPTY);
            item.setData(null);
            leftItems.add(item);
            adapterLeft.refresh();
        }

    }

    /**
     * Stores the season picked in the dialog, makes its API path the episode source, syncs the
     * three filter views, and reloads from offset 0. Exceptions are printed and swallowed, which
     * leaves the previous list in place.
     */
    private void applySeasonFilter(FilterItemListDto selectedItem, int idx) {
        selectedSeason = (FilterItemListDto) selectedItem;
        try {
            seasonApiPath = ((FilterItemListDto) selectedItem).getApiPath();
            filterLeft.setSeasonFilter(episodeList.getFilter());
            filterRight.setSeasonFilter(episodeList.getFilter());
            filterFake.setSeasonFilter(episodeList.getFilter());

            filterLeft.setCurrentSelectedSeasonFilter(selectedSeason);
            filterRight.setCurrentSelectedSeasonFilter(selectedSeason);
            filterFake.setCurrentSelectedSeasonFilter(selectedSeason);

            // A reset load starts pageOffset over for the new season.
            loadEpisodes(0, playerFragment.getPlaybackPresenter().getOrderType(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves only the header rows: META always, plus TAB and FILTER for the left pane in portrait.
     * Adapters are notified only once they exist, because onConfigurationChanged can call this
     * before setupLists.
     */
    private void resetItems() {

        leftItems.clear();
        rightItems.clear();

        if (isRightPane) {
            leftItems.add(new DetailItem(DetailItem.ItemType.META));
        } else {
            leftItems.add(new DetailItem(DetailItem.ItemType.META));
            if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                leftItems.add(new DetailItem(DetailItem.ItemType.TAB));
                leftItems.add(new DetailItem(DetailItem.ItemType.FILTER));
            }
        }

        if (adapterLeft != null) {
            adapterLeft.notifyDataSetChanged();
        }

        if (adapterRight != null) {
            adapterRight.notifyDataSetChanged();
        }

    }

    /**
     * Builds fresh filter views. The containers are emptied first so repeated full setups do not
     * stack views. filterLeft is not placed in a layout here; setupLists hands it to the adapters.
     */
    private void createFilters() {
        filterLeft = new VodDetailFilterView(getContext(), getString(R.string.from_new_episode), getString(R.string.from_first_episode), playerFragment.getPlaybackPresenter().getOrderType(), filterListener);
        layoutFilter.removeAllViews();
        filterRight = new VodDetailFilterView(getContext(), getString(R.string.from_new_episode), getString(R.string.from_first_episode), playerFragment.getPlaybackPresenter().getOrderType(), filterListener);
        // filterRight goes into layoutFilter, which onEpisodesLoaded shows in landscape.
        layoutFilter.addView(filterRight);

        // filterFake sits in the floating header that the scroll listener toggles in portrait.
        layoutFakeFilter.removeAllViews();
        filterFake = new VodDetailFilterView(getContext(), getString(R.string.from_new_episode), getString(R.string.from_first_episode), playerFragment.getPlaybackPresenter().getOrderType(), filterListener);
        layoutFakeFilter.addView(filterFake);
        updateFilterValues();
    }

    /**
     * The meta view is created once per view. Callbacks that do not apply to VOD are left empty,
     * and the others act on vodContents, so they rely on content having been loaded.
     */
    private void setupMetaView() {
        detailMetaView = new DetailMetaView(getContext(), ContentType.VOD, new DetailMetaView.DetailMetaListener() {
            @Override
            public void onPermissionNoticeClick(String noticeId) {
                // 해당없음
            }

            @Override
            public void onGroupClick() {
                // 해당없음
            }

            @Override
            public void onWatchVodClick() {
                // 해당없음
            }

            @Override
            public void onGenreSelected(int index) {
                // 해당없음
            }

            @Override
            public void onScheduleClick() {
                // 해당없음
            }

            // Opens the event page for the banner that onBannerLoaded placed in the meta view.
            @Override
            public void onEventClick(ResponsePlayerDetailEvent eventData) {
                MoveActivityUtils.openEventWeb(getActivity(), eventData.getEventid());
            }

            @Override
            public void onFavorChanged(DetailButton view) {
                // Toggles the program's favourite state for signed-in users. When isQuaraniaOn is
                // set, only a toast is shown. Otherwise zzim "n" registers and any other value
                // deletes. On success, both zzim and alarm are updated locally so the next tap
                // goes the other way. Signed-out users are sent to login with code 101.
                DebugLogger.INSTANCE.logError(logTag,"onClickZzim");
                if (UserSessionManager.getInstance().isLoggedIn()) {

                    if(application.isQuaraniaOn()) {
                        Toast.makeText(getContext(), getString(R.string.not_support_wavveon), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The button shows a spinner until the reply arrives and shows the button
                        // again whether the call succeeded or failed.
                        if (vodContents.zzim.equalsIgnoreCase("n")) {
                            view.showLoading();
                            NetworkManager.getInstance().requestZzimReg(vodContents.programid, "program", "y", (requestUrl, baseModel) -> {
                                final ResponseZzimReg responseZzimReg = (ResponseZzimReg) baseModel;
                                view.showButton();
                                if (responseZzimReg.isSuccess()) {
                                    Toast.makeText(getContext(), getString(R.string.vod_zzim_reg_completion), Toast.LENGTH_SHORT).show();
                                    vodContents.zzim = "y";
                                    vodContents.alarm = "y";
                                    view.setActive();
                                } else {
                                    Errors.showErrorDialog(getActivity(), responseZzimReg, false);
                                }
                            });

                            // The log is sent right after the request starts, before its outcome
                            // is known.
                            logZzim(true);
                        } else {
                            view.showLoading();
                            // The delete call takes the type before the program id, the opposite
                            // order to the register call above.
                            NetworkManager.getInstance().requestZzimDelete("program", vodContents.programid, "y", (requestUrl, baseModel) -> {
                                final ResponseZzimDelete responseZzimDelete = (ResponseZzimDelete) baseModel;
                                view.showButton();
                                if (responseZzimDelete.isSuccess()) {
                                    Toast.makeText(getContext(), getString(R.string.vod_zzim_delete_completion), Toast.LENGTH_SHORT).show();
                                    vodContents.zzim = "n";
                                    vodContents.alarm = "n";
                                    view.setInactive();
                                } else {
                                    Errors.showErrorDialog(getActivity(), responseZzimDelete, false);
                                }
                            });

                            logZzim(false);
                        }
                    }

                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.setAction(DeepLinkHandler.intentActionStart);
                    getActivity().startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onAlarmOn(ResponseChannelsID.Item item, DetailReservationButton button) {
                // 해당없음
            }

            @Override
            public void onAlarmOff(ResponseChannelsID.Item item, DetailReservationButton button) {
                // 해당없음
            }

            // Opens the episode detail panel of the current pane. In the right pane, the notice
            // container is hidden because the two share the same area.
            @Override
            public void onMoreInfoClick() {
                if (isRightPane) {
                    if (viewVodEpisodeDetailRight.getVisibility() != View.VISIBLE) {
                        viewVodEpisodeDetailRight.show();
                        layoutContentNoticeDetailRight.setVisibility(View.GONE);
                    }
                } else {
                    if (viewVodEpisodeDetail.getVisibility() != View.VISIBLE) {
                        viewVodEpisodeDetail.show();
                    }
                }
                logDetailMore();
            }

            // Acts only when a player exists. It starts streaming when nothing plays, otherwise
            // shows a now-playing toast. The play log is sent in both cases.
            @Override
            public void onStreamClick() {

                if (playerFragment != null && playerFragment.getPlayer() != null) {
                    if (!playerFragment.getPlayer().isPlaying()) {
                        playerFragment.onClickStreamingPlay();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.now_playing), Toast.LENGTH_SHORT).show();
                    }
                    logPlay();
                }
            }

            // Same download registration and permission steps as startDownload, applied to the
            // loaded vodContents without an adult check. Signed-out users are sent to login.
            @Override
            public void onDownloadClick() {
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    // 다운로드데이터생성
                    ResponseListQualities qualities = vodContents.qualities;
                    for (int i = qualities.list.size() - 1; i > -1; i--) {
                        if (qualities.list.get(i).id.equalsIgnoreCase(Resolution.AUDIO.getStr())) {
                            qualities.list.remove(i);
                        }
                    }
                    DownloadMgr.getInstance().setDownloadInfo(ContentType.VOD, vodContents.cpid,
                            vodContents.channelid, vodContents.programid, vodContents.contentid, vodContents.seasontitle, vodContents.episodenumber,
                            vodContents.image, vodContents.programimage, "n", qualities);
                    int permissionCode = 0;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        permissionCode = 100;
                    }
                    if (permissionCode != 0 && !PermissionHelper.instance.hasPermission(getActivity(), permissionCode)) {
                        ((BaseActivity) getActivity()).checkPermission(permissionHelper);
                    } else {
                        DownloadMgr.getInstance().checkDownloadable(getActivity(), vodContents.cpid,
                                vodContents.channelid, vodContents.programid, permissionHelper);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    intent.setAction(DeepLinkHandler.intentActionStart);
                    getActivity().startActivityForResult(intent, 101);
                }

            }

            @Override
            public void onShareClick() {
                refreshPlayer();
            }

            @Override
            public boolean isHdrSupported() {
                return DeviceCodecStorage.INSTANCE.isSupportHDR(getActivity());
            }

            // Opens the live player, using the content's livechannel value as the id.
            @Override
            public void onOriginalMovieClick() {
                openPlayer(ContentType.LIVE.getType(), vodContents.livechannel);
            }

            @Override
            public void onHomeShoppingDetailClick(String homeShoppingDetail) {
                // 해당없음
            }

            @Override
            public void onActionClick(String action) {
                onButtonAction(action);
            }

            @Override
            public void onNoticeItemClick(ResponseContentNotices.ResponsePlayerNoticeDetail noticeDetail) {

                // A new notice fragment is added each time. In the right pane, the episode detail
                // is hidden because the notice takes its place. The notice is logged afterwards.
                ProgramContentNoticeFragment fragment = ProgramContentNoticeFragment.newInstance(noticeDetail);
                if (isRightPane) {
                    FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.layout_content_notice_detail_right, ProgramContentNoticeFragment.class.getSimpleName());
                    layoutContentNoticeDetailRight.setVisibility(View.VISIBLE);
                    viewVodEpisodeDetailRight.setVisibility(View.GONE);
                } else {
                    FragmentTransactions.addFragment(getChildFragmentManager(), fragment, R.id.layout_content_notice_detail, ProgramContentNoticeFragment.class.getSimpleName());
                    layoutContentNoticeDetail.setVisibility(View.VISIBLE);
                }

                logNotice();
            }
        });

    }

    /**
     * Sets up a presenter for the player from the arguments. Quality is applied only when
     * non-empty, and a pause time only when the start position is 0 or more.
     */
    private void setupPlayer() {
        final BasePlayerPresenter playerPresenter = new BasePlayerPresenter(playerFragment);
        playerPresenter.setContentType(ContentType.VOD);
        if (!TextUtils.isEmpty(quality)) {
            playerPresenter.setPlayQuality(quality);
        }
        if (startPosition > -1) {
            playerPresenter.setPauseTime(startPosition);
        }
        playerPresenter.setPlaybackSpeed(playbackSpeed);
        playerPresenter.setMediaCode(contentId);
        playerPresenter.setSubtitleLanguage(programId);
    }

    /**
     * In landscape, both lists show only on a tablet in the right pane; otherwise both are
     * hidden. In portrait, only the left list shows. Returns early while the lists are not bound.
     */
    private void updateListVisibility() {
        if (rvLeft == null || rvRight == null) {
            return;
        }

        if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            if (AppFlags.isTablet && isRightPane) {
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
     * Creates both adapters over the shared item lists, installs the scroll and fling listeners on
     * rvLeft, and ends with resetItems so both lists start with their header rows only.
     * applyContents calls it on every full setup.
     */
    private void setupLists() {
        adapterLeft = new VodDetailAdapter(getContext(), leftItems, detailMetaView, tabDetail, filterLeft, adapterListener, multiSectionListener, refreshAction);
        adapterRight = new VodDetailAdapter(getContext(), rightItems, detailMetaView, tabDetail, filterLeft, adapterListener, multiSectionListener, refreshAction);

        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(adapterLeft);
        // The previous scroll listener is removed first, so only one listener is ever attached to
        // rvLeft.
        if (leftScrollListener != null) {
            rvLeft.removeOnScrollListener(leftScrollListener);
        }
        leftScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On the recommend tab, visible cells are also refreshed whenever scrolling
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && currentTab == TAB_RECOMMEND) {
                    refreshVisibleCells();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A move of more than 300 px in one callback counts as fast. Visible cells are
                // then refreshed only if the list is idle. Smaller moves refresh on every
                // callback.
                scrollDistance = Math.abs(dy);
                if (Math.abs(dy) > 300) {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleCells();
                    }
                } else {
                    refreshVisibleCells();
                }

                // Portrait only: decides whether the floating tab and filter header replaces the
                // real one that has scrolled off. In any other orientation it stays hidden.
                if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {

                    int totalHeight = rvLeft.computeVerticalScrollOffset();
                    // The player height comes from the placeholder in the meta view, or from the
                    // player view when the placeholder has no height yet. Without either, the
                    // callback returns early.
                    int playerHeight = 0;
                    if (detailMetaView.layoutPlayerDummy.getHeight() > 0) {
                        playerHeight = detailMetaView.layoutPlayerDummy.getHeight();
                    } else {
                        if (playerFragment != null && playerFragment.getPlayer() != null) {
                            playerHeight = playerFragment.getPlayer().getHeight();
                        } else {
                            return;
                        }
                    }

                    // Example: meta height 1200 and player height 600. A scroll offset of 700 is
                    // beyond 600, so the floating header shows on the episode tab.
                    if (totalHeight > detailMetaView.getHeight() - playerHeight) {
                        if (currentTab == TAB_EPISODE) {
                            layoutFakeTabFilter.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Below that point, the header is shown only when none of the header view
                        // holders sits at the visible edges.
                        if (rvLeft.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rvLeft.getLayoutManager();
                            int firstPos = layoutManager.findFirstVisibleItemPosition();
                            int lastPos = layoutManager.findLastVisibleItemPosition();
                            RecyclerView.ViewHolder firstViewHolder = rvLeft.findViewHolderForAdapterPosition(firstPos);
                            RecyclerView.ViewHolder lastViewHolder = rvLeft.findViewHolderForAdapterPosition(lastPos);
                            // View holders can still be missing during layout, and the visibility
                            // is then left as it was.
                            if (firstViewHolder == null || lastViewHolder == null) {
                                return;
                            }
                            int firstViewHolderType = firstViewHolder.getItemViewType();
                            int lastViewHolderType = lastViewHolder.getItemViewType();
                            // show fake tab if there are no meta, tab, filter ViewHolder
                            if (!(firstViewHolderType == 100 || lastViewHolderType == 101 || lastViewHolderType == 102)) {
                                if (currentTab == TAB_EPISODE) {
                                    layoutFakeTabFilter.setVisibility(View.VISIBLE);
                                }
                            } else {
                                layoutFakeTabFilter.setVisibility(View.GONE);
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

        // On the recommend tab, vertical flings faster than 13000 are restarted at 13000 with the
        // same direction. Example: -20000 becomes -13000. Returning true consumes the original
        // fling.
        rvLeft.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (currentTab == TAB_RECOMMEND) {
                    if (Math.abs(velocityY) > 13000) {
                        int signVelocityY = (int) Math.signum(velocityY) * 13000;
                        rvLeft.fling(velocityX, signVelocityY);
                        return true;
                    }
                }
                return false;
            }
        });

        // Layout managers are set after the adapters and listeners. Both lists use a vertical
        // linear layout.
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));

        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(adapterRight);
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));

        resetItems();

    }

    /**
     * Builds the three tab views with the same two labels. Their order fixes the indices
     * TAB_EPISODE and TAB_RECOMMEND. tabDetail is not added to a layout here; the adapters receive
     * it in setupLists.
     */
    private void setupTabs() {

        final String[] tabMenu = {getString(R.string.tab_episode), getString(R.string.tab_recommend)};

        layoutTab.removeAllViews();
        // Each tab view has its own handler, but all three call selectTab, so any of them drives
        // the same state.
        tabDetail = new DetailTabView(getContext(), index -> onTabSelectedDetail(index));
        tabDetail.setTabs(tabMenu);

        tabListRight = new DetailTabView(getContext(), index -> onTabSelectedRight(index));
        tabListRight.setTabs(tabMenu);
        layoutTab.addView(tabListRight);

        tabFake = new DetailTabView(getContext(), index -> onTabSelectedFake(index));
        tabFake.setTabs(tabMenu);
        layoutFakeTab.addView(tabFake);

    }

    /**
     * Makes index the active tab on all three tab views and scrolls rvLeft to the top. The episode
     * tab makes sure a FILTER row exists in portrait, then reloads page 0. The recommend tab
     * removes the FILTER row, hides the floating filter, and shows the empty placeholder.
     * onConfigurationChanged calls this to rebuild the current tab.
     */
    private void selectTab(int index) {

        tabDetail.selectTab(index);
        tabListRight.selectTab(index);
        tabFake.selectTab(index);

        currentTab = index;

        rvLeft.scrollToPosition(0);

        if (index == TAB_EPISODE) {
            if (filterFake != null) {
                filterFake.setVisibility(View.VISIBLE);
            }
            // Searches from the end for an existing FILTER row. The loop leaves i at -1 when none
            // is found.
            int i = leftItems.size() - 1;
            while (i > -1) {
                if (leftItems.get(i).getType().equals(DetailItem.ItemType.FILTER)) {
                    break;
                } else {
                    i--;
                }
            }
            // The FILTER row is added back only in portrait, matching the header rows that
            // resetItems creates.
            if (i <= -1 && Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                leftItems.add(new DetailItem(DetailItem.ItemType.FILTER));
            }
            loadEpisodes(0, playerFragment.getPlaybackPresenter().getOrderType(), true);

        } else if (index == TAB_RECOMMEND) {

            // Unlike the episode branch, this branch does not check filterFake for null, so it
            // expects createFilters to have run.
            filterFake.setVisibility(View.GONE);

            // Only the last FILTER row found is removed, which covers the single one resetItems
            // adds.
            int i = leftItems.size() - 1;
            while (i > -1) {
                if (leftItems.get(i).getType().equals(DetailItem.ItemType.FILTER)) {
                    leftItems.remove(i);
                    break;
                } else {
                    i--;
                }
            }

            showRecommendEmpty();

        }

    }

    /**
     * Maps the tapped label to a source type, "new" or "old", then reads the order type back from
     * the presenter, so the presenter decides the final value. Both filter labels refresh and
     * episodes reload from 0. Text matching neither label is ignored.
     */
    VodDetailFilterView.FilterSelectListener filterListener = new VodDetailFilterView.FilterSelectListener() {

        @Override
        public void onFilterSelected(String text) {
            String order = "";
            if (text.equalsIgnoreCase(getString(R.string.from_new_episode))) {
                logOrder("new");
                playerFragment.getPlaybackPresenter().setSourceType("new");
                order = playerFragment.getPlaybackPresenter().getOrderType();
                updateFilterValues();
                loadEpisodes(0, order,true);
            } else if (text.equalsIgnoreCase(getString(R.string.from_first_episode))) {
                logOrder("old");
                playerFragment.getPlaybackPresenter().setSourceType("old");
                order = playerFragment.getPlaybackPresenter().getOrderType();
                updateFilterValues();
                loadEpisodes(0, order,true);
            }
        }

        @Override
        public void onSeasonFilterRequested() {
            showSeasonFilter();
        }
    };

    /**
     * Stops playback, closes the preview (onDismiss), then fetches the content again for vodContentId.
     */
    private void reloadContent() {
        playerFragment.stopPlayback();

        onDismiss();

        requestVodContents();

    }

    /**
     * Sets every filter label from the presenter's order type: "new" in any case shows the
     * newest-episode label, and any other value shows the first-episode label. It is a no-op until
     * createFilters has built all three views.
     */
    private void updateFilterValues() {

        if (filterLeft == null || filterRight == null || filterFake == null) {
            return;
        }

        if (playerFragment.getPlaybackPresenter().getOrderType().equalsIgnoreCase("new")) {
            filterLeft.setCurrentFilterValue(getString(R.string.from_new_episode));
            filterRight.setCurrentFilterValue(getString(R.string.from_new_episode));
            filterFake.setCurrentFilterValue(getString(R.string.from_new_episode));
        } else {
            filterLeft.setCurrentFilterValue(getString(R.string.from_first_episode));
            filterRight.setCurrentFilterValue(getString(R.string.from_first_episode));
            filterFake.setCurrentFilterValue(getString(R.string.from_first_episode));
        }

    }

    /**
     * The three tab handlers are identical and exist so each DetailTabView gets its own callback.
     */
    private void onTabSelectedDetail(int index) {
        selectTab(index);
    }

    private void onTabSelectedFake(int index) {
        selectTab(index);
    }

    private void onTabSelectedRight(int index) {
        selectTab(index);
    }

    /**
     * Packs the launch values into the fragment arguments. The keys must match the reads in
     * onViewCreated, including the "steroscopic" spelling. playbackSpeed is unboxed by putFloat,
     * so it must not be null.
     */
    public static VodDetailFragment newInstance(String id,
                                                long startPosition, String quality,
                                                String credential, String mode,
                                                Float playbackSpeed, String audioLang, String subtitleLang) {

        final VodDetailFragment fragment = new VodDetailFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("quality", quality);
        bundle.putLong("position", startPosition);
        bundle.putString("credential", credential);
        bundle.putString("steroscopic", mode);
        bundle.putString("audioLang", audioLang);
        bundle.putString("subtitleLang", subtitleLang);
        bundle.putFloat("videoSpeed", playbackSpeed);
        fragment.setArguments(bundle);


        return fragment;
    }

    /**
     * The password dialog is skipped when isQuaraniaOn is set or no password is enabled. OK confirms
     * the password and relaunches the player for the content. Closing the dialog finishes the
     * activity.
     */
    private void checkAdultThenPlay() {
        if (UserSessionManager.getInstance().isQuaraniaOn() || !AdultRestrictManager.getInstance().isPasswordEnabled()) {
            startPlayback();
        } else {
            // The dialog is shown on the child fragment manager. OK relaunches the player rather
            // than applying the content here.
            final AdultPasswordDialog dialog = new AdultPasswordDialog(requireActivity(), false, "", new AdultPasswordDialog.OnPasswordListener() {
                @Override
                public void onClickOk() {
                    AdultRestrictManager.getInstance().savePopUpTime();
                    openPlayer(ContentType.VOD.getType(), vodContents.contentid);
                }

                @Override
                public void onClose() {
                    getActivity().finish();
                }
            });
            dialog.show(getChildFragmentManager(), "AdultPasswordDialog");
        }
    }

    /**
     * isReady is the inverse of what checkAdultAndPlay returns. While the check is pending, onPlay
     * releases the adult lock and applies the content. onFinish closes the activity, except when
     * isQuaraniaOn and a password are both set.
     */
    private void startPlayback() {
        isReady = !Utils.checkAdultAndPlay(getActivity(), false, new Utils.PlaybackAuthListener() {
            @Override
            public void onPlay() {
                AdultRestrictManager.getInstance().savePopUpTime();
                applyContents(false);
            }

            @Override
            public void onFinish() {
                if (UserSessionManager.getInstance().isQuaraniaOn() && AdultRestrictManager.getInstance().isPasswordEnabled()) {
                    return;
                }
                getActivity().finish();
            }

            @Override
            public void onAuthConfirmed() {
            }
        });
    }

    /**
     * Fills the share URL format with the program and content ids, builds the description from the
     * episode subtitle and the episode title, and sizes the link image at 175 by 98 dp in pixels.
     * Example: at density 2.0, that is 350 by 196.
     */
    public void shareContent(String shareType) {
        String shareTitle = String.format(shareUrlFormat, vodContents.programid, vodContents.contentid);
        String shareDesc = vodContents.getSubtitle(getActivity().getResources().getString(R.string.str_episode)) + " " + vodContents.episodetitle;
        String shareImageUrl = vodContents.image;
        int linkWidth = Utils.dpToPx(getContext(), 175.0F);
        int linkHeight = Utils.dpToPx(getContext(), 98.0F);
        share(shareType, vodContents.programtitle, shareDesc, shareImageUrl, linkWidth, linkHeight, shareTitle);
        logShare(shareType);
    }

    /**
     * Rebuilds the lists for a new orientation: list visibility, header rows, filter labels, then
     * selectTab, which reloads episodes or the empty placeholder. The open episode detail moves to
     * the side that now shows. Nothing happens while detached, unbound, or while an adult check is
     * pending.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // unbinder being null means the views are not bound, so none of the view fields can be
        // used yet.
        if (getActivity() == null || unbinder == null || isReady) {
            return;
        }

        updateListVisibility();
        resetItems();
        updateFilterValues();
        selectTab(currentTab);
        // Right pane: whichever panel was open moves to the right copy. Portrait: it moves back to
        // the left copy. A landscape left pane leaves both as they are.
        if (isRightPane) {
            if (viewVodEpisodeDetail.getVisibility() == View.VISIBLE) {
                viewVodEpisodeDetailRight.show();
                viewVodEpisodeDetail.hide();
            } else {
                viewVodEpisodeDetailRight.hide();
            }
        } else if (Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            if (viewVodEpisodeDetailRight.getVisibility() == View.VISIBLE) {
                viewVodEpisodeDetail.show();
                viewVodEpisodeDetailRight.hide();
            } else {
                viewVodEpisodeDetail.hide();
            }
        }
        if (layoutContentNoticeDetailRight.getVisibility() == View.VISIBLE) {
            layoutContentNoticeDetailRight.setVisibility(View.GONE);
        }
    }

    /**
     * isPlayOnWindow true means an episode switch on the same screen: filters, lists and sort
     * order stay, playback starts when the player is ready, and the matching row is expanded.
     * false is a full setup: immediate play, new filters and lists, and a reset to the episode tab
     * with page 0.
     */
    private void applyContents(boolean isPlayOnWindow) {
        isReady = false;

        // These calls undo the lock applied while an adult check was pending.
        playerFragment.getControllerView().setFastSeekEnable(true);
        playerFragment.getControllerView().unlockControls();
        // vodContentId follows the loaded content, so reloadContent and retries after this point
        // fetch the episode now shown rather than the one first passed in.
        contentId = vodContentId = vodContents.contentid;

        // The content's own episode order becomes the sort source only on a full setup, so an
        // in-place episode switch keeps the order the user chose.
        if (!TextUtils.isEmpty(vodContents.episodeorder)) {
            if (!isPlayOnWindow) {
                // set episodeOrder
                playerFragment.getPlaybackPresenter().setSourceType(vodContents.episodeorder);
            }
        }

        // Both play calls get the same start position, which is dropped right after, so only the
        // first play after launch resumes.
        if (isPlayOnWindow) {
            playerFragment.playContentIfReady(ContentType.VOD, vodContents, startPosition, quality);
        } else {
            playerFragment.playContentNow(ContentType.VOD, vodContents, startPosition, quality);
        }

        // 초기화
        startPosition = -1;

        // Lists and filters are rebuilt only on a full setup. An in-place switch keeps the rows
        // already loaded.
        if (!isPlayOnWindow) {
            createFilters();
            setupLists();
        }
        updateFilterValues();
        updateListVisibility();
        detailMetaView.setMetaInfo(buildMetaData(vodContents));

        viewVodEpisodeDetail.bind(vodContents, () -> hideEpisodeDetail());
        viewVodEpisodeDetailRight.bind(vodContents, () -> hideEpisodeDetailRight());

        // Banner and notices are observed on the fragment's lifecycle, unlike the episode pages,
        // which use the view lifecycle owner.
        if (!TextUtils.isEmpty(vodContents.contentid)) {
            DetailRepository.getInstance()
                    .requestVodBanner(RestfulService.getInstance(), vodContents.contentid)
                    .observe(VodDetailFragment.this, this::onBannerLoaded);
        }


        if (!TextUtils.isEmpty(vodContents.programid)) {
            DetailRepository.getInstance()
                    .requestNotices(RestfulService.getInstance(), vodContents.programid)
                    .observe(VodDetailFragment.this, this::onNoticesLoaded);
        }

        // A full setup always returns to the episode tab and fetches its first page.
        if (!isPlayOnWindow) {
            currentTab = TAB_EPISODE;
            // request first episode set
            loadEpisodes(0, playerFragment.getPlaybackPresenter().getOrderType(), true);
        } else {
            // For an in-place switch, the rows already shown are re-marked for the new content id.
            markCurrentEpisode(vodContentId);
        }

        ContentType playableContent;

        // "onair" content asks for permission as QVOD, and any other type as VOD.
        if (vodContents.type.equalsIgnoreCase("onair")) {
            playableContent = ContentType.QVOD;
        } else {
            playableContent = ContentType.VOD;
        }

        requestPermission(playableContent.getType(), vodContentId);

        // Add subtitle-off option
        if (vodContents.subtitleList.size() > 0) {
            // An empty subtitle list gets no off entry, so the off option appears only alongside
            // real subtitles and always first.
            final ResponseSubtitle subtitle = new ResponseSubtitle();
            subtitle.setSubtitleLang("none");
            subtitle.setDesc(getString(R.string.settings_player_subtitle_turnoff));
            subtitle.setMediaType("none");
            vodContents.subtitleList.add(0, subtitle);
        }

    }

    private void hideEpisodeDetail() {
        viewVodEpisodeDetail.setVisibility(View.GONE);
    }

    private void hideEpisodeDetailRight() {
        viewVodEpisodeDetailRight.setVisibility(View.GONE);
    }

    /**
     * Reacts to taps on episode rows. Selecting an episode resets the speed to normal and clears
     * the resume position in both the presenter and startPosition, so the new episode starts from
     * the beginning.
     */
    private VodDetailAdapter.EpisodeEventListener adapterListener = new VodDetailAdapter.EpisodeEventListener() {
        @Override
        public void onEpisodeSelected(String contentId) {
            if (playerFragment == null) {
                return;
            }
            logEpisodeClick(contentId);
            playerFragment.setPlaybackSpeed(PlaybackSpeed.SPEED1);
            playerFragment.getPlaybackPresenter().setPauseTime(-1);
            startPosition = -1;
            selectEpisode(contentId);
        }

        @Override
        public void onEpisodeDownload(String contentId) {
            // pendingContentId is cleared before the download fetch starts.
            pendingContentId = null;
            requestContents(contentId);
        }
    };

   /**
    * The adapters call this when the list needs its next page.
    */
   private OnCompleteListener refreshAction = () -> loadMoreEpisodes();

    /**
     * Pages from pageOffset with the current order. Non-reset mode keeps the loaded rows and only
     * shows the footer spinner.
     */
    private void loadMoreEpisodes() {
        loadEpisodes(pageOffset, playerFragment.getPlaybackPresenter().getOrderType(), false);
    }

    /**
     * Shows only the first notice, and only when its status equals "Y" in any case. Missing or
     * empty lists are ignored.
     */
    private void onNoticesLoaded(CommonResponse baseModel) {
        final ResponseContentNotices responseContentNotice = (ResponseContentNotices) baseModel.getResult();
        if (responseContentNotice != null && responseContentNotice.getList() != null && responseContentNotice.getList().size() > 0) {
            if (!TextUtils.isEmpty(responseContentNotice.getList().get(0).getStatus()) && responseContentNotice.getList().get(0).getStatus().equalsIgnoreCase("y".toUpperCase())) {
                detailMetaView.setContentNotices(responseContentNotice.getList().get(0));
            }
        }
    }

    /**
     * Only the first banner of a non-empty list reaches the meta view. A result without data
     * leaves the meta view unchanged.
     */
    private void onBannerLoaded(CommonResponse baseModel) {
        if (baseModel.getResult() != null) {
            ResponseEventMovieBanner responseEventBanner = (ResponseEventMovieBanner) baseModel.getResult();
            if (responseEventBanner.getList() != null && responseEventBanner.getList().size() > 0) {
                detailMetaView.setEventData(responseEventBanner.getList().get(0));
            }
        } else {
            // error 발생시 meta view를 표시하지 않음
            baseModel.getError();
        }
    }

    /**
     * Result of an in-place episode switch. Under-18 content is applied in place. Adult content
     * under the "L" setting, when verified, goes to checkAdultThenPlay, which relaunches the
     * player. Any other case goes through checkAdultAndPlay, and VodDetailNavigationListener
     * applies in place once it passes. Code 999 offers a retry that reopens the player for the
     * requested id.
     */
    private void onContentsLoaded(String requestContentId, APIConstants.URL requestUrl, Object baseModel) {
        final ResponseVodContents contentObject = (ResponseVodContents) baseModel;
        if (destroyed) {
            return;
        }
        hideProgress();
        if (contentObject.isSuccess()) {

            vodContents = contentObject;
            playerFragment.setVodRating(vodContents);

            // An empty targetage counts as unrestricted and is applied immediately.
            if (TextUtils.isEmpty(vodContents.targetage) || Integer.parseInt(vodContents.targetage) < 18) {
                applyContents(true);
            } else {
                DebugLogger.INSTANCE.logDebug(logTag,"getAdultOption = " + AdultRestrictManager.getInstance().getRestrictSetting());
                switch (AdultRestrictManager.getInstance().getRestrictSetting()) {
                    case "L":
                        if (AdultRestrictManager.getInstance().isAdultVerified()) {
                            isReady = true;
                            checkAdultThenPlay();
                        } else {
                            Utils.checkAdultAndPlay(getActivity(), false, new VodDetailNavigationListener());
                        }
                        break;
                    default:
                        Utils.checkAdultAndPlay(getActivity(), false, new VodDetailNavigationListener());
                        break;
                }
            }

        } else {
            if (contentObject.getResultCode() == 999) {
                NetworkFailDialog.show(getActivity(), false, () -> finishWithPlayer(requestContentId));
            } else {
                Errors.showErrorDialog(getContext(), contentObject, true);
            }
        }
    }

    /**
     * Called after age verification fetches user info. It refreshes the restriction status, and
     * VodContentResponseHandler then reopens the player for the loaded content.
     */
    private void onUserInfo(APIConstants.URL requestUrl, Object baseModel) {
        if (destroyed) {
            return;
        }
        ResponseUserInfo userInfo = (ResponseUserInfo) baseModel;
        if (userInfo != null) {
            userInfo.isSuccess();
        }
        AdultRestrictManager.getInstance().requestRestrictStatus(new VodContentResponseHandler());
    }

    /**
     * Starts a new player for the given type and id with autoplay "n". The host activity must be a
     * PlayerActivity, because its requestKey is forwarded in the bundle.
     */
    private void openPlayer(String contentType, String contentId) {
        final Bundle bundle = new Bundle();
        bundle.putString("contentType", contentType);
        bundle.putString("contentId", contentId);
        bundle.putString("autoplay", "n");
        bundle.putString("streoscopic", "n");
        bundle.putString("requestKey", ((PlayerActivity) getActivity()).requestKey);
        MoveActivityUtils.startPlayer(requireActivity(), bundle);

    }

    /**
     * Every UI log from this screen is sent with the DETAIL event source. The log helpers read
     * vodContents, so they are only called once content is loaded.
     */
    private void logUiEvent(UIEventData.Builder builder) {
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, builder);
    }

    /**
     * Required parameters name the content. Optional parameters carry the program id and whether
     * favourite was turned on or off.
     */
    private void logZzim(boolean isOn) {
        logUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CONTENT_ZZIM)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType())
                .addOptionalActionParam("id", vodContents.programid)
                .addOptionalActionParam("type", contentType.getType())
                .addOptionalActionParam("status", isOn ? "on" : "off"));
    }

    private void logDetailMore() {
        logUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_DETAIL_MORE)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_CONTENT_DETAIL_MORE));
    }

    /**
     * Action parameters describe the content being watched and the current order. Landing
     * parameters carry the tapped episode's id.
     */
    private void logEpisodeClick(String contentId) {
        logUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_LIST)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType())
                .addOptionalActionParam("order", playerFragment.getPlaybackPresenter().getOrderType())
                .landing(LandingPage.LANDING_CONTENT_DETAIL)
                .addOptionalLandingParam("id", contentId)
                .addOptionalLandingParam("type", contentType.getType()));
    }

    private void logOrder(String order) {
        logUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_ORDER_BY)
                .actionItem(UiEventAction.ACTION_ITEM_LIST)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType())
                .addOptionalActionParam("order", order));
    }

    private  void logNotice() {
        logUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_NOTICE)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_NOTICE_DETAIL));
    }

    /**
     * "copylink" logs the copy item with share_type "copy". "facebook", "twitter" and "kakao" log
     * the SNS item with the type itself. Any other type is sent without an action item.
     */
    private void logShare(String type) {
        UIEventData.Builder builder = new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType());
        switch (type){
            case "copylink":
                builder.actionItem(UiEventAction.ACTION_ITEM_COPY);
                builder.addOptionalActionParam("share_type", "copy");
                break;
            case "facebook":
            case "twitter":
            case "kakao":
                builder.actionItem(UiEventAction.ACTION_ITEM_SNS_SHARE);
                builder.addOptionalActionParam("share_type", type);
                break;
        }
        logUiEvent(builder);
    }

    private void logPlay() {
        logUiEvent(new UIEventData.Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_PLAY)
                .addRequiredActionParam("id", vodContents.contentid)
                .addRequiredActionParam("type", contentType.getType())
                .landing(LandingPage.LANDING_EVENT_HALF_PLAYER));

    }

    /**
     * Opens the season dialog for the first filter list, using the current selection. Without
     * filter data, a toast is shown instead. The choice comes back through the listener set in
     * registerFilterResult.
     */
    private void showSeasonFilter() {

        if (!hasSeasonFilter()) {
            Toast.makeText(getContext(), getString(R.string.no_season_filter_information), Toast.LENGTH_SHORT).show();
            return;
        }

        if (getActivity() == null) {
            return;
        }
        // The dialog is keyed by filterDialogKey so its result reaches registerFilterResult. The
        // last argument selects filter list index 0.
        filterDialog = FilterDialog.newInstance(filterDialogKey, selectedSeason, episodeList.getFilter().getFilterlist().get(0).getFilterItemList(), 0);
        filterDialog.showDialog(getActivity());
    }

    /**
     * True when at least one filter list exists. It does not check whether that list has items.
     */
    private boolean hasSeasonFilter() {
        if (episodeList == null || episodeList.getFilter() == null || episodeList.getFilter().getFilterlist() == null || episodeList.getFilter().getFilterlist().size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Fetches content on the first resume and after each view recreation, because onCreateView
     * clears vodContents. The lists stay hidden until the content is applied. onDismiss runs on
     * every resume while signed in.
     */
    @Override
    public void onResume() {
        super.onResume();

        DebugLogger.INSTANCE.logDebug(logTag,"onResume");
        if (vodContents == null) {
            rvLeft.setVisibility(View.GONE);
            rvRight.setVisibility(View.GONE);
            requestVodContents();
        }

        if (UserSessionManager.getInstance().isLoggedIn()) {
            onDismiss();
        }
    }

    /**
     * Picture-in-picture leaves only the video. Detail panels, notice containers, the child back
     * stack, the season dialog, permission dialogs and every DialogFragment in the activity's
     * manager are all closed.
     */
    @Override
    protected void onPipModeEntered() {
        super.onPipModeEntered();
        if (viewVodEpisodeDetailRight != null) {
            viewVodEpisodeDetailRight.hide();
        }
        if (viewVodEpisodeDetail != null) {
            viewVodEpisodeDetail.hide();
        }
        // The back stack is popped only when the state is not saved, since FragmentManager rejects
        // that pop after onSaveInstanceState.
        if (!getChildFragmentManager().isStateSaved()) {
            getChildFragmentManager().popBackStack();
        }

        if (layoutContentNoticeDetail != null) {
            layoutContentNoticeDetail.setVisibility(View.GONE);
        }

        if (layoutContentNoticeDetailRight != null) {
            layoutContentNoticeDetailRight.setVisibility(View.GONE);
        }

        if (filterDialog != null) {
            filterDialog.dismissAllowingStateLoss();
        }

        if (permissionHelper != null) {
            permissionHelper.clearAllDialog();
        }

        // Closes dialog fragments owned by the activity's manager as well, not only the ones owned
        // by this fragment.
        List<Fragment> fragments = requireActivity().getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns null both before any content is loaded and when the loaded content has an empty id.
     */
    public String getContentId() {
        if (vodContents == null) {
            return null;
        }
        if (vodContents.contentid.isEmpty()) {
            return null;
        }
        return vodContents.contentid;
    }

    /**
     * Paired with onStop so the season result listener is registered only while the fragment is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        registerFilterResult();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterFilterResult();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug("onDetach");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug("onAttach");
    }

    @Override
    public void onPause() {
        super.onPause();

        DebugLogger.INSTANCE.logDebug(logTag,"onPause");
    }

    /**
     * Callbacks that check destroyed stop acting once this flag is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLogger.INSTANCE.logDebug(logTag,"onCreate");
    }

    /**
     * contentType is set before the base view is created. Clearing vodContents makes onResume
     * fetch the content again for this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentType = ContentType.VOD;
        vodContents = null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs the download check again for the loaded content after the permission prompt returns,
     * and does nothing when no content is loaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (vodContents != null) {
            DownloadMgr.getInstance().checkDownloadable(getActivity(), vodContents.cpid,
                    vodContents.channelid, vodContents.programid, permissionHelper);
        }
    }

    /**
     * Forwards every result to the player first, then handles the codes used by this screen. Code
     * 101 is the code this class uses when it launches LoginActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }

        // 101, 1005 and 1002 reload the content and set all three tab views and currentTab to the
        // episode tab directly, without going through selectTab.
        switch (requestCode) {
            case 101:
            case 1005:
            case 1002:
                reloadContent();
                tabDetail.selectTab(TAB_EPISODE);
                tabListRight.selectTab(TAB_EPISODE);
                tabFake.selectTab(TAB_EPISODE);
                currentTab = TAB_EPISODE;
                break;
            // Only RESULT_OK is handled. A next action releases the player, passes a live-action
            // result with the credential back to the caller, and finishes. Without one, the
            // content is reloaded.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    String nextAction = data.getExtras().getString("EXTRA_NEXT_ACTION");
                    String credential = data.getExtras().getString("CREDENTIAL");
                    if (!TextUtils.isEmpty(nextAction)) {
                        playerFragment.releaseResources();
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_NEXT_ACTION", "NEXT_LIVE_ACTION");
                        bundle.putString("CREDENTIAL", credential);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        reloadContent();
                    }
                }
                break;
            // A successful verification refreshes the restriction status and then reopens the
            // player. OK with a false result does nothing, and any other result code finishes the
            // activity.
            case 1101: // adult verification
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    boolean result = bundle.getBoolean("ADULT_VERIFYAGE_RESULT", false);
                    if (result) {
                        AdultRestrictManager.getInstance().requestRestrictStatus(new AdultRestrictManager.ResultCallback2() {
                            @Override
                            public void onResult(DataResponse res) {
                                if (destroyed) {
                                    return;
                                }
                                openPlayer(ContentType.VOD.getType(), vodContents.contentid);
                            }
                        });
                    }
                } else {
                    getActivity().finish();
                }
                break;
            case 1001: // adult verification
                // A successful verification fetches user info, which continues in onUserInfo. Any
                // other result code finishes the activity.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    boolean result = bundle.getBoolean("ADULT_VERIFYAGE_RESULT", false);
                    if (result) {
                        NetworkManager.getInstance().requestUserInfo((requestUrl, baseModel) -> onUserInfo(requestUrl, baseModel));
                    }
                } else {
                    getActivity().finish();
                }
                break;
            // Reopens the player when signed in, otherwise finishes the activity.
            case 105:
                if (UserSessionManager.getInstance().isLoggedIn()) {
                    openPlayer(ContentType.VOD.getType(), vodContents.contentid);
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Arguments are read only while vodContentId is empty, which is the first view creation. When
     * the view is recreated, only a start position of 0 or more is applied again, so the loaded
     * episode id is kept.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);

        if (TextUtils.isEmpty(vodContentId)) {
            vodContentId = getArguments().getString("id");
            quality = getArguments().getString("quality");
            startPosition = getArguments().getLong("position");
            credential = getArguments().getString("credential");
            mode = getArguments().getString("steroscopic");
            playbackSpeed = getArguments().getFloat("videoSpeed");
            contentId = getArguments().getString("audioLang");
            programId = getArguments().getString("subtitleLang");
            if (TextUtils.isEmpty(mode)) {
                mode = "n";
            }
        } else {
            // -1 means no position, so a recreated view keeps the resume position it already has.
            if (getArguments().getLong("position") > -1) {
                startPosition = getArguments().getLong("position");
            }
        }

        // The one-argument URLDecoder.decode uses the platform's default charset.
        if (!TextUtils.isEmpty(credential)) {
            credential = URLDecoder.decode(credential);
        }

        // The meta view and tabDetail must exist before setupLists, which applyContents calls
        // later and which hands both to the adapters.
        setupPlayer();
        setupMetaView();
        setupTabs();

        // The player callbacks receive this fragment and reach its private state through the
        // static accessors above.
        playerFragment.setEventListener(new VodDetailPlayerCallback(this));
        playerFragment.setContentId(mode);
        ((VodPlayerFragment) playerFragment).setPlayerListener(new VodPlayerCallback(this));
    }

    /**
     * Adult password check before downloading adult content
     */
    private class AdultPasswordCallback implements AdultPasswordDialog.OnPasswordListener {
        private final ResponseVodContents contentObject;

        AdultPasswordCallback(ResponseVodContents contents) {
            this.contentObject = contents;
        }

        @Override
        public void onClickOk() {
            AdultRestrictManager.getInstance().savePopUpTime();
            // Both outcomes clear isReady, which onDownloadContents set before opening the dialog,
            // so the pending-check state does not outlive the dialog.
            isReady = false;
            startDownload(contentObject);
        }

        @Override
        public void onClose() {
            isReady = false;
        }
    }

    /**
     * Adult verification before downloading adult content
     */
    private class DownloadPlayCallback implements Utils.PlaybackAuthListener {
        private final ResponseVodContents contentObject;

        DownloadPlayCallback(ResponseVodContents content) {
            this.contentObject = content;
        }

        @Override
        public void onPlay() {
            // Only a passed check leads anywhere: the download starts with the captured content.
            // onFinish and onAuthConfirmed do nothing.
            startDownload(contentObject);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onAuthConfirmed() {
        }
    }

    /**
     * Adult verification before playing a selected adult episode
     */
    private class VodDetailNavigationListener implements Utils.PlaybackAuthListener {

        @Override
        public void onPlay() {
            AdultRestrictManager.getInstance().savePopUpTime();
            // A passed check applies the already fetched content in place, keeping the current
            // lists.
            applyContents(true);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onAuthConfirmed() {
        }
    }

    /**
     * Opens the player once the adult restriction status is refreshed
     */
    private class VodContentResponseHandler implements AdultRestrictManager.ResultCallback2 {

        @Override
        public void onResult(DataResponse res) {
            if (destroyed) {
                return;
            }
            // After the restriction status refresh, a fresh player is opened for the loaded
            // content. The destroyed guard skips this when the fragment is already gone.
            openPlayer(ContentType.VOD.getType(), vodContents.contentid);
        }
    }
}
