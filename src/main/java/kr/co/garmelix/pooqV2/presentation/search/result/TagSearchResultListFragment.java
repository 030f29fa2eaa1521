/*
 * Shows paged search results for one or more tags in a grid, with sort filters on some tabs and
 * suggested tags when an all-tab search finds nothing. Arguments are read in onCreate, and the
 * list is set up and first loaded once the view exists. Each page goes from fetchSearchList
 * through SearchViewModel into handleSearchResponse. The first page (offset 0) adds a header cell,
 * sets the grid columns from the cell type and may build filter views, while later pages from the
 * endless-scroll listener are appended. FilterDialog returns choices as fragment results under
 * filterDialogKey, whose listener is registered from onStart to onStop.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.data.model.ResponseTagItem;
import kr.co.garmelix.pooqV2.data.model.ResponseTagList;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterlistDto;
import kr.co.garmelix.pooqV2.data.model.search.SearchListResponse;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchListBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.base.FilterDialog;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipCloud;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.FlowLayout;
import kr.co.garmelix.pooqV2.presentation.customview.chipcloud.ChipSelectionListener;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.ListNormalAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.search.SearchViewModel;
import kr.co.garmelix.pooqV2.presentation.util.ChipCloudHelper;
import kr.co.garmelix.pooqV2.presentation.util.BandUtils;
import kr.co.garmelix.pooqV2.presentation.util.EndlessRecyclerOnScrollListener;
import kr.co.garmelix.pooqV2.presentation.util.GridSpacingItemDecoration2;
import kr.co.garmelix.pooqV2.presentation.util.ScreenUtils;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.BundleCompat;
import kr.co.garmelix.pooqV2.utils.Errors;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.DebugLogger;
import kr.co.garmelix.pooqV2.utils.Utils;

import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import actionlog.ActionLogger;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;

public class TagSearchResultListFragment extends BaseFragment {
    private final String logTag = TagSearchResultListFragment.class.getSimpleName();
    /**
     * Request key handed to FilterDialog and used to receive its results.
     */
    private final String filterDialogKey = logTag + "_Filter_Dialog_Key";
    private FragmentSearchListBinding binding;
    private SearchViewModel viewModel;
    private ListNormalAdapter adapter;

    /**
     * Tags to search for: in tag_click mode only the entry at tagIndex is sent, otherwise the
     * whole list is sent.
     */
    private ArrayList<ResponseTagItem> tagItems;
    private String tabName;
    public String tagType;
    /**
     * Offset of the last response that carried a result; the next page asks for pageOffset +
     * pageSize, e.g. 0, then 20, then 40.
     */
    private int pageOffset = 0;
    private int pageSize = 20;

    private LinearLayout filterContainer;
    /**
     * Parallel arrays indexed by filter group: the label view for group i and the item the user
     * picked for it, which stays null until a choice is made.
     */
    private TextView[] filterViews;
    private FilterItemListDto[] filterItems;

    public int tagIndex = 0;

    /**
     * -1 until the first page arrives, then 3 or 2 depending on the cell type; passed to
     * ScreenUtils.getColumnCount.
     */
    private int spanCount = -1;
    private String cellType = "";
    private String transactionKey = "";


    /**
     * Packs the arguments that initData reads back under the same keys; type becomes the tab name
     * used for the title, the tab type and logging.
     */
    public static TagSearchResultListFragment newInstance(String type, String transactionKey, ArrayList<ResponseTagItem> tagItems, String tagType, int tagIndex) {
        TagSearchResultListFragment fragment = new TagSearchResultListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tagItems", tagItems);
        bundle.putString("key_transaction_key", transactionKey);
        bundle.putString("name", type);
        bundle.putString("tagType", tagType);
        bundle.putInt("tagIndex", tagIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks for the page after the last one loaded; the listener is reset on each fresh first page
     * so that it can fire again.
     */
    EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            requestSearchList(pageOffset + pageSize);
        }
    };

    public String getTransactionKey() {
        return transactionKey;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the grid so that the column count follows the new orientation; this is skipped
        // before the view and the adapter exist.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (binding != null && adapter != null) {
                setupGridLayout();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, view model and adapter are prepared before onCreateView, so setupRecyclerView
        // can attach them once the view exists.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_list, container, false);
        // Ties data-binding observers to the view lifecycle, so they stop when the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside NavigationHomeActivity the content is pushed below the status bar; a null view or
        // any other failure is caught and printed.
        try {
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
        // Paired with the unregister call in onStop, so filter results are handled while the
        // fragment is started.
        registerFilterResultListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterFilterResultListener();
    }

    private void registerFilterResultListener() {
        if (getActivity() == null) return;
        getActivity().getSupportFragmentManager().setFragmentResultListener(filterDialogKey, this, (requestKey, bundle) ->
                onFilterResult(requestKey, bundle));
    }

    private void unregisterFilterResultListener() {
        if (getActivity() == null) return;
        getActivity().getSupportFragmentManager().clearFragmentResultListener(filterDialogKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding exists from this point on, so the list can be wired up and loaded.
        setupRecyclerView();
    }

    private void initData() {
        if (getArguments() != null) {
            // Missing string arguments fall back to empty, but tagType has no default and stays
            // null, which selects the non-tag_click path.
            transactionKey = getArguments().getString("key_transaction_key", "");
            tagItems = getArguments().getParcelableArrayList("tagItems");
            tabName = getArguments().getString("name", "");
            tagType = getArguments().getString("tagType");
            tagIndex = getArguments().getInt("tagIndex");
        }
        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        adapter = new ListNormalAdapter();
        adapter.setListener(new DebouncedItemListener() {
            @Override
            public void onSectionClick(@Nullable EventListDto navigationEventListDto, @Nullable EventListDto clickEventListDto, @Nullable String cellType) {
                // Section clicks are the only callback that acts: a non-empty URL is opened as a
                // deep link and then logged as a view-more event, and onItemTouch never consumes
                // the touch.
                if (getActivity() != null && navigationEventListDto != null) {
                    if (navigationEventListDto.getUrl() != null) {
                        if (!TextUtils.isEmpty(navigationEventListDto.getUrl())) {
                            DeepLinkHandler.handleCaptvpooqUrl(getActivity(), navigationEventListDto.getUrl(), false);
                            sendViewMoreEvent(navigationEventListDto);
                        }
                    }
                }
            }

            @Override
            public void onItemSelected(@Nullable EventListDto eventListDto) {

            }

            @Override
            public void onCellClick(@Nullable View view, @Nullable CelllistDto celllistDto) {

            }

            @Override
            public void onItemIndexSelected(@Nullable EventListDto eventListDto, int bandPosition) {

            }

            @Override
            public boolean onItemTouch(@NonNull View view, @Nullable EventListDto eventListDto, int position, int multiSectionBandPosition) {
                return false;
            }
        });

    }

    private void setupGridLayout() {
        // Removes every existing decoration, so repeated calls from orientation changes or new
        // first pages do not stack spacing.
        while (binding.rvSearch.getItemDecorationCount() > 0) {
            binding.rvSearch.removeItemDecorationAt(0);
        }
        // The column count comes from spanCount and the current orientation; spanCount is -1
        // before the first response.
        final int columns = ScreenUtils.getColumnCount(spanCount, getResources().getConfiguration());
        final int padding = getResources().getDimensionPixelSize(R.dimen.cell_landscape_padding);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the first cell is the header band and spans the whole row
                return position == 0 ? columns : 1;
            }
        });
        if (binding.rvSearch.getItemDecorationCount() > 0) {
            binding.rvSearch.removeItemDecorationAt(0);
        }
        // The spacing decoration is built with the same column count as the layout manager, so the
        // two match.
        binding.rvSearch.addItemDecoration(new GridSpacingItemDecoration2(columns, padding, padding * 3, false, 1));
        binding.rvSearch.setLayoutManager(layoutManager);
        if (adapter != null) {
            // The default cell view type follows the cell type from the latest first page; it is
            // empty before any response.
            adapter.setDefaultViewType(BandUtils.getViewType(cellType));
        }
    }

    private void setupRecyclerView() {
        if (binding != null) {
            binding.setViewModel(viewModel);
            // Caches up to ten off-screen views and keeps up to ten recycled views of view type 3.
            binding.rvSearch.setItemViewCacheSize(10);
            binding.rvSearch.getRecycledViewPool().setMaxRecycledViews(3, 10);
            binding.rvSearch.setHasFixedSize(true);
            binding.rvSearch.addOnScrollListener(scrollListener);
            binding.rvSearch.setAdapter(adapter);
            // Starts the first page at offset 0; the title bar is set right after the request is
            // made.
            reloadSearchList();
            setupTitleBar(tabName, R.drawable.ic_gnb_back_w, 0, 0);
        }
    }

    private void buildFilterViews(FilterDto filterDto) {
        try {
            // The container is created once and reused; on later first pages its old views are
            // removed before the rebuild.
            if (filterContainer == null) {
                filterContainer = new LinearLayout(getContext());
                filterContainer.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                filterContainer.removeAllViews();
            }

            final List<FilterlistDto> list = filterDto.getFilterlist();
            // Both arrays are allocated once, sized by the first filter list seen, so choices
            // survive later reloads.
            if (filterItems == null) {
                filterItems = new FilterItemListDto[list.size()];
            }
            if (filterViews == null) {
                filterViews = new TextView[list.size()];
            }

            for (int i = 0; i < list.size(); i++) {
                final List<FilterItemListDto> filterItemList = list.get(i).getFilterItemList();
                // Each group's label starts with the user's choice if there is one, otherwise with
                // the item that matches the response's default parameters.
                final FilterItemListDto defaultItem = findDefaultFilterItem(filterDto.getDefaultApiParameter(), filterItemList);
                final TextView tv = createFilterView(getSelectedFilterItem(i, defaultItem));
                // Without a context the build stops here, and groups after this one are not built.
                if (tv == null) return;
                final int position = i;
                tv.setOnClickListener(v -> onFilterItemClick(position, defaultItem, filterItemList, v));
                filterViews[i] = tv;
                filterContainer.addView(tv);
            }
        } catch (Exception e) {
            // Any failure, such as a null filter list, is printed, and the views already added
            // stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Makes a tappable label with the item's title, an open icon on the right and centred text;
     * returns null when the fragment has no context.
     */
    private TextView createFilterView(FilterItemListDto defaultItem) {
        Context context = getContext();
        if (context == null) return null;

        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setTextColor(context.getResources().getColor(R.color.dp_surface_1, null));
        final int padding = (int) context.getResources().getDimension(R.dimen.margin_5dp);
        // Padding is twice margin_5dp on every side, and the icon sits one margin_5dp away from
        // the text.
        tv.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_w, 0);
        tv.setCompoundDrawablePadding(padding);
        tv.setGravity(Gravity.CENTER);
        tv.setText(defaultItem.getTitle());

        return tv;
    }

    private void onFilterResult(String requestKey, Bundle bundle) {
        // The dialog returns the chosen item and the index of its filter group.
        FilterItemListDto selectedItem = BundleCompat.instance.getParcelableCompat(bundle, "selected_item", FilterItemListDto.class);
        int selectedFilterListIdx = bundle.getInt("selected_filter_list_idx");
        applySelectedFilter(selectedItem, selectedFilterListIdx);
    }

    private void applySelectedFilter(FilterItemListDto selectedItem, int selectedFilterListIdx) {
        // Ignores results for a group index the arrays do not cover, e.g. index 2 when only two
        // groups exist.
        if (filterItems == null || filterItems.length <= selectedFilterListIdx) return;
        if (filterViews == null || filterViews.length <= selectedFilterListIdx) return;
        filterItems[selectedFilterListIdx] = selectedItem;
        filterViews[selectedFilterListIdx].setText(selectedItem.getTitle());
        // Reloads from offset 0 so that the new sort applies to the whole list, then logs the
        // change.
        reloadSearchList();
        sendFilterEvent(selectedItem);
    }

    private void onFilterItemClick(int position, FilterItemListDto defaultItem, List<FilterItemListDto> filterItemList, View v) {
        if (getActivity() == null) return;
        // Opens the picker with the current choice preselected; the result comes back through
        // filterDialogKey to onFilterResult.
        FilterDialog.newInstance(filterDialogKey, getSelectedFilterItem(position, defaultItem), filterItemList, position).showDialog(getActivity());
    }

    private FilterItemListDto findDefaultFilterItem(String defaultApiParameter, List<FilterItemListDto> filterItemListDtos) {
        // Falls back to the first item; otherwise the first item whose apiParameters appears
        // inside the default parameter string wins, e.g. a default of "orderby=new&x=1" matches an
        // item of "orderby=new".
        FilterItemListDto defaultFilterItem = filterItemListDtos.get(0);
        for (FilterItemListDto i : filterItemListDtos) {
            if (defaultApiParameter.contains(i.getApiParameters())) {
                defaultFilterItem = i;
                break;
            }
        }
        return defaultFilterItem;
    }

    private FilterItemListDto getSelectedFilterItem(int position, FilterItemListDto defaultItem) {
        // Returns the stored choice for the group when one exists, otherwise the given default.
        if (filterItems != null && position >= 0 && position < filterItems.length) {
            FilterItemListDto item = filterItems[position];
            if (item != null) defaultItem = item;
        }
        return defaultItem;
    }

    private void handleSearchResponse(int offset, SearchListResponse responseDto) {
        // A response with neither a result nor an error leaves the loading indicator as it is.
        if (responseDto.getResult() != null) {
            // Recorded first so that showSearchResults can tell a first page (0) from a later one.
            pageOffset = offset;
            int totalCount = 0;
            try {
                // totalCount stays 0 when count is missing or not numeric, or when cellToplist is
                // null, because any exception is swallowed; zero sends the response down the empty
                // path.
                totalCount = Integer.parseInt(responseDto.getResult().getCellToplist().getCount());
            } catch (Exception e) {
            }

            if (responseDto.getResult().getCellToplist() != null && totalCount > 0) {
                List<CelllistDto> finalList = responseDto.getResult().getCellToplist().getCelllist();
                // Only the first page adds the header cell and sets up the layout, the filters and
                // the result count.
                if (offset == 0) {
                    CelllistDto cellFilterBandDto = new CelllistDto();
                    // Program, episode, movie and movie-plus tabs get a header of view type 18
                    // that carries the filter bar, built only when the response has a filter;
                    // other tabs get view type 0.
                    if (TextUtils.equals(tabName, getString(R.string.str_program)) || TextUtils.equals(tabName, getString(R.string.episode)) || TextUtils.equals(tabName, getString(R.string.str_movie)) || TextUtils.equals(tabName, getString(R.string.str_movie_plus))) {
                        cellFilterBandDto.setViewType(18);
                        if (responseDto.getResult().getFilter() != null) {
                            buildFilterViews(responseDto.getResult().getFilter());
                            // The container is handed to the adapter once; later rebuilds fill the
                            // same container object.
                            if (adapter.isFilterViewEmpty()) {
                                adapter.setFilterView(filterContainer);
                            }
                        }
                    } else {
                        cellFilterBandDto.setViewType(0);
                    }
                    // The header goes in at position 0, which the span lookup in setupGridLayout
                    // makes full width.
                    finalList.add(0, cellFilterBandDto);
                    cellType = responseDto.getResult().getCellToplist().getCellType();
                    // Portrait poster cells (view type 2) start at 3 columns, the others at 2, as in
                    // ScreenUtils.getSpanCount.
                    spanCount = BandUtils.getViewType(cellType) == 2 ? 3 : 2;
                    setupGridLayout();
                    // The total shown comes from totalcount, a field separate from the count
                    // checked above; a value that does not parse shows 0.
                    int intTot = 0;
                    try {
                        intTot = Integer.parseInt(responseDto.getResult().getCellToplist().getTotalcount());
                    } catch (NumberFormatException e) {

                    }
                    adapter.setSearchInfo("", intTot, tabName);
                    // Redraws the header so that it shows the new search info.
                    adapter.notifyItemChanged(0);
                }
                showSearchResults(finalList);
            } else {
                // An empty later page changes nothing on screen; only an empty first page shows
                // the message.
                if (offset == 0) {
                    showEmptyMessage(getTabType(tabName));
                }
            }
            viewModel.hideLoading();
        } else if (responseDto.getError() != null) {
            viewModel.hideLoading();
            showErrorMessage();
        }
    }

    public void showSearchResults(List<CelllistDto> list) {
        if (list != null) {
            // pageOffset was just set from the response, so 0 replaces the list and resets endless
            // scrolling, and any larger offset appends.
            if (pageOffset > 0) {
                adapter.appendItems(list);
            } else {
                scrollListener.reset();
                adapter.setItems(list);
            }
            binding.rvSearch.setVisibility(View.VISIBLE);
            binding.viewEmpty.getRoot().setVisibility(View.GONE);
        }
    }

    public void reloadSearchList() {
        // Always restarts at offset 0; in tag_click mode only the tag at tagIndex is searched.
        if ("tag_click".equals(tagType)) {
            ArrayList<ResponseTagItem> items = new ArrayList<>();
            items.add(tagItems.get(tagIndex));
            fetchSearchList(items, 0);
        } else {
            fetchSearchList(tagItems, 0);
        }
    }

    private void requestSearchList(int offset) {
        DebugLogger.INSTANCE.logDebug(logTag, "requestSearchList | offset : " + offset);
        if ("tag_click".equals(tagType)) {
            DebugLogger.INSTANCE.logDebug(logTag, "requestSearchList | TAG : click");
            // A null list or an index past its end stops the request, e.g. tagIndex 3 with three
            // tags.
            if (this.tagItems == null || this.tagItems.size() <= this.tagIndex) {
                DebugLogger.INSTANCE.logDebug(logTag, "requestSearchList | TAG : click return : reason:OOB");
                return;
            }
            final ArrayList<ResponseTagItem> items = new ArrayList<>();
            items.add(this.tagItems.get(this.tagIndex));
            fetchSearchList(items, offset);
        } else {
            DebugLogger.INSTANCE.logDebug(logTag, "requestSearchList | TAG : Other ");
            fetchSearchList(this.tagItems, offset);
        }
    }

    private void fetchSearchList(List<ResponseTagItem> tagList, int offset) {
        if (viewModel != null) {
            viewModel.showLoading();
            // Movie tabs also send a sales type (svod for the movie tab, ppv for movie plus);
            // every other tab sends an empty one.
            final String tabType = getTabType(tabName);
            final String salesType = "movie".equals(tabType) ? getMovieSalesType(tabName) : "";
            String orderby = "score";

            try {
                // orderby is taken from any selected filter whose key part contains "orderby",
                // e.g. "orderby=new" gives "new"; later filters override earlier ones. A null
                // array ends the loop through the catch, leaving orderby as found so far. Empty
                // slots are skipped.
                for (FilterItemListDto i : filterItems) {
                    if (i == null) continue;
                    String filterItem[] = i.getApiParameters().split("=");

                    if (filterItem[0].contains("orderby")) {
                        orderby = filterItem[1];
                    }
                }
            } catch (Exception e) {
            }

            // Each call adds an observer tied to the view lifecycle; the offset captured here is
            // the one handleSearchResponse records.
            viewModel.requestTagSearchList(tabType, salesType, offset, pageSize, orderby, tagList).observe(getViewLifecycleOwner(), (SearchListResponse response) -> {
                handleSearchResponse(offset, response);
            });
        }
    }

    private void showEmptyMessage(String tabType) {
        if (binding != null) {
            final String msg;
            // The empty message depends on the tab type, and unknown types get the generic all-tab
            // message.
            if ("program".equals(tabType)) {
                msg = getResources().getString(R.string.tag_program_search_empty_message);
            } else if ("vod".equals(tabType)) {
                msg = getResources().getString(R.string.tag_vod_search_empty_message);
            } else if ("movie".equals(tabType)) {
                msg = getResources().getString(R.string.tag_movie_search_empty_message);
            } else {
                msg = getResources().getString(R.string.tag_all_search_empty_message);
            }

            binding.rvSearch.setVisibility(View.INVISIBLE);
            binding.viewEmpty.getRoot().setVisibility(View.VISIBLE);
            binding.viewEmpty.textMessage.setText(msg);
            // Only the all tab fetches suggested tags to fill the chip area of the empty view.
            if ("all".equals(tabType)) {
                requestTagsList2();
            }
        }
    }

    private void showErrorMessage() {
        if (binding != null) {
            binding.rvSearch.setVisibility(View.INVISIBLE);
            binding.viewEmpty.getRoot().setVisibility(View.VISIBLE);
            // The error view hides the extra area, so no tag chips appear with it.
            binding.viewEmpty.layoutExtra.setVisibility(View.GONE);
            binding.viewEmpty.textMessage.setText(R.string.search_error_msg);
        }
    }

    private void requestTagsList2() {
        // Asks for tags with fixed parameters; the reply goes to handleTagListResponse.
        NetworkManager.getInstance().requestTagsList("nonesearchresult", "none", "tag",
                (NetworkManager.OnNetworkListener<ResponseTagList>) (APIConstants.URL url, ResponseTagList response) -> {
                    handleTagListResponse(url, response);
                });
    }

    private void handleTagListResponse(APIConstants.URL url, ResponseTagList response) {
        // A success with no tag groups shows nothing; a failure shows an error dialog.
        if (response.isSuccess()) {
            if (response.getTagGroupList().size() > 0) showTagCloud(response);
        } else {
            Errors.showErrorDialog(getActivity(), response, false);
        }
    }

    @Nullable
    private String getTabType(String tabName) {
        // Maps the localized tab title to the API tab type; an empty or unknown title gives an
        // empty string.
        if (TextUtils.isEmpty(tabName)) return "";
        if (tabName.equals(getString(R.string.str_all))) return "all";
        else if (tabName.equals(getString(R.string.str_program))) return "program";
        else if (tabName.equals(getString(R.string.episode)) || tabName.equals(getString(R.string.vod))) return "vod";
        else if (tabName.equals(getString(R.string.str_live))) return "live";
        else if (tabName.equals(getString(R.string.str_movie)) || tabName.equals(getString(R.string.str_movie_plus))) return "movie";
        else if (tabName.equals(getString(R.string.str_editorpick))) return "theme";
        else if (tabName.equals(getString(R.string.str_support))) return "customer";

        return "";
    }

    @Nullable
    private String getMovieSalesType(String tabName) {
        // Empty for any tab other than movie or movie plus.
        if (TextUtils.isEmpty(tabName)) return "";
        String salesType = "";
        if (tabName.equals(getString(R.string.str_movie))) salesType = "svod";
        else if (tabName.equals(getString(R.string.str_movie_plus))) salesType = "ppv";
        return salesType;
    }

    private void sendFilterEvent(FilterItemListDto filterItemListDto) {
        if (TextUtils.isEmpty(this.tabName)) return;

        String orderby = "score";
        // The sort key is read as in fetchSearchList, but only from the item just chosen; keys
        // that are not orderby log score.
        String filterItem[] = filterItemListDto.getApiParameters().split("=");

        if (filterItem[0].contains("orderby")) {
            orderby = filterItem[1];
        }

        // Only the four filterable tabs, compared after trimming, set a page key; other tabs skip
        // logging.
        CurrentPage key = null;
        if (tabName.trim().equals(getString(R.string.str_program))) key = CurrentPage.CURRENT_TAG_SEARCH_PROGRAM_LIST;
        else if (tabName.trim().equals(getString(R.string.episode))) key = CurrentPage.CURRENT_TAG_SEARCH_EPISODE_LIST;
        else if (tabName.trim().equals(getString(R.string.str_movie))) key = CurrentPage.CURRENT_TAG_SEARCH_MOVIE_LIST;
        else if (tabName.trim().equals(getString(R.string.str_movie_plus))) key = CurrentPage.CURRENT_TAG_SEARCH_MOVIE_PLUS_LIST;
        if (key != null) {
            ActionLogger.logFilterChange(key, orderby, transactionKey);
        }
    }

    private void sendViewMoreEvent(EventListDto eventListDto) {
        if (TextUtils.isEmpty(this.tabName)) return;

        // As with filter events, only these four tabs map to a view-more action, and other tabs
        // log nothing.
        UiEventAction item = null;
        if (tabName.trim().equals(getString(R.string.str_program))) item = UiEventAction.ACTION_ITEM_PROGRAM_BAND_VIEW_MORE;
        else if (tabName.trim().equals(getString(R.string.episode))) item = UiEventAction.ACTION_ITEM_EPISODE_BAND_VIEW_MORE;
        else if (tabName.trim().equals(getString(R.string.str_movie))) item = UiEventAction.ACTION_ITEM_MOVIE_BAND_VIEW_MORE;
        else if (tabName.trim().equals(getString(R.string.str_movie_plus))) item = UiEventAction.ACTION_ITEM_MOVIE_PLUS_BAND_VIEW_MORE;
        if (item != null) {
            ActionLogger.logAction(item, eventListDto.getUrl(), eventListDto.getPosition(), transactionKey);
        }
    }

    private void showTagCloud(final ResponseTagList tagList) {
        // Needs both the activity and the view binding, and returns if either is gone.
        if (getActivity() == null || binding == null) return;
        ChipCloudHelper hp = new ChipCloudHelper();
        // Lays the returned tag texts out as centred chips in the chip area of the empty view.
        hp.initChipCloud(getActivity(), binding.viewEmpty.layoutChips, ChipCloud.ChipCloudMode.NONE, FlowLayout.Gravity.CENTER, tagList.getItemTexts(), null, new ChipSelectionListener() {
            @Override
            public void onChipSelected(int index) {
                tagList.getTagItemList();
            }

            @Override
            public void onChipDeselected(int index) {
            }
        });
    }
}
