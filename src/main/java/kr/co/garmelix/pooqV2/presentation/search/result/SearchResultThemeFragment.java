/*
 * Shows theme-tab search results for one keyword as a paged list of sections in a RecyclerView,
 * with each section's cells fetched and bound lazily. onCreate builds the view model and adapter,
 * and onViewCreated configures the list and requests the first page. Each page response is stored
 * in multiSectionList, where the first page also gets a header item at index 0, and is pushed to
 * the adapter. Further pages are requested by the endless scroll listener at offset + pageSize. A
 * section's cells arrive separately through sectionListener and onBandResponse, and are drawn into
 * on-screen view holders only when scrolling is slow or idle; sections without cells are
 * collapsed. Indexes in multiSectionList, adapter positions and the positions carried by band
 * callbacks are treated as the same numbers throughout.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.presentation.util.debug.DebugDialog;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugReporter;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchResultThemeBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel;
import kr.co.garmelix.pooqV2.presentation.util.DeviceUtils;
import kr.co.garmelix.pooqV2.presentation.util.EndlessRecyclerOnScrollListener;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;

import actionlog.ActionLogger;

public class SearchResultThemeFragment extends BaseFragment {

    private FragmentSearchResultThemeBinding binding;
    private SearchViewModel viewModel;

    // 수신한 데이터 리스트
    private List<MultiSectionListDto> multiSectionList;

    /**
     * Passed to the adapter as its count before any page has arrived; updateAdapter later replaces
     * it with the response's total count.
     */
    private int initialCount = 0;
    /**
     * Absolute dy of the most recent onScrolled call, in pixels. applyBandResult uses it to decide
     * whether cells can be drawn immediately.
     */
    private int scrollDistance = 0;

    /**
     * Offset of the last page whose response carried a result. It is set in
     * onMultiSectionResponse, so a page that fails leaves it unchanged and the next load-more asks
     * for the same page again.
     */
    private int offset = 0;
    private int pageSize = 10;
    // RecyclerView 어댑터
    private MultiSectionAdapter adapter;
    // 검색어
    private String keyword;
    private String tabName;
    /**
     * Taken from the first page's response only and sent with every cell-click log.
     */
    private String transactionKey = null;

    /**
     * Arguments are stored under "keyword" and "name", and initData reads them back with "" as the
     * default.
     */
    public static SearchResultThemeFragment newInstance(String tabName, String keyword) {
        SearchResultThemeFragment fragment = new SearchResultThemeFragment();
        Bundle args = new Bundle();

        args.putString("keyword", keyword);
        args.putString("name", tabName);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs from onCreate, so the view model and adapter exist before onViewCreated uses them. Both
     * survive a destroyed view because they are fragment fields.
     */
    private void initData() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword", "");
            tabName = getArguments().getString("name", "");
        }
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        adapter = new MultiSectionAdapter(sectionListener, bannerListener);
        adapter.setSearchState(false, true);
        // initialCount is still 0 here; the real total is set once the first page arrives.
        adapter.setSearchInfo(keyword, initialCount, tabName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_theme, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // Auto-scroll is stopped while the binding is still present. Detaching the adapter
        // releases its view holders. Clearing binding makes the later null checks in
        // bindSectionCells, hideSection and showEmptyMessage return early for responses that
        // arrive after the view is gone.
        adapter.stopAutoScroll(binding.rvMultiSections);
        binding.rvMultiSections.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() instanceof NavigationHomeActivity) {
                // Pads the top by the status bar height only inside NavigationHomeActivity. Any
                // exception is printed and ignored.
                getView().setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();

        //검색 api 호출
        if (offset > 0) {
            binding.rvMultiSections.setAdapter(adapter);
        } else {
            loadPage(keyword, offset);
        }
    }

    /**
     * RecyclerView 사용을 위한 기본 설정
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        if (binding != null) {
            binding.setViewModel(viewModel);

            binding.rvMultiSections.setItemViewCacheSize(100);
            binding.rvMultiSections.setDrawingCacheEnabled(true);
            binding.rvMultiSections.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Enlarges the pool for view type 3 so up to 100 holders of that type can be reused.
            binding.rvMultiSections.getRecycledViewPool().setMaxRecycledViews(3, 100);
            binding.rvMultiSections.setHasFixedSize(false);

            binding.rvMultiSections.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        bindVisibleSections();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Only the latest step is kept, not a running total.
                    scrollDistance = Math.abs(dy);

                    // Cells are bound during scrolling only for steps of 300 px or less. Fast
                    // flings skip binding and are caught up by the idle callback above.
                    if (Math.abs(dy) <= 300 || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        bindVisibleSections();
                    }

                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            binding.rvMultiSections.setOnFlingListener(new RecyclerView.OnFlingListener() {

                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Caps fling speed at 13000 in either direction. For example, -20000 becomes
                    // -13000 and is re-issued. Returning true consumes the original fling, and the
                    // capped value no longer exceeds the limit, so this listener lets it through
                    // the second time.
                    if (Math.abs(velocityY) > 13000) {
                        int velocity = (int) (Math.signum(velocityY) * 13000);
                        binding.rvMultiSections.fling(velocityX, velocity);
                        return true;
                    }

                    return false;
                }
            });

            binding.rvMultiSections.addOnScrollListener(scrollListener);
            setupTitleBar(tabName, R.drawable.ic_gnb_back_w, 0, 0);
        }
    }

    /**
     * Reports false when the view has been destroyed.
     */
    private boolean isRecyclerIdle() {
        return binding != null && binding.rvMultiSections.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }

    /**
     * position is the adapter position given to onItemIndexSelected. The section is hidden when
     * the result, its band or its cell list is missing or empty, or when the position is past the
     * end of the list. Nothing happens while the list is null or empty.
     */
    private void onBandResponse(int position, BandResponse bandResponse) {
        if (multiSectionList != null && multiSectionList.size() > 0) {
            if (bandResponse.getResult() != null) {
                BandJsonDto bandJsonDto = bandResponse.getResult();
                if (bandJsonDto.getBand() != null) {
                    List<CelllistDto> cellListDto = bandJsonDto.getBand().getCellList();

                    if (multiSectionList.size() > position) {
                        MultiSectionListDto data = multiSectionList.get(position);
                        if (cellListDto != null && cellListDto.size() > 0) {
                            applyBandResult(data, bandJsonDto, position);
                        } else {
                            hideSection(position);
                        }
                    } else {
                        hideSection(position);
                    }
                } else {
                    hideSection(position);
                }
            } else {
                hideSection(position);
            }
        }
    }

    /**
     * Clearing isDisplayedCellList marks the new cells as not yet drawn, so bindSectionCells will
     * bind them. Drawing happens now if the list is idle or the last scroll step was under 300 px;
     * otherwise the scroll listener does it later.
     */
    private void applyBandResult(MultiSectionListDto data, BandJsonDto bandResponse, int position) {
        data.mBandScrollState = null;
        data.mBandJsonDto = bandResponse;
        data.mCellList = bandResponse.getBand().getCellList();
        data.isDisplayedCellList = false;

        adapter.updateItem(position, data);

        if (isRecyclerIdle() || scrollDistance < 300) {
            bindSectionCells(data, position);
        }
    }

    private void showEmptyMessage(String keyword) {
        if (binding != null) {
            binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);

            int maxKeywordLength = 30;
            // Long keywords are cut to 30 characters plus the ellipsis string. For example, a
            // 35-character keyword keeps its first 30 characters, and that truncated text is what
            // gets highlighted in the message.
            if (keyword.length() > maxKeywordLength) {
                keyword = keyword.substring(0, maxKeywordLength) + getString(R.string.str_three_dot);
            }
            String msg = String.format(getResources().getString(R.string.search_empty_message), keyword, tabName);
            binding.searchEmpty.textEmptyMessage.setText(Html.fromHtml(Utils.highlightKeywordHtml(msg, keyword, "#a5a5a5", "#3887ff")));
        }
    }

    /**
     * 검색 리스트가 반환되었을 때
     *
     * @param offset
     * @param searchTextLocal
     * @param multiSectionResponse
     */
    private void onMultiSectionResponse(int offset, String searchTextLocal, MultiSectionResponse multiSectionResponse) {
        if (multiSectionResponse.getResult() != null) {
            this.offset = offset;
            if (multiSectionResponse.getResult().getMultiSectionList() != null) {
                if (offset == 0) {
                    // The first page replaces the whole list and the transaction key.
                    multiSectionList = multiSectionResponse.getResult().getMultiSectionList();
                    transactionKey = multiSectionResponse.getResult().getTransactionKey();

                    if (multiSectionResponse.getResult().getMultiSectionList().size() == 0) {
                        viewModel.finishLoading();
                        showEmptyMessage(searchTextLocal);
                        // An empty first page shows the empty message and returns before the
                        // adapter is touched.
                        return;
                    } else {
                        MultiSectionListDto headerData = new MultiSectionListDto();
                        headerData.setCellType("header");
                        // The header takes index 0, so every section from the response sits one
                        // position later in both the list and the adapter.
                        multiSectionList.add(0, headerData);
                    }
                }
                updateAdapter(multiSectionResponse.getResult().getMultiSectionList(), multiSectionResponse.getResult().getTotalCount());
            } else {
                showEmptyMessage(searchTextLocal);
            }
            // With true, setTouchBlocked removes the touch-consuming listener, so the list accepts
            // touches again.
            setTouchBlocked(true);
            viewModel.finishLoading();
        } else if (multiSectionResponse.getError() != null) {
            viewModel.finishLoading();
        }
    }

    /**
     * Sections already drawn are only checked, and hidden if they have no cells. An undrawn
     * section is drawn only when it has cells and a view holder is laid out at that position.
     * Otherwise isDisplayedCellList stays false and a later scroll retries.
     */
    private void bindSectionCells(MultiSectionListDto multiSectionInfo, int position) {
        if (binding == null) return;
        if (multiSectionInfo.isDisplayedCellList) {
            List<CelllistDto> cellListDto = multiSectionInfo.mCellList;
            if (cellListDto == null) {
                hideSection(position);
            } else if (cellListDto.size() == 0) {
                hideSection(position);
            }
        } else {
            List<CelllistDto> cellListDto = multiSectionInfo.mCellList;
            if (cellListDto != null && cellListDto.size() > 0) {

                RecyclerView.ViewHolder holder = binding.rvMultiSections.findViewHolderForLayoutPosition(position);
                // 현재 바인딩 된 셀이 없을 경우 return
                if (holder == null)
                    return;

                if (holder != null && holder instanceof MultiSectionViewHolder) {
                    multiSectionInfo.isDisplayedCellList = true;
                    // The flag is set before updateItem, so a repeat call for this section takes
                    // the already-drawn branch.
                    adapter.updateItem(position, multiSectionList.get(position));

                    // The binding cast depends on cell type: "banner_1" receives every cell,
                    // "banner_2" only the first cell, and any "band_" type gets its cell list
                    // through bandView. The adapter must have created the matching binding class
                    // for each type.
                    if (multiSectionInfo.getCellType().equals("banner_1")) {
                        ItemMultiSectionMultibannerBinding tmpBinding = (ItemMultiSectionMultibannerBinding) (((MultiSectionViewHolder) holder).getBinding());
                        tmpBinding.multiBannerView.setBanners(multiSectionInfo.mCellList);
                    } else if (multiSectionInfo.getCellType().equals("banner_2")) {
                        ItemMultiSectionBannerBinding tmpBinding = (ItemMultiSectionBannerBinding) (((MultiSectionViewHolder) holder).getBinding());
                        tmpBinding.setItem(multiSectionInfo.mCellList.get(0));
                        tmpBinding.executePendingBindings();
                    } else if (multiSectionInfo.getCellType().startsWith("band_")) {
                        ItemMultiSectionBand1Binding tmpBinding = (ItemMultiSectionBand1Binding) (((MultiSectionViewHolder) holder).getBinding());
                        tmpBinding.bandView.setCellList(multiSectionInfo.getCellType(), multiSectionInfo.mCellList, position);
                    }
                }
            }
        }
    }

    // 화면 보이는 영역내 섹션 바인딩 (RecyclerView 스크롤 리스너에서 호출)
    private void bindVisibleSections() {
        // Uses the non-short-circuit &, so all three null checks are evaluated every time.
        if (binding != null & adapter != null & multiSectionList != null) {
            int firstVisibleItemIndex = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemIndex = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findLastVisibleItemPosition();

            // findFirst/LastVisibleItemPosition return -1 when nothing is laid out. The loop is
            // inclusive of the last index and stops at the list's size.
            if (firstVisibleItemIndex != -1 && lastVisibleItemIndex != -1) {
                for (int i = firstVisibleItemIndex; i < lastVisibleItemIndex + 1; i++) {
                    if (multiSectionList.size() > i) {
                        MultiSectionListDto multiSectionInfo = multiSectionList.get(i);
                        bindSectionCells(multiSectionInfo, i);
                    }
                }
            }
        }
    }

    /**
     * 셀 데이터가 없는 섹션 자체를 감춤
     *
     * @param index
     */
    private void hideSection(int index) {
        if (binding != null) {
            RecyclerView.ViewHolder holder = binding.rvMultiSections.findViewHolderForAdapterPosition(index);
            if (holder instanceof MultiSectionViewHolder) {
                if (holder.itemView.getVisibility() == View.VISIBLE) {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.getLayoutParams().height = 0;
                }
            }
        }
    }

    /**
     * true removes the listener so touches reach the list. false installs one that consumes every
     * touch.
     */
    private void setTouchBlocked(boolean flag) {
        if (flag) {
            binding.rvMultiSections.setOnTouchListener(null);
        } else {
            binding.rvMultiSections.setOnTouchListener((view, event) -> true);
        }
    }

    /**
     * This runs after onMultiSectionResponse has set offset, so the first-page check uses the
     * offset of the response being applied.
     */
    private void updateAdapter(final List<MultiSectionListDto> sections, int count) {
        if (adapter != null) {
            adapter.setSearchInfo(keyword, count, tabName);

            if (offset == 0) {  // 첫번째 페이지
                if (binding != null) {
                    // Detaching and reattaching the adapter makes the list rebuild from the new
                    // first page. The scroll listener is reset so paging starts over.
                    binding.rvMultiSections.setAdapter(null);
                    binding.rvMultiSections.setAdapter(adapter);
                }
                scrollListener.reset();
                adapter.updateItems(sections);
            } else {
                if (multiSectionList != null)
                    multiSectionList.addAll(sections);
                adapter.addItems(sections);
            }
        }
    }

    // Outbound Events
    private DebouncedItemListener sectionListener = new DebouncedItemListener() {
        @Override
        public void onCellClick(@Nullable View v, @Nullable CelllistDto item) {

        }

        @Override
        public void onItemIndexSelected(@Nullable EventListDto event, int position) {
            // Entry point for a section asking for its cells. position is carried through to
            // onBandResponse.
            loadSectionCells(event, position);
        }

        @Override
        public void onItemSelected(@Nullable EventListDto event) {
            if (getActivity() != null && event != null) {
                // Only "on-viewmore" events navigate. A URL the deep-link handler does not take is
                // opened by MoveActivityUtils. Every non-null event is logged, whatever its type.
                if (event.getType().equals("on-viewmore")) {
                    if (!DeepLinkHandler.handleCaptvpooqUrl(getActivity(), event.getUrl(), false)) {
                        MoveActivityUtils.moveByUrl(getActivity(), event.getUrl());
                    }
                }
                ActionLogger.logEvent(event);
            }
        }

        @Override
        public void onSectionClick(@Nullable EventListDto navigationEventListDto, @Nullable EventListDto clickEventListDto, @Nullable String cellType) {
            if (getActivity() != null && navigationEventListDto != null && navigationEventListDto.getUrl() != null && !TextUtils.isEmpty(navigationEventListDto.getUrl())) {
                DeepLinkHandler.handleCaptvpooqUrl(getActivity(), navigationEventListDto.getUrl(), false);
                // The log carries the trimmed tab name and the first page's transaction key.
                ActionLogger.logCellClick(navigationEventListDto, tabName.trim(), transactionKey);
            }
        }

        @Override
        public boolean onItemTouch(@NonNull View v, @Nullable EventListDto longPressDeleteEvent, int cellPosition, int multiSectionPosition) {
            // Returning false leaves the touch unconsumed.
            return false;
        }
    };

    private void loadSectionCells(EventListDto event, int position) {
        if (viewModel != null && event != null && !TextUtils.isEmpty(event.getUrl())) {
            // The result is observed with the fragment itself as lifecycle owner, not its view.
            // Each call adds a new observer for that position.
            viewModel.requestBand(event.getUrl(), event.isAddCredential(), event.isAddCommonParams()).observe(this, (bandResponse -> onBandResponse(position, bandResponse)));
        }
    }

    //컨텐츠 공유하기
    private DebugReporter bannerListener = new DebugReporter() {
        @Override
        public void report(String link_watch, String link_share, boolean addCommonParams, boolean addCredential) {
            // The dialog opens only when DeviceUtils.isClickAllowed returns true.
            if (DeviceUtils.isClickAllowed()) {
                DebugDialog shareDialog = new DebugDialog(getContext(), link_watch, link_share, addCommonParams, addCredential, new DebugDialog.DebugDialogListener() {
                    @Override
                    public void onRequestUrlSelected(String url) {
                        // A selected URL is opened with ACTION_VIEW. Shared text is sent as plain
                        // text through ACTION_SEND.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }

                    @Override
                    public void onTextShared(String url) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                    }
                });
                shareDialog.show();
            }
        }

    };

    /**
     * Each load-more asks for the next page after the last applied one. Starting from offset 0
     * with pageSize 10, it requests 10, then 20.
     */
    EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (!TextUtils.isEmpty(keyword))
                loadPage(SearchResultThemeFragment.this.keyword, offset + pageSize);
        }
    };

    /**
     * Does nothing for a null view model or empty keyword. getViewLifecycleOwner requires the view
     * to exist, so this must be called between onViewCreated and onDestroyView. offset and keyword
     * are captured so the response is applied with the values it was requested with.
     */
    public void loadPage(String keyword, int offset) {
        if (viewModel != null && !TextUtils.isEmpty(keyword)) {
            viewModel.startLoading();
            viewModel.searchMultiSection("theme", keyword, offset, pageSize, "score")
                    .observe(getViewLifecycleOwner(), (multiSectionResponse -> onMultiSectionResponse(offset, keyword, multiSectionResponse)));
        }
    }
}
