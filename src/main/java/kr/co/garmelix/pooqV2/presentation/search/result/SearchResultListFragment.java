/*
 * Shows one tab of search results in a grid, loading pages of 20 cells as the list is scrolled.
 * Results come either from a keyword search or, when a navigation event with a URL has been set,
 * from that URL. On the first page, the response decides the grid's view type and span count and
 * puts a header cell at position 0. For some tabs that header holds a row of filter buttons. A
 * pick in the filter dialog comes back as a fragment result under a per-tab key, is stored per
 * filter row, and restarts loading from offset 0. The listener for that result is active only
 * between onStart and onStop.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.CommonResponse;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.CellToplistDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterlistDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchListBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.base.FilterDialog;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.ListNormalAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.list.NavListDetailFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel;
import kr.co.garmelix.pooqV2.presentation.util.BandUtils;
import kr.co.garmelix.pooqV2.presentation.util.EndlessRecyclerOnScrollListener;
import kr.co.garmelix.pooqV2.presentation.util.GridSpacingItemDecoration2;
import kr.co.garmelix.pooqV2.presentation.util.ScreenUtils;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.BundleCompat;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;

import actionlog.ActionLogger;

public class SearchResultListFragment extends BaseFragment {
    private ListNormalAdapter adapter;
    private String keyword, tabName;
    private FragmentSearchListBinding binding;
    private SearchViewModel viewModel;
    private final String simpleName = this.getClass().getSimpleName();
    // 여기에 사용하는 필터 키값은 각 탭에서 유니크한 값으로 작성한다.
    // 동일한 값으로 호출 할 경우 같이 선언된 화면에서 받게 된다.
    private final String filterDialogKey = simpleName + "_Filter_Dialog_Key";
    /**
     * Holds the offset of the last page that was loaded, and is updated only when a response
     * arrives. For example, the first load uses 0, then a scroll to the end requests 20, and once
     * that response is handled this becomes 20, so the next request asks for 40.
     */
    private int offset = 0;
    private int pageSize = 20; // 20개씩
    /**
     * -1 until the first page sets it from the response's cell type; it drives the span count and
     * the adapter's default view type.
     */
    private int viewType = -1;
    private String cellType = "";
    private TextView[] filterViews;
    /**
     * Indexed like the response's filter lists; a null slot means that row still shows its default
     * item.
     */
    private FilterItemListDto[] selectedFilters; // 선택된 필터
    ListJsonDto listResponse;
    private LinearLayout filterLayout;
    /**
     * Taken from the latest response and sent along with click logs.
     */
    private String transactionKey = null;

    // 검색 결과가 없는 경우 표시하는 메시지
    private void showEmptyMessage(String keyWord) {
        // Does nothing once the binding is gone, such as before the view is created.
        if (binding != null) {
            binding.viewEmpty.getRoot().setVisibility(View.VISIBLE);
            binding.rvSearch.setVisibility(View.GONE);

            String MAX_KEYWORD = keyWord;
            // A keyword longer than 30 characters is cut to its first 30 and followed by the
            // three-dot string, so a 45-character keyword shows as 30 characters plus the
            // ellipsis.
            if (keyWord.length() > 30) {
                MAX_KEYWORD = keyWord.substring(0, 30) + getString(R.string.str_three_dot);
            }
            String MSG = String.format(getString(R.string.search_empty_message), MAX_KEYWORD, tabName);
            binding.viewEmpty.tvEmptyMessage.setText(Html.fromHtml(Utils.highlightText(MSG, MAX_KEYWORD, "#a5a5a5", "#3887ff")));
        }
    }

    /**
     * The tab name makes the key unique per tab, so sibling tabs of this class do not receive each
     * other's filter results.
     */
    private String filterResultKey() {
        return filterDialogKey + "_" + tabName;
    }

    private void registerFilterListener() {
        if (getActivity() == null) return;

        // Registered on the activity's fragment manager with this fragment as lifecycle owner,
        // because the filter dialog delivers its result there.
        getActivity().getSupportFragmentManager().setFragmentResultListener(
                filterResultKey(),
                this,
                (resultKey, bundle) -> onFilterResult(resultKey, bundle)
        );
    }

    private void unregisterFilterListener() {
        if (getActivity() == null) return;

        getActivity().getSupportFragmentManager().clearFragmentResultListener(filterResultKey());
    }

    private void onFilterResult(String resultKey, Bundle bundle) {
        // Bundle.getInt returns 0 when the index key is missing, so such a result would apply to
        // the first filter row.
        FilterItemListDto selectedItem = BundleCompat.instance.getParcelableCompat(bundle, "selected_item", FilterItemListDto.class);
        int selectedFilterListIdx = bundle.getInt("selected_filter_list_idx");
        applyFilter(selectedItem, selectedFilterListIdx);
    }

    private void onFilterClick(int index, FilterItemListDto selectedItem, List<FilterItemListDto> itemList, View v) {
        if (getActivity() == null) return;

        // The dialog opens on this row's current selection, or on its default if nothing was
        // chosen yet.
        FilterItemListDto defaultItem = getSelectedFilterOrDefault(index, selectedItem);
        FilterDialog.newInstance(
                filterResultKey(),
                defaultItem,
                itemList,
                index).showDialog(getActivity());
    }

    /**
     * Returns the first item whose API parameter string occurs inside the default parameter. If
     * none matches, it returns the first item. An empty list makes get(0) throw, which
     * addFilterViews catches.
     */
    private FilterItemListDto findDefaultFilterItem(String defaultParameter, List<FilterItemListDto> items) {
        FilterItemListDto defaultItem = items.get(0);

        for (FilterItemListDto item : items) {
            if (defaultParameter.contains(item.getApiParameters())) {
                defaultItem = item;
                break;
            }
        }

        return defaultItem;
    }

    private TextView createFilterView(FilterItemListDto filter) {
        Context context = getContext();
        // Returns null when the fragment is not attached; callers skip a null view.
        if (context == null) return null;

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(requireContext().getResources().getColor(R.color.dp_surface_1, null));

        int paddingSize = (int)context.getResources().getDimension(R.dimen.margin_5dp);
        // Uses twice the 5dp dimension on every side, and that dimension alone as the gap before
        // the trailing open icon.
        textView.setPadding(paddingSize * 2, paddingSize * 2, paddingSize * 2, paddingSize * 2);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        textView.setCompoundDrawablePadding(paddingSize);
        textView.setGravity(Gravity.CENTER);
        textView.setText(filter.getTitle());

        return textView;
    }

    /**
     * The bounds and null checks let this be called before any filter array exists or with a row
     * index the array does not cover.
     */
    private FilterItemListDto getSelectedFilterOrDefault(int index, FilterItemListDto defaultItem) {
        if (selectedFilters != null &&
                index >= 0 &&
                index < selectedFilters.length &&
                selectedFilters[index] != null) {
            return selectedFilters[index];
        }
        return defaultItem;
    }

    EventListDto navigationEvent; // 검색이 아닌 detail화면 이동을 위한 api parameter

    /**
     * Asks for the page after the last loaded offset; the stored offset only moves forward when
     * that page's response arrives.
     */
    EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            loadData(keyword, offset + pageSize);
        }
    };

    private void initData() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword", "");
            tabName = getArguments().getString("name", "");
        }

        // Scoped to this fragment, so each tab keeps its own view model.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        adapter = new ListNormalAdapter();
        adapter.setListener(new DebouncedItemListener() {
            @Override
            public void onSectionClick(@Nullable EventListDto navigationEventListDto, @Nullable EventListDto clickEventListDto, @Nullable String cellType) {
                // Only section clicks act: a non-empty URL is passed to the deep link handler,
                // then the click is logged with the trimmed tab name and the latest transaction
                // key.
                if (getActivity() != null && navigationEventListDto != null && navigationEventListDto.getUrl() != null && !TextUtils.isEmpty(navigationEventListDto.getUrl())) {
                    DeepLinkHandler.handleCaptvpooqUrl(getActivity(), navigationEventListDto.getUrl(), false);
                    ActionLogger.logSearchResultClick(navigationEventListDto, tabName.trim(), transactionKey);
                }
            }

            @Override
            public void onCellClick(@Nullable View view, @Nullable CelllistDto data) {

            }

            @Override
            public void onItemSelected(@Nullable EventListDto viewMoreEvent) {

            }

            @Override
            public boolean onItemTouch(@NonNull View view, @Nullable EventListDto longPressDeleteEvent, int cellPosition, int multiSectionPosition) {
                return false;
            }

            @Override
            public void onItemIndexSelected(@Nullable EventListDto eventListDto, int position) {

            }
        });
    }

    private void setupRecyclerView() {
        // Depends on viewType, so this must run after the first page has set it; it runs again on
        // rotation.
        int spanCount = ScreenUtils.getSpanCount(viewType, getResources().getConfiguration());
        int padding = getResources().getDimensionPixelSize(R.dimen.cell_landscape_padding);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        int finalSpanCount = spanCount;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header cell at position 0 fills a whole row; every other cell takes one
                // span.
                if (position == 0)
                    return finalSpanCount;
                else
                    return 1;
            }
        });

        // This method runs on every first-page load and rotation, so the old spacing decoration is
        // removed first to stop spacing from stacking.
        if (binding.rvSearch.getItemDecorationCount() > 0)
            binding.rvSearch.removeItemDecorationAt(0);

        binding.rvSearch.addItemDecoration(new GridSpacingItemDecoration2(spanCount, padding, padding * 3, false, 1));
        binding.rvSearch.setLayoutManager(gridLayoutManager);
        binding.rvSearch.setAdapter(adapter);
        binding.rvSearch.addOnScrollListener(scrollListener); // 스크롤 추가

        if (adapter != null) {
            adapter.setDefaultViewType(viewType);
        }

    }

    private void configureRecyclerView() {
        if (binding != null) {
            binding.setViewModel(viewModel);

            binding.rvSearch.setItemViewCacheSize(10);
            // Lets the pool hold up to 10 recycled views of view type 3.
            binding.rvSearch.getRecycledViewPool().setMaxRecycledViews(3, 10);
            binding.rvSearch.setHasFixedSize(true);

            setupTitleBar(tabName, R.drawable.ic_gnb_back_w, 0, 0);
        }
    }

    private void loadData(String keyword, int offset) {

        // An empty keyword skips loading entirely, including the loading indicator.
        if (viewModel != null && !TextUtils.isEmpty(keyword)) {
            viewModel.showLoading();

            LiveData<CommonResponse> dataLiveData;
            // A navigation event URL replaces the keyword search. The URL is rebuilt only for
            // later pages or once filters exist, so the first unfiltered request uses it as given.
            if ((navigationEvent != null && !TextUtils.isEmpty(navigationEvent.getUrl()))) {
                // api parameter로 호출하는 경우
                String apiPath = navigationEvent.getUrl();
                if (offset > 0 || selectedFilters != null) {
                    apiPath = NavListDetailFragment.Companion.buildUrl(offset, apiPath, selectedFilters);
                }

                dataLiveData = viewModel.requestList(apiPath, navigationEvent.isAddCredential(), navigationEvent.isAddCommonParams());
            } else {
                // The sort order defaults to score. Any selected filter whose parameter key
                // contains orderby overrides it, with the last such row winning. For example, a
                // parameter split on = into orderby and a value makes that value the sort order.
                // While no filter array exists, the loop over null throws and the catch keeps
                // score.
                String apiFilter = "score";

                try {
                    // 필터 리스트에서 파라메터를 체크한다.
                    for (FilterItemListDto listDto : selectedFilters) {
                        if (listDto == null) continue;
                        String[] filters = listDto.getApiParameters().split("=");
                        if (filters[0].contains("orderby")) {
                            apiFilter = filters[1];
                        }
                    }
                } catch (Exception ignored) {
                }

                dataLiveData = viewModel.requestSearch(getApiCategory(tabName), keyword, offset, pageSize, apiFilter, getPlanType(tabName));
            }

            // Every call creates and observes a new LiveData, tied to the view lifecycle so
            // nothing is delivered after the view is destroyed.
            dataLiveData.observe(getViewLifecycleOwner(), dataResponse -> {
                onDataLoaded(offset, keyword, dataResponse);

            });
        }
    }

    /**
     * Handles one response for the given offset. The result is parsed with Gson into a list DTO.
     * Page 0 gets a header cell and grid setup, while later pages are appended as they are. Any
     * parsing or data error is printed and dropped, and the loading indicator is hidden in every
     * case because that call sits outside the try.
     */
    private void onDataLoaded(int offset, String keyword, CommonResponse result) {
        try {
            ListJsonDto json = new Gson().fromJson(result.getResult().toString(), ListJsonDto.class);

            CellToplistDto cellToplist = null;

            listResponse = json;
            cellToplist = json.getCellToplist();
            transactionKey = json.getTransactionKey();

            // Set before showCells, which uses it to choose between appending and replacing the
            // items.
            this.offset = offset;

            int count = 0;

            // If the top list is missing, getCount throws here, the count stays 0, and the
            // response is treated as empty.
            try {
                count = Integer.parseInt(cellToplist.getCount());
            } catch (Exception ignored) {
            }

            if (cellToplist != null && count > 0) {
                List<CelllistDto> list = cellToplist.getCelllist();

                // 0 페이지에서만 header cell
                if (offset == 0) {
                    CelllistDto headerCell = new CelllistDto();

                    // Only these tabs get the filter header; the others get an empty header cell,
                    // which still takes position 0 and a full row.
                    if (TextUtils.equals(tabName, getString(R.string.str_program)) ||
                            TextUtils.equals(tabName, getString(R.string.episode)) ||
                            TextUtils.equals(tabName, getString(R.string.str_live)) ||
                            TextUtils.equals(tabName, getString(R.string.str_movie)) ||
                            TextUtils.equals(tabName, getString(R.string.str_movie_plus))
                    ) {
                        headerCell.setViewType(18); // 필터 타입 18
                        if (json.getFilter() != null) {
                            // 필터가 있는 경우에만 추가한다.
                            addFilterViews(json.getFilter());

                            // The layout is handed to the adapter only once; later loads reuse and
                            // refill the same layout object.
                            if (adapter.isFilterViewEmpty())
                                adapter.setFilterView(filterLayout);
                        }
                    } else {
                        headerCell.setViewType(0); // empty cell
                    }
                    // Inserted into the response's own list before it reaches the adapter, so item
                    // positions are shifted by one.
                    list.add(0, headerCell);

                    cellType = cellToplist.getCellType();
                    viewType = BandUtils.getViewType(cellType);

                    setupRecyclerView();

                    int totalCount = 0;
                    try {
                        totalCount = Integer.parseInt(cellToplist.getTotalcount());
                    } catch (NumberFormatException ignored) {
                    }

                    this.adapter.setSearchInfo(this.keyword, totalCount, tabName);
                }

                showCells(list);
            } else {
                // An empty later page leaves the current results as they are; only an empty first
                // page shows the message.
                if (offset == 0) {
                    showEmptyMessage(keyword);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewModel.hideLoading(); // 프로그래스바 감추기
    }

    /**
     * The keys written here are the ones initData reads back in onCreate.
     */
    public static SearchResultListFragment newInstance(String name, String keyword) {
        SearchResultListFragment fragment = new SearchResultListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("name", name);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Movie maps to svod and movie plus to ppv; every other tab sends an empty plan type.
     */
    public String getPlanType(String tabName) {
        if (TextUtils.equals(tabName, getString(R.string.str_movie)))
            return "svod";
        else if (TextUtils.equals(tabName, getString(R.string.str_movie_plus)))
            return "ppv";
        else
            return "";
    }

    /**
     * Maps a localized tab name to the search category sent to the API. Episode and vod share one
     * category, as do movie and movie plus. 5GX is matched as a literal. A name that matches
     * nothing yields an empty string.
     */
    public String getApiCategory(String tabName) {
        String category = "";

        if (tabName.equals(getString(R.string.str_all))) {
            category = "all";
        } else if (tabName.equals(getString(R.string.str_program))) {
            category = "program";
        } else if (tabName.equals(getString(R.string.episode)) ||
                tabName.equals(getString(R.string.vod))) {
            category = "vod";
        } else if (tabName.equals(getString(R.string.str_live))) {
            category = "live";
        } else if (tabName.equals(getString(R.string.str_movie)) ||
                tabName.equals(getString(R.string.str_movie_plus))) {
            category = "movie";
        } else if (tabName.equals(getString(R.string.str_editorpick))) {
            category = "theme";
        } else if (tabName.equals(getString(R.string.str_support))) {
            category = "customer";
        } else if (tabName.equals("5GX")) {
            category = "vod5gx";
        } else if (tabName.equals(getString(R.string.baseball))) {
            category = "vodbaseball";
        }

        return category;
    }

    private void addFilterViews(FilterDto filter) {
        try {
            // The layout is created once and cleared on later calls, so the adapter's reference to
            // it stays valid.
            if (filterLayout == null) {
                filterLayout = new LinearLayout(getContext());
                filterLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                filterLayout.removeAllViews();
            }

            List<FilterlistDto> filterList = filter.getFilterlist();

            // Both arrays are sized from the first filter response and then kept, so selections
            // survive reloads; a later response with more filter rows would not grow them.
            if (selectedFilters == null) {
                selectedFilters = new FilterItemListDto[filterList.size()];
            }
            if (filterViews == null) {
                filterViews = new TextView[filterList.size()];
            }

            for (int i = 0; i < filterList.size(); i++) {
                List<FilterItemListDto> list = filterList.get(i).getFilterItemList(); // filteritemlist

                FilterItemListDto defaultItem = findDefaultFilterItem(filter.getDefaultApiParameter(), list);
                // The button shows the row's current selection, falling back to the default found
                // from the response's default parameter.
                TextView filterView = createFilterView(getSelectedFilterOrDefault(i, defaultItem));
                if (filterView != null) {
                    int finalI = i;
                    filterView.setOnClickListener(v -> onFilterClick(finalI, defaultItem, list, v));
                    filterViews[i] = filterView;
                    filterLayout.addView(filterView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFilter(FilterItemListDto selectedItem, int selectedFilterListIdx) {
        // Applies only when both arrays cover the row index; otherwise the pick is dropped, and
        // nothing reloads or is logged.
        if (selectedFilters != null && selectedFilters.length > selectedFilterListIdx &&
                filterViews != null && filterViews.length > selectedFilterListIdx) {
            selectedFilters[selectedFilterListIdx] = selectedItem;
            filterViews[selectedFilterListIdx].setText(selectedItem.getTitle());

            // A new filter always restarts from the first page, so the list is replaced and the
            // scroll listener reset.
            loadData(keyword, 0);

            ActionLogger.logFilterSelect(listResponse, selectedItem);
        }
    }

    /**
     * Must be set before the view is created to affect the first load, since onViewCreated starts
     * loading right away.
     */
    public void setNavigationEvent(EventListDto navigationEvent) {
        this.navigationEvent = navigationEvent;
    }

    public void showCells(List<CelllistDto> list) {
        if (list != null) {
            // The stored offset decides the mode, so onDataLoaded must update it before calling
            // this.
            if (offset > 0) { // load more
                adapter.appendItems(list);
            } else { // new loading
                // Resetting the endless-scroll listener lets it trigger again for the new result
                // set.
                scrollListener.reset();
                adapter.setItems(list);
            }

            binding.viewEmpty.getRoot().setVisibility(View.GONE);
            binding.rvSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 화면 회전시 레이아웃 갱신
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 위치 변경시 레이아웃 리프레쉬
            if (binding != null && adapter != null) {
                // Detaching the adapter first makes the list lay out again after setupRecyclerView
                // recomputes the span count for the new orientation.
                binding.rvSearch.setAdapter(null);
                configureRecyclerView();
                setupRecyclerView();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_list, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Inside NavigationHomeActivity the content is pushed below the status bar; any
            // failure, such as a missing view, is printed and ignored.
            if (getActivity() instanceof NavigationHomeActivity) {
                getView().setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so filter results arrive only while this tab is started.
        registerFilterListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterFilterListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureRecyclerView();
        // Always starts from the first page at offset 0, once the binding and view model are
        // wired.
        loadData(keyword, 0);
    }

}
