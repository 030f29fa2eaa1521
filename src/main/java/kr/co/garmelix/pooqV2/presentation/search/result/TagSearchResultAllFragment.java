/*
 * Shows the "all" tab of a tag search as a RecyclerView of multi-section bands. About 50 ms after
 * the view is created, loadTags reads the parent NavSearchFragment to pick the tags, then asks
 * SearchViewModel for a tag search. The response fills multiSectionList and the adapter, or
 * switches to an empty or error view. When the adapter reports a section through
 * onItemIndexSelected, that section's band is fetched and attached to it; the cells are pushed to
 * the view holder only while scrolling is idle, and loadVisibleCells catches up once scrolling
 * stops. Sections with no cells are removed, and click callbacks navigate and log band actions
 * using the transactionKey and the section titles cached per URL.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.ScreenAnnotation;

import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugReporter;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugDialog;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.data.model.ResponseTagList;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchMultiSectionBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBinding;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.FlowLayout;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipSelectionListener;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.search.NavSearchFragment;
import kr.co.garmelix.pooqV2.presentation.search.SearchActivity;
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel;
import kr.co.garmelix.pooqV2.presentation.search.adapter.SearchCustomerAdapter;
import kr.co.garmelix.pooqV2.presentation.util.ChipCloudHelper;
import kr.co.garmelix.pooqV2.presentation.util.DeviceUtils;
import kr.co.garmelix.pooqV2.presentation.util.FragmentTransactions;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.WebUrlBuilder;
import kr.co.garmelix.pooqV2.presentation.web.WebViewFragment;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import actionlog.ActionLogger;


/**
 * Holds per-instance state: the arguments from newInstance, the sections and transaction key of
 * the last search, and a URL-to-title map used only for click logging.
 */
@ScreenAnnotation
public class TagSearchResultAllFragment extends Hilt_TagSearchResultAllFragment {
    private SearchViewModel searchViewModel;
    private FragmentSearchMultiSectionBinding binding;
    private MultiSectionAdapter adapter;
    /**
     * Selects the search tab type in requestSearchResults: 0 gives "vod", 1 gives "movie" and any
     * other value gives "all"; stays 0 when there are no arguments.
     */
    private int tagTabId = 0;
    /**
     * Read from the arguments and may stay null; loadTagList uses it only when the parent's tag
     * source is not "tag_click".
     */
    private ArrayList<ResponseTagItem> tagItems;

    /**
     * Keyed by the trimmed navigation URL of each band cell; the first title stored for a URL is
     * kept, and the map is never cleared.
     */
    private HashMap<String, String> titleByUrl = new HashMap<>();
    /**
     * Stays empty until a search returns at least one section; it is then handed to list fragments
     * and to click logs.
     */
    private String transactionKey = "";
    /**
     * The list passed to the adapter; band responses and visible-cell binding look sections up in
     * it by adapter position.
     */
    private List<MultiSectionListDto> multiSectionList;

    /**
     * Receives section and cell events from MultiSectionAdapter, which is created with this
     * listener in initViewModelAndAdapter.
     */
    private DebouncedItemListener multiSectionListener = new DebouncedItemListener() {
        @Override
        public void onItemIndexSelected(@Nullable EventListDto event, int position) {
            // The position goes along with the request so that the band response updates the
            // section that asked for it.
            requestBandData(event, position);
        }

        @Override
        public void onCellClick(@Nullable View view, @Nullable CelllistDto cellDto) {

        }

        @Override
        public void onListLoaded(@Nullable MultiSectionListDto multiSectionListDto) {
            // Any exception, for example from a null section, is printed and swallowed, so nothing
            // opens and nothing is logged.
            try {
                // A view-more event wins over a move-tab event; when a section has neither, the
                // callback does nothing.
                EventListDto l = multiSectionListDto.getOnViewMoreEvent();
                if (l == null) {
                    l = multiSectionListDto.getOnMoveTabEvent();
                }
                if (l != null) {
                    String title = multiSectionListDto.getTitle();

                    // Only the exact title "VOD" is swapped for the localized episode string;
                    // other titles go to the list fragment unchanged.
                    if (TextUtils.equals(title, "VOD")) {
                        title = getString(R.string.episode);
                    }

                    ArrayList<ResponseTagItem> tagItems = null;
                    String tagSource = "tag_click";
                    int searchTabIndex = 0;

                    // Without a NavSearchFragment parent, the list fragment gets null tags, source
                    // "tag_click" and tab index 0.
                    if (findParentSearchFragment() != null) {
                        tagItems = findParentSearchFragment().tagItems;
                        tagSource = findParentSearchFragment().tagSource;
                        searchTabIndex = findParentSearchFragment().searchTabIndex;
                    }

                    TagSearchResultListFragment fragment = TagSearchResultListFragment.newInstance(title, transactionKey, tagItems, tagSource, searchTabIndex);

                    showFragment(fragment);
                    // The event gets the raw section title so that logTitleActionType can match it
                    // against the band title strings.
                    l.setTitle(multiSectionListDto.getTitle());
                    logTitleActionType(l);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemSelected(@Nullable EventListDto eventListDto) {
            if (eventListDto == null) return;
            if (getActivity() == null) {
                return;
            }

            // A view-more URL is first tried as an app deep link; only when handleCaptvpooqUrl
            // returns false is it opened in a WebViewFragment with a URL built by WebUrlBuilder.
            if (eventListDto.getType().equals("on-viewmore")) {
                if (!DeepLinkHandler.handleCaptvpooqUrl(getActivity(), eventListDto.getUrl(), false)) {
                    WebViewFragment fragment = WebViewFragment.Companion.newInstance("", WebUrlBuilder.getInstance(PooqApplication.getInstance()).getWebUrl(eventListDto.getUrl(), "", true), true, false);
                    showFragment(fragment);
                }
            } else if (eventListDto.getType().equals("on-movetab")) {
                // For move-tab events the URL field carries the target tab's title, which is
                // passed on as the list fragment title.
                String title = eventListDto.getUrl();

                if (TextUtils.equals(title, "VOD")) {
                    title = getString(R.string.episode);
                }

                ArrayList<ResponseTagItem> tagItems = null;
                String tagSource = "tag_click";
                int searchTabIndex = 0;

                if (findParentSearchFragment() != null) {
                    tagItems = findParentSearchFragment().tagItems;
                    tagSource = findParentSearchFragment().tagSource;
                    searchTabIndex = findParentSearchFragment().searchTabIndex;
                }

                TagSearchResultListFragment fragment = TagSearchResultListFragment.newInstance(title, transactionKey, tagItems, tagSource, searchTabIndex);
                showFragment(fragment);
            }

            // Runs for every non-null event when an activity is present, including types that
            // opened nothing.
            logTitleActionType(eventListDto);
        }

        @Override
        public boolean onItemTouch(@NonNull View selectedView, @Nullable EventListDto actionEvent, int cellPosition, int multiSectionPosition) {
            // Returning false leaves the touch unconsumed.
            return false;
        }

        @Override
        public void onSectionClick(@Nullable EventListDto paramEventListDto1, @Nullable EventListDto paramEventListDto2, @Nullable String cellType) {
            if (getActivity() == null) {
                return;
            }

            // Only the first event is used; the second event and cellType are ignored. The click
            // is logged whatever the deep link handler returns.
            if (paramEventListDto1 != null && paramEventListDto1.getUrl() != null && !TextUtils.isEmpty(paramEventListDto1.getUrl())) {
                DeepLinkHandler.handleCaptvpooqUrl(getActivity(), paramEventListDto1.getUrl(), false);
                logClickActionType(paramEventListDto1);
            }
        }
    };
    /**
     * Debug reporter handed to the adapter; on report it opens a DebugDialog that can open a
     * request URL or share text.
     */
    private DebugReporter shareListener = new DebugReporter() {
        @Override
        public void report(String title, String msg, boolean add_common_param_flag, boolean add_sign_cookie_flag) {
            // No dialog opens when DeviceUtils.isClickAllowed is false.
            if (!DeviceUtils.isClickAllowed()) {
                return;
            }

            DebugDialog shareDialog = new DebugDialog(getContext(), title, msg, add_common_param_flag, add_sign_cookie_flag, new DebugDialog.DebugDialogListener() {
                @Override
                public void onRequestUrlSelected(String link) {
                    // The selected link is opened with ACTION_VIEW in whatever app handles it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                }

                @Override
                public void onTextShared(String text) {
                    // Shares the text as plain text through the system ACTION_SEND chooser flow.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    intent.setType("text/plain");
                    startActivity(intent);
                }
            });
            shareDialog.show();
        }
    };

    /**
     * The argument keys must match the ones read in initViewModelAndAdapter.
     */
    public static TagSearchResultAllFragment newInstance(int tagTabId, ArrayList<ResponseTagItem> tagItems) {
        TagSearchResultAllFragment fragment = new TagSearchResultAllFragment();
        Bundle args = new Bundle();
        args.putInt("tagTabId", tagTabId);
        args.putParcelableArrayList("tagItems", tagItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here rather than with the view, so it outlives onDestroyView and is
        // reattached by applyMultiSections.
        initViewModelAndAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new binding is inflated each time the view is created; the adapter and the ViewModel
        // carry over.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_multi_section, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Auto-scroll is stopped and the adapter detached before super so that the destroyed
        // RecyclerView no longer holds the long-lived adapter.
        adapter.stopAutoScroll(binding.rvMultiSections);
        binding.rvMultiSections.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();

        // loadTags is posted on the view's queue and runs 50 ms later, reading the parent fragment
        // at that time.
        view.postDelayed(this::loadTags, 50);
    }

    /**
     * With source "tag_click", only the parent's tag at searchTabIndex is searched: index 2 of
     * five tags sends a one-element list. Any other source searches this fragment's argument tags.
     */
    public void loadTagList(NavSearchFragment activity) {
        if (activity == null) {
            return;
        }

        if ("tag_click".equals(activity.tagSource)) {
            ArrayList<ResponseTagItem> tagArray = new ArrayList<>();
            tagArray.add(activity.tagItems.get(activity.searchTabIndex));

            requestSearchResults(tagArray);
        } else {
            requestSearchResults(tagItems);
        }
    }

    /**
     * Arguments default to tab 0 and null tags when absent. The ViewModel is scoped to this
     * fragment, and the adapter is set to search state with support callbacks.
     */
    private void initViewModelAndAdapter() {
        if (getArguments() != null) {
            tagTabId = getArguments().getInt("tagTabId", 0);
            tagItems = getArguments().getParcelableArrayList("tagItems");
        }

        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        adapter = new MultiSectionAdapter(multiSectionListener, shareListener);
        adapter.setSearchState(true, false);
        adapter.setSearchSupportListener(new SearchCustomerAdapter.OnSearchSupportListener() {
            @Override
            public void onNoticeMoreClick(String noticeUrl) {
                if (getActivity() == null) return;
                // Notice actions pass 1 and FAQ actions pass 0; "more" clicks put the URL in the
                // third argument, while a single FAQ click puts it in the fourth.
                MoveActivityUtils.moveCustomerCenter(getActivity(), 1, noticeUrl, "");
            }

            @Override
            public void onFaqMoreClick(String faqUrl) {
                if (getActivity() == null) return;
                MoveActivityUtils.moveCustomerCenter(getActivity(), 0, faqUrl, "");
            }

            @Override
            public void onFaqClick(String faqUrl) {
                if (getActivity() == null) return;
                MoveActivityUtils.moveCustomerCenter(getActivity(), 0, "", faqUrl);
            }

            @Override
            public void onNoticeClick(String noticeUrl) {
                if (getActivity() == null) return;
                MoveActivityUtils.moveNoticeDetail(requireContext(), noticeUrl);
            }
        });
    }

    private void setupRecyclerView() {
        if (binding == null) {
            return;
        }

        // The binding gets the ViewModel so the layout can react to its loading state.
        binding.setViewModel(searchViewModel);

        binding.rvMultiSections.setItemViewCacheSize(10);
        binding.rvMultiSections.getRecycledViewPool().setMaxRecycledViews(3, 10);
        binding.rvMultiSections.setHasFixedSize(true);

        binding.rvMultiSections.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bands that arrive mid-scroll are not bound by applyBandToSection, so the visible
                // ones are bound here once scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadVisibleCells();
                }
            }
        });
    }

    /**
     * Fetches suggestion tags for the empty view; onTagListResponse draws them as a cloud.
     */
    private void requestEmptyTags() {
        NetworkManager.getInstance().requestTagsList("nonesearchresult", "none", "tag",
                (NetworkManager.OnNetworkListener<ResponseTagList>) this::onTagListResponse);
    }

    /**
     * The cloud is drawn only on success with at least one tag group; a failure shows an error
     * dialog instead.
     */
    private void onTagListResponse(APIConstants.URL url, ResponseTagList responseTag) {
        if (responseTag.isSuccess()) {
            if (responseTag.getTagGroupList().size() > 0) {
                showTagCloud(responseTag);
            }
        } else {
            Errors.showErrorDialog(getActivity(), responseTag, false);
        }
    }

    /**
     * Must be called while the view exists, since it observes with getViewLifecycleOwner, which
     * throws otherwise. It requests page 0 with 30 items sorted by "score".
     */
    public void requestSearchResults(List<ResponseTagItem> tags) {
        if (searchViewModel != null) {
            searchViewModel.showLoading();
            String tabType = "all";

            // Example: tagTabId 1 sends "movie", and tagTabId 5 keeps "all".
            if (tagTabId == 0) {
                tabType = "vod";
            } else if (tagTabId == 1) {
                tabType = "movie";
            }

            searchViewModel.requestTagSearch(tabType, 0, 30, "score", tags)
                    .observe(getViewLifecycleOwner(), this::onMultiSectionResponse);
        }
    }

    /**
     * A null result with no error changes nothing on screen. Exceptions fall through to the error
     * view, and loading is hidden in every case.
     */
    private void onMultiSectionResponse(MultiSectionResponse response) {
        try {
            if (response.getResult() != null) {
                List<MultiSectionListDto> sections = response.getResult().getMultiSectionList();
                if (sections == null || sections.isEmpty()) {
                    // An empty section list shows the empty view, with or without a suggested
                    // keyword.
                    showEmptyState(response.getResult().getChangeKeyword());
                } else {
                    // The key and the list are stored before the adapter is filled, so later band
                    // responses and clicks can use them.
                    transactionKey = response.getResult().getTransactionKey();
                    multiSectionList = sections;
                    applyMultiSections(sections);
                    binding.rvMultiSections.setVisibility(View.VISIBLE);
                    binding.viewEmpty.getRoot().setVisibility(View.GONE);
                }
            } else if (response.getError() != null) {
                showErrorState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorState();
        }
        searchViewModel.hideLoading();
    }

    /**
     * Skips events with no URL or an empty body list, and only the first body entry is sent.
     * Unlike the search request, it observes with the fragment itself as owner.
     */
    private void requestBandData(EventListDto event, int position) {
        if (searchViewModel != null) {
            if (event == null) return;
            if (TextUtils.isEmpty(event.getUrl())) return;
            if (event.getBodyList() == null) return;
            if (event.getBodyList().size() <= 0) return;
            searchViewModel.requestBand(event.getUrl(), event.isAddCredential(), event.isAddCommonParams(),
                    event.getBodyList().get(0))
                    .observe(TagSearchResultAllFragment.this, response ->
                            onBandResponse(position, response));
        }
    }

    /**
     * The position indexes multiSectionList. Titles are cached before deciding whether the section
     * is kept, and a response without a result, a band or cells removes the section.
     */
    private void onBandResponse(int position, BandResponse response) {
        if (multiSectionList != null && multiSectionList.size() > 0) {
            if (response.getResult() != null) {
                BandJsonDto band = response.getResult();
                if (band.getBand() != null) {
                    List<CelllistDto> list = band.getBand().getCellList();
                    MultiSectionListDto m = multiSectionList.get(position);
                    cacheSectionTitles(list, m.getTitle());
                    if (list != null && list.size() > 0) {
                        applyBandToSection(m, band, position);
                    } else {
                        removeSection(position);
                    }
                } else {
                    removeSection(position);
                }
            } else {
                removeSection(position);
            }
        }
    }

    /**
     * Detaching and reattaching the adapter drops the RecyclerView's current view holders before
     * the new sections are bound.
     */
    private void applyMultiSections(List<MultiSectionListDto> sections) {
        if (adapter != null) {
            if (binding != null) {
                binding.rvMultiSections.setAdapter(null);
                binding.rvMultiSections.setAdapter(adapter);
            }
            adapter.updateItems(sections);
        }
    }

    /**
     * Renders the tag texts as centered chips in the empty view's cloud layout, with chip mode
     * NONE.
     */
    private void showTagCloud(ResponseTagList responseTag) {
        if (getActivity() != null && binding != null) {
            ChipCloudHelper chipCloudHelper = new ChipCloudHelper();
            chipCloudHelper.initChipCloud(getActivity(), binding.viewEmpty.tagCloudLayout, ChipCloud.ChipCloudMode.NONE, FlowLayout.Gravity.CENTER,
                    responseTag.getItemTexts(), null, new ChipSelectionListener() {
                        @Override
                        public void onChipSelected(int index) {
                            responseTag.getTagItemList();
                        }

                        @Override
                        public void onChipDeselected(int index) {

                        }
                    });
        }
    }

    /**
     * With no keyword, a generic message is shown and suggestion tags are requested. With a
     * keyword, both the message and the button text are formatted with it, and the button re-runs
     * the search.
     */
    private void showEmptyState(String changeKeyword) {
        if (binding != null) {
            binding.rvMultiSections.setVisibility(View.INVISIBLE);
            binding.viewEmpty.getRoot().setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(changeKeyword)) {
                binding.viewEmpty.btnResearch.setVisibility(View.GONE);
                binding.viewEmpty.tvMessage.setText(getResources().getString(R.string.tag_search_empty_message));
                requestEmptyTags();
            } else {
                binding.viewEmpty.btnResearch.setVisibility(View.VISIBLE);
                String hot = String.format(getResources().getString(R.string.tag_search_changekeyword_message), changeKeyword);
                binding.viewEmpty.tvMessage.setText(hot);
                hot = String.format(getResources().getString(R.string.str_research_keyword), changeKeyword);
                binding.viewEmpty.btnResearch.setText(hot);
                binding.viewEmpty.btnResearch.setOnClickListener(v -> onResearchClick(changeKeyword, v));
            }
        }
    }

    /**
     * Reuses the empty container with a fixed error message, no re-search button and no tag
     * request.
     */
    private void showErrorState() {
        if (binding != null) {
            binding.rvMultiSections.setVisibility(View.INVISIBLE);
            binding.viewEmpty.getRoot().setVisibility(View.VISIBLE);
            binding.viewEmpty.btnResearch.setVisibility(View.GONE);
            binding.viewEmpty.tvMessage.setText(R.string.search_error_msg);
        }
    }

    private void onResearchClick(String changeKeyword, View view) {
        // Does nothing when the parent is not a NavSearchFragment.
        if (findParentSearchFragment() != null) {
            findParentSearchFragment().performSearch(changeKeyword);
        }
    }

    private void loadTags() {
        loadTagList(findParentSearchFragment());
    }

    private void applyBandToSection(MultiSectionListDto item, BandJsonDto band, int position) {
        item.mBandScrollState = null; // 스크롤 상태 초기화
        item.mBandJsonDto = band;
        item.mCellList = band.getBand().getCellList();
        // Clearing the flag lets bindCellList push the new cells into the view holder.
        item.isDisplayedCellList = false;

        adapter.updateItem(position, item); // 현재 리스트의 데이터를 업데이트하여 UI 갱신
        // While the list is scrolling, binding waits for the idle callback, which calls
        // loadVisibleCells.
        if (isRecyclerIdle()) {
            bindCellList(item, position);
        }
    }

    /**
     * Visits visible positions inclusively: first 2 and last 4 bind 2, 3 and 4, and positions
     * beyond multiSectionList's size are skipped.
     */
    private void loadVisibleCells() {
        if (binding == null
                | adapter == null
                | multiSectionList == null) {
            return;
        }
        // Assumes the layout manager is a LinearLayoutManager; any other type would throw
        // ClassCastException here.
        int firstVisibleItemPosition = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findLastVisibleItemPosition();

        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        for (int index = firstVisibleItemPosition; index < lastVisibleItemPosition + 1; index++) {
            if (multiSectionList.size() > index) {
                MultiSectionListDto item = multiSectionList.get(index);
                bindCellList(item, index);
            }
        }
    }

    /**
     * A section already shown that now has null or empty cells is removed. A section not yet shown
     * with cells is pushed only if its view holder is laid out at that position, and is marked
     * displayed first.
     */
    private void bindCellList(MultiSectionListDto multiSectionListDto, int position) {
        if (multiSectionListDto.isDisplayedCellList) {
            if (multiSectionListDto.mCellList == null) {
                removeSection(position);
            } else if (multiSectionListDto.mCellList.size() == 0) {
                removeSection(position);
            }
        } else if (multiSectionListDto.mCellList != null && multiSectionListDto.mCellList.size() > 0) {
            RecyclerView.ViewHolder vh = binding.rvMultiSections.findViewHolderForLayoutPosition(position);
            if (vh != null && vh instanceof MultiSectionViewHolder) {
                multiSectionListDto.isDisplayedCellList = true;
                adapter.updateItem(position, multiSectionList.get(position));

                // banner_1 gets all cells, banner_2 only the first cell, and types starting with
                // "band_" get the type, the cells and the position. Any other type is marked
                // displayed without pushing cells, and each cast requires the holder's binding
                // class to match the type.
                if (multiSectionListDto.getCellType().equals("banner_1")) {
                    ((ItemMultiSectionMultibannerBinding) ((MultiSectionViewHolder) vh).getBinding()).multiBannerView.setBanners(multiSectionListDto.mCellList);
                } else if (multiSectionListDto.getCellType().equals("banner_2")) {
                    ((ItemMultiSectionBannerBinding) ((MultiSectionViewHolder) vh).getBinding()).setItem(multiSectionListDto.mCellList.get(0));
                    ((ItemMultiSectionBannerBinding) ((MultiSectionViewHolder) vh).getBinding()).executePendingBindings();
                } else if (multiSectionListDto.getCellType().startsWith("band_")) {
                    ((ItemMultiSectionBand1Binding) ((MultiSectionViewHolder) vh).getBinding()).bandView.setCellList(multiSectionListDto.getCellType(),
                            multiSectionListDto.mCellList, position);
                }
            }
        }
    }

    /**
     * Returns null when this fragment is not nested in a NavSearchFragment; callers look it up
     * again on each use.
     */
    private NavSearchFragment findParentSearchFragment() {
        Fragment f = getParentFragment();
        if (f != null && f instanceof NavSearchFragment) {
            return (NavSearchFragment) f;
        }

        return null;
    }

    /**
     * Without a binding it reports busy, so applyBandToSection does not bind.
     */
    private boolean isRecyclerIdle() {
        if (binding == null) {
            return false;
        }
        return binding.rvMultiSections.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * Removing the last item shows the empty state with an empty keyword, which also requests
     * suggestion tags. Exceptions are printed and ignored.
     */
    private void removeSection(int position) {
        try {
            if ((multiSectionList != null) && (adapter != null)) {
                adapter.removeItem(position);
                adapter.notifyItemRemoved(position);

                if (adapter.getItemCount() == 0) {
                    showEmptyState("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NavigationHomeActivity navigates in its detail container, SearchActivity adds the fragment
     * with tag "searchResult", and any other host opens nothing.
     */
    public void showFragment(Fragment fragment) {
        if (getActivity() instanceof NavigationHomeActivity) {
            ((NavigationHomeActivity) getActivity()).navigateToFragment(fragment, R.id.fragment_navigation_detail_list);
        } else if (getActivity() instanceof SearchActivity) {
            FragmentTransactions.addFragment(getActivity().getSupportFragmentManager(), fragment, R.id.frame_lay, "searchResult");
        }
    }

    /**
     * Empty until a search returns sections.
     */
    public String getTransactionKey() {
        return transactionKey;
    }

    // Remembers the section title of each cell's navigation url for click logging
    private void cacheSectionTitles(List<CelllistDto> cellList, String multiSectionTitle) {
        if (cellList != null) {
            for (CelllistDto cell : cellList) {
                if (cell.getOnDisplay() != null &&
                        cell.getOnNavigationEvent() != null) {
                    List<String> texts = cell.getOnDisplay().getBodyList();
                    String linkUrl = cell.getOnNavigationEvent().getUrl();
                    // A URL is recorded only for cells that have a display with a non-empty body
                    // list and a navigation URL. If two bands contain the same trimmed URL, the
                    // title of the band cached first is kept.
                    if (texts != null && !texts.isEmpty() && linkUrl != null) {
                        for (int i = 0; i < texts.size(); i++) {
                            if (titleByUrl.containsKey(linkUrl.trim()) == false) {
                                titleByUrl.put(linkUrl.trim(), multiSectionTitle);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The lookup needs the trimmed URL cached from a band. Unmapped URLs and titles other than the
     * four known strings send nothing. Episode and broadcast both log as the episode band.
     */
    private void logClickActionType(EventListDto event) {
        String mainUrl = event.getUrl();
        // Only the lookup uses the trimmed URL; the click log sends the URL untrimmed, along with
        // the event position and the transaction key.
        String title = this.titleByUrl.get(mainUrl.trim());
        if (title != null) {
            UiEventAction actionItem = null;
            if (title.equals(getString(R.string.str_program))) {
                actionItem = UiEventAction.ACTION_ITEM_PROGRAM_BAND;
            } else if (title.equals(getString(R.string.episode))
                    || title.equals(getString(R.string.str_broadcast))) {
                actionItem = UiEventAction.ACTION_ITEM_EPISODE_BAND;
            } else if (title.equals(getString(R.string.str_movie))) {
                actionItem = UiEventAction.ACTION_ITEM_MOVIE_BAND;
            } else if (title.equals(getString(R.string.str_movie_plus))) {
                actionItem = UiEventAction.ACTION_ITEM_MOVIE_PLUS_BAND;
            }

            if (actionItem != null) {
                ActionLogger.sendClickLog(actionItem, mainUrl, event.getPosition(), transactionKey);
            }
        }
    }

    private void logTitleActionType(EventListDto event) {
        // Uses the same title mapping as click logging but sends a view-more log without URL or
        // position; for onListLoaded, the title comes from the section set just before.
        String title = event.getTitle();
        UiEventAction actionItem = null;
        if (title.equals(getString(R.string.str_program))) {
            actionItem = UiEventAction.ACTION_ITEM_PROGRAM_BAND;
        } else if (title.equals(getString(R.string.episode))
                || title.equals(getString(R.string.str_broadcast))) {
            actionItem = UiEventAction.ACTION_ITEM_EPISODE_BAND;
        } else if (title.equals(getString(R.string.str_movie))) {
            actionItem = UiEventAction.ACTION_ITEM_MOVIE_BAND;
        } else if (title.equals(getString(R.string.str_movie_plus))) {
            actionItem = UiEventAction.ACTION_ITEM_MOVIE_PLUS_BAND;
        }

        if (actionItem != null) {
            ActionLogger.sendViewMoreLog(actionItem);
        }
    }
}
