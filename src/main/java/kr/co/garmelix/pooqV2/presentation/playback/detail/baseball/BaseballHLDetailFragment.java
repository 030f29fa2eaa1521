/*
 * Runs the detail screen for baseball highlight content: it reads the content id, a start position
 * and an optional credential from its arguments, can log in with that credential, loads the
 * highlight contents, plays them and fills the meta view, then loads a clip list into the left or
 * right list. The hlContents field doubles as the loaded flag, so requestHLContents does nothing
 * once it is set, and loggingIn stops onResume from requesting while the login callback will.
 * Picking a clip goes through selectionCallback to loadContents, which replays the new content and
 * rebuilds the clip rows from the clip list already held. The view setup in onViewCreated must run
 * in its fixed order, because the adapters take the meta view and tab view built just before them.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priterix.utils.PlaybackSpeed;
import com.quarania.wvbusiness.definition.ContentType;

import java.net.URLDecoder;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.datasource.remote.PooqAPI;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.ResponseBase;
import kr.co.garmelix.pooqV2.data.model.ResponseChannelsID;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.data.model.ResponseHLContents;
import kr.co.garmelix.pooqV2.data.model.ResponseLogin;
import kr.co.garmelix.pooqV2.data.model.ResponsePlayerDetailEvent;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.repository.detail.DetailRepository;
import kr.co.garmelix.pooqV2.presentation.dialog.NetworkFailDialog;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailReservationButton;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.ContentDetailInfo;
import kr.co.garmelix.pooqV2.presentation.playback.playerview.BasePlayerPresenter;
import kr.co.garmelix.pooqV2.presentation.user.UserViewModel;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 스포츠(야구) 상세 화면
 */

public class BaseballHLDetailFragment extends BaseDetailFragment {
    /**
     * Category and team codes sent unchanged with every clip-list request.
     */
    private final String categoryCode = "FHL";
    private final String teamCode = "ALL";
    /**
     * Number of clips asked for per request; the request always starts at offset 0, so at most
     * this many clips are shown.
     */
    private static int pageSize = 48;
    /**
     * Static and never assigned here, so it keeps its default of 0 and onConfigurationChanged
     * always reselects the first tab.
     */
    private static int selectedTab;

    private String contentId;
    /**
     * Start position from the arguments; -1 means none, and setupPresenter sets a pause time only
     * when the value is above -1, so 0 still counts.
     */
    private long playbackPosition = -1;
    /**
     * Credential from the arguments, URL-decoded in onViewCreated, used once in onResume and then
     * cleared so a later resume does not log in again.
     */
    private String pendingCredential;
    /**
     * True from the start of loginWithCredential until its callback runs; onResume skips its own
     * contents request meanwhile, because the callback makes one.
     */
    private boolean loggingIn;
    /**
     * Set in onDestroy so handleHLContents ignores a response that arrives afterwards.
     */
    private boolean destroyed;

    /**
     * detailTabView goes to both adapters, tabView sits in layoutTab and fakeTabView in
     * layoutFakeTab; all three share one tab list and call selectTab.
     */
    private DetailTabView detailTabView;
    private DetailTabView tabView;
    private DetailTabView fakeTabView;

    /**
     * Null until a contents response arrives; reset in onCreateView so a recreated view loads
     * again.
     */
    private ResponseHLContents hlContents;
    /**
     * Last clip-list response; loadContents rebuilds the rows from it without asking again.
     */
    private ListJsonDto listJson;

    private int spanCount;



    /**
     * Both adapters report a picked clip here, which resets speed and loads that content.
     */
    private BaseballHLDetailAdapter.OnItemSelectListener selectionCallback = contentId -> onItemSelected(contentId);
    private BaseballHLDetailAdapter leftAdapter;
    private BaseballHLDetailAdapter rightAdapter;


    public BaseballHLDetailFragment() {

    }

    /**
     * Packs id, position and credential into the arguments that onViewCreated reads back under the
     * same keys.
     */
    public static BaseballHLDetailFragment newInstance(String id, long position, String type, String credential) {
        BaseballHLDetailFragment fragment = new BaseballHLDetailFragment();

        Bundle args = new Bundle();
        args.putString("id", id);
        args.putLong("position", position);
        args.putString("credential", credential);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content type is set before super.onCreateView runs, and hlContents is cleared so
        // onResume requests fresh contents for the new view.
        contentType = ContentType.BBHL;
        hlContents = null;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read only while contentId is empty; after a clip was picked contentId
        // holds the new id, and a recreated view keeps it instead of going back to the first one.
        if(TextUtils.isEmpty(contentId)) {
            contentId = getArguments().getString("id");
            playbackPosition = getArguments().getLong("position");
            pendingCredential = getArguments().getString("credential");
        }

        if(!TextUtils.isEmpty(pendingCredential)) pendingCredential = URLDecoder.decode(pendingCredential);
        // Order matters: setupRecyclerViews hands detailMetaView and detailTabView to the
        // adapters, so setupMetaView and setupTabs must run first.
        setupPresenter();
        setupMetaView();
        setupTabs();
        setupRecyclerViews();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The player fragment gets the result first, then the base class.
        if(playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns when the fragment is detached or no views are bound, since rebuilding touches
        // the lists.
        if(getActivity() == null || unbinder == null) return;

        // Rows are reseeded for the new orientation, then selecting the tab asks for the clip list
        // again, so the clips land in whichever list the new layout uses.
        rebuildItems();
        selectTab(selectedTab);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!TextUtils.isEmpty(pendingCredential)) {
            // Cleared right after the login starts so it runs once.
            loginWithCredential(pendingCredential);
            pendingCredential = null;
        }

        // Lists stay hidden until the first content response arrives. While a login runs, its
        // callback requests the contents.
        if(hlContents == null) {
            rvLeft.setVisibility(View.GONE);
            rvRight.setVisibility(View.GONE);
            if(!loggingIn) requestHLContents();
        }

        if (UserSessionManager.getInstance().isLoggedIn()) {
            onDismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * While the login request runs the session holds the credential "none". On success the
     * returned credential is saved and the user fetched; on failure the earlier credential is put
     * back. Either way the contents request follows, so the screen loads whether or not login
     * worked.
     */
    private void loginWithCredential(String credential) {
        String backup = UserSessionManager.getInstance().getCredential();
        UserSessionManager.getInstance().saveCredential("none");
        loggingIn = true;

        // 1-1. 파라메터로 전달 받은 credential 로 유저정보를 요청함.
        NetworkManager.getInstance().requestLogin("credential", credential, null, null, "0", (url, response) -> {
            ResponseLogin login = (ResponseLogin) response;
            loggingIn = false;
            if(login.isSuccess()) {
                UserSessionManager.getInstance().saveCredential(login.credential);
                fetchUser();
            }else {
                UserSessionManager.getInstance().saveCredential(backup);
            }
            requestHLContents();
        });
    }

    private void fetchUser() {
        new UserViewModel().fetchUser();
    }

    /**
     * Does nothing when contents are already loaded, so onResume and the login callback cannot
     * load them twice. The response is observed with the fragment itself as lifecycle owner.
     */
    private void requestHLContents() {
        if(hlContents != null) return;
        showProgress();

        PooqAPI api = RestfulService.provideApiService(true, true);
        DetailRepository.getInstance().requestBaseballHLContents(api, contentId).observe(this, response -> {
            handleContentsResponse(response);
        });
    }

    private void handleContentsResponse(CommonResponse commonResponse) {
        // The progress started in requestHLContents is hidden before the result is checked, so
        // every branch leaves it hidden.
        hideProgress();

        if(commonResponse.getResult() != null) {
            hlContents = (ResponseHLContents) commonResponse.getResult();

            if(hlContents.isSuccess()) {
                // targetage must be numeric text when present, as it goes through
                // Integer.parseInt; a value of 18 or more goes through the adult check instead of
                // binding now. When the check returns false, isReady is true and fast seek and the
                // controls are locked. In both cases this method returns and
                // PlaybackCallback.onPlay binds the contents later.
                if(!TextUtils.isEmpty(hlContents.targetage) && Integer.parseInt(hlContents.targetage) >= 18) {
                    isReady = !Utils.checkAdultAndPlay(getActivity(), false, new PlaybackCallback(this));
                    if(isReady) {
                        playerFragment.getControllerView().setFastSeekEnable(false);
                        playerFragment.getControllerView().lockControls();
                    }
                    return;
                }
                // Contents under the age limit are bound at once, along with a fresh clip-list
                // request.
                bindContents(false);
            }else {
                showToast(getString(R.string.videoview_error_unknown));
            }
        }else {
            Errors.showErrorDialog(getActivity(), (ResponseBase) commonResponse.getResult(), true);
        }
    }

    /**
     * contentId is updated to the loaded content first, because buildClipItems expands the clip
     * whose link carries this id. With onlyPlay false the clip list is requested again; with true
     * the rows are rebuilt from the clip list already held, so listJson must have been loaded
     * before.
     */
    private void bindContents(boolean onlyPlay) {
        contentId = hlContents.contentid;
        // Playback starts at 0; a stored start position reaches the player only through the pause
        // time set in setupPresenter.
        playerFragment.playContentNow(ContentType.BBHL, hlContents, 0L, "");
        updateLayoutVisibility();

        detailMetaView.setMetaInfo(buildContentInfo(hlContents));

        if(onlyPlay == false) requestClipList();
        else {
            buildClipItems();
        }
    }

    /**
     * Before the request, a loading row replaces the old clips: in the right list in right-pane
     * mode, or in the left list in portrait after the meta and tab rows are kept. In landscape
     * outside right-pane mode no loading row is added.
     */
    private void requestClipList() {
        // 1. 로딩을 추가한다.
        if(isRightPane) {
            rightItems.clear();
            rightItems.add(new DetailItem(DetailItem.ItemType.LOADING));
            rightAdapter.notifyDataSetChanged();
        }else {
            if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                removeNonMetaItems();
                leftItems.add(new DetailItem(DetailItem.ItemType.LOADING));
                leftAdapter.notifyDataSetChanged();
            }
        }

        PooqAPI api = RestfulService.provideApiService(true, true);
        // An empty string is sent as the date when no contents are loaded. The response is tied to
        // the view lifecycle, unlike the contents requests.
        DetailRepository.getInstance().requestBaseballClipList(api, categoryCode, teamCode, hlContents != null ? hlContents.releasedate : "", sortOrder, 0, pageSize).observe(getViewLifecycleOwner(), response -> {
            handleClipListResponse(response);
        });
    }

    private void handleClipListResponse(CommonResponse response) {
        // Both footers are hidden before any branch runs, so they stay hidden whether clips or the
        // empty marker are shown.
        layoutFooterRight.setVisibility(View.GONE);
        layoutFooterLeft.setVisibility(View.GONE);

        try {
            if(response.getResult() != null) {
                listJson = (ListJsonDto) response.getResult();

                // A non-empty cell list builds the clip items. An empty one shows the empty marker
                // in place of the loading row.
                if(listJson.getCellToplist() != null && listJson.getCellToplist().getCelllist() != null && listJson.getCellToplist().getCelllist().size() > 0)
                    buildClipItems();
                else {
                    showEmptyClips();
                }
            }else {
                showEmptyClips();
            }
        }catch (Exception e) {
            // Any exception while reading the response or building rows falls back to the empty
            // marker, so the loading row is never left in place.
            e.printStackTrace();
            showEmptyClips();
        }
    }

    /**
     * Both tab views are marked, then the clip list is fetched again; the request uses sortOrder
     * and the fixed codes, not the index.
     */
    private void selectTab(int index) {
        detailTabView.selectTab(index);
        tabView.selectTab(index);
        requestClipList();
    }

    private void showEmptyClips() {
        // The empty row carries no data; it goes to the same list buildClipItems would fill, using
        // the same condition.
        DetailItem emptyItem = new DetailItem(DetailItem.ItemType.TVCUT_EMPTY);
        emptyItem.setData(null);

        if(isRightPane == false && (AppFlags.isTablet == false || Utils.getOrientation(getContext()) != Configuration.ORIENTATION_LANDSCAPE)) {
            removeNonMetaItems();
            leftItems.add(emptyItem);
            leftAdapter.refresh();
        }else {
            rightItems.clear();
            rightItems.add(emptyItem);
            rightAdapter.refresh();
        }
    }

    /**
     * Walks from the end so a removal does not shift the rows still to be checked. Only META and
     * TAB rows stay; for example META, TAB, LOADING becomes META, TAB.
     */
    private void removeNonMetaItems() {
        for(int i=leftItems.size()-1; i>-1; i--) {
            if(leftItems.get(i).getType().equals(DetailItem.ItemType.META) == false && leftItems.get(i).getType().equals(DetailItem.ItemType.TAB) == false)
                leftItems.remove(i);
        }
    }


    private void buildClipItems() {
        // The cell type of the top list becomes the category id of both adapters, whichever list
        // gets the rows.
        List<CelllistDto> celllist = listJson.getCellToplist().getCelllist();
        leftAdapter.setCategoryId(listJson.getCellToplist().getCellType());
        rightAdapter.setCategoryId(listJson.getCellToplist().getCellType());

        // This condition must match the one in showEmptyClips. Cells go to the left list unless it
        // is right-pane mode or a tablet in landscape; then they go to the right list.
        if(isRightPane == false && (AppFlags.isTablet == false || Utils.getOrientation(getContext()) != Configuration.ORIENTATION_LANDSCAPE)) {
            removeNonMetaItems();

            for(CelllistDto cell : celllist) {
                DetailItem item = new DetailItem(DetailItem.ItemType.BBHL);

                if(cell.getOnNavigationEvent() != null) {
                    EventListDto eventDto = cell.getOnNavigationEvent();
                    if(eventDto.getUrl() != null && TextUtils.isEmpty(eventDto.getUrl()) == false) {
                        Uri uri = Uri.parse(eventDto.getUrl());
                        // The query key is "contentid" in lower case. A link ending in
                        // "?contentid=A1" while contentId is "A1" expands that row; a missing
                        // parameter gives null, which equals treats as no match.
                        String targetId = uri.getQueryParameter("contentId".toLowerCase());
                        if(contentId.equals(targetId)) item.setExpanded(true);
                    }
                }
                item.setData(cell);
                leftItems.add(item);
            }
            leftAdapter.refresh();
        }else {
            // The right list is cleared completely, as it holds no meta or tab rows.
            rightItems.clear();

            for(CelllistDto cell : celllist) {
                DetailItem item = new DetailItem(DetailItem.ItemType.BBHL);

                if(cell.getOnNavigationEvent() != null) {
                    EventListDto eventDto = cell.getOnNavigationEvent();
                    if(eventDto.getUrl() != null && TextUtils.isEmpty(eventDto.getUrl()) == false) {
                        Uri uri = Uri.parse(eventDto.getUrl());
                        String targetId = uri.getQueryParameter("contentId".toLowerCase());
                        if(contentId.equals(targetId)) item.setExpanded(true);
                    }
                }

                item.setData(cell);
                rightItems.add(item);
            }
            rightAdapter.refresh();
            // The filter bar is shown only when the clips go to the right list.
            layoutFilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The release date and weekday are joined as "date(weekday)"; with no release date the
     * category stays an empty string. A blank episodetitle leaves the release year unset, and a
     * set one is trimmed first.
     */
    private ContentDetailInfo buildContentInfo(ResponseHLContents item) {
        ContentDetailInfo info = new ContentDetailInfo();
        info.setPremium(application.isQuaraniaOn());
        info.setContentType(ContentType.BBHL);
        info.setTitle(item.contentid);

        if(!TextUtils.isEmpty(item.episodetitle)) info.setReleaseYear(item.episodetitle.trim());

        String category = "";

        if(!TextUtils.isEmpty(item.releasedate))
            category = item.releasedate + "(" + item.releaseweekday + ")";

        info.setRating(item.programtitle);
        info.setCategory(category);

        return info;
    }

    /**
     * Most callbacks here do nothing or show a short toast; the stream click starts streaming only
     * when the player is not already playing, and button actions go to onButtonAction.
     */
    private void setupMetaView() {
        detailMetaView = new DetailMetaView(getContext(), ContentType.BBHL, new DetailMetaView.DetailMetaListener() {
            @Override
            public void onScheduleClick() {

            }

            @Override
            public boolean isHdrSupported() {
                return false;
            }

            @Override
            public void onEventClick(ResponsePlayerDetailEvent data) {
                Toast.makeText(getContext(), "onClickDetailEvent!",
                    Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFavorChanged(DetailButton button) {
                Toast.makeText(getContext(), "onClickZzim!",
                    Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareClick() {

            }

            @Override
            public void onMoreInfoClick() {

            }

            @Override
            public void onGenreSelected(int index) {

            }

            @Override
            public void onDownloadClick() {
                Toast.makeText(getContext(), "onClickDownload!",
                    Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHomeShoppingDetailClick(String contentId) {

            }

            @Override
            public void onOriginalMovieClick() {

            }

            @Override
            public void onPermissionNoticeClick(String text) {

            }

            @Override
            public void onStreamClick() {
                if (!playerFragment.getPlayer().isPlaying()) playerFragment.onClickStreamingPlay();
                else Toast.makeText(getContext(), getString(R.string.now_playing),
                    Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWatchVodClick() {

            }

            @Override
            public void onAlarmOn(ResponseChannelsID.Item info, DetailReservationButton button) {

            }

            @Override
            public void onAlarmOff(ResponseChannelsID.Item info, DetailReservationButton button) {

            }

            @Override
            public void onNoticeItemClick(ResponseContentNotices.ResponsePlayerNoticeDetail notice) {

            }

            @Override
            public void onGroupClick() {

            }

            @Override
            public void onActionClick(String btnAction) {
                onButtonAction(btnAction);
            }
        });
    }

    /**
     * A presenter is built around the player fragment with the BBHL type, and its pause time is
     * set only when a start position was passed.
     */
    private void setupPresenter() {
        BasePlayerPresenter presenter = new BasePlayerPresenter(playerFragment);
        presenter.setContentType(ContentType.BBHL);

        if(playbackPosition > -1) presenter.setPauseTime(playbackPosition);
    }

    /**
     * Both adapters share the meta view, the first tab view and the selection callback, each with
     * its own row list and parent layout. The lists are filled by rebuildItems at the end, once
     * both adapters exist.
     */
    private void setupRecyclerViews() {
        leftAdapter = new BaseballHLDetailAdapter(getContext(), this, leftItems, detailMetaView, detailTabView, selectionCallback);
        leftAdapter.setParentLayout(layoutDetailLeft);

        rightAdapter = new BaseballHLDetailAdapter(getContext(), this, rightItems, detailMetaView, detailTabView, selectionCallback);
        rightAdapter.setParentLayout(layoutDetailRight);

        // spanCount is 3 on a tablet and 2 otherwise, and is read on every layout pass by both
        // lookups. View type 102 takes one span and every other type a full row. With 3 spans,
        // three 102 cells share a row.
        spanCount = AppFlags.isTablet ? 3 : 2;
        GridLayoutManager.SpanSizeLookup leftLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(leftAdapter.getItemViewType(position) == 102) return 1;
                return spanCount;
            }
        };
        GridLayoutManager leftLayoutManager = new GridLayoutManager(getContext(), spanCount);
        leftLayoutManager.setSpanSizeLookup(leftLookup);
        rvLeft.setLayoutManager(leftLayoutManager);
        rvLeft.setHasFixedSize(true);
        rvLeft.setAdapter(leftAdapter);
        rvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls over 300 pixels per callback refresh the visible cells only when the
                // list is idle; smaller ones refresh on each callback.
                scrollDistance = Math.abs(dy);
                if(Math.abs(dy) > 300) {
                    if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) refreshVisibleCells();
                }else {
                    refreshVisibleCells();
                }

                // In portrait the fake tab bar shows once the scroll offset passes the meta view
                // height minus the player area, using the dummy height or, when it is 0, the
                // player height. For a meta view of 900 and a dummy of 500 the bar shows past an
                // offset of 400.
                if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                    int scrollOffset = rvLeft.computeVerticalScrollOffset();
                    int metaHeight = 0;

                    if(detailMetaView.layoutPlayerDummy.getHeight() > 0) {
                        metaHeight = detailMetaView.layoutPlayerDummy.getHeight();
                    } else {
                        metaHeight = playerFragment.getPlayer().getHeight();
                    }

                    if(scrollOffset > detailMetaView.getHeight() - metaHeight) {
                        layoutFakeTabFilter.setVisibility(View.VISIBLE);
                    }else {
                        // A GridLayoutManager is a LinearLayoutManager, so this branch runs for
                        // the grid set above. Below the threshold the bar shows unless the first
                        // visible row is view type 100 or the last is view type 101.
                        if(rvLeft.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rvLeft.getLayoutManager();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                            // 첫번째 아이템 View 타입
                            RecyclerView.ViewHolder firstHolder = rvLeft.findViewHolderForAdapterPosition(firstVisibleItemPosition);
                            RecyclerView.ViewHolder lastHolder = rvLeft.findViewHolderForAdapterPosition(lastVisibleItemPosition);
                            // A visible position may have no bound holder yet; the bar is then
                            // left as it is until the next scroll.
                            if(firstHolder == null || lastHolder == null) {
                                return;
                            }
                            int firstViewType = firstHolder.getItemViewType();
                            int lastViewType = lastHolder.getItemViewType();

                            if(firstViewType != 100 && lastViewType != 101) {
                                layoutFakeTabFilter.setVisibility(View.VISIBLE);
                            }else {
                                layoutFakeTabFilter.setVisibility(View.GONE);
                            }
                        }else {
                            layoutFakeTabFilter.setVisibility(View.GONE);
                        }
                    }
                }else {
                    // Outside portrait the fake tab bar is always hidden.
                    layoutFakeTabFilter.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        GridLayoutManager.SpanSizeLookup rightLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(rightAdapter.getItemViewType(position) == 102) return 1;
                return spanCount;
            }
        };
        GridLayoutManager rightLayoutManager = new GridLayoutManager(getContext(), spanCount);
        rightLayoutManager.setSpanSizeLookup(rightLookup);
        rvRight.setLayoutManager(rightLayoutManager);
        rvRight.setHasFixedSize(true);
        rvRight.setAdapter(rightAdapter);

        rebuildItems();
    }

    /**
     * Clears both lists and seeds the left one: a META row always, plus a TAB row only in portrait
     * outside right-pane mode. The adapters are checked for null before they are notified.
     */
    private void rebuildItems() {
        leftItems.clear();
        rightItems.clear();

        if(isRightPane) {
            leftItems.add(new DetailItem(DetailItem.ItemType.META));
        }else {
            leftItems.add(new DetailItem(DetailItem.ItemType.META));
            if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT)
                leftItems.add(new DetailItem(DetailItem.ItemType.TAB));
        }

        if(leftAdapter != null) leftAdapter.notifyDataSetChanged();
        if(rightAdapter != null) rightAdapter.notifyDataSetChanged();
    }

    /**
     * Sent as the sort order of every clip request; nothing here changes it.
     */
    private String sortOrder = "new";
    /**
     * Only one tab name is set. Only tabView and fakeTabView are added to layouts here;
     * detailTabView reaches the screen through the adapters.
     */
    private void setupTabs() {
        String[] tabNames = new String[]{
                getString(R.string.tab_recommend)
        };

        layoutTab.removeAllViews();

        detailTabView = new DetailTabView(getContext(), index -> onFirstTabSelected(index));
        detailTabView.setTabs(tabNames);

        tabView = new DetailTabView(getContext(), index -> onSecondTabSelected(index));
        tabView.setTabs(tabNames);
        layoutTab.addView(tabView);

        fakeTabView = new DetailTabView(getContext(), index -> onFakeTabSelected(index));
        fakeTabView.setTabs(tabNames);
        layoutFakeTab.addView(fakeTabView);
    }

    private void updateLayoutVisibility()
    {
        // Returns without change when either list view is null.
        if(rvLeft == null || rvRight == null) return;

        // In landscape both lists show only on a tablet in right-pane mode; otherwise both are
        // hidden. Portrait shows only the left list.
        if(Utils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            if(AppFlags.isTablet && isRightPane) {
                rvLeft.setVisibility(View.VISIBLE);
                rvRight.setVisibility(View.VISIBLE);

            }else {
                rvLeft.setVisibility(View.GONE);
                rvRight.setVisibility(View.GONE);

            }
        }else {
            rvLeft.setVisibility(View.VISIBLE);
            rvRight.setVisibility(View.GONE);
        }
    }

    private void onFirstTabSelected(int index) {
        selectTab(index);
    }

    private void onSecondTabSelected(int index) {
        selectTab(index);
    }

    private void onFakeTabSelected(int index) {
        selectTab(index);
    }

    /**
     * Playback speed goes back to normal before the new content loads.
     */
    private void onItemSelected(String contentId) {
        playerFragment.setPlaybackSpeed(PlaybackSpeed.SPEED1);
        loadContents(contentId);
    }

    /**
     * Unlike requestHLContents, this ignores whether contents are loaded, skips the age check and
     * binds with onlyPlay true, so the clip list is not asked for again. Playback is stopped and
     * the player UI reset before the request.
     */
    public void loadContents(String newContentId) {
        playerFragment.stopPlayback();
        playerFragment.resetPlayerUi();
        showProgress();

        PooqAPI api = RestfulService.provideApiService(true, true);
        DetailRepository.getInstance().requestBaseballHLContents(api, newContentId).observe(this, response -> {
            handleHLContents(newContentId, response);
        });
    }

    private void handleHLContents(String newContentId, CommonResponse commonResponse) {
        // A response after onDestroy is dropped, so no dialog or player call runs on a dead
        // fragment.
        if(destroyed) return;
        hideProgress();

        if(commonResponse.getResult() != null) {
            hlContents = (ResponseHLContents) commonResponse.getResult();

            if(hlContents.isSuccess()) {
                bindContents(true);
            }else {
                // Result code 999 shows the network failure dialog, whose action reopens this
                // content through MoveActivityUtils and closes the current activity; other
                // failures show the error dialog.
                if(hlContents.getResultCode() == 999) {
                    NetworkFailDialog.show(getActivity(), false, () -> {
                        openContentAndFinish(newContentId);
                    });
                }else {
                    Errors.showErrorDialog(getActivity(), hlContents, true);
                }
            }
        }else {
            Errors.showErrorDialog(getActivity(), (ResponseBase) commonResponse.getResult(), true);
        }
    }

    /**
     * The new screen is opened before the current activity is finished.
     */
    private void openContentAndFinish(String contentId) {
        MoveActivityUtils.openContent(getActivity(), ContentType.BBHL.getType(), contentId);
        getActivity().finish();
    }

    /**
     * Returns the span count chosen in setupRecyclerViews.
     */
    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Handed to the adult check in handleContentsResponse. It holds the fragment so the check can
     * bind the contents or close the screen later.
     */
    private static class PlaybackCallback implements Utils.PlaybackAuthListener {
        final BaseballHLDetailFragment fragment;

        PlaybackCallback(BaseballHLDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAuthConfirmed() {

        }

        @Override
        public void onPlay() {
            ((PlayerActivity) fragment.getActivity()).refreshOrientation();
            fragment.bindContents(false);
        }

        @Override
        public void onFinish() {
            // Closing the activity is the only action when the check ends without playing.
            fragment.getActivity().finish();
        }
    }
}
