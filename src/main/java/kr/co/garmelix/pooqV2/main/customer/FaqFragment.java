/*
 * Shows a paged FAQ list with a category filter panel, free-text search and a row of
 * popular-keyword shortcuts. Three lazily created LiveData holders, each starting with an empty
 * list, feed the FAQ, filter and popular adapters. Network callbacks append each new page to the
 * stored FAQ list and post it back, and the FAQ observer then advances offset and pageCount. The
 * shared fields keyword, popularFaqCode and currentFilter decide which request the scroll listener
 * sends for the next page. initLayout must run before updateUI, because it builds the adapters and
 * the all-categories filter that every request reads.
 */
package kr.co.garmelix.pooqV2.main.customer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.base.BaseFragment2;
import kr.co.garmelix.pooqV2.customview.CustomItemAnimator;
import kr.co.garmelix.pooqV2.presentation.customview.LoadingView;
import kr.co.garmelix.pooqV2.main.customer.adapter.FaqListAdapter;
import kr.co.garmelix.pooqV2.main.customer.adapter.FilterAdapter;
import kr.co.garmelix.pooqV2.main.customer.adapter.SearchPopularAdapter;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.ApiResponse;
import kr.co.garmelix.pooqV2.remote.model.ResponseFaq;
import kr.co.garmelix.pooqV2.remote.model.ResponseFilters;
import kr.co.garmelix.pooqV2.remote.model.ResponseSearchPopular;
import kr.co.garmelix.pooqV2.utils.Utils;

public class FaqFragment extends BaseFragment2 {
    @BindView
    LoadingView loadingView;
    @BindView
    LinearLayout viewCustomerFilter;
    @BindView
    ImageView imageFilter;
    @BindView
    ImageView imageFilterDim;
    @BindView
    ImageView imageSearchDim;
    @BindView
    RecyclerView recyclerFaq;
    @BindView
    RecyclerView recyclerFilter;
    @BindView
    RecyclerView recyclerRecommends;
    @BindView
    EditText editSearch;
    @BindView
    RelativeLayout relativeSearchDelete;
    @BindView
    RelativeLayout viewCustomerNoSearch;
    
    @BindView
    TextView textFilter;
    @BindView
    TextView textResult;
    
    /**
     * Each holder is created on first use by its getter with an empty list, so
     * getValue().getList() is non-null from the start.
     */
    private MutableLiveData<ResponseSearchPopular> searchPopularList;
    private MutableLiveData<ResponseFilters> filterList;
    private MutableLiveData<ResponseFaq> faqList;
    /**
     * Number of FAQ rows already loaded, sent as the start position of the next page; the FAQ
     * observer adds each response's count, and every new query resets it to 0.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Total pages reported by the server; scroll paging stops once the loaded row count fills this
     * many pages of pageSize.
     */
    private int pageCount = 0;
    /**
     * Active search text; when non-empty, scroll paging continues with searchFaqs instead of
     * loadFaqs.
     */
    private String keyword = "\uc790\ub3d9";
    /**
     * Set from outside through setSearchId; updateUI loads it as the FAQ code, and loadFaqs clears
     * it after every response, so it applies once.
     */
    private String searchId = "";
    /**
     * One-shot search text set through setSearchKeyword and consumed by the next updateUI.
     */
    private String searchKeyword = "";
    /**
     * Keyword of the tapped popular item; when keyword is empty, scroll paging reloads with this
     * code.
     */
    private String popularFaqCode = "";
    /**
     * Blocks duplicate page requests while one is pending; set by the scroll listener and cleared
     * only in updateListVisibility.
     */
    private boolean pageLoading = false;
    private ResponseFilters.Item currentFilter;
    /**
     * Synthetic "all" category, built in initSearchPopular, put first in the filter list and used
     * whenever no filter is chosen.
     */
    private ResponseFilters.Item allFilter;
    private FilterAdapter filterAdapter;
    private SearchPopularAdapter searchPopularAdapter;
    private FaqListAdapter faqAdapter;
    boolean editTextFocused = false;
    boolean filterVisible = false;
    
    /**
     * Set in onDestroy; every network callback checks it first and returns before touching views.
     */
    private boolean destroyed = false;
    
    /**
     * Fetches the FAQ categories and puts allFilter at the front of the list before posting it, so
     * the panel always offers "all" first. The filter observer then resets the selection to
     * allFilter.
     */
    private void loadFilters() {
        ApiClient.getInstance(getActivity()).requestFilters("faqcategory", new ApiClient.ApiCallback<ResponseFilters>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseFilters responseFilter) {
                if (destroyed) {
                    return;
                }
    
                ArrayList<ResponseFilters.Item> apiFilterList = new ArrayList<>();
                ArrayList<ResponseFilters.Item> filterlist = responseFilter.getFaqcategory();
                
                apiFilterList.add(allFilter);
                apiFilterList.addAll(filterlist);
                // The response is reused with the merged list, so the filter adapter sees
                // allFilter followed by the server items.
                responseFilter.setFaqcategory(apiFilterList);
                
                getCurrentFilterList().setValue(responseFilter);
            }
        });
    }
    
    /**
     * Runs a search page with the current category, offset and pageSize, but only after the
     * loading view's delay finishes; if loadingView is null, no request is sent. On success, rows
     * are appended to the stored list. On failure, paging is unblocked and an alert shows the
     * server message or a generic one.
     */
    private void searchFaqs(String searchValue){
        keyword = searchValue;
        editSearch.clearFocus();
        viewCustomerNoSearch.setVisibility(View.GONE);
        if ( loadingView != null ) {
            loadingView.startLoadingProgress(null, true, new LoadingView.CompleteSleepListener() {
                @Override
                public void onCompleteSleep() {
                    keyword = searchValue;
                    ApiClient.getInstance(getActivity()).requestSearchFaq(currentFilter.id, searchValue, offset, pageSize, new ApiClient.ApiCallback<ResponseFaq>() {
                        @Override
                        public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseFaq responseFaq) {
                            if (destroyed) {
                                return;
                            }
            
                            stopLoadingProgress();
            
                            if ( responseFaq.isSuccess() ) {
                                faqAdapter.setSearchTextColor(searchValue);
                                
                                List<ResponseFaq.List> customerNoticeData = responseFaq.getList();
                                // The stored list is extended in place and handed to the new
                                // response, so rows build up across pages: 20 rows at offset 0
                                // give 20 rows and offset 20, and the next page gives 40 rows and
                                // offset 40.
                                List<ResponseFaq.List> saveData = getCurrentFaqList().getValue().getList();
                                saveData.addAll(customerNoticeData);
                                responseFaq.setList(saveData);
                
                                faqAdapter.setFaqId(searchId);
                                getCurrentFaqList().setValue(responseFaq);
                            } else {
                                // Clears pageLoading so a later scroll can retry, and may show the
                                // no-result view.
                                updateListVisibility();
                                String msg = !TextUtils.isEmpty(responseFaq.getResultMessage()) ? responseFaq.getResultMessage() : getResources().getString(R.string.common_error_message_client);
                                Utils.showAlertDialog(getActivity(), getResources().getString(R.string.app_name), msg, getResources().getString(R.string.str_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == 11) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                            }
                        }
                    });
                }
            });
        }
    }
    
    /**
     * Returns the screen to the unfiltered, empty-search state without loading anything; the
     * caller loads afterwards.
     */
    private void resetSearch() {
        offset = 0;
        editTextFocused = false;
        updateFilterView(false);
        filterVisible = false;
        updateSearchView(false);
        // Posts the reset marker, so the FAQ observer skips the paging arithmetic for this empty
        // list.
        resetCurrentFaqList();
        keyword = "";
        popularFaqCode = "";
        editSearch.setText(keyword);
        faqAdapter.setSearchTextColor(keyword);
        relativeSearchDelete.setVisibility(View.GONE);
        currentFilter = allFilter;
        faqAdapter.reset();
    }
    
    /**
     * Selects a category, with null meaning allFilter, and clears the list, the search text and
     * the highlight. It does not load anything itself; every caller follows it with loadFaqs.
     */
    private void applyFilter(ResponseFilters.Item filter) {
        if ( filter == null ) {
            currentFilter = allFilter;
        } else {
            currentFilter = filter;
        }
       
       
        textFilter.setText(currentFilter.text);
        offset = 0;
        editTextFocused = false;
        updateFilterView(false);
        filterVisible = false;
        updateSearchView(false);
        resetCurrentFaqList();
        faqAdapter.reset();
        keyword = "";
        popularFaqCode = "";
        editSearch.setText(keyword);
        faqAdapter.setSearchTextColor(keyword);
        relativeSearchDelete.setVisibility(View.GONE);
    }
    
    /**
     * Builds the FAQ adapter over the shared LiveData, registers the observer that turns each
     * posted response into paging state, and adds the scroll listener that requests further pages.
     */
    private void initFaqList() {
        faqAdapter = new FaqListAdapter(appData);
        faqAdapter.setData(getCurrentFaqList());
        getCurrentFaqList().observe(this, new Observer<ResponseFaq>() {
            @Override
            public void onChanged(ResponseFaq faq) {
                // Result code 999 is the marker set by resetCurrentFaqList; those posts leave
                // offset and pageCount alone and only redraw through the adapter's shared data.
                if (faq.getResultCode() != 999) {
                    
                    if (faq.isSuccess()) {
                        try {
                            // For pagecount "3" and count "20", pageCount becomes 3 and offset
                            // grows by 20. If either value fails to parse, pageCount is 0, which
                            // stops further paging; when pagecount fails, offset is not advanced
                            // either.
                            pageCount = Integer.parseInt(faq.getPagecount());
                            offset += Integer.parseInt(faq.getCount());
                        } catch (Exception e) {
                            pageCount = 0;
                        }
                        faqAdapter.setOpenedClear();
                        
                        faqAdapter.notifyDataSetChanged();
                    }
                    
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    updateListVisibility();
                }
            }
        });
        
        // The CustomItemAnimator set two lines below replaces this one and is the animator in
        // effect.
        recyclerFaq.setItemAnimator(new DefaultItemAnimator());
        recyclerFaq.setAdapter(faqAdapter);
        /* 아이템 추가/제거 애니매이션 관련 */
        recyclerFaq.setItemAnimator(new CustomItemAnimator());
        
        recyclerFaq.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int rowCount = recyclerView.getAdapter().getItemCount();
                
                // Requests a page only when none is pending, the last row is fully visible, the
                // list is non-empty and fewer than pageCount pages are loaded. Partial pages round
                // up: with pageSize 20, 40 rows count as 2 pages and 45 rows as 3, so with
                // pageCount 3, 40 rows fetch more and 45 or 60 rows do not.
                if (!pageLoading && lastVisibleItemPosition == (rowCount - 1) && getCurrentFaqList().getValue().getList().size() > 0 && Math.ceil((float)getCurrentFaqList().getValue().getList().size() / pageSize) < pageCount ) {
                    pageLoading = true;
                    // A non-empty keyword keeps paging the search; a popular keyword keeps paging
                    // its results; otherwise paging continues in the current category.
                    if ( !TextUtils.isEmpty(keyword) ) {
                        searchFaqs(keyword);
                    } else if ( !TextUtils.isEmpty(popularFaqCode) ) {
                        loadFaqs(popularFaqCode);
                    } else {
                        loadFaqs(currentFilter.id);
                    }
                }
            }
        });
    }
    
    /**
     * Builds the category panel. Choosing a category applies it and reloads the list with the code
     * "none" under the chosen category id.
     */
    private void initFilterList() {
        filterAdapter = new FilterAdapter(appData, new FilterAdapter.FilterClickListener() {
            @Override
            public void onClick(int position, ResponseFilters.Item filter) {
                if (filter != null) {
                    applyFilter(filter);
                    filterAdapter.notifyDataSetChanged();
                    loadFaqs("none");
                }
            }
        });
        
        filterAdapter.setData(getCurrentFilterList());
        getCurrentFilterList().observe(this, new Observer<ResponseFilters>() {
                    // Runs on every post of the filter list, successful or not, and always closes
                    // the panel and reverts the selection and label to allFilter.
                    @Override
                    public void onChanged(ResponseFilters responseFilters) {
                        if (responseFilters.isSuccess()) {
                            filterAdapter.notifyDataSetChanged();
                        }
                        
                        filterVisible = false;
                        currentFilter = allFilter;
                        textFilter.setText(currentFilter.text);
                        updateFilterView(filterVisible);
                    }
                });
        recyclerFilter.setAdapter(filterAdapter);
    }
    
    /**
     * Builds the popular-keyword row and creates allFilter. A tap shows the keyword in the search
     * box, clears the list and the free-text keyword so that paging follows popularFaqCode, and
     * loads that code's FAQs.
     */
    private void initSearchPopular() {
        searchPopularAdapter = new SearchPopularAdapter(appData, new SearchPopularAdapter.SearchPopularClickListener() {
            @Override
            public void onClick(int position, ResponseSearchPopular.Item searchData) {
                if ( getCurrentSearchPopularList() != null && getCurrentSearchPopularList().getValue().getList().size() > 0 ) {
                    editSearch.setText(searchData.displaykeywords);
                    resetCurrentFaqList();
                    faqAdapter.reset();
                    offset = 0;
                    keyword = "";
                    popularFaqCode = searchData.searchkeyword;
                    loadFaqs(searchData.searchkeyword);
                    // Must come after loadFaqs, because loadFaqs clears the highlight
                    // synchronously before its delayed request.
                    faqAdapter.setSearchTextColor(searchData.displaykeywords);
                }
            }
        });
        // currentFilter must be non-null before loadFilters, updateUI or paging read
        // currentFilter.id, so initLayout has to run first.
        allFilter = new ResponseFilters.Item("all", "all", getString(R.string.str_all), "", "");
    
        currentFilter = allFilter;
    
        searchPopularAdapter.setData(getCurrentSearchPopularList());
        getCurrentSearchPopularList().observe(this, new Observer<ResponseSearchPopular>() {
                    @Override
                    public void onChanged(ResponseSearchPopular responseSearchPopular) {
                        if (responseSearchPopular.isSuccess()) {
                            searchPopularAdapter.notifyDataSetChanged();
                        }
                    }
                });
        recyclerRecommends.setAdapter(searchPopularAdapter);
    }
    
    /**
     * Unblocks paging and shows the list when it has rows. With no rows and an active keyword, it
     * shows "'<keyword>' " plus the no-result text, then clears keyword so later paging no longer
     * repeats that search.
     */
    private void updateListVisibility() {
        pageLoading = false;
        viewCustomerNoSearch.setVisibility(View.GONE);
        viewCustomerFilter.setVisibility(View.VISIBLE);
    
        if (getCurrentFaqList().getValue() != null && getCurrentFaqList().getValue().getList().size() > 0) {
            recyclerFaq.setVisibility(View.VISIBLE);
        } else {
            if ( keyword != null && !"".equals(keyword) ) {
                textResult.setText("'" + keyword + "' " + getString(R.string.faq_search_no_result));
                viewCustomerNoSearch.setVisibility(View.VISIBLE);
                recyclerFaq.setVisibility(View.GONE);
                keyword = "";
            }
        }
    }
    
    /**
     * Wires the search box. Focus closes the filter panel and toggles the dim overlay, edits
     * toggle the clear button, and the keyboard search action starts a new search.
     */
    private void initSearchListeners() {
        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                editTextFocused = hasFocus;
                if (hasFocus) {
                    filterVisible = false;
                    updateFilterView(false);
                }
                updateSearchView(hasFocus);
            }
        });
        
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
                if ("".equals(editable.toString())) {
                    relativeSearchDelete.setVisibility(View.GONE);
                } else {
                    relativeSearchDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Empty text, or text equal to the active keyword, only closes the filter panel;
                // any other text clears the list, offset and popular code and starts a fresh
                // search. Returning false leaves the key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("".equals(editSearch.getText().toString())) {
                        editTextFocused = false;
                            updateFilterView(editTextFocused);
                        return false;
                    }
    
                    if ( keyword.equals(editSearch.getText().toString()) ) {
                        editTextFocused = false;
                        updateFilterView(editTextFocused);
                        return false;
                    }
                    
                    resetCurrentFaqList();
                    faqAdapter.reset();
                    offset = 0;
                    popularFaqCode = "";
                    searchFaqs(editSearch.getText().toString());
                }
                return false;
            }
        });
    }
    
    /**
     * Creates the fragment with an empty arguments bundle; the search target is passed through
     * setSearchId or setSearchKeyword instead.
     */
    public static FaqFragment newInstance() {
        FaqFragment fragment = new FaqFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faq;
    }
    
    /**
     * Views are bound first; the FAQ adapter must exist before the filter and popular handlers
     * that call it, and initSearchPopular creates allFilter.
     */
    @Override
    public void initLayout(View view) {
        bindViews(view);
        initFaqList();
        initFilterList();
        initSearchPopular();
        initSearchListeners();
    }
    
    /**
     * Loads a page for the current category plus faqCode. Callers pass currentFilter.id,
     * popularFaqCode, "none" or searchId. It clears any search highlight at once, waits for the
     * loading view's delay, then appends rows as searchFaqs does.
     */
    private void loadFaqs(String faqCode) {
        faqAdapter.setSearchTextColor(null);
        if ( loadingView != null ) {
            loadingView.startLoadingProgress(null, true, new LoadingView.CompleteSleepListener() {
                @Override
                public void onCompleteSleep() {
                    ApiClient.getInstance(getActivity()).requestFaqs(currentFilter.id, faqCode, offset, pageSize, new ApiClient.ApiCallback<ResponseFaq>() {
                        @Override
                        public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseFaq responseFaq) {
                            if (destroyed) {
                                return;
                            }
            
                            stopLoadingProgress();
            
                            if (responseFaq.isSuccess()) {
                                List<ResponseFaq.List> customerNoticeData = responseFaq.getList();
                                List<ResponseFaq.List> saveData = getCurrentFaqList().getValue().getList();
                                saveData.addAll(customerNoticeData);
                                responseFaq.setList(saveData);
                
                                faqAdapter.setFaqId(searchId);
                                getCurrentFaqList().setValue(responseFaq);
                            } else {
                                updateListVisibility();
    
                                String msg = !TextUtils.isEmpty(responseFaq.getResultMessage()) ? responseFaq.getResultMessage() : getResources().getString(R.string.common_error_message_client);
                                Utils.showAlertDialog(getActivity(), getResources().getString(R.string.app_name), msg, getResources().getString(R.string.str_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == 11) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                            }
                            // Runs after both success and failure, so a searchId given from
                            // outside is loaded only once.
                            searchId = "";
                        }
                    });
                }
            });
        }
    }
    
    /**
     * Fetches the popular keywords; only a successful response replaces the current list, so on
     * failure the row keeps its previous items.
     */
    private void loadSearchPopular() {
        ApiClient.getInstance(getActivity()).requestFaqsRecommend(new ApiClient.ApiCallback<ResponseSearchPopular>() {
            @Override
            public void OnNetworkResult(ApiResponse.NetworkError networkError, ResponseSearchPopular responseSearchPopular) {
                if (destroyed) {
                    return;
                }
    
                if (responseSearchPopular.isSuccess()) {
                    getCurrentSearchPopularList().setValue(responseSearchPopular);
                }
            }
        });
    }
    
    /**
     * Lazily creates the holder with an empty list, so callers may read getValue().getList()
     * without a null check; the other two getters follow the same pattern.
     */
    public MutableLiveData<ResponseSearchPopular> getCurrentSearchPopularList() {
        if (searchPopularList == null) {
            searchPopularList = new MutableLiveData<>();
            ResponseSearchPopular responseSearchPopular = new ResponseSearchPopular("");
            responseSearchPopular.setList(new ArrayList<ResponseSearchPopular.Item>());
            searchPopularList.setValue(responseSearchPopular);
        }
        return searchPopularList;
    }
    public MutableLiveData<ResponseFilters> getCurrentFilterList() {
        if (filterList == null) {
            filterList = new MutableLiveData<>();
            ResponseFilters responseFilters = new ResponseFilters("");
            responseFilters.setFaqcategory(new ArrayList<ResponseFilters.Item>());
            filterList.setValue(responseFilters);
        }
        return filterList;
    }
    
    public MutableLiveData<ResponseFaq> getCurrentFaqList() {
        if (faqList == null) {
            faqList = new MutableLiveData<>();
            ResponseFaq list = new ResponseFaq("");
            list.setList(new ArrayList<ResponseFaq.List>());
            faqList.setValue(list);
        }
        return faqList;
    }
    
    /**
     * Does nothing until the holder exists; otherwise it empties the list in the same object and
     * reposts it, which fires the observer.
     */
    public void resetCurrentFilterList() {
        if (filterList != null) {
            ResponseFilters filters = getCurrentFilterList().getValue();
            filters.setFaqcategory(new ArrayList<ResponseFilters.Item>());
            filterList.setValue(filters);
        }
    }
    
    /**
     * Marks the emptied value with result code 999 so the FAQ observer ignores it for paging; the
     * next response replaces the whole object.
     */
    public void resetCurrentFaqList() {
        if (faqList != null) {
            ResponseFaq faq = getCurrentFaqList().getValue();
            faq.setResultCode(999);
            faq.setList(new ArrayList<ResponseFaq.List>());
            faqList.setValue(faq);
        }
    }
    
    public void resetCurrentSearchPopularList() {
        if (searchPopularList != null) {
            ResponseSearchPopular popularList = getCurrentSearchPopularList().getValue();
            popularList.setList(new ArrayList<ResponseSearchPopular.Item>());
            searchPopularList.setValue(popularList);
        }
    }
    
    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.stopLoadingProgress();
        }
    }
    
    public boolean isHasEditTextFocus() {
        return editTextFocused;
    }
    
    public boolean isFilterVisiable() {
        return filterVisible;
    }
    
    /**
     * Losing focus also hides the soft keyboard; gaining focus only shows the dim overlay.
     */
    public void updateSearchView(boolean editSearchFocused) {
        if (editSearchFocused) {
            imageSearchDim.setVisibility(View.VISIBLE);
        } else {
            imageSearchDim.setVisibility(View.GONE);
            Utils.hideKeyboard(getContext(), editSearch);
        }
    }
    
    /**
     * Shows or hides the dim overlay and category list together and swaps the toggle icon to
     * match.
     */
    public void updateFilterView(boolean filterVisibile) {
        if (filterVisibile) {
            imageFilterDim.setVisibility(View.VISIBLE);
            recyclerFilter.setVisibility(View.VISIBLE);
            imageFilter.setBackgroundResource(R.drawable.ic_closd_w);
        } else {
            imageFilterDim.setVisibility(View.GONE);
            recyclerFilter.setVisibility(View.GONE);
            imageFilter.setBackgroundResource(R.drawable.ic_open_w);
        }
    }
    
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_search_delete:
                if (editSearch != null) {
                    editSearch.setText("");
                }
                relativeSearchDelete.setVisibility(View.GONE);
                break;
    
            case R.id.linear_filter_btn:
                // The panel toggles only once categories exist; before loadFilters posts its list,
                // the category list is empty.
                if (getCurrentFilterList().getValue() != null && getCurrentFilterList().getValue().getFaqcategory().size() > 0) {
                    filterVisible = !filterVisible;
                    updateFilterView(filterVisible);
                }
                break;
    
            case R.id.image_filter_dim:
                filterVisible = false;
                updateFilterView(false);
                break;
    
            case R.id.image_search_dim:
                updateSearchView(false);
                Utils.hideKeyboard(this.getContext(), editSearch);
                break;
                
            case R.id.image_search_init:
                // Resets to all categories and an empty search, then loads the unfiltered list.
                applyFilter(null);
                loadFaqs(currentFilter.id);
                break;
                
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
    
    /**
     * Every time the fragment becomes visible, the screen is reset and reloaded.
     */
    @Override
    public void onShowToUser() {
        updateUI();
    }
    
    @Override
    public void onHiddenToUser() {
    }
    
    /**
     * Resets search state, reloads categories and popular keywords, then picks one list load in
     * priority order: a pending searchId, then a pending searchKeyword (cleared as it is used),
     * otherwise the current category, which resetSearch has set back to allFilter.
     */
    public void updateUI() {
        resetSearch();
        loadFilters();
        
        loadSearchPopular();
        if ( searchId != null && !"".equals(searchId) ) {
            loadFaqs(searchId);
        } else if ( searchKeyword != null && !"".equals(searchKeyword) ) {
            keyword = searchKeyword;
            searchKeyword = "";
            searchFaqs(keyword);
        } else {
            loadFaqs(currentFilter.id);
        }
    }
    
    public void setFaqItemId(String faqId) {
    
    }
    
    /**
     * Takes effect on the next updateUI.
     */
    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
    
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.hideKeyboard(this.getContext(), editSearch);
    }
}
